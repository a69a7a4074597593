/*
 * Gives typed access to frag_veltabex_favorite_albums: a RelativeLayout root with a container, an
 * ImageView vicon, a vemptyHint TextView, a vinfolayout RelativeLayout, a PTRListView and the
 * included filter-and-sort bar. inflate passes the new root to bind, which resolves six IDs in a
 * fixed order and throws naming the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

/**
 * Views of frag_veltabex_favorite_albums. The filter-and-sort bar is an included layout, held as its
 * own binding.
 */
public final class FragVeltabexFavoriteAlbumsBinding implements ViewBinding {
  /**
   * Cast from the view given to bind only after every child is found, so a root that is not a
   * RelativeLayout throws ClassCastException.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout container;

  public final ViewVeltabexFilterAndSortBinding favoriteFavoriteFilterAndSort;

  public final TextView vemptyHint;

  public final ImageView vicon;

  public final RelativeLayout vinfolayout;

  public final PTRListView vlist;

  private FragVeltabexFavoriteAlbumsBinding(RelativeLayout rootView,
      RelativeLayout container,
      ViewVeltabexFilterAndSortBinding favoriteFavoriteFilterAndSort,
      TextView vemptyHint, ImageView vicon, RelativeLayout vinfolayout,
      PTRListView vlist) {
    this.rootView = rootView;
    this.container = container;
    this.favoriteFavoriteFilterAndSort = favoriteFavoriteFilterAndSort;
    this.vemptyHint = vemptyHint;
    this.vicon = vicon;
    this.vinfolayout = vinfolayout;
    this.vlist = vlist;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexFavoriteAlbumsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lends layout params because attachToRoot is false. With attachToParent true the
   * view is added by hand, which needs a non-null parent.
   */
  public static FragVeltabexFavoriteAlbumsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_veltabex_favorite_albums, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexFavoriteAlbumsBinding bind(View rootView) {
    // id holds the ID of the current lookup, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.favorite_favorite_filter_and_sort;
      View favoriteFavoriteFilterAndSort = ViewBindings.findChildViewById(rootView, id);
      if (favoriteFavoriteFilterAndSort == null) {
        break missingId;
      }
      // Binds the included bar right after it is found, before vemptyHint is looked up, and any
      // exception from this nested bind propagates unchanged.
      ViewVeltabexFilterAndSortBinding binding_favoriteFavoriteFilterAndSort = ViewVeltabexFilterAndSortBinding.bind(favoriteFavoriteFilterAndSort);

      id = R.id.vemptyHint;
      TextView vemptyHint = ViewBindings.findChildViewById(rootView, id);
      if (vemptyHint == null) {
        break missingId;
      }

      id = R.id.vicon;
      ImageView vicon = ViewBindings.findChildViewById(rootView, id);
      if (vicon == null) {
        break missingId;
      }

      id = R.id.vinfolayout;
      RelativeLayout vinfolayout = ViewBindings.findChildViewById(rootView, id);
      if (vinfolayout == null) {
        break missingId;
      }

      id = R.id.vlist;
      PTRListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new FragVeltabexFavoriteAlbumsBinding((RelativeLayout) rootView, container,
          binding_favoriteFavoriteFilterAndSort, vemptyHint, vicon, vinfolayout, vlist);
    }
    // Example: if vinfolayout is absent, the container, bar, hint and icon are found first, id is
    // R.id.vinfolayout, and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
