/*
 * Gives typed access to the views of the item_hfavorite layout. Either inflate method builds the
 * view tree and passes its root to bind, which looks up each required child by id and hands them
 * all to the private constructor. bind can also be called on a tree inflated elsewhere. The
 * vlayout field is the root itself, cast rather than looked up, so vlayout and getRoot return the
 * same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.CircleImageView;
import com.galsaza.triangle.R;

public final class ItemHfavoriteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final CircleImageView favoriteIconCircle;

  @NonNull
  public final TextView itemFavSubtitle;

  @NonNull
  public final TextView itemFavTitle;

  @NonNull
  public final ImageView itemSourceIcon;

  @NonNull
  public final LinearLayout subLl;

  @NonNull
  public final RelativeLayout vlayout;

  private ItemHfavoriteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView favoriteIcon,
      @NonNull CircleImageView favoriteIconCircle, @NonNull TextView itemFavSubtitle,
      @NonNull TextView itemFavTitle, @NonNull ImageView itemSourceIcon,
      @NonNull LinearLayout subLl, @NonNull RelativeLayout vlayout) {
    this.rootView = rootView;
    this.favoriteIcon = favoriteIcon;
    this.favoriteIconCircle = favoriteIconCircle;
    this.itemFavSubtitle = itemFavSubtitle;
    this.itemFavTitle = itemFavTitle;
    this.itemSourceIcon = itemSourceIcon;
    this.subLl = subLl;
    this.vlayout = vlayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHfavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHfavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root. A non-null
    // parent only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_hfavorite, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHfavoriteBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id set.
    int id;
    // Reaching the return at the end of this block means all six lookups succeeded; otherwise
    // control continues after it to build the exception.
    missingId: {
      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first miss, so if favorite_icon is found but favorite_icon_circle is
      // not, the exception names favorite_icon_circle.
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.favorite_icon_circle;
      CircleImageView favoriteIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIconCircle == null) {
        break missingId;
      }

      id = R.id.item_fav_subtitle;
      TextView itemFavSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavSubtitle == null) {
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

      id = R.id.sub_ll;
      LinearLayout subLl = ViewBindings.findChildViewById(rootView, id);
      if (subLl == null) {
        break missingId;
      }

      // A cast, not a lookup: a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout vlayout = (RelativeLayout) rootView;

      return new ItemHfavoriteBinding((RelativeLayout) rootView, favoriteIcon, favoriteIconCircle,
          itemFavSubtitle, itemFavTitle, itemSourceIcon, subLl, vlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
