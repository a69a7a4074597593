/*
 * Binds the device-setup dialog layout: a ConstraintLayout root with three labels, a connect
 * button, a nested container, two images, a progress bar and a view stub. The inflate methods
 * build the tree and pass it to bind. bind resolves all nine children in a fixed order and stores
 * them in final public fields. If one is missing, binding stops there and the thrown message names
 * the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class WifiSetupInitDeviceDialogBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout's root element must be a ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final TextView bleLabel;

  public final TextView bleTips;

  public final TextView bleTitle;

  public final Button btnConnect;

  public final ConstraintLayout consContainer;

  public final ImageView ivBleDevice;

  public final ImageView ivClose;

  public final ProgressBar progressbar;

  /**
   * Holds the stub itself. Once a ViewStub is inflated it removes itself from its parent, so after
   * that this field points at a detached view, not the inflated content.
   */
  public final ViewStub viewStub;

  private WifiSetupInitDeviceDialogBinding(ConstraintLayout rootView,
      TextView bleLabel, TextView bleTips, TextView bleTitle,
      Button btnConnect, ConstraintLayout consContainer,
      ImageView ivBleDevice, ImageView ivClose,
      ProgressBar progressbar, ViewStub viewStub) {
    this.rootView = rootView;
    this.bleLabel = bleLabel;
    this.bleTips = bleTips;
    this.bleTitle = bleTitle;
    this.btnConnect = btnConnect;
    this.consContainer = consContainer;
    this.ivBleDevice = ivBleDevice;
    this.ivClose = ivClose;
    this.progressbar = progressbar;
    this.viewStub = viewStub;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WifiSetupInitDeviceDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WifiSetupInitDeviceDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use the parent's layout params without
    // attaching; the next line attaches if asked. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.wifi_setup_init_device_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null. For example, if btn_connect is absent,
   * id still equals R.id.btn_connect when the block is left. The exception then names that
   * resource, and the five later lookups never run.
   */
  public static WifiSetupInitDeviceDialogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ble_label;
      TextView bleLabel = ViewBindings.findChildViewById(rootView, id);
      if (bleLabel == null) {
        break missingId;
      }

      id = R.id.ble_tips;
      TextView bleTips = ViewBindings.findChildViewById(rootView, id);
      if (bleTips == null) {
        break missingId;
      }

      id = R.id.ble_title;
      TextView bleTitle = ViewBindings.findChildViewById(rootView, id);
      if (bleTitle == null) {
        break missingId;
      }

      id = R.id.btn_connect;
      Button btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.cons_container;
      ConstraintLayout consContainer = ViewBindings.findChildViewById(rootView, id);
      if (consContainer == null) {
        break missingId;
      }

      id = R.id.iv_ble_device;
      ImageView ivBleDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivBleDevice == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so no field of the result is null.
      return new WifiSetupInitDeviceDialogBinding((ConstraintLayout) rootView, bleLabel, bleTips,
          bleTitle, btnConnect, consContainer, ivBleDevice, ivClose, progressbar, viewStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
