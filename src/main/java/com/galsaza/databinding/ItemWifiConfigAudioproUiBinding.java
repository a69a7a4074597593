/*
 * Binds the item_wifi_config_audiopro_ui layout, whose root is a CheckableLayout, to typed fields
 * for a lock icon, a checked icon, a level icon, a name label and an inner relative layout. The
 * netsoundAddbtn field refers to the root itself, so it and getRoot return the same object. Both
 * inflate overloads feed bind, which looks up the children in a fixed order, casts the root, and
 * either returns a full binding or throws naming the first missing child.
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
import com.galsaza.view.custom_view.CheckableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemWifiConfigAudioproUiBinding implements ViewBinding {
  /**
   * Holds the same reference as netsoundAddbtn, because bind passes the root for both arguments.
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

  @NonNull
  public final RelativeLayout wifistatefl;

  /**
   * Private; only bind calls it, and only once every looked-up child is non-null.
   */
  private ItemWifiConfigAudioproUiBinding(@NonNull CheckableLayout rootView,
      @NonNull ImageView ivLock, @NonNull CheckableLayout netsoundAddbtn,
      @NonNull ImageView wifiChecked, @NonNull ImageView wifiLevel, @NonNull TextView wifiName,
      @NonNull RelativeLayout wifistatefl) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.netsoundAddbtn = netsoundAddbtn;
    this.wifiChecked = wifiChecked;
    this.wifiLevel = wifiLevel;
    this.wifiName = wifiName;
    this.wifistatefl = wifistatefl;
  }

  @Override
  @NonNull
  public CheckableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWifiConfigAudioproUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no container; the caller attaches getRoot itself if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWifiConfigAudioproUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; when attachToParent is true it must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_wifi_config_audiopro_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWifiConfigAudioproUiBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the error names the first missing view.
    int id;
    // Lookups run in the order iv_lock, wifi_checked, wifi_level, wifi_name, wifistatefl, and the
    // first null one exits with id set to it.
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The root is reused directly instead of being searched for, so it needs no id or null
      // check; if iv_lock is present but the root is not a CheckableLayout, ClassCastException is
      // thrown here before any later lookup.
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

      // wifistatefl is looked up last, so it is reported only when the other children were all
      // found.
      id = R.id.wifistatefl;
      RelativeLayout wifistatefl = ViewBindings.findChildViewById(rootView, id);
      if (wifistatefl == null) {
        break missingId;
      }

      return new ItemWifiConfigAudioproUiBinding((CheckableLayout) rootView, ivLock, netsoundAddbtn,
          wifiChecked, wifiLevel, wifiName, wifistatefl);
    }
    // If iv_lock is missing, this runs before the root cast ever happens, and the message names
    // iv_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
