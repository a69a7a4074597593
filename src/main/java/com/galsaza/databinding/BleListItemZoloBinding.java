/*
 * Binds the ble_list_item_zolo row layout: a RelativeLayout root with a selection image and a name
 * text. inflate parses the layout, adds it to the parent only on request, and hands it to bind,
 * which requires both children and builds a holder with final fields.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class BleListItemZoloBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivChooseBle;

  public final TextView tvName;

  private BleListItemZoloBinding(RelativeLayout rootView, ImageView ivChooseBle, TextView tvName) {
    this.rootView = rootView;
    this.ivChooseBle = ivChooseBle;
    this.tvName = tvName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static BleListItemZoloBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BleListItemZoloBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A null parent with attachToParent true reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.ble_list_item_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BleListItemZoloBinding bind(View rootView) {
    // Any missing child view breaks out to report its resource name.
    int id;
    missingId: {
      id = R.id.iv_choose_ble;
      ImageView ivChooseBle = ViewBindings.findChildViewById(rootView, id);
      if (ivChooseBle == null) {
        break missingId;
      }

      // Checked after iv_choose_ble, so if both views are missing the error names iv_choose_ble.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new BleListItemZoloBinding((RelativeLayout) rootView, ivChooseBle, tvName);
    }
    // Only reached through a break; the message is the fixed prefix followed by the resource name
    // of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
