/*
 * Gives typed access to the views of the frag_directez3_select_device layout, whose root is a
 * RelativeLayout. The inflate overloads produce the tree and route it through bind. bind looks up
 * eighteen required children in a fixed order, converts the included step bar into its own
 * binding, and builds the instance only when every lookup returned a view. The first absent id
 * ends bind with an exception, so no binding is produced for an incomplete layout. All view fields
 * are public, final and assigned once in the private constructor.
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

public final class FragDirectez3SelectDeviceBinding implements ViewBinding {
  /**
   * The root is typed as RelativeLayout, and getRoot returns that type.
   */
  private final RelativeLayout rootView;

  public final Button btnConnHelpH5;

  public final Button btnDevWifiSetting;

  public final Button btnGps;

  public final Button cancelSetup;

  /**
   * Binding for the included step bar. It is resolved from id easy_link_step_btm and built through
   * CaldeRioStepBtmNewBinding.bind.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final LinearLayout llSelect;

  public final RelativeLayout rlGps;

  public final RelativeLayout rlHint;

  public final RelativeLayout rlTip1;

  public final RelativeLayout rlTip2;

  public final TextView tvGpsHint;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvLabel3;

  public final TextView tvLabel4;

  /**
   * Typed as AutofitTextView from the me.grantland widget library. The view under tvt_ssid_hint
   * must be of that class, or the assignment in bind fails with a ClassCastException.
   */
  public final AutofitTextView tvtSsidHint;

  public final TextView txtHelp;

  public final ImageView vimgSsidHint;

  /**
   * Nineteen arguments: the root plus eighteen views, in the same order as the lookups in bind.
   * Only bind calls this constructor.
   */
  private FragDirectez3SelectDeviceBinding(RelativeLayout rootView,
      Button btnConnHelpH5, Button btnDevWifiSetting, Button btnGps,
      Button cancelSetup, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      LinearLayout llSelect, RelativeLayout rlGps, RelativeLayout rlHint,
      RelativeLayout rlTip1, RelativeLayout rlTip2, TextView tvGpsHint,
      TextView tvLabel1, TextView tvLabel2, TextView tvLabel3,
      TextView tvLabel4, AutofitTextView tvtSsidHint, TextView txtHelp,
      ImageView vimgSsidHint) {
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectez3SelectDeviceBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FragDirectez3SelectDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself, which bind
    // needs. Attachment, when requested, happens through addView, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.frag_directez3_select_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectez3SelectDeviceBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Eighteen lookups run in this order, and each null result breaks out with id set to the
    // failed id. For example, if btn_gps is missing, the exception names btn_gps and the fifteen
    // lookups after it are skipped. Reordering these steps changes which id is reported when
    // several are absent.
    missingId: {
      id = R.id.btn_conn_help_h5;
      Button btnConnHelpH5 = ViewBindings.findChildViewById(rootView, id);
      if (btnConnHelpH5 == null) {
        break missingId;
      }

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

      id = R.id.cancel_setup;
      Button cancelSetup = ViewBindings.findChildViewById(rootView, id);
      if (cancelSetup == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Created before the remaining lookups. If one of them fails afterwards, this step bar
      // binding is dropped along with the rest.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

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

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      // findChildViewById infers AutofitTextView from the assignment, so the type check happens
      // here, not in the null test.
      id = R.id.tvt_ssid_hint;
      AutofitTextView tvtSsidHint = ViewBindings.findChildViewById(rootView, id);
      if (tvtSsidHint == null) {
        break missingId;
      }

      id = R.id.txt_help;
      TextView txtHelp = ViewBindings.findChildViewById(rootView, id);
      if (txtHelp == null) {
        break missingId;
      }

      id = R.id.vimg_ssid_hint;
      ImageView vimgSsidHint = ViewBindings.findChildViewById(rootView, id);
      if (vimgSsidHint == null) {
        break missingId;
      }

      // Reached only when all eighteen views were found. The cast requires the root passed to bind
      // to be a RelativeLayout.
      return new FragDirectez3SelectDeviceBinding((RelativeLayout) rootView, btnConnHelpH5,
          btnDevWifiSetting, btnGps, cancelSetup, binding_caldeRioStepBtm, llSelect, rlGps, rlHint,
          rlTip1, rlTip2, tvGpsHint, tvLabel1, tvLabel2, tvLabel3, tvLabel4, tvtSsidHint, txtHelp,
          vimgSsidHint);
    }
    // id still holds the failed id after the break. getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
