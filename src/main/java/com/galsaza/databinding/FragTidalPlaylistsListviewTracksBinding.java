/*
 * Binds the frag_tidal_playlists_listview_tracks layout, whose two required children are each
 * wrapped in a nested binding rather than kept as raw views. Callers obtain it through an inflate
 * overload or by calling bind on an existing tree, and bind throws if either id is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragTidalPlaylistsListviewTracksBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Wraps the view found under R.id.vgridview_layout in a FragXmlyPagesearchBaseBinding.
   */
  public final FragXmlyPagesearchBaseBinding vgridviewLayout;

  public final ItemNavigationBarBinding vheader;

  private FragTidalPlaylistsListviewTracksBinding(RelativeLayout rootView,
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

  public static FragTidalPlaylistsListviewTracksBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTidalPlaylistsListviewTracksBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false; the addView call below does any attaching.
    View root = inflater.inflate(R.layout.frag_tidal_playlists_listview_tracks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragTidalPlaylistsListviewTracksBinding bind(View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // vgridview_layout is looked up before vheader, so when both are missing the message names
    // vgridview_layout.
    missingId: {
      id = R.id.vgridview_layout;
      View vgridviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgridviewLayout == null) {
        break missingId;
      }
      FragXmlyPagesearchBaseBinding binding_vgridviewLayout = FragXmlyPagesearchBaseBinding.bind(vgridviewLayout);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Reached only after both lookups succeed; the root cast assumes a RelativeLayout top
      // element.
      return new FragTidalPlaylistsListviewTracksBinding((RelativeLayout) rootView,
          binding_vgridviewLayout, binding_vheader);
    }
    // The message is built from the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
