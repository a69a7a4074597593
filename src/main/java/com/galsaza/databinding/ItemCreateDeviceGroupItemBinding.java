/*
 * Collects a nested RelativeLayout, an ImageView and a TextView from a RelativeLayout-rooted
 * layout into one object. Callers inflate the layout or bind an existing root. bind searches the
 * three children in a fixed order, returns the binding only when each is found, and otherwise
 * throws with the first missing id's name.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemCreateDeviceGroupItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout groupItemLayout;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final TextView tvCreateGroup;

  /**
   * Private so every instance is created by bind after its null checks, keeping the NonNull fields
   * accurate.
   */
  private ItemCreateDeviceGroupItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout groupItemLayout, @NonNull ImageView ivAddIcon,
      @NonNull TextView tvCreateGroup) {
    this.rootView = rootView;
    this.groupItemLayout = groupItemLayout;
    this.ivAddIcon = ivAddIcon;
    this.tvCreateGroup = tvCreateGroup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateDeviceGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateDeviceGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated layout root; were it true, the
    // inflater would return parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_create_device_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateDeviceGroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order here, group_item_layout then iv_add_icon then tv_create_group, decides which id
      // the error reports when several are missing.
      id = R.id.group_item_layout;
      RelativeLayout groupItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupItemLayout == null) {
        break missingId;
      }

      id = R.id.iv_add_icon;
      ImageView ivAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = R.id.tv_create_group;
      TextView tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateGroup == null) {
        break missingId;
      }

      return new ItemCreateDeviceGroupItemBinding((RelativeLayout) rootView, groupItemLayout,
          ivAddIcon, tvCreateGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
