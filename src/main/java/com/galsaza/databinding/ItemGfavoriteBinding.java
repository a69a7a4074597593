/*
 * Gives typed access to the item_gfavorite layout: a RelativeLayout root with a title TextView,
 * six ImageViews (a favorite icon, a source icon and vicon1 to vicon4) and vlayout. Both inflate
 * methods end in bind, which looks up seven children by id and reuses the root as vlayout. bind
 * returns a binding only when every lookup succeeds; otherwise it throws, naming the first missing
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemGfavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView itemFavTitle;

  @NonNull
  public final ImageView itemSourceIcon;

  @NonNull
  public final ImageView vicon1;

  @NonNull
  public final ImageView vicon2;

  @NonNull
  public final ImageView vicon3;

  @NonNull
  public final ImageView vicon4;

  @NonNull
  public final RelativeLayout vlayout;

  /**
   * bind passes the same object as rootView and vlayout, so getRoot() and vlayout refer to one
   * view, and changes through either affect both.
   */
  private ItemGfavoriteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView favoriteIcon, @NonNull TextView itemFavTitle,
      @NonNull ImageView itemSourceIcon, @NonNull ImageView vicon1, @NonNull ImageView vicon2,
      @NonNull ImageView vicon3, @NonNull ImageView vicon4, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.itemFavTitle = itemFavTitle;
    this.itemSourceIcon = itemSourceIcon;
    this.vicon1 = vicon1;
    this.vicon2 = vicon2;
    this.vicon3 = vicon3;
    this.vicon4 = vicon4;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGfavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; no layout params come from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGfavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Stays unattached during inflation so the returned view is the new root and not parent. A
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_gfavorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGfavoriteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so breaking out leaves it naming the view that was not found.
    // Views after it are not checked.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.item_fav_title;
      TextView itemFavTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavTitle == null) {
        break missingId;
      }

      id = R.id.item_source_icon;
      ImageView itemSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemSourceIcon == null) {
        break missingId;
      }

      // vicon1 to vicon4 are four independent required lookups; if any one is absent, the whole
      // bind fails.
      id = R.id.vicon1;
      ImageView vicon1 = ViewBindings.findChildViewById(rootView, id);
      if (vicon1 == null) {
        break missingId;
      }

      id = R.id.vicon2;
      ImageView vicon2 = ViewBindings.findChildViewById(rootView, id);
      if (vicon2 == null) {
        break missingId;
      }

      id = R.id.vicon3;
      ImageView vicon3 = ViewBindings.findChildViewById(rootView, id);
      if (vicon3 == null) {
        break missingId;
      }

      id = R.id.vicon4;
      ImageView vicon4 = ViewBindings.findChildViewById(rootView, id);
      if (vicon4 == null) {
        break missingId;
      }

      // The root layout itself is the vlayout view.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      // No lookup is made for vlayout, so it can never be the id named in the exception. If the
      // root is not a RelativeLayout, the cast throws ClassCastException before this line.
      return new ItemGfavoriteBinding((RelativeLayout) rootView, favoriteIcon, itemFavTitle,
          itemSourceIcon, vicon1, vicon2, vicon3, vicon4, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
