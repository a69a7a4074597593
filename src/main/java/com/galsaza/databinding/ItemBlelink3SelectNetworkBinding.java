/*
 * Binds the item_blelink3_select_network layout, whose root is a CheckableLayout, to fields for a
 * divider, a lock icon, a check mark, a signal level icon and the network name. inflate produces
 * the tree, and bind resolves five children by id. The root itself is also exposed as
 * netsoundAddbtn, so getRoot and that field return the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

import com.galsaza.view.custom_view.CheckableLayout;

public final class ItemBlelink3SelectNetworkBinding implements ViewBinding {
  @NonNull
  private final CheckableLayout rootView;

  @NonNull
  public final View divide;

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

  private ItemBlelink3SelectNetworkBinding(@NonNull CheckableLayout rootView, @NonNull View divide,
      @NonNull ImageView ivLock, @NonNull CheckableLayout netsoundAddbtn,
      @NonNull ImageView wifiChecked, @NonNull ImageView wifiLevel, @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.divide = divide;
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
  public static ItemBlelink3SelectNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlelink3SelectNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the CheckableLayout root, which bind
    // casts twice.
    View root = inflater.inflate(R.layout.item_blelink3_select_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlelink3SelectNetworkBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divide, iv_lock, wifi_checked, wifi_level, then wifi_name. The first one that
    // returns null ends the block, and its id is kept for the message.
    missingId: {
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The root serves as this view, so no lookup or null check is needed and id is left
      // unchanged. If the root is not a CheckableLayout, ClassCastException is thrown here, before
      // the remaining lookups run.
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

      // rootView is cast again for the root field, giving the same instance as netsoundAddbtn.
      return new ItemBlelink3SelectNetworkBinding((CheckableLayout) rootView, divide, ivLock,
          netsoundAddbtn, wifiChecked, wifiLevel, wifiName);
    }
    // The id found missing is converted to its resource name so the exception identifies the view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
