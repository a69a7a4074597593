/*
 * Binds the frag_link_dev_wifi_setting_orbitsound layout, a smaller variant with one
 * network-status image and a single wifi text view. inflate produces the view tree and bind
 * resolves the button, cancel text, content container, included step section and the two remaining
 * views by id. The included section gets its own CaldeRioStepBtmNewBinding, and the private
 * constructor stores it with the other views in final fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkDevWifiSettingOrbitsoundBinding implements ViewBinding {
  /**
   * Layout root handed back by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final TextView cancelAll;

  @NonNull
  public final RelativeLayout content;

  /**
   * Wraps the included easy_link_step_btm view; access its children through this binding.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgNetworkStatus;

  @NonNull
  public final TextView txtDevSettingWifi1;

  /**
   * Private, so an instance exists only after bind has found all six children.
   */
  private FragLinkDevWifiSettingOrbitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull TextView cancelAll,
      @NonNull RelativeLayout content, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull ImageView imgNetworkStatus, @NonNull TextView txtDevSettingWifi1) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.cancelAll = cancelAll;
    this.content = content;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgNetworkStatus = imgNetworkStatus;
    this.txtDevSettingWifi1 = txtDevSettingWifi1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkDevWifiSettingOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDevWifiSettingOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps parent only for layout params, so the root is not
    // added twice.
    View root = inflater.inflate(R.layout.frag_link_dev_wifi_setting_orbitsound, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDevWifiSettingOrbitsoundBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Lookups run in this fixed order, so when several views are missing only the first in this
    // order is reported.
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.cancel_all;
      TextView cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      // Unlike the other ids, this one is taken from com.zentalia.lpmsdbkit.R, so the layout must
      // use that id.
      id = com.galsaza.triangle.R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Errors raised while binding the included view surface from this call, not from the
      // missingId path.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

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

      // The cast of rootView assumes the layout's top element is a RelativeLayout.
      return new FragLinkDevWifiSettingOrbitsoundBinding((RelativeLayout) rootView,
          btnDevWifiSetting, cancelAll, content, binding_caldeRioStepBtm, imgNetworkStatus,
          txtDevSettingWifi1);
    }
    // If only txt_dev_setting_wifi_1 is missing, id equals R.id.txt_dev_setting_wifi_1 at this
    // point, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
