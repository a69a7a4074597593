/*
 * Gives typed, non-null handles to the view_veltabex_filter_and_sort layout, rooted in a
 * RelativeLayout. inflate builds the tree and hands it to bind. bind looks up the four ids in
 * field order, stops at the first absent one and throws naming it; otherwise it wraps all four
 * with the root. Callers read the public fields directly and place getRoot() on screen.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Typed handles for view_veltabex_filter_and_sort: three ImageViews and one EditText, all required.
 */
public final class ViewVeltabexFilterAndSortBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView veltabexFavoriteFilterDel;

  @NonNull
  public final EditText veltabexFavoriteFilterEt;

  @NonNull
  public final ImageView veltabexFavoriteFilterIcon;

  @NonNull
  public final ImageView veltabexFavoriteSort;

  private ViewVeltabexFilterAndSortBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView veltabexFavoriteFilterDel, @NonNull EditText veltabexFavoriteFilterEt,
      @NonNull ImageView veltabexFavoriteFilterIcon, @NonNull ImageView veltabexFavoriteSort) {
    this.rootView = rootView;
    this.veltabexFavoriteFilterDel = veltabexFavoriteFilterDel;
    this.veltabexFavoriteFilterEt = veltabexFavoriteFilterEt;
    this.veltabexFavoriteFilterIcon = veltabexFavoriteFilterIcon;
    this.veltabexFavoriteSort = veltabexFavoriteSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVeltabexFilterAndSortBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form creates the view without a parent, leaving attachment to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVeltabexFilterAndSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, with attach set to false. The attach is the addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_veltabex_filter_and_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVeltabexFilterAndSortBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.veltabex_favorite_filter_del;
      ImageView veltabexFavoriteFilterDel = ViewBindings.findChildViewById(rootView, id);
      if (veltabexFavoriteFilterDel == null) {
        break missingId;
      }

      id = R.id.veltabex_favorite_filter_et;
      // findChildViewById is generic, so the result is assigned to EditText without a written
      // cast. A view with this id of another type throws ClassCastException here instead of being
      // reported as missing.
      EditText veltabexFavoriteFilterEt = ViewBindings.findChildViewById(rootView, id);
      if (veltabexFavoriteFilterEt == null) {
        break missingId;
      }

      id = R.id.veltabex_favorite_filter_icon;
      ImageView veltabexFavoriteFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (veltabexFavoriteFilterIcon == null) {
        break missingId;
      }

      id = R.id.veltabex_favorite_sort;
      ImageView veltabexFavoriteSort = ViewBindings.findChildViewById(rootView, id);
      if (veltabexFavoriteSort == null) {
        break missingId;
      }

      // This cast needs a RelativeLayout root; the four children are already typed by their
      // assignments above.
      return new ViewVeltabexFilterAndSortBinding((RelativeLayout) rootView, veltabexFavoriteFilterDel,
          veltabexFavoriteFilterEt, veltabexFavoriteFilterIcon, veltabexFavoriteSort);
    }
    // id holds the lookup that failed. For example, with filter_del and filter_et present but the
    // icon absent, the message names veltabex_favorite_filter_icon and the sort lookup never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
