/*
 * Binds the rhapsody_similar_artist_item layout to its LinearLayout root, an ExpendGridView field
 * vgrid and a TextView vtxtGroupname. Inflating and binding follow one path: inflate, then bind,
 * which finds both children or throws an exception naming the missing one.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

import com.galsaza.view.custom_view.ExpendGridView;

public final class RhapsodySimilarArtistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpendGridView vgrid;

  @NonNull
  public final TextView vtxtGroupname;

  private RhapsodySimilarArtistItemBinding(@NonNull LinearLayout rootView,
      @NonNull ExpendGridView vgrid, @NonNull TextView vtxtGroupname) {
    this.rootView = rootView;
    this.vgrid = vgrid;
    this.vtxtGroupname = vtxtGroupname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RhapsodySimilarArtistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RhapsodySimilarArtistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the returned view the layout's root; the optional
    // attach is done on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.rhapsody_similar_artist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RhapsodySimilarArtistItemBinding bind(@NonNull View rootView) {
    int id;
    // vgrid is checked before vtxtGroupname, so if both are missing the message names vgrid.
    missingId: {
      id = R.id.vgrid;
      ExpendGridView vgrid = ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vtxt_groupname;
      TextView vtxtGroupname = ViewBindings.findChildViewById(rootView, id);
      if (vtxtGroupname == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new RhapsodySimilarArtistItemBinding((LinearLayout) rootView, vgrid, vtxtGroupname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a failed lookup; the message carries the resource name of id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
