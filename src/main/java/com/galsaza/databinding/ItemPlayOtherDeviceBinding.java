/*
 * Binds the three child views of item_play_other_device (name text, number text and a state image)
 * to typed fields under a RelativeLayout root. Both inflate overloads end in bind. bind looks the
 * three ids up in that order and builds the holder, or throws a NullPointerException naming the
 * first id it could not find. bind also accepts a view inflated elsewhere, as long as it holds
 * these ids.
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

public final class ItemPlayOtherDeviceBinding implements ViewBinding {
  /**
   * This is not looked up; it is the view given to bind, cast to RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final TextView itemPlayOtherDeviceName;

  public final TextView itemPlayOtherDeviceNum;

  public final ImageView itemPlayOtherDeviceState;

  private ItemPlayOtherDeviceBinding(RelativeLayout rootView, TextView itemPlayOtherDeviceName,
      TextView itemPlayOtherDeviceNum, ImageView itemPlayOtherDeviceState) {
    this.rootView = rootView;
    this.itemPlayOtherDeviceName = itemPlayOtherDeviceName;
    this.itemPlayOtherDeviceNum = itemPlayOtherDeviceNum;
    this.itemPlayOtherDeviceState = itemPlayOtherDeviceState;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemPlayOtherDeviceBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and false yields a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static ItemPlayOtherDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is fixed at false here, so the view is added to parent only once, by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_play_other_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemPlayOtherDeviceBinding bind(View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Suppose the name and number are present but the state image is not. The first two lookups
    // succeed, the third returns null, and the break leaves id at
    // R.id.item_play_other_device_state for the message.
    missingId: {
      id = R.id.item_play_other_device_name;
      TextView itemPlayOtherDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayOtherDeviceName == null) {
        break missingId;
      }

      id = R.id.item_play_other_device_num;
      TextView itemPlayOtherDeviceNum = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayOtherDeviceNum == null) {
        break missingId;
      }

      id = R.id.item_play_other_device_state;
      ImageView itemPlayOtherDeviceState = ViewBindings.findChildViewById(rootView, id);
      if (itemPlayOtherDeviceState == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, ClassCastException is thrown here, but only after all
      // three children are found.
      return new ItemPlayOtherDeviceBinding((RelativeLayout) rootView, itemPlayOtherDeviceName,
          itemPlayOtherDeviceNum, itemPlayOtherDeviceState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
