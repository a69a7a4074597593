/*
 * Binds layout_dueros_device_name, a RelativeLayout root with three image views, a text view named
 * deviceName and a linear layout llDevname. inflate creates the tree and passes it to bind, or
 * bind wraps a tree the caller supplies. bind searches the five ids in the fixed order alexa_back,
 * device_name, dot, dueros_setting, ll_devname, and a holder is returned only when all five are
 * found.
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

public final class LayoutDuerosDeviceNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView alexaBack;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final ImageView dot;

  @NonNull
  public final ImageView duerosSetting;

  @NonNull
  public final LinearLayout llDevname;

  private LayoutDuerosDeviceNameBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView alexaBack, @NonNull TextView deviceName, @NonNull ImageView dot,
      @NonNull ImageView duerosSetting, @NonNull LinearLayout llDevname) {
    this.rootView = rootView;
    this.alexaBack = alexaBack;
    this.deviceName = deviceName;
    this.dot = dot;
    this.duerosSetting = duerosSetting;
    this.llDevname = llDevname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDuerosDeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDuerosDeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout root for bind; it is attached afterwards only when
    // asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_dueros_device_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDuerosDeviceNameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.alexa_back;
      ImageView alexaBack = ViewBindings.findChildViewById(rootView, id);
      if (alexaBack == null) {
        break missingId;
      }

      id = R.id.device_name;
      // The typed assignment means a view under device_name that is not a TextView throws
      // ClassCastException here rather than being reported as missing.
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.dot;
      ImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      id = R.id.dueros_setting;
      ImageView duerosSetting = ViewBindings.findChildViewById(rootView, id);
      if (duerosSetting == null) {
        break missingId;
      }

      id = R.id.ll_devname;
      LinearLayout llDevname = ViewBindings.findChildViewById(rootView, id);
      if (llDevname == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout.
      return new LayoutDuerosDeviceNameBinding((RelativeLayout) rootView, alexaBack, deviceName, dot,
          duerosSetting, llDevname);
    }
    // For example, a tree that has alexa_back and device_name but no dot reports id/dot, even if
    // dueros_setting is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
