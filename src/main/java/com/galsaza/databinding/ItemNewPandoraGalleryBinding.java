/*
 * Gives typed access to two ImageViews and a TextView inside a layout with a RelativeLayout root.
 * Inflation goes through the inflate methods into bind. bind may also be called on a view inflated
 * elsewhere, as long as that view has a RelativeLayout root and all three child IDs. An instance
 * is created only after every lookup succeeds.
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

public final class ItemNewPandoraGalleryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemPandoraGalleryIcon;

  @NonNull
  public final ImageView itemPandoraGalleryPreset;

  @NonNull
  public final TextView itemPandoraGalleryTitle;

  private ItemNewPandoraGalleryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemPandoraGalleryIcon, @NonNull ImageView itemPandoraGalleryPreset,
      @NonNull TextView itemPandoraGalleryTitle) {
    this.rootView = rootView;
    this.itemPandoraGalleryIcon = itemPandoraGalleryIcon;
    this.itemPandoraGalleryPreset = itemPandoraGalleryPreset;
    this.itemPandoraGalleryTitle = itemPandoraGalleryTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewPandoraGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so this overload never touches a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewPandoraGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses parent only for layout params.
    // attachToParent alone decides whether the root is added, and a null parent with true fails at
    // addView.
    View root = inflater.inflate(R.layout.item_new_pandora_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewPandoraGalleryBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.item_pandora_gallery_icon;
      ImageView itemPandoraGalleryIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemPandoraGalleryIcon == null) {
        break missingId;
      }

      id = R.id.item_pandora_gallery_preset;
      ImageView itemPandoraGalleryPreset = ViewBindings.findChildViewById(rootView, id);
      if (itemPandoraGalleryPreset == null) {
        break missingId;
      }

      id = R.id.item_pandora_gallery_title;
      TextView itemPandoraGalleryTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemPandoraGalleryTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout matches the type of the root field; a root of another class
      // throws a ClassCastException.
      return new ItemNewPandoraGalleryBinding((RelativeLayout) rootView, itemPandoraGalleryIcon,
          itemPandoraGalleryPreset, itemPandoraGalleryTitle);
    }
    // Runs only after a break, when id names the failed lookup: if the third view is missing, its
    // ID is reported even though the first two were already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
