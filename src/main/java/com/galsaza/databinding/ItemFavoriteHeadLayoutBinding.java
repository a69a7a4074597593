/*
 * Binds the item_favorite_head_layout layout: a RelativeLayout root containing vheadFavoriteBg,
 * vplay and vpreset ImageViews and a vheaderFavoriteLayout RelativeLayout. inflate creates the
 * tree and delegates to bind, which finds the four children by id in field order and either
 * returns a holder with every reference set or throws naming the first id not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFavoriteHeadLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vheadFavoriteBg;

  /**
   * Found by id under rootView rather than taken from rootView itself.
   */
  @NonNull
  public final RelativeLayout vheaderFavoriteLayout;

  @NonNull
  public final ImageView vplay;

  @NonNull
  public final ImageView vpreset;

  private ItemFavoriteHeadLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView vheadFavoriteBg, @NonNull RelativeLayout vheaderFavoriteLayout,
      @NonNull ImageView vplay, @NonNull ImageView vpreset) {
    this.rootView = rootView;
    this.vheadFavoriteBg = vheadFavoriteBg;
    this.vheaderFavoriteLayout = vheaderFavoriteLayout;
    this.vplay = vplay;
    this.vpreset = vpreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoriteHeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoriteHeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item root instead of the parent.
    View root = inflater.inflate(R.layout.item_favorite_head_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoriteHeadLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Order is vhead_favorite_bg, vheader_favorite_layout, vplay, vpreset; the first null ends the
    // search.
    missingId: {
      id = R.id.vhead_favorite_bg;
      ImageView vheadFavoriteBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vheadFavoriteBg == null) {
        break missingId;
      }

      id = R.id.vheader_favorite_layout;
      // A view with this id that is not a RelativeLayout throws ClassCastException rather than the
      // missing-view error.
      RelativeLayout vheaderFavoriteLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vheaderFavoriteLayout == null) {
        break missingId;
      }

      id = R.id.vplay;
      ImageView vplay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vplay == null) {
        break missingId;
      }

      id = R.id.vpreset;
      ImageView vpreset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vpreset == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ItemFavoriteHeadLayoutBinding((RelativeLayout) rootView, vheadFavoriteBg,
          vheaderFavoriteLayout, vplay, vpreset);
    }
    // If only vpreset is missing, the three earlier lookups succeed, id ends as R.id.vpreset and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
