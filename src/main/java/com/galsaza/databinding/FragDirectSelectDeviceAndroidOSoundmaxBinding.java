/*
 * Binds the frag_direct_select_device_android_o_soundmax layout: it inflates that layout and
 * collects its required children into final fields for callers to use directly. Control always
 * ends in bind, whether a caller starts from an inflater or from a view that is already inflated.
 * bind checks each child in a fixed order, wraps the easy_link_step_btm child in a
 * CaldeRioStepBtmNewBinding, and constructs the object only when nothing was missing. Otherwise it
 * throws a NullPointerException that carries the resource name of the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

/**
 * Read-only after bind returns; no method here modifies a field, so one instance can be kept for
 * as long as its view hierarchy lives.
 */
public final class FragDirectSelectDeviceAndroidOSoundmaxBinding implements ViewBinding {
  /**
   * The same view object bind received, narrowed to RelativeLayout; it is reachable only through
   * getRoot.
   */
  private final RelativeLayout rootView;

  public final Button btnDevWifiSetting;

  public final Button btnGps;

  public final Button cancelSetup;

  /**
   * Built from the easy_link_step_btm child, not looked up under a matching id of its own.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final LinearLayout llSelect;

  public final RelativeLayout rlGps;

  public final RelativeLayout rlHint;

  public final RelativeLayout rlTip1;

  public final RelativeLayout rlTip2;

  public final TextView tvGpsHint;

  public final AutofitTextView tvtSsidHint;

  public final TextView txtFindNetwork;

  public final TextView txtHelp;

  public final TextView txtLable1;

  public final TextView txtLable2;

  /**
   * Typed as View even though its name suggests text; callers get no TextView methods without a
   * cast.
   */
  public final View txtNum1;

  public final View txtNum2;

  public final ImageView vimgSsidHint;

  /**
   * Only bind reaches this constructor, and it does so after every argument has been checked for
   * null.
   */
  private FragDirectSelectDeviceAndroidOSoundmaxBinding(RelativeLayout rootView,
      Button btnDevWifiSetting, Button btnGps, Button cancelSetup,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, LinearLayout llSelect,
      RelativeLayout rlGps, RelativeLayout rlHint, RelativeLayout rlTip1,
      RelativeLayout rlTip2, TextView tvGpsHint,
      AutofitTextView tvtSsidHint, TextView txtFindNetwork,
      TextView txtHelp, TextView txtLable1, TextView txtLable2,
      View txtNum1, View txtNum2, ImageView vimgSsidHint) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.btnGps = btnGps;
    this.cancelSetup = cancelSetup;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.llSelect = llSelect;
    this.rlGps = rlGps;
    this.rlHint = rlHint;
    this.rlTip1 = rlTip1;
    this.rlTip2 = rlTip2;
    this.tvGpsHint = tvGpsHint;
    this.tvtSsidHint = tvtSsidHint;
    this.txtFindNetwork = txtFindNetwork;
    this.txtHelp = txtHelp;
    this.txtLable1 = txtLable1;
    this.txtLable2 = txtLable2;
    this.txtNum1 = txtNum1;
    this.txtNum2 = txtNum2;
    this.vimgSsidHint = vimgSsidHint;
  }

  /**
   * Returns a RelativeLayout instead of a plain View, so callers get layout methods without
   * casting.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a view with no parent: null and false are passed on, so nothing is attached and no
   * container supplies layout parameters.
   */
  public static FragDirectSelectDeviceAndroidOSoundmaxBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or parent.addView throws
   * NullPointerException.
   */
  public static FragDirectSelectDeviceAndroidOSoundmaxBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. That way inflate returns the layout root,
    // and the parent only contributes layout parameters. Adding the root happens separately below.
    View root = inflater.inflate(R.layout.frag_direct_select_device_android_o_soundmax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root and a RelativeLayout. Lookups run in the order written,
   * and the first failure decides which id is reported.
   */
  public static FragDirectSelectDeviceAndroidOSoundmaxBinding bind(View rootView) {
    int id;
    // Every break jumps past the return at the end of this block to the error path. The error path
    // is reached only when a required view was not found.
    missingId: {
      // id is set before each lookup, so after a break it names the view that failed.
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.btn_gps;
      Button btnGps = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.cancel_setup;
      Button cancelSetup = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelSetup == null) {
        break missingId;
      }

      // Fetched as a plain View because it is only handed to the nested binding.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Runs before the later lookups. If it throws, that exception propagates as is, and no id
      // name is built here.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.ll_select;
      LinearLayout llSelect = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      RelativeLayout rlGps = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.rl_hint;
      RelativeLayout rlHint = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.rl_tip1;
      RelativeLayout rlTip1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTip1 == null) {
        break missingId;
      }

      id = R.id.rl_tip2;
      RelativeLayout rlTip2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTip2 == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGpsHint == null) {
        break missingId;
      }

      id = R.id.tvt_ssid_hint;
      AutofitTextView tvtSsidHint = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvtSsidHint == null) {
        break missingId;
      }

      id = R.id.txt_find_network;
      TextView txtFindNetwork = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFindNetwork == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txt_lable1;
      TextView txtLable1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLable1 == null) {
        break missingId;
      }

      id = R.id.txt_lable2;
      TextView txtLable2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLable2 == null) {
        break missingId;
      }

      id = R.id.txt_num1;
      View txtNum1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNum1 == null) {
        break missingId;
      }

      id = R.id.txt_num2;
      View txtNum2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNum2 == null) {
        break missingId;
      }

      id = R.id.vimg_ssid_hint;
      ImageView vimgSsidHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimgSsidHint == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only after every lookup passed; a root of another type
      // throws ClassCastException here.
      return new FragDirectSelectDeviceAndroidOSoundmaxBinding((RelativeLayout) rootView,
          btnDevWifiSetting, btnGps, cancelSetup, binding_caldeRioStepBtm, llSelect, rlGps, rlHint,
          rlTip1, rlTip2, tvGpsHint, tvtSsidHint, txtFindNetwork, txtHelp, txtLable1, txtLable2,
          txtNum1, txtNum2, vimgSsidHint);
    }
    // Example: if cancel_setup is absent while earlier views are found, id equals
    // R.id.cancel_setup, and its full name in package:id/cancel_setup form goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Later lookups never run once one fails, so any further missing views go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
