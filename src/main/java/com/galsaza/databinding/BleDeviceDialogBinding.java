/*
 * Binds the ble_device_dialog layout, whose ConstraintLayout root holds labels, a MAC text, a
 * connect button, a close icon, a progress bar, an image, an inner container and a view stub.
 * inflate parses the layout and passes the root to bind. bind resolves all ten children by id in a
 * fixed order and builds the holder only if every lookup succeeds; otherwise it throws naming the
 * first id not found. The fields are final, so a binding keeps describing the tree it was created
 * from.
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

public final class BleDeviceDialogBinding implements ViewBinding {
  /**
   * Cast from the argument of bind; a root that is not a ConstraintLayout throws
   * ClassCastException there.
   */
  private final ConstraintLayout rootView;

  public final TextView bleLabel;

  public final TextView bleTips;

  public final TextView bleTitle;

  public final Button btnConnect;

  public final ConstraintLayout container;

  public final ImageView ivBleDevice;

  public final ImageView ivClose;

  public final ProgressBar progressbar;

  public final TextView tvMac;

  /**
   * Holds the stub itself; once the stub is inflated it is replaced in the hierarchy, so this
   * field does not point at the inflated content.
   */
  public final ViewStub viewStub;

  private BleDeviceDialogBinding(ConstraintLayout rootView, TextView bleLabel, TextView bleTips,
      TextView bleTitle, Button btnConnect, ConstraintLayout container, ImageView ivBleDevice,
      ImageView ivClose, ProgressBar progressbar, TextView tvMac, ViewStub viewStub) {
    this.rootView = rootView;
    this.bleLabel = bleLabel;
    this.bleTips = bleTips;
    this.bleTitle = bleTitle;
    this.btnConnect = btnConnect;
    this.container = container;
    this.ivBleDevice = ivBleDevice;
    this.ivClose = ivClose;
    this.progressbar = progressbar;
    this.tvMac = tvMac;
    this.viewStub = viewStub;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static BleDeviceDialogBinding inflate(LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent container.
    return inflate(inflater, null, false);
  }

  public static BleDeviceDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told never to attach and the root is added by hand afterwards, so a null
    // parent with attachToParent true fails with NullPointerException at addView.
    View root = inflater.inflate(R.layout.ble_device_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BleDeviceDialogBinding bind(View rootView) {
    // Any missing child view breaks out to report its resource name.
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
      // If, for example, btn_connect is missing, the break leaves id at R.id.btn_connect and the
      // seven lookups after it are skipped.
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.tv_mac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R.id.view_stub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missingId;
      }

      return new BleDeviceDialogBinding((ConstraintLayout) rootView, bleLabel, bleTips, bleTitle,
          btnConnect, container, ivBleDevice, ivClose, progressbar, tvMac, viewStub);
    }
    // getResourceName turns the numeric id back into its package:type/name form for the message,
    // and throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
