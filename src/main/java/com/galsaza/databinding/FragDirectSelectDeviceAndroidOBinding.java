/*
 * Wraps the frag_direct_select_device_android_o layout in one object that holds a typed reference
 * to each required child view. Either inflate overload inflates the layout and passes the root to
 * bind. bind finds each child by id, binds the nested step section through
 * CaldeRioStepBtmNewBinding, and hands everything to the private constructor. A missing child
 * stops binding with a NullPointerException that names its id, so every field of a returned
 * instance is non-null. getRoot returns the RelativeLayout under which the fields were found.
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
 * Instances never change after construction: every field is final and is set once by the private
 * constructor, which only bind calls after all lookups have succeeded.
 */
public final class FragDirectSelectDeviceAndroidOBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnConnHelp;

  public final Button btnDevWifiSetting;

  public final Button btnGps;

  /**
   * Holds a nested binding, not a view; it wraps the child with id easy_link_step_btm, whose name
   * differs from this field's name.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final LinearLayout llSelect;

  public final RelativeLayout rlGps;

  public final RelativeLayout rlHint;

  public final RelativeLayout rlTip1;

  public final RelativeLayout rlTip2;

  public final TextView tvGpsHint;

  public final AutofitTextView tvtSsidHint;

  public final TextView txtHelp;

  public final TextView txtLable1;

  public final TextView txtLable2;

  /**
   * Declared as plain View, so only View methods are available here; a caller that needs more must
   * cast it, and the cast throws ClassCastException if the view is of another type.
   */
  public final View txtNum1;

  public final View txtNum2;

  public final View txtNum3;

  public final ImageView vimgSsidHint;

  private FragDirectSelectDeviceAndroidOBinding(RelativeLayout rootView,
      Button btnConnHelp, Button btnDevWifiSetting, Button btnGps,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, LinearLayout llSelect,
      RelativeLayout rlGps, RelativeLayout rlHint, RelativeLayout rlTip1,
      RelativeLayout rlTip2, TextView tvGpsHint,
      AutofitTextView tvtSsidHint, TextView txtHelp, TextView txtLable1,
      TextView txtLable2, View txtNum1, View txtNum2,
      View txtNum3, ImageView vimgSsidHint) {
    this.rootView = rootView;
    this.btnConnHelp = btnConnHelp;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.btnGps = btnGps;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.llSelect = llSelect;
    this.rlGps = rlGps;
    this.rlHint = rlHint;
    this.rlTip1 = rlTip1;
    this.rlTip2 = rlTip2;
    this.tvGpsHint = tvGpsHint;
    this.tvtSsidHint = tvtSsidHint;
    this.txtHelp = txtHelp;
    this.txtLable1 = txtLable1;
    this.txtLable2 = txtLable2;
    this.txtNum1 = txtNum1;
    this.txtNum2 = txtNum2;
    this.txtNum3 = txtNum3;
    this.vimgSsidHint = vimgSsidHint;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectSelectDeviceAndroidOBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because parent.addView is
   * then called on it.
   */
  public static FragDirectSelectDeviceAndroidOBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still used to build the root's layout
    // parameters, and inflate returns the layout root itself rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.frag_direct_select_device_android_o, parent, false);
    // The root is attached before bind runs, so if binding fails the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectSelectDeviceAndroidOBinding bind(View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Each id is stored before its lookup so that the error path reports the right name. A view
      // that exists but has the wrong type throws ClassCastException at the cast instead.
      id = R.id.btn_conn_help;
      Button btnConnHelp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConnHelp == null) {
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

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested section is bound right after its null check and before the remaining lookups.
      // Any exception from this call leaves the method directly, without the message built below.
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

      id = R.id.txt_num3;
      View txtNum3 = ViewBindings.findChildViewById(rootView, id);
      if (txtNum3 == null) {
        break missingId;
      }

      id = R.id.vimg_ssid_hint;
      ImageView vimgSsidHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimgSsidHint == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root of another type passes every lookup
      // and then throws ClassCastException.
      return new FragDirectSelectDeviceAndroidOBinding((RelativeLayout) rootView, btnConnHelp,
          btnDevWifiSetting, btnGps, binding_caldeRioStepBtm, llSelect, rlGps, rlHint, rlTip1,
          rlTip2, tvGpsHint, tvtSsidHint, txtHelp, txtLable1, txtLable2, txtNum1, txtNum2, txtNum3,
          vimgSsidHint);
    }
    // Example: if btn_gps is the first view not found, id still equals R.id.btn_gps, and
    // getResourceName returns its full name in the package:id/btn_gps form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, even when several views are absent, because the
    // search stops at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
