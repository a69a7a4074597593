/*
 * Wraps a list-item layout whose root is a CheckableLayout and exposes its lock icon, check mark,
 * signal-level icon and name text as final fields, plus the root again as netsoundAddbtn. Both
 * inflate overloads end in bind, which runs the lookups in a fixed order and stops at the first
 * child it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.CheckableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWifiConfigZoloBinding implements ViewBinding {
  @NonNull
  private final CheckableLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final CheckableLayout netsoundAddbtn;

  @NonNull
  public final ImageView wifiChecked;

  @NonNull
  public final ImageView wifiLevel;

  @NonNull
  public final TextView wifiName;

  private ItemWifiConfigZoloBinding(@NonNull CheckableLayout rootView, @NonNull ImageView ivLock,
      @NonNull CheckableLayout netsoundAddbtn, @NonNull ImageView wifiChecked,
      @NonNull ImageView wifiLevel, @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.netsoundAddbtn = netsoundAddbtn;
    this.wifiChecked = wifiChecked;
    this.wifiLevel = wifiLevel;
    this.wifiName = wifiName;
  }

  @Override
  @NonNull
  public CheckableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiConfigZoloBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, so the returned root has no layout
    // parameters derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiConfigZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Adding the view happens in the next step, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_wifi_config_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiConfigZoloBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id holds its id.
    int id;
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The root view is cast rather than searched for to give netsoundAddbtn. The same object is
      // later stored as rootView, so both fields refer to one view.
      CheckableLayout netsoundAddbtn = (CheckableLayout) rootView;

      id = R.id.wifi_checked;
      ImageView wifiChecked = ViewBindings.findChildViewById(rootView, id);
      if (wifiChecked == null) {
        break missingId;
      }

      id = R.id.wifi_level;
      ImageView wifiLevel = ViewBindings.findChildViewById(rootView, id);
      if (wifiLevel == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      TextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      return new ItemWifiConfigZoloBinding((CheckableLayout) rootView, ivLock, netsoundAddbtn,
          wifiChecked, wifiLevel, wifiName);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the message
    // names the child whose lookup returned null, for example the wifi_level entry if that lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
