/*
 * Binds the item_fabriq_connect_ap layout: ivLock and wifiLevel ImageViews, a wifiName TextView,
 * and netsoundAddbtn, which is the RelativeLayout root itself. inflate creates the tree and calls
 * bind, which resolves the three children by id, reuses rootView for netsoundAddbtn, and throws
 * naming the first missing id. So netsoundAddbtn and getRoot return one and the same view.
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

public final class ItemFabriqConnectApBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLock;

  /**
   * Same object as rootView; listeners or state set on one apply to the other.
   */
  @NonNull
  public final RelativeLayout netsoundAddbtn;

  @NonNull
  public final ImageView wifiLevel;

  @NonNull
  public final TextView wifiName;

  private ItemFabriqConnectApBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLock,
      @NonNull RelativeLayout netsoundAddbtn, @NonNull ImageView wifiLevel,
      @NonNull TextView wifiName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.netsoundAddbtn = netsoundAddbtn;
    this.wifiLevel = wifiLevel;
    this.wifiName = wifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFabriqConnectApBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFabriqConnectApBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the item root, which bind also uses as netsoundAddbtn.
    View root = inflater.inflate(R.layout.item_fabriq_connect_ap, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFabriqConnectApBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by name.
    int id;
    // Lookups are ivLock, wifiLevel, wifiName; the netsoundAddbtn step between them cannot break
    // out.
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      // The add button is the root layout itself.
      RelativeLayout netsoundAddbtn = (RelativeLayout) rootView;

      id = R.id.wifi_level;
      ImageView wifiLevel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wifiLevel == null) {
        break missingId;
      }

      id = R.id.wifi_name;
      TextView wifiName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      // rootView fills both the root and netsoundAddbtn; it must be a RelativeLayout or the casts
      // throw.
      return new ItemFabriqConnectApBinding((RelativeLayout) rootView, ivLock, netsoundAddbtn,
          wifiLevel, wifiName);
    }
    // For example, a missing wifi_level leaves id at R.id.wifi_level and wifiName is never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
