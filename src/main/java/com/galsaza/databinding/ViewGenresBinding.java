/*
 * Binds the view_genres layout, whose root is a LinearLayout, to two TextViews, an ExpendGridView
 * and a RelativeLayout title row. inflate creates the tree and calls bind, which resolves the four
 * ids in a fixed order. bind constructs the binding only when all four are present; otherwise it
 * throws a NullPointerException with the first missing id's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ExpendGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewGenresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grounpPlaylists;

  @NonNull
  public final ExpendGridView vgridGenres;

  @NonNull
  public final TextView vmorePlaylists;

  @NonNull
  public final RelativeLayout vtitlePlaylists;

  private ViewGenresBinding(@NonNull LinearLayout rootView, @NonNull TextView grounpPlaylists,
      @NonNull ExpendGridView vgridGenres, @NonNull TextView vmorePlaylists,
      @NonNull RelativeLayout vtitlePlaylists) {
    this.rootView = rootView;
    this.grounpPlaylists = grounpPlaylists;
    this.vgridGenres = vgridGenres;
    this.vmorePlaylists = vmorePlaylists;
    this.vtitlePlaylists = vtitlePlaylists;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGenresBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned unattached and its layout attributes are not
    // resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGenresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs the layout parameters only. Attaching waits for the check below, which
    // requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.view_genres, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGenresBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.grounp_playlists;
      TextView grounpPlaylists = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (grounpPlaylists == null) {
        break missingId;
      }

      id = R.id.vgrid_genres;
      // A view found under vgrid_genres but of another type throws ClassCastException here, before
      // the null check.
      ExpendGridView vgridGenres = (ExpendGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgridGenres == null) {
        break missingId;
      }

      id = R.id.vmore_playlists;
      TextView vmorePlaylists = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vmorePlaylists == null) {
        break missingId;
      }

      id = R.id.vtitle_playlists;
      RelativeLayout vtitlePlaylists = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vtitlePlaylists == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless bind was given a LinearLayout.
      return new ViewGenresBinding((LinearLayout) rootView, grounpPlaylists, vgridGenres,
          vmorePlaylists, vtitlePlaylists);
    }
    // id is the first lookup that failed. With grounp_playlists present and vmore_playlists
    // absent, the message names vmore_playlists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
