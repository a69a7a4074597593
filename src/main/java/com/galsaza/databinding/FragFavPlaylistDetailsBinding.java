/*
 * Holds typed references to the top bar, back button and list of the frag_fav_playlist_details
 * layout. inflate creates the layout, and bind finds top_rl, vback and vrv in that order. If any
 * of them is missing, binding aborts with a NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragFavPlaylistDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A nested RelativeLayout found by id, separate from rootView even though both have the same
   * type.
   */
  public final RelativeLayout topRl;

  public final Button vback;

  public final RecyclerView vrv;

  private FragFavPlaylistDetailsBinding(RelativeLayout rootView,
      RelativeLayout topRl, Button vback, RecyclerView vrv) {
    this.rootView = rootView;
    this.topRl = topRl;
    this.vback = vback;
    this.vrv = vrv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragFavPlaylistDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragFavPlaylistDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_fav_playlist_details, parent, false);
    // Only reached when attachToParent is true, so parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragFavPlaylistDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.top_rl;
      RelativeLayout topRl = ViewBindings.findChildViewById(rootView, id);
      if (topRl == null) {
        break missingId;
      }

      id = R.id.vback;
      Button vback = ViewBindings.findChildViewById(rootView, id);
      if (vback == null) {
        break missingId;
      }

      id = R.id.vrv;
      RecyclerView vrv = ViewBindings.findChildViewById(rootView, id);
      if (vrv == null) {
        break missingId;
      }

      // All three views are non-null here, so the holder never exposes a null field.
      return new FragFavPlaylistDetailsBinding((RelativeLayout) rootView, topRl, vback, vrv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
