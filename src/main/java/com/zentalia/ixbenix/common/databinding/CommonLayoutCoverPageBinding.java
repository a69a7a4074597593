/*
 * Binds the cover page layout, a CoordinatorLayout root holding an AppBarLayout, a
 * CollapsingToolbarLayout, a cover RelativeLayout, a NineGridView of avatars, an info TextView, a
 * SearchBar, a TitleBar, a Toolbar and a RecyclerView. bind resolves all nine children by ID in a
 * fixed order, and only then casts the root and builds the holder, so every field of a returned
 * binding is non-null. inflate from R.layout.common_layout_cover_page goes through the same bind.
 */
package com.zentalia.ixbenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zentalia.ixbenix.common.widget.SearchBar;
import com.zentalia.ixbenix.common.widget.nineview.NineGridView;
import com.zentalia.ixbenix.common.widget.titlebar.TitleBar;

import com.galsaza.triangle.R;

public final class CommonLayoutCoverPageBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  public final CollapsingToolbarLayout collapsingToolBarLayout;

  public final NineGridView coverAvatars;

  public final RelativeLayout coverContainer;

  public final TextView info;

  public final RecyclerView rv;

  public final SearchBar searchBar;

  public final TitleBar titleBar;

  public final Toolbar toolBar;

  private CommonLayoutCoverPageBinding(CoordinatorLayout rootView, AppBarLayout appbar,
      CollapsingToolbarLayout collapsingToolBarLayout, NineGridView coverAvatars,
      RelativeLayout coverContainer, TextView info, RecyclerView rv, SearchBar searchBar,
      TitleBar titleBar, Toolbar toolBar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolBarLayout = collapsingToolBarLayout;
    this.coverAvatars = coverAvatars;
    this.coverContainer = coverContainer;
    this.info = info;
    this.rv = rv;
    this.searchBar = searchBar;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static CommonLayoutCoverPageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CommonLayoutCoverPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the root is added with parent.addView
    // after inflation.
    View root = inflater.inflate(R.layout.common_layout_cover_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CommonLayoutCoverPageBinding bind(View rootView) {
    int id;
    // findChildViewById searches whole subtrees below the root, so views nested at any depth are
    // found, not only direct children; the order of lookups decides which ID is reported when
    // several are missing.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingToolBarLayout;
      CollapsingToolbarLayout collapsingToolBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolBarLayout == null) {
        break missingId;
      }

      id = R.id.coverAvatars;
      NineGridView coverAvatars = ViewBindings.findChildViewById(rootView, id);
      if (coverAvatars == null) {
        break missingId;
      }

      id = R.id.coverContainer;
      RelativeLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.rv;
      // rv is typed here as a plain RecyclerView, unlike the XRecyclerView of the list fragment
      // binding, so in this layout it only needs to be a RecyclerView.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.searchBar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Until this cast the root's type is unchecked; a root that is not a CoordinatorLayout
      // throws a ClassCastException even when all nine children exist.
      return new CommonLayoutCoverPageBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolBarLayout, coverAvatars, coverContainer, info, rv, searchBar, titleBar,
          toolBar);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message; an ID
    // unknown to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
