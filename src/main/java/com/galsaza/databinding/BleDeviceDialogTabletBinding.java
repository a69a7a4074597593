/*
 * Binds the ble_device_dialog_tablet layout, a RelativeLayout root that holds the same labels, MAC
 * text, connect button, close icon, progress bar, image and view stub as the phone dialog, plus an
 * extra contentContainer. inflate parses the layout detached and hands the root to bind. bind
 * resolves all eleven children by id in order, then either builds the final holder or throws with
 * the resource name of the first one missing.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class BleDeviceDialogTabletBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts to it; a layout with another root type would fail with
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final TextView bleLabel;

  public final TextView bleTips;

  public final TextView bleTitle;

  public final Button btnConnect;

  public final ConstraintLayout container;

  public final ConstraintLayout contentContainer;

  public final ImageView ivBleDevice;

  public final ImageView ivClose;

  public final ProgressBar progressbar;

  public final TextView tvMac;

  /**
   * References the stub, not what it later inflates; after inflation the stub leaves the hierarchy
   * and this field no longer points into the visible tree.
   */
  public final ViewStub viewStub;

  private BleDeviceDialogTabletBinding(RelativeLayout rootView, TextView bleLabel, TextView bleTips,
      TextView bleTitle, Button btnConnect, ConstraintLayout container,
      ConstraintLayout contentContainer, ImageView ivBleDevice, ImageView ivClose,
      ProgressBar progressbar, TextView tvMac, ViewStub viewStub) {
    this.rootView = rootView;
    this.bleLabel = bleLabel;
    this.bleTips = bleTips;
    this.bleTitle = bleTitle;
    this.btnConnect = btnConnect;
    this.container = container;
    this.contentContainer = contentContainer;
    this.ivBleDevice = ivBleDevice;
    this.ivClose = ivClose;
    this.progressbar = progressbar;
    this.tvMac = tvMac;
    this.viewStub = viewStub;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BleDeviceDialogTabletBinding inflate(LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is built without a parent and
    // returned unattached.
    return inflate(inflater, null, false);
  }

  public static BleDeviceDialogTabletBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false; attaching happens only through addView below, which
    // throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ble_device_dialog_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BleDeviceDialogTabletBinding bind(View rootView) {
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
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This id is spelled contentContainer, unlike the snake_case ids around it; the layout must
      // declare exactly that name or bind throws.
      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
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

      // Reached only when all eleven lookups returned non-null views; the labeled block ends here,
      // so falling out of it always means a break.
      return new BleDeviceDialogTabletBinding((RelativeLayout) rootView, bleLabel, bleTips,
          bleTitle, btnConnect, container, contentContainer, ivBleDevice, ivClose, progressbar,
          tvMac, viewStub);
    }
    // For example, a missing progressbar leaves id at R.id.progressbar, and the message ends with
    // that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
