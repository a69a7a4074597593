/*
 * Gives typed access to the three views of the frag_menu_content_favorites layout. inflate builds
 * that layout and passes its root to bind. bind finds the refresh container, the list and the
 * title by id and hands them to the private constructor. A binding exists only when all three
 * views were found, so its fields are never null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.lpmsrecyclerview.LPRecyclerView;
import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.TitleTextView;

public final class FragMenuContentFavoritesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwipeRefreshLayout favoritesRefresh;

  @NonNull
  public final LPRecyclerView favoritesRv;

  @NonNull
  public final TitleTextView favoritesTitle;

  private FragMenuContentFavoritesBinding(@NonNull RelativeLayout rootView,
      @NonNull SwipeRefreshLayout favoritesRefresh, @NonNull LPRecyclerView favoritesRv,
      @NonNull TitleTextView favoritesTitle) {
    this.rootView = rootView;
    this.favoritesRefresh = favoritesRefresh;
    this.favoritesRv = favoritesRv;
    this.favoritesTitle = favoritesTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMenuContentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMenuContentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent supply layout params, while root stays the layout
    // itself rather than parent. The attach, if requested, is done by hand below.
    View root = inflater.inflate(R.layout.frag_menu_content_favorites, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMenuContentFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. If
    // favorites_rv is absent, favorites_title is never searched and the message names
    // favorites_rv.
    missingId: {
      id = R.id.favorites_refresh;
      SwipeRefreshLayout favoritesRefresh = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRefresh == null) {
        break missingId;
      }

      id = R.id.favorites_rv;
      LPRecyclerView favoritesRv = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRv == null) {
        break missingId;
      }

      id = R.id.favorites_title;
      TitleTextView favoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragMenuContentFavoritesBinding((RelativeLayout) rootView, favoritesRefresh,
          favoritesRv, favoritesTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
