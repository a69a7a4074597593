/*
 * Gives typed access to the views of the item_favorites_recently layout, whose root is a
 * LinearLayout holding two ImageViews, a CircleImageView and two TextViews. Both inflate methods
 * end in bind, and a caller holding an already inflated root can call bind directly. bind looks up
 * each child by id and either builds the binding or throws, naming the first id it could not find.
 * The private constructor only stores the views in final fields, so a returned binding always
 * holds all five child references and the root, and they never change.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentalia.view.CircleImageView;
import com.galsaza.triangle.R;

public final class ItemFavoritesRecentlyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemFavoritesRecentlyIcon;

  @NonNull
  public final CircleImageView itemFavoritesRecentlyIconCircle;

  @NonNull
  public final ImageView itemFavoritesRecentlySourceIcon;

  @NonNull
  public final TextView itemFavoritesRecentlySubtitle;

  @NonNull
  public final TextView itemFavoritesRecentlyTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every required view has
   * been found non-null.
   */
  private ItemFavoritesRecentlyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemFavoritesRecentlyIcon,
      @NonNull CircleImageView itemFavoritesRecentlyIconCircle,
      @NonNull ImageView itemFavoritesRecentlySourceIcon,
      @NonNull TextView itemFavoritesRecentlySubtitle, @NonNull TextView itemFavoritesRecentlyTitle) {
    this.rootView = rootView;
    this.itemFavoritesRecentlyIcon = itemFavoritesRecentlyIcon;
    this.itemFavoritesRecentlyIconCircle = itemFavoritesRecentlyIconCircle;
    this.itemFavoritesRecentlySourceIcon = itemFavoritesRecentlySourceIcon;
    this.itemFavoritesRecentlySubtitle = itemFavoritesRecentlySubtitle;
    this.itemFavoritesRecentlyTitle = itemFavoritesRecentlyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflater has no container to build the root's layout params
    // from; use the three-argument form when the row will sit inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesRecentlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true the inflater returns the parent
    // rather than the new root. The parent still supplies layout params. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_favorites_recently, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesRecentlyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view that
    // was not found, and later ids are never checked.
    missingId: {
      id = R.id.item_favorites_recently_icon;
      ImageView itemFavoritesRecentlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRecentlyIcon == null) {
        break missingId;
      }

      id = R.id.item_favorites_recently_icon_circle;
      CircleImageView itemFavoritesRecentlyIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRecentlyIconCircle == null) {
        break missingId;
      }

      id = R.id.item_favorites_recently_source_icon;
      ImageView itemFavoritesRecentlySourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRecentlySourceIcon == null) {
        break missingId;
      }

      id = R.id.item_favorites_recently_subtitle;
      TextView itemFavoritesRecentlySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRecentlySubtitle == null) {
        break missingId;
      }

      id = R.id.item_favorites_recently_title;
      TextView itemFavoritesRecentlyTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesRecentlyTitle == null) {
        break missingId;
      }

      return new ItemFavoritesRecentlyBinding((LinearLayout) rootView, itemFavoritesRecentlyIcon,
          itemFavoritesRecentlyIconCircle, itemFavoritesRecentlySourceIcon,
          itemFavoritesRecentlySubtitle, itemFavoritesRecentlyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
