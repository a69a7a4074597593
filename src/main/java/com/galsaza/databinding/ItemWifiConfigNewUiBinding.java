/*
 * Gives typed access to the item_wifi_config_new_ui layout, whose root is a CheckableLayout that
 * also fills the netsoundAddbtn field. The four other fields are a lock icon, a checked icon, a
 * level icon and a name label, each found by id in bind. Both inflate overloads route through
 * bind, which returns a complete binding or throws with the resource name of the first missing
 * child. getRoot and netsoundAddbtn refer to the same view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.CheckableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWifiConfigNewUiBinding implements ViewBinding {
  /**
   * Typed as CheckableLayout so getRoot returns that type; it is the same instance stored in
   * netsoundAddbtn.
   */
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

  /**
   * Private; bind calls it only once all lookups have succeeded and the root cast has passed.
   */
  private ItemWifiConfigNewUiBinding(@NonNull CheckableLayout rootView, @NonNull ImageView ivLock,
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
  public static ItemWifiConfigNewUiBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is used, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiConfigNewUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_wifi_config_new_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiConfigNewUiBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    // Lookup order is iv_lock, wifi_checked, wifi_level, wifi_name, and the first null one ends
    // the block with id set to it.
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The root is reused instead of being looked up, so no id is recorded for it; a root that is
      // not a CheckableLayout throws ClassCastException here once iv_lock has been found.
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

      // Because netsoundAddbtn is the root, both constructor arguments are the same object.
      return new ItemWifiConfigNewUiBinding((CheckableLayout) rootView, ivLock, netsoundAddbtn,
          wifiChecked, wifiLevel, wifiName);
    }
    // If only wifi_name is absent, id still holds its id, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
