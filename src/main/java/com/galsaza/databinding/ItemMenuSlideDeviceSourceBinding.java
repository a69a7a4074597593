/*
 * Inflates the item_menu_slide_device_source layout and keeps typed references to its v_item,
 * v_mask and v_title children beside the RelativeLayout root. Either inflate overload passes the
 * new view to bind, which finds the three children in that order. It throws on the first one
 * missing, and builds the binding only when all are present. The fields are final and set once by
 * the private constructor, so each instance always refers to the same views.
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

public final class ItemMenuSlideDeviceSourceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout vItem;

  @NonNull
  public final ImageView vMask;

  @NonNull
  public final TextView vTitle;

  private ItemMenuSlideDeviceSourceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout vItem, @NonNull ImageView vMask, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.vItem = vItem;
    this.vMask = vMask;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuSlideDeviceSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root inflated here has no parent, so layout params declared on it in the layout file are
    // not applied until some container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuSlideDeviceSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root from parent's layout
    // params; the separate addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.item_menu_slide_device_source, parent, false);
    // Calling this overload with attachToParent true and a null parent ends in a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuSlideDeviceSourceBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block to the error below.
    int id;
    // id always names the last child looked up, so a missing v_mask, for example, makes the error
    // read "Missing required view with ID: " followed by a name of the form package:id/v_mask.
    missingId: {
      id = R.id.v_item;
      RelativeLayout vItem = ViewBindings.findChildViewById(rootView, id);
      if (vItem == null) {
        break missingId;
      }

      id = R.id.v_mask;
      ImageView vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_title;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed, so a root of the wrong type gives a
      // ClassCastException rather than the missing-view message.
      return new ItemMenuSlideDeviceSourceBinding((RelativeLayout) rootView, vItem, vMask, vTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
