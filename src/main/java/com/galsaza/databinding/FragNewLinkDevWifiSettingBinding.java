/*
 * Binds frag_new_link_dev_wifi_setting to typed fields: a button, an image, two text views and a
 * nested CaldeRioStepBtmBinding. Both inflate overloads inflate the layout and pass its root to
 * bind. bind checks the button first, then the include, whose nested binding is built before the
 * last three ids are looked up. Any id found missing aborts with NullPointerException naming it;
 * otherwise the private constructor stores all six references.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of frag_new_link_dev_wifi_setting. caldeRioStepBtm is a nested binding; the rest
 * are direct views.
 */
public final class FragNewLinkDevWifiSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final TextView txtDevSettingWifi1;

  @NonNull
  public final TextView txtDevSettingWifi2;

  /**
   * Private, so instances only come out of bind after every lookup has succeeded.
   */
  private FragNewLinkDevWifiSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull CaldeRioStepBtmBinding caldeRioStepBtm,
      @NonNull ImageView imgNetworkStatus, @NonNull TextView txtDevSettingWifi1,
      @NonNull TextView txtDevSettingWifi2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgNetworkStatus = imgNetworkStatus;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
    this.txtDevSettingWifi2 = txtDevSettingWifi2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same view bind received, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragNewLinkDevWifiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkDevWifiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout root, not the parent, as the inflated result. The parent
    // is still passed to generate the root's LayoutParams.
    View root = inflater.inflate(R.layout.frag_new_link_dev_wifi_setting, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkDevWifiSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      // Checked before the include, so if both are absent the error names btn_dev_wifi_setting.
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Runs before img_network_status is searched. Any exception from the nested bind ends this
      // method before the remaining lookups.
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

      // Throws ClassCastException if bind was given a root that is not a RelativeLayout.
      return new FragNewLinkDevWifiSettingBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_caldeRioStepBtm, imgNetworkStatus, txtDevSettingWifi1, txtDevSettingWifi2);
    }
    // For example, if only txt_dev_setting_wifi_2 is absent, every earlier lookup succeeds and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
