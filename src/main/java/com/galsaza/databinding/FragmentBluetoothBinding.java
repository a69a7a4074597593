/*
 * Wraps an inflated fragment_bluetooth layout so callers reach its button, image, two text views
 * and reference view through typed final fields instead of repeated lookups. Both inflate methods
 * end in bind, and bind can also be handed a root that was inflated elsewhere. bind looks up each
 * child by id and stops at the first one it cannot find, naming it in the exception, so a binding
 * that is returned has no null fields.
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

public final class FragmentBluetoothBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnNext;

  public final ImageView imgBluetooth;

  public final TextView tvBluetooth;

  public final TextView tvBluetoothDetail;

  public final View vRef;

  private FragmentBluetoothBinding(RelativeLayout rootView, Button btnNext,
      ImageView imgBluetooth, TextView tvBluetooth,
      TextView tvBluetoothDetail, View vRef) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgBluetooth = imgBluetooth;
    this.tvBluetooth = tvBluetooth;
    this.tvBluetoothDetail = tvBluetoothDetail;
    this.vRef = vRef;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentBluetoothBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBluetoothBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attachToParent false lets the inflater build layout params from
    // parent without adding the view. The view is added on the next line only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bluetooth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBluetoothBinding bind(View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out while id still holds the id being searched. If
    // btn_next is found but img_bluetooth is not, the code after the block reports
    // R.id.img_bluetooth.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.tv_bluetooth_detail;
      TextView tvBluetoothDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvBluetoothDetail == null) {
        break missingId;
      }

      id = R.id.v_ref;
      View vRef = ViewBindings.findChildViewById(rootView, id);
      if (vRef == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new FragmentBluetoothBinding((RelativeLayout) rootView, btnNext, imgBluetooth,
          tvBluetooth, tvBluetoothDetail, vRef);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
