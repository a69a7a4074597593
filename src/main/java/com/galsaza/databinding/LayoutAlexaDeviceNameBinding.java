/*
 * Binds a layout rooted at a RelativeLayout to five typed children: three image views, a text view
 * and a LinearLayout. inflate produces the root and bind resolves the children in a fixed order.
 * bind builds the binding only when all five exist, and otherwise throws a NullPointerException
 * naming the first missing ID. Each field is resolved once, so later reads cost no tree search.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutAlexaDeviceNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alexaBack;

  @NonNull
  public final ImageView alexaSetting;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView dot;

  /**
   * A LinearLayout container inside the root, found by its ID ll_devname.
   */
  @NonNull
  public final LinearLayout llDevname;

  private LayoutAlexaDeviceNameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alexaBack, @NonNull ImageView alexaSetting, @NonNull TextView deviceName,
      @NonNull ImageView dot, @NonNull LinearLayout llDevname) {
    this.rootView = rootView;
    this.alexaBack = alexaBack;
    this.alexaSetting = alexaSetting;
    this.deviceName = deviceName;
    this.dot = dot;
    this.llDevname = llDevname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlexaDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlexaDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only when asked. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.layout_alexa_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlexaDeviceNameBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The lookup order is alexa_back, alexa_setting, device_name, dot, ll_devname. If dot is
    // missing, for example, id holds R.id.dot when control leaves the block, and ll_devname is
    // never searched.
    missingId: {
      id = R.id.alexa_back;
      ImageView alexaBack = ViewBindings.findChildViewById(rootView, id);
      if (alexaBack == null) {
        break missingId;
      }

      id = R.id.alexa_setting;
      ImageView alexaSetting = ViewBindings.findChildViewById(rootView, id);
      if (alexaSetting == null) {
        break missingId;
      }

      id = R.id.device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.ll_devname;
      LinearLayout llDevname = ViewBindings.findChildViewById(rootView, id);
      if (llDevname == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all five
      // children were found.
      return new LayoutAlexaDeviceNameBinding((RelativeLayout) rootView, alexaBack, alexaSetting,
          deviceName, dot, llDevname);
    }
    // Runs only after a break, and turns the failing ID into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
