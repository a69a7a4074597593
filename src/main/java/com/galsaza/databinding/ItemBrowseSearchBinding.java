/*
 * Holds typed references to an image, a text view and a nested relative layout inside one inflated
 * RelativeLayout, so callers skip repeated id lookups. Both inflate methods build the view tree
 * from the layout resource and hand its root to bind. bind resolves each child by id and either
 * returns a filled binding or throws, naming the first id it could not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBrowseSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final RelativeLayout itemMenuSlideSearch;

  @NonNull
  public final TextView itemSlideSearchTv;

  private ItemBrowseSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconSearch,
      @NonNull RelativeLayout itemMenuSlideSearch, @NonNull TextView itemSlideSearchTv) {
    this.rootView = rootView;
    this.iconSearch = iconSearch;
    this.itemMenuSlideSearch = itemMenuSlideSearch;
    this.itemSlideSearchTv = itemSlideSearchTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than parent;
    // attaching happens afterwards through addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_browse_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowseSearchBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the most recently tried resource id, so breaking out of this block leaves it
    // pointing at the child that was missing.
    missingId: {
      id = R.id.icon_search;
      ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.item_menu_slide_search;
      RelativeLayout itemMenuSlideSearch = ViewBindings.findChildViewById(rootView, id);
      if (itemMenuSlideSearch == null) {
        break missingId;
      }

      id = R.id.item_slide_search_tv;
      TextView itemSlideSearchTv = ViewBindings.findChildViewById(rootView, id);
      if (itemSlideSearchTv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the view passed in is not a RelativeLayout.
      return new ItemBrowseSearchBinding((RelativeLayout) rootView, iconSearch, itemMenuSlideSearch,
          itemSlideSearchTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
