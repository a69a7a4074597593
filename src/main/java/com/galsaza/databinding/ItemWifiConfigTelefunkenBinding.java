/*
 * Wraps a list-item layout whose root is a RelativeLayout and exposes its lock icon, check mark,
 * signal-level icon and name text as final fields. Callers either inflate the layout through one
 * of the two inflate overloads or pass an already inflated view to bind. Both paths end in bind,
 * which looks up each child and creates the instance through the private constructor. The root is
 * exposed twice, through getRoot and as netsoundAddbtn.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWifiConfigTelefunkenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final RelativeLayout netsoundAddbtn;

  @NonNull
  public final ImageView wifiChecked;

  @NonNull
  public final ImageView wifiLevel;

  @NonNull
  public final TextView wifiName;

  private ItemWifiConfigTelefunkenBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLock, @NonNull RelativeLayout netsoundAddbtn,
      @NonNull ImageView wifiChecked, @NonNull ImageView wifiLevel, @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.netsoundAddbtn = netsoundAddbtn;
    this.wifiChecked = wifiChecked;
    this.wifiLevel = wifiLevel;
    this.wifiName = wifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiConfigTelefunkenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout parameters are not resolved against any
    // container and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiConfigTelefunkenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done separately below, so when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_wifi_config_telefunken, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiConfigTelefunkenBinding bind(@NonNull View rootView) {
    // Leaving the block means a required child view was not found; id holds its id.
    int id;
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is used as netsoundAddbtn. This cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      RelativeLayout netsoundAddbtn = (RelativeLayout) rootView;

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

      return new ItemWifiConfigTelefunkenBinding((RelativeLayout) rootView, ivLock, netsoundAddbtn,
          wifiChecked, wifiLevel, wifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
