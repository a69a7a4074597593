/*
 * Wraps the playlist option layout in typed fields: a container, a create button, an empty hint, a
 * finish label, a pull-to-refresh grid, an info area and two included layouts. inflate inflates
 * the layout without attaching it, adds it to a parent on request, then calls bind. bind checks
 * eight children in alphabetical order of id name. Each of the two includes, filter-and-sort and
 * the navigation header, is passed to its own binding class as soon as it is found, and only those
 * bindings are stored.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRGridView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed handles to frag_veltabex_option_playlist. It holds two included layouts, each wrapped in its
 * own binding.
 */
public final class FragVeltabexOptionPlaylistBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final Button createPlaylist;

  /**
   * Binding of the included filter-and-sort view; its children are reached through this object.
   */
  public final ViewVeltabexFilterAndSortBinding favoriteFavoriteFilterAndSort;

  public final TextView vemptyHint;

  public final TextView vfinish;

  public final PTRGridView vgrid;

  public final ItemNavigationBarBinding vheader;

  public final RelativeLayout vinfolayout;

  private FragVeltabexOptionPlaylistBinding(RelativeLayout rootView,
      RelativeLayout container, Button createPlaylist,
      ViewVeltabexFilterAndSortBinding favoriteFavoriteFilterAndSort,
      TextView vemptyHint, TextView vfinish, PTRGridView vgrid,
      ItemNavigationBarBinding vheader, RelativeLayout vinfolayout) {
    this.rootView = rootView;
    this.container = container;
    this.createPlaylist = createPlaylist;
    this.favoriteFavoriteFilterAndSort = favoriteFavoriteFilterAndSort;
    this.vemptyHint = vemptyHint;
    this.vfinish = vfinish;
    this.vgrid = vgrid;
    this.vheader = vheader;
    this.vinfolayout = vinfolayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexOptionPlaylistBinding inflate(LayoutInflater inflater) {
    // With no parent given, the root's layout_ attributes are dropped at inflation.
    return inflate(inflater, null, false);
  }

  public static FragVeltabexOptionPlaylistBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root that bind needs; attaching is done
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.frag_veltabex_option_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexOptionPlaylistBinding bind(View rootView) {
    // Looks up each required child; on the first one missing, breaks out and reports its id.
    int id;
    missingId: {
      // Recorded before each lookup, so the report after a break names the absent view.
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.create_playlist;
      Button createPlaylist = (Button) ViewBindings.findChildViewById(rootView, id);
      if (createPlaylist == null) {
        break missingId;
      }

      id = R.id.favorite_favorite_filter_and_sort;
      // Fetched as a plain View, since only the wrapping binding is kept.
      View favoriteFavoriteFilterAndSort = ViewBindings.findChildViewById(rootView, id);
      if (favoriteFavoriteFilterAndSort == null) {
        break missingId;
      }
      // Runs before vemptyHint through vinfolayout are checked, so if any of those is absent, this
      // nested binding is dropped when bind throws.
      ViewVeltabexFilterAndSortBinding binding_favoriteFavoriteFilterAndSort = ViewVeltabexFilterAndSortBinding.bind(favoriteFavoriteFilterAndSort);

      id = R.id.vemptyHint;
      TextView vemptyHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vfinish;
      TextView vfinish = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vfinish == null) {
        break missingId;
      }

      id = R.id.vgrid;
      PTRGridView vgrid = (PTRGridView) ViewBindings.findChildViewById(rootView, id);
      if (vgrid == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vinfolayout == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or this cast throws ClassCastException.
      return new FragVeltabexOptionPlaylistBinding((RelativeLayout) rootView, container, createPlaylist,
          binding_favoriteFavoriteFilterAndSort, vemptyHint, vfinish, vgrid, binding_vheader,
          vinfolayout);
    }
    // For example, with vfinish and vgrid absent, container through vemptyHint are found, the
    // filter-and-sort binding is built, and the message ends in id/vfinish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
