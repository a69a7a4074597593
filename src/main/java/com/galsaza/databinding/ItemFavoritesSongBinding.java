/*
 * Gives typed access to the item_favorites_song layout: a ConstraintLayout root with two
 * ImageViews and two TextViews. Each inflate overload delegates to bind, which resolves the four
 * children by id in a fixed order. If all four are found, bind wraps them in a binding; otherwise
 * it throws on the first id it could not find. The binding only holds the references in final
 * fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemFavoritesSongBinding implements ViewBinding {
  /**
   * Exposed through getRoot as ConstraintLayout. bind casts its argument to this type, so passing
   * a different root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemFavoritesNormalIcon;

  @NonNull
  public final ImageView itemFavoritesNormalMore;

  @NonNull
  public final TextView itemFavoritesNormalSubtitle;

  @NonNull
  public final TextView itemFavoritesNormalTitle;

  private ItemFavoritesSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemFavoritesNormalIcon, @NonNull ImageView itemFavoritesNormalMore,
      @NonNull TextView itemFavoritesNormalSubtitle, @NonNull TextView itemFavoritesNormalTitle) {
    this.rootView = rootView;
    this.itemFavoritesNormalIcon = itemFavoritesNormalIcon;
    this.itemFavoritesNormalMore = itemFavoritesNormalMore;
    this.itemFavoritesNormalSubtitle = itemFavoritesNormalSubtitle;
    this.itemFavoritesNormalTitle = itemFavoritesNormalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach; the root is inflated with no container to derive
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the new root and not parent. The row
    // is added by hand only when asked, and a null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(R.layout.item_favorites_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesSongBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked, so a break out of this block leaves it naming the
    // first missing view. Later views are not examined.
    missingId: {
      id = R.id.item_favorites_normal_icon;
      ImageView itemFavoritesNormalIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesNormalIcon == null) {
        break missingId;
      }

      id = R.id.item_favorites_normal_more;
      ImageView itemFavoritesNormalMore = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesNormalMore == null) {
        break missingId;
      }

      id = R.id.item_favorites_normal_subtitle;
      TextView itemFavoritesNormalSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesNormalSubtitle == null) {
        break missingId;
      }

      id = R.id.item_favorites_normal_title;
      TextView itemFavoritesNormalTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFavoritesNormalTitle == null) {
        break missingId;
      }

      return new ItemFavoritesSongBinding((ConstraintLayout) rootView, itemFavoritesNormalIcon,
          itemFavoritesNormalMore, itemFavoritesNormalSubtitle, itemFavoritesNormalTitle);
    }
    // The message carries the resource's full name rather than its number, which makes a layout
    // and binding mismatch traceable from the stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
