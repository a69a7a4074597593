/*
 * Maps the frag_baidu_direct_ready layout onto typed fields: a button, three relative layouts,
 * four text views, two plain views, an image view and the included step bar. bind checks the
 * twelve ids in the same order the constructor takes them. It records each id before its search so
 * that a failure can name it. Construction happens only after the last lookup succeeds. inflate
 * creates the tree unattached, optionally adds it to parent, then binds it.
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

public final class FragBaiduDirectReadyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDevWifiSetting;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final RelativeLayout rlTip1;

  @NonNull
  public final RelativeLayout rlTip2;

  @NonNull
  public final TextView tvtSsidHint;

  @NonNull
  public final TextView txtHelp;

  @NonNull
  public final TextView txtLable1;

  @NonNull
  public final TextView txtLable2;

  /**
   * Exposed as plain View, so only View methods are available without a cast; txtNum2 is the same.
   */
  @NonNull
  public final View txtNum1;

  @NonNull
  public final View txtNum2;

  @NonNull
  public final ImageView vimgSsidHint;

  /**
   * Private; bind supplies every argument after confirming it is non-null.
   */
  private FragBaiduDirectReadyBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDevWifiSetting, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull RelativeLayout rlHint, @NonNull RelativeLayout rlTip1,
      @NonNull RelativeLayout rlTip2, @NonNull TextView tvtSsidHint, @NonNull TextView txtHelp,
      @NonNull TextView txtLable1, @NonNull TextView txtLable2, @NonNull View txtNum1,
      @NonNull View txtNum2, @NonNull ImageView vimgSsidHint) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.rlHint = rlHint;
    this.rlTip1 = rlTip1;
    this.rlTip2 = rlTip2;
    this.tvtSsidHint = tvtSsidHint;
    this.txtHelp = txtHelp;
    this.txtLable1 = txtLable1;
    this.txtLable2 = txtLable2;
    this.txtNum1 = txtNum1;
    this.txtNum2 = txtNum2;
    this.vimgSsidHint = vimgSsidHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBaiduDirectReadyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      // Second lookup: the included step bar is found and wrapped before the three relative
      // layouts.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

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

      id = R.id.tvt_ssid_hint;
      TextView tvtSsidHint = ViewBindings.findChildViewById(rootView, id);
      if (tvtSsidHint == null) {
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

      // Searched as plain View, so any view class under txt_num1 is accepted; only absence breaks
      // out.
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
      ImageView vimgSsidHint = ViewBindings.findChildViewById(rootView, id);
      if (vimgSsidHint == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. Swapping two parameters of the same type,
      // such as rlTip1 and rlTip2, would still compile but bind the wrong views.
      return new FragBaiduDirectReadyBinding((LinearLayout) rootView, btnDevWifiSetting,
          binding_caldeRioStepBtm, rlHint, rlTip1, rlTip2, tvtSsidHint, txtHelp, txtLable1,
          txtLable2, txtNum1, txtNum2, vimgSsidHint);
    }
    // Example: with every id present except vimg_ssid_hint, each earlier lookup passes, id ends as
    // R.id.vimg_ssid_hint, and the exception message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragBaiduDirectReadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a null parent with no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBaiduDirectReadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_baidu_direct_ready, parent, false);
    // parent must be non-null on this branch, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
