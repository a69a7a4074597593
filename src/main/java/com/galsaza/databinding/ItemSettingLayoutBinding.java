/*
 * Binds the item_setting_layout layout to an ImageView and a TextView under a RelativeLayout root.
 * inflate builds the tree and delegates to bind, which either returns a binding holding both views
 * or throws naming the first one not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ItemSettingLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView itemSettingImage;

  public final TextView itemSettingText;

  private ItemSettingLayoutBinding(RelativeLayout rootView,
      ImageView itemSettingImage, TextView itemSettingText) {
    this.rootView = rootView;
    this.itemSettingImage = itemSettingImage;
    this.itemSettingText = itemSettingText;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout parameters declared on the root element are not resolved against any
   * container, and nothing is attached.
   */
  public static ItemSettingLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSettingLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_setting_layout, parent, false);
    // Adding after inflation keeps the returned root as the inflated view; a null parent with
    // attachToParent true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSettingLayoutBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_setting_image;
      ImageView itemSettingImage = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingImage == null) {
        break missingId;
      }

      id = R.id.item_setting_text;
      TextView itemSettingText = ViewBindings.findChildViewById(rootView, id);
      if (itemSettingText == null) {
        break missingId;
      }

      // The cast assumes the inflated or supplied root is a RelativeLayout; any other root type
      // fails here with ClassCastException after both child lookups succeed.
      return new ItemSettingLayoutBinding((RelativeLayout) rootView, itemSettingImage,
          itemSettingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
