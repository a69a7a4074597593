/*
 * Wraps the frag_fabriq_direct_link_step2 layout, whose root is a RelativeLayout, exposing sixteen
 * views found directly and one section bound through CaldeRioFabriqStepBtmBinding. inflate creates
 * the layout root and passes it to bind. bind resolves seventeen ids in a fixed order, turns the
 * view under easy_link_step_btm into a nested binding, and throws on the first id that has no
 * view. Every field is final and set once by the private constructor, so holders of an instance
 * can rely on all of them being present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragFabriqDirectLinkStep2Binding implements ViewBinding {
  /**
   * Unlike the LinearLayout roots of the other bindings in this package, this root is a
   * RelativeLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final Button btnGps;

  @NonNull
  public final CaldeRioFabriqStepBtmBinding caldeRioStepBtm;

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
  public final TextView txtHelp;

  @NonNull
  public final TextView txtLable1;

  @NonNull
  public final TextView txtLable2;

  /**
   * Typed as plain View, so any view class under txt_num1 is accepted and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View txtNum1;

  /**
   * Same as txtNum1: a plain View, with no narrower type checked.
   */
  @NonNull
  public final View txtNum2;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimgSsidHint;

  @NonNull
  public final TextView vtxtCancel;

  private FragFabriqDirectLinkStep2Binding(@NonNull RelativeLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull Button btnGps,
      @NonNull CaldeRioFabriqStepBtmBinding caldeRioStepBtm, @NonNull LinearLayout llSelect,
      @NonNull RelativeLayout rlGps, @NonNull RelativeLayout rlHint, @NonNull RelativeLayout rlTip1,
      @NonNull RelativeLayout rlTip2, @NonNull TextView tvGpsHint, @NonNull TextView txtHelp,
      @NonNull TextView txtLable1, @NonNull TextView txtLable2, @NonNull View txtNum1,
      @NonNull View txtNum2, @NonNull ImageView vimg1, @NonNull ImageView vimgSsidHint,
      @NonNull TextView vtxtCancel) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.btnGps = btnGps;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.llSelect = llSelect;
    this.rlGps = rlGps;
    this.rlHint = rlHint;
    this.rlTip1 = rlTip1;
    this.rlTip2 = rlTip2;
    this.tvGpsHint = tvGpsHint;
    this.txtHelp = txtHelp;
    this.txtLable1 = txtLable1;
    this.txtLable2 = txtLable2;
    this.txtNum1 = txtNum1;
    this.txtNum2 = txtNum2;
    this.vimg1 = vimg1;
    this.vimgSsidHint = vimgSsidHint;
    this.vtxtCancel = vtxtCancel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqDirectLinkStep2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives a detached root that the caller must add to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqDirectLinkStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attaching is turned off; parent, when
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.frag_fabriq_direct_link_step2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent here, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqDirectLinkStep2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing only the first in the sequence
      // is reported: with both btn_gps and vtxt_cancel absent, the message names btn_gps.
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.btn_gps;
      Button btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // This layout's section id is easy_link_step_btm, not the easy_link_fabriq_step_btm used by
      // the step-one binding, though both are wrapped with CaldeRioFabriqStepBtmBinding.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Bound right away, before the thirteen lookups that follow; a later failure discards this
      // nested binding too.
      CaldeRioFabriqStepBtmBinding binding_caldeRioStepBtm = CaldeRioFabriqStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      RelativeLayout rlGps = ViewBindings.findChildViewById(rootView, id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.rl_hint;
      RelativeLayout rlHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.rl_tip1;
      RelativeLayout rlTip1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTip1 == null) {
        break missingId;
      }

      id = R.id.rl_tip2;
      RelativeLayout rlTip2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTip2 == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsHint == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.txt_lable1;
      TextView txtLable1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLable1 == null) {
        break missingId;
      }

      id = R.id.txt_lable2;
      TextView txtLable2 = ViewBindings.findChildViewById(rootView, id);
      if (txtLable2 == null) {
        break missingId;
      }

      id = R.id.txt_num1;
      // Declared as View, so the lookup needs no narrower cast and only presence is checked.
      View txtNum1 = ViewBindings.findChildViewById(rootView, id);
      if (txtNum1 == null) {
        break missingId;
      }

      id = R.id.txt_num2;
      View txtNum2 = ViewBindings.findChildViewById(rootView, id);
      if (txtNum2 == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg_ssid_hint;
      ImageView vimgSsidHint = ViewBindings.findChildViewById(rootView, id);
      if (vimgSsidHint == null) {
        break missingId;
      }

      id = R.id.vtxt_cancel;
      TextView vtxtCancel = ViewBindings.findChildViewById(rootView, id);
      if (vtxtCancel == null) {
        break missingId;
      }

      // All seventeen lookups found a view by this point; the cast to RelativeLayout fails if the
      // layout root has another type.
      return new FragFabriqDirectLinkStep2Binding((RelativeLayout) rootView, btnDevWifiSetting,
          btnGps, binding_caldeRioStepBtm, llSelect, rlGps, rlHint, rlTip1, rlTip2, tvGpsHint,
          txtHelp, txtLable1, txtLable2, txtNum1, txtNum2, vimg1, vimgSsidHint, vtxtCancel);
    }
    // id holds the last value assigned before the break, which is the missing id, e.g.
    // R.id.rl_tip2 when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
