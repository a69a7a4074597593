/*
 * Binds the device Wi-Fi setting layout frag_yz_link_dev_wifi_setting: a button, the shared step
 * bar include wrapped in a CaldeRioStepBtmBinding, a status image and two text views. inflate
 * creates the views and hands the root to bind. bind checks each id in turn and builds the binding
 * only when all of them are found. A missing id ends binding with a NullPointerException that
 * names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 易联-添加设备-设备wifi设置
 */
public final class FragYzLinkDevWifiSettingBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * FragYzLinkAddBinding also has a button with the id btn_dev_wifi_setting. Each binding looks it
   * up only under its own root, so the two never conflict.
   */
  public final Button btnDevWifiSetting;

  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  public final ImageView imgNetworkStatus;

  public final TextView txtDevSettingWifi1;

  public final TextView txtDevSettingWifi2;

  private FragYzLinkDevWifiSettingBinding(RelativeLayout rootView,
      Button btnDevWifiSetting, CaldeRioStepBtmBinding caldeRioStepBtm,
      ImageView imgNetworkStatus, TextView txtDevSettingWifi1,
      TextView txtDevSettingWifi2) {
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

  public static FragYzLinkDevWifiSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, if given, shapes the layout parameters. Only attachToParent true adds the view to
   * it, and that path needs a non-null parent.
   */
  public static FragYzLinkDevWifiSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_yz_link_dev_wifi_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labeled block keeps the last attempted id in id. Any null lookup breaks out to the error
   * path, with btn_dev_wifi_setting checked first and txt_dev_setting_wifi_2 last.
   */
  public static FragYzLinkDevWifiSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      // For the include, only its root view is required here; CaldeRioStepBtmBinding.bind handles
      // what lies inside.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      // This and the two later lookups search from the outer root after the nested bind has
      // already run.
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

      // The cast to RelativeLayout is deferred to this point, so a root of another type fails here
      // with a ClassCastException after every check has passed.
      return new FragYzLinkDevWifiSettingBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_caldeRioStepBtm, imgNetworkStatus, txtDevSettingWifi1, txtDevSettingWifi2);
    }
    // Example: if txt_dev_setting_wifi_1 is absent, id still equals R.id.txt_dev_setting_wifi_1,
    // and getResourceName supplies its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
