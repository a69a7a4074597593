/*
 * Binds the item_veltabex_gallery layout by inflating it, optionally adding it to a parent, and
 * resolving its children by id into final fields. bind is the single place where lookups happen,
 * so both inflate overloads and callers with an already inflated root get the same checks.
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

/**
 * Binding for item_veltabex_gallery: two image views and two text views under a RelativeLayout root.
 */
public final class ItemVeltabexGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemVeltabexHiRes;

  @NonNull
  public final ImageView itemVeltabexIcon;

  @NonNull
  public final TextView itemVeltabexSubtitle;

  @NonNull
  public final TextView itemVeltabexTitle;

  private ItemVeltabexGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemVeltabexHiRes, @NonNull ImageView itemVeltabexIcon,
      @NonNull TextView itemVeltabexSubtitle, @NonNull TextView itemVeltabexTitle) {
    this.rootView = rootView;
    this.itemVeltabexHiRes = itemVeltabexHiRes;
    this.itemVeltabexIcon = itemVeltabexIcon;
    this.itemVeltabexSubtitle = itemVeltabexSubtitle;
    this.itemVeltabexTitle = itemVeltabexTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVeltabexGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVeltabexGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater so that root stays the item's own view for bind to
    // cast.
    View root = inflater.inflate(R.layout.item_veltabex_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVeltabexGalleryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The order is hi_res, icon, subtitle, title; the first null ends the block with id set to
    // that view's id.
    missingId: {
      id = R.id.item_veltabex_hi_res;
      ImageView itemVeltabexHiRes = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexHiRes == null) {
        break missingId;
      }

      id = R.id.item_veltabex_icon;
      ImageView itemVeltabexIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexIcon == null) {
        break missingId;
      }

      id = R.id.item_veltabex_subtitle;
      // A view under this id that is not a TextView fails the implicit cast with
      // ClassCastException rather than being reported as missing.
      TextView itemVeltabexSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexSubtitle == null) {
        break missingId;
      }

      id = R.id.item_veltabex_title;
      TextView itemVeltabexTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVeltabexTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast assumes the item's root type; binding any other root throws
      // ClassCastException.
      return new ItemVeltabexGalleryBinding((RelativeLayout) rootView, itemVeltabexHiRes, itemVeltabexIcon,
          itemVeltabexSubtitle, itemVeltabexTitle);
    }
    // For a missing subtitle, the message ends with package:id/item_veltabex_subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
