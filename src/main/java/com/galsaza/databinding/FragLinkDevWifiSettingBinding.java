/*
 * Gives typed access to the views of the frag_link_dev_wifi_setting layout: a button, a network
 * status image, two text views and the bottom step bar. It mirrors the bigmo binding without the
 * two extra images. inflate inflates and optionally attaches the layout, then delegates to bind.
 * bind runs five lookups in alphabetical order of id name and throws a NullPointerException naming
 * the first missing id.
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

public final class FragLinkDevWifiSettingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnDevWifiSetting;

  /**
   * Holds the CaldeRioStepBtmBinding built from the easy_link_step_btm child, not the raw View.
   */
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  public final ImageView imgNetworkStatus;

  public final TextView txtDevSettingWifi1;

  public final TextView txtDevSettingWifi2;

  private FragLinkDevWifiSettingBinding(RelativeLayout rootView, Button btnDevWifiSetting,
      CaldeRioStepBtmBinding caldeRioStepBtm, ImageView imgNetworkStatus,
      TextView txtDevSettingWifi1, TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgNetworkStatus = imgNetworkStatus;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkDevWifiSettingBinding inflate(LayoutInflater inflater) {
    // A null parent gives no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  public static FragLinkDevWifiSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false; addView attaches instead and throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkDevWifiSettingBinding bind(View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested bind runs before the image and text lookups; its exceptions propagate
      // unchanged.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.img_network_status;
      ImageView imgNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgNetworkStatus == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi_1;
      TextView txtDevSettingWifi1 = ViewBindings.findChildViewById(rootView, id);
      if (txtDevSettingWifi1 == null) {
        break missingId;
      }

      id = R.id.txt_dev_setting_wifi_2;
      TextView txtDevSettingWifi2 = ViewBindings.findChildViewById(rootView, id);
      if (txtDevSettingWifi2 == null) {
        break missingId;
      }

      // All five lookups passed; the cast requires the layout root to be a RelativeLayout and
      // throws ClassCastException otherwise.
      return new FragLinkDevWifiSettingBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_caldeRioStepBtm, imgNetworkStatus, txtDevSettingWifi1, txtDevSettingWifi2);
    }
    // Example: if txt_dev_setting_wifi_2 alone is absent, id holds its value and the message ends
    // with the name for id/txt_dev_setting_wifi_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
