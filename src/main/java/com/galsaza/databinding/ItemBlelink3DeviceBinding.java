/*
 * Maps the item_blelink3_device layout onto a binding with an item RelativeLayout and a title
 * TextView. Callers go through inflate or bind, and only bind creates instances because the
 * constructor is private.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;


public final class ItemBlelink3DeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemBlelink3DeviceBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout itemLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlelink3DeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlelink3DeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.item_blelink3_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlelink3DeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is written to id before its search, so the error after the block can name exactly
      // the child that came back null.
      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root other than LinearLayout fails here with ClassCastException, which happens only
      // after both lookups have succeeded.
      return new ItemBlelink3DeviceBinding((LinearLayout) rootView, itemLayout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
