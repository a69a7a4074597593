/*
 * Gives typed access to the artist-details layout: a RelativeLayout root holding two included
 * layouts, a grid area bound as FragXmlyPagesearchBaseBinding and a navigation header. Inflate
 * builds the tree, attaches it only on request, and calls bind. Bind checks both includes, wraps
 * each in its own binding and builds the instance, or throws a NullPointerException naming the
 * first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNormalLocalMusicArtistDetailsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding for the included grid area, not a plain View, so its inner views are
   * reached through it.
   */
  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  public final ItemNavigationBarBinding vheader;

  private FragNormalLocalMusicArtistDetailsBinding(RelativeLayout rootView,
      FragXmlyPagesearchBaseBinding vgridviewLayout,
      ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vgridviewLayout = vgridviewLayout;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragNormalLocalMusicArtistDetailsBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragNormalLocalMusicArtistDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives parent-derived layout params while
    // still returning the new root.
    View root = inflater.inflate(R.layout.frag_normal_local_music_artist_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragNormalLocalMusicArtistDetailsBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // vgridview_layout is checked before vheader, so if both are absent the error names
    // vgridview_layout.
    missingId: {
      id = R.id.vgridview_layout;
      View vgridviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      // The include's root View is wrapped by FragXmlyPagesearchBaseBinding.bind, which resolves
      // the views inside the included layout.
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Reached only after both includes are found and bound. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragNormalLocalMusicArtistDetailsBinding((RelativeLayout) rootView,
          binding_vgridviewLayout, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
