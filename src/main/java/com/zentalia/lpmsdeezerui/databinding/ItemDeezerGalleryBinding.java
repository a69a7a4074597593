/*
 * Binds R.layout.item_deezer_gallery, a LinearLayout root holding an ImageView, a CircleImageView
 * and two TextViews, to public final fields. inflate builds the tree and calls bind. bind resolves
 * the four children by id in a fixed order and returns a binding only when all are present;
 * otherwise it throws NullPointerException with the first missing id's resource name.
 */
package com.zentalia.lpmsdeezerui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentalia.view.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemDeezerGalleryBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView itemDeezerGalleryIcon;

  /**
   * Looked up under its own id and cast to CircleImageView on assignment, so a different view type
   * at that id fails with ClassCastException. The plain ImageView field is bound from a different
   * id.
   */
  public final CircleImageView itemDeezerGalleryIconCircle;

  public final TextView itemDeezerGallerySubtitle;

  public final TextView itemDeezerGalleryTitle;

  private ItemDeezerGalleryBinding(LinearLayout rootView,
      ImageView itemDeezerGalleryIcon,
      CircleImageView itemDeezerGalleryIconCircle,
      TextView itemDeezerGallerySubtitle, TextView itemDeezerGalleryTitle) {
    this.rootView = rootView;
    this.itemDeezerGalleryIcon = itemDeezerGalleryIcon;
    this.itemDeezerGalleryIconCircle = itemDeezerGalleryIconCircle;
    this.itemDeezerGallerySubtitle = itemDeezerGallerySubtitle;
    this.itemDeezerGalleryTitle = itemDeezerGalleryTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root carries no
   * parent layout params.
   */
  public static ItemDeezerGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater itself; addView on parent does it when
   * attachToParent is true, so a null parent is only allowed when attachToParent is false.
   */
  public static ItemDeezerGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_deezer_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the lookup in progress. When one returns null, the break leaves id pointing at that
   * view, and the code after the block turns it into an error message.
   */
  public static ItemDeezerGalleryBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item_deezer_gallery_icon;
      ImageView itemDeezerGalleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemDeezerGalleryIcon == null) {
        break missingId;
      }

      id = R.id.item_deezer_gallery_icon_circle;
      CircleImageView itemDeezerGalleryIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (itemDeezerGalleryIconCircle == null) {
        break missingId;
      }

      id = R.id.item_deezer_gallery_subtitle;
      TextView itemDeezerGallerySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDeezerGallerySubtitle == null) {
        break missingId;
      }

      id = R.id.item_deezer_gallery_title;
      TextView itemDeezerGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemDeezerGalleryTitle == null) {
        break missingId;
      }

      return new ItemDeezerGalleryBinding((LinearLayout) rootView, itemDeezerGalleryIcon,
          itemDeezerGalleryIconCircle, itemDeezerGallerySubtitle, itemDeezerGalleryTitle);
    }
    // The full resource name of the missing id is built into the message of the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
