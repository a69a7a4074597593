/*
 * Binds the frag_directez4_change_phone_wifi layout to a holder of eleven required children.
 * inflate always inflates the layout detached and then calls bind. bind looks up each id in a
 * fixed order, casts the result to the expected widget type, and wraps the view under
 * easy_link_step_btm in CaldeRioStepBtmNewBinding. The first id that finds no view stops the
 * lookups and becomes an exception message, so no partly filled holder is ever returned. The root
 * and three of the children are RelativeLayouts.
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

import me.grantland.widget.AutofitTextView;

public final class FragDirectez4ChangePhoneWifiBinding implements ViewBinding {
  /**
   * Exposed only by getRoot, which returns it typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnDevWifiSetting;

  /**
   * Holds a CaldeRioStepBtmNewBinding, not a view, built from the child with id
   * easy_link_step_btm.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final RelativeLayout rlHint;

  public final RelativeLayout rlTip1;

  public final RelativeLayout rlTip2;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvLabel3;

  public final TextView tvLabel4;

  /**
   * Typed as the AutofitTextView widget from the me.grantland library, so the layout must declare
   * that class under tvt_ssid_hint.
   */
  public final AutofitTextView tvtSsidHint;

  public final ImageView vimgSsidHint;

  /**
   * Only bind calls this, once all eleven lookups have succeeded.
   */
  private FragDirectez4ChangePhoneWifiBinding(RelativeLayout rootView,
      Button btnDevWifiSetting, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      RelativeLayout rlHint, RelativeLayout rlTip1,
      RelativeLayout rlTip2, TextView tvLabel1, TextView tvLabel2,
      TextView tvLabel3, TextView tvLabel4, AutofitTextView tvtSsidHint,
      ImageView vimgSsidHint) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.rlHint = rlHint;
    this.rlTip1 = rlTip1;
    this.rlTip2 = rlTip2;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvtSsidHint = tvtSsidHint;
    this.vimgSsidHint = vimgSsidHint;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectez4ChangePhoneWifiBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root's layout params are not derived from any container.
    return inflate(inflater, null, false);
  }

  public static FragDirectez4ChangePhoneWifiBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, and parent serves only to generate layout params. Attaching
    // happens afterwards through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.frag_directez4_change_phone_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in field order, and the first gap decides the message. For example, if both
   * tv_label2 and tv_label4 are absent, the exception names tv_label2 and tv_label4 is never
   * looked up.
   */
  public static FragDirectez4ChangePhoneWifiBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Runs only after the null check above, so CaldeRioStepBtmNewBinding.bind never receives
      // null here.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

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
      // A plain TextView found under this id would make the cast throw ClassCastException rather
      // than break to the missing-id path.
      AutofitTextView tvtSsidHint = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvtSsidHint == null) {
        break missingId;
      }

      id = R.id.vimg_ssid_hint;
      ImageView vimgSsidHint = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vimgSsidHint == null) {
        break missingId;
      }

      // The root cast to RelativeLayout happens last, so a wrong root type surfaces only after
      // every child lookup has succeeded.
      return new FragDirectez4ChangePhoneWifiBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_caldeRioStepBtm, rlHint, rlTip1, rlTip2, tvLabel1, tvLabel2, tvLabel3, tvLabel4,
          tvtSsidHint, vimgSsidHint);
    }
    // The numeric id left by the break is resolved to its package:type/entry resource name for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
