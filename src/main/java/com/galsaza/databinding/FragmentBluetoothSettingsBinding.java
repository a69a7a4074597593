/*
 * Binds the fragment_bluetooth_settings layout: a settings button, an image, three text views and
 * a reference view, held as typed final fields. The two inflate methods inflate the layout without
 * attaching it, optionally add it to the parent, and then delegate to bind. bind checks the six
 * ids in declaration order and throws on the first that is missing. That keeps every public field
 * non-null on any instance that exists.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragmentBluetoothSettingsBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnSetting;

  public final ImageView imgBluetooth;

  public final TextView tvBluetooth;

  public final TextView tvBluetoothSettings;

  public final TextView tvLocationDetail;

  public final View vRef;

  private FragmentBluetoothSettingsBinding(RelativeLayout rootView,
      Button btnSetting, ImageView imgBluetooth, TextView tvBluetooth,
      TextView tvBluetoothSettings, TextView tvLocationDetail,
      View vRef) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.imgBluetooth = imgBluetooth;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothSettings = tvBluetoothSettings;
    this.tvLocationDetail = tvLocationDetail;
    this.vRef = vRef;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentBluetoothSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBluetoothSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not passed to the inflater; parent only supplies layout
    // params, and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bluetooth_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBluetoothSettingsBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies the view that was not
    // found and not the last one that succeeded.
    missingId: {
      id = R.id.btn_setting;
      Button btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.img_bluetooth;
      ImageView imgBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (imgBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth;
      TextView tvBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetooth == null) {
        break missingId;
      }

      id = R.id.tv_bluetooth_settings;
      TextView tvBluetoothSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothSettings == null) {
        break missingId;
      }

      // tvLocationDetail is looked up under R.id.tv_location_detail in this layout; a missing view
      // stops the chain here, before v_ref is checked.
      id = R.id.tv_location_detail;
      TextView tvLocationDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDetail == null) {
        break missingId;
      }

      id = R.id.v_ref;
      View vRef = ViewBindings.findChildViewById(rootView, id);
      if (vRef == null) {
        break missingId;
      }

      // All six lookups succeeded at this point; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentBluetoothSettingsBinding((RelativeLayout) rootView, btnSetting, imgBluetooth,
          tvBluetooth, tvBluetoothSettings, tvLocationDetail, vRef);
    }
    // The message carries the resource name of the id left in the variable, for example the name
    // for tv_bluetooth_settings if that lookup was the first to return null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
