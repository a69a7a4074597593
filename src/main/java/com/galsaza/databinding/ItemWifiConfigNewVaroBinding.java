/*
 * Binds the item_wifi_config_new_varo layout, whose RelativeLayout root doubles as the
 * netsoundAddbtn field, to typed references for a lock icon, a checked icon, a level icon and a
 * name label. Both inflate overloads call bind on the new tree. bind finds the four children by id
 * in a fixed order and reuses the root. It then builds the binding through the private
 * constructor, or throws naming the first child it could not find.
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

public final class ItemWifiConfigNewVaroBinding implements ViewBinding {
  /**
   * Same instance as netsoundAddbtn; getRoot returns it typed as RelativeLayout.
   */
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

  /**
   * Private; reached only from bind with every child reference already checked non-null.
   */
  private ItemWifiConfigNewVaroBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLock,
      @NonNull RelativeLayout netsoundAddbtn, @NonNull ImageView wifiChecked,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiConfigNewVaroBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiConfigNewVaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, the root is added to parent
    // here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_wifi_config_new_varo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiConfigNewVaroBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    // Children are checked in the order iv_lock, wifi_checked, wifi_level, wifi_name; the first
    // null result leaves the block with id set to that view.
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // Taken straight from the root rather than looked up, so it never fails as missing; a root
      // of another type throws ClassCastException here, after iv_lock is found.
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

      // rootView is passed both as the root and as netsoundAddbtn.
      return new ItemWifiConfigNewVaroBinding((RelativeLayout) rootView, ivLock, netsoundAddbtn,
          wifiChecked, wifiLevel, wifiName);
    }
    // Example: with wifi_checked missing, the later lookups never run, and the message names
    // wifi_checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
