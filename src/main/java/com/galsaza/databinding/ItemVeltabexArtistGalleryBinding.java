/*
 * Binds the item_veltabex_artist_gallery layout to five required children: two image views, a
 * CircleImageView and two text views. inflate builds the tree and bind resolves each child by id
 * in order, so the final fields are set once and are never null. Any missing child stops binding
 * with a NullPointerException that names it.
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

/**
 * Binding for item_veltabex_artist_gallery. Unlike the other items, its root is a LinearLayout, and
 * getRoot returns that type.
 */
public final class ItemVeltabexArtistGalleryBinding implements ViewBinding {
  /**
   * Typed as LinearLayout to match the cast in bind. Changing the layout's root type means
   * changing this field, the constructor, getRoot and that cast together.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemVeltabexArtistGalleryHiRes;

  @NonNull
  public final ImageView itemVeltabexArtistGalleryIcon;

  @NonNull
  public final CircleImageView itemVeltabexArtistGalleryIconCircle;

  @NonNull
  public final TextView itemVeltabexArtistGallerySubtitle;

  @NonNull
  public final TextView itemVeltabexArtistGalleryTitle;

  private ItemVeltabexArtistGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemVeltabexArtistGalleryHiRes,
      @NonNull ImageView itemVeltabexArtistGalleryIcon,
      @NonNull CircleImageView itemVeltabexArtistGalleryIconCircle,
      @NonNull TextView itemVeltabexArtistGallerySubtitle,
      @NonNull TextView itemVeltabexArtistGalleryTitle) {
    this.rootView = rootView;
    this.itemVeltabexArtistGalleryHiRes = itemVeltabexArtistGalleryHiRes;
    this.itemVeltabexArtistGalleryIcon = itemVeltabexArtistGalleryIcon;
    this.itemVeltabexArtistGalleryIconCircle = itemVeltabexArtistGalleryIconCircle;
    this.itemVeltabexArtistGallerySubtitle = itemVeltabexArtistGallerySubtitle;
    this.itemVeltabexArtistGalleryTitle = itemVeltabexArtistGalleryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexArtistGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexArtistGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when attachToParent is true, so the returned root is the item
    // itself and not the parent; the addView below does the attaching.
    View root = inflater.inflate(R.layout.item_veltabex_artist_gallery, parent, false);
    if (attachToParent) {
      // parent is Nullable but must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexArtistGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out and later ids are never tried, so at most one
    // missing view is reported per call.
    missingId: {
      id = R.id.item_veltabex_artist_gallery_hi_res;
      ImageView itemVeltabexArtistGalleryHiRes = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexArtistGalleryHiRes == null) {
        break missingId;
      }

      id = R.id.item_veltabex_artist_gallery_icon;
      ImageView itemVeltabexArtistGalleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexArtistGalleryIcon == null) {
        break missingId;
      }

      id = R.id.item_veltabex_artist_gallery_icon_circle;
      // The view found here must be a CircleImageView from com.zentalia.view; a plain ImageView
      // under this id would fail the implicit cast.
      CircleImageView itemVeltabexArtistGalleryIconCircle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexArtistGalleryIconCircle == null) {
        break missingId;
      }

      id = R.id.item_veltabex_artist_gallery_subtitle;
      TextView itemVeltabexArtistGallerySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexArtistGallerySubtitle == null) {
        break missingId;
      }

      id = R.id.item_veltabex_artist_gallery_title;
      TextView itemVeltabexArtistGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexArtistGalleryTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException if bind is handed a root of
      // another layout type.
      return new ItemVeltabexArtistGalleryBinding((LinearLayout) rootView,
          itemVeltabexArtistGalleryHiRes, itemVeltabexArtistGalleryIcon,
          itemVeltabexArtistGalleryIconCircle, itemVeltabexArtistGallerySubtitle,
          itemVeltabexArtistGalleryTitle);
    }
    // For a missing title view, id is R.id.item_veltabex_artist_gallery_title and the message ends
    // with package:id/item_veltabex_artist_gallery_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
