/*
 * Gives typed access to the views of the frag_directez4_wifi_tips layout: four buttons, several
 * RelativeLayouts and text labels, an AutofitTextView, an ImageView and a nested
 * CaldeRioStepBtmNewBinding. Both inflate overloads end in bind, which resolves every id in one
 * fixed sequence and builds the instance only when all eighteen lookups succeed. The first missing
 * view aborts the rest of the sequence and raises a NullPointerException with that view's resource
 * name. Because of this, code holding an instance can use any public field without null checks,
 * and all fields stay fixed for the binding's lifetime.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

/**
 * Only bind creates instances, since the constructor is private; getRoot returns the
 * RelativeLayout passed to bind.
 */
public final class FragDirectez4WifiTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnHelpH5;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final Button btnGps;

  @NonNull
  public final Button cancelSetup;

  /**
   * Looked up under the id easy_link_step_btm, which differs from this field's name, and wrapped
   * by CaldeRioStepBtmNewBinding.bind.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final RelativeLayout rlTip1;

  @NonNull
  public final RelativeLayout rlTip2;

  @NonNull
  public final TextView tvGpsHint;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  /**
   * Typed as the library AutofitTextView rather than a plain TextView, so the layout's
   * tvt_ssid_hint view must be that class or the cast in bind fails.
   */
  @NonNull
  public final AutofitTextView tvtSsidHint;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final ImageView vimgSsidHint;

  private FragDirectez4WifiTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnHelpH5, @NonNull Button btnDevWifiSetting, @NonNull Button btnGps,
      @NonNull Button cancelSetup, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull LinearLayout llSelect, @NonNull RelativeLayout rlGps, @NonNull RelativeLayout rlHint,
      @NonNull RelativeLayout rlTip1, @NonNull RelativeLayout rlTip2, @NonNull TextView tvGpsHint,
      @NonNull TextView tvLabel1, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
      @NonNull TextView tvLabel4, @NonNull AutofitTextView tvtSsidHint, @NonNull TextView txtHelp,
      @NonNull ImageView vimgSsidHint) {
    this.rootView = rootView;
    this.btnConnHelpH5 = btnConnHelpH5;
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
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvtSsidHint = tvtSsidHint;
    this.txtHelp = txtHelp;
    this.vimgSsidHint = vimgSsidHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDirectez4WifiTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDirectez4WifiTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root rather than parent. When
    // attachToParent is true, the root is added below and parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.frag_directez4_wifi_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDirectez4WifiTipsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the order the constructor's arguments list them. Suppose rl_tip2 is missing:
    // the eight lookups before it succeed, id becomes R.id.rl_tip2, the break skips the remaining
    // eight, and the exception reports rl_tip2.
    missingId: {
      id = R.id.btn_conn_help_h5;
      Button btnConnHelpH5 = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConnHelpH5 == null) {
        break missingId;
      }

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

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested binding is built as soon as its subtree is found, before ll_select and the
      // later ids are checked.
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

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tvt_ssid_hint;
      // A view found under tvt_ssid_hint that is not an AutofitTextView throws ClassCastException
      // here rather than the missing-view exception below.
      AutofitTextView tvtSsidHint = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvtSsidHint == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.vimg_ssid_hint;
      ImageView vimgSsidHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimgSsidHint == null) {
        break missingId;
      }

      // Argument order must match the private constructor exactly. Several parameters share a
      // type, such as four Buttons and five TextViews, so a swap would still compile but bind the
      // wrong views.
      return new FragDirectez4WifiTipsBinding((RelativeLayout) rootView, btnConnHelpH5,
          btnDevWifiSetting, btnGps, cancelSetup, binding_caldeRioStepBtm, llSelect, rlGps, rlHint,
          rlTip1, rlTip2, tvGpsHint, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvtSsidHint, txtHelp,
          vimgSsidHint);
    }
    // getResourceName turns the int id into its full resource name, which gives a readable message
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
