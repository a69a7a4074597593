/*
 * Holds typed references to the views of the frag_blelink3_input_pwd_new layout, whose root is a
 * RelativeLayout. Both inflate overloads produce the view tree and pass it to bind, which may also
 * be called directly on a tree inflated elsewhere. bind checks thirteen ids in a fixed order and
 * throws NullPointerException naming the first missing one. Two of them, easy_link_step_btm and
 * vimgs, are not stored as plain views but each wrapped in its own nested binding as soon as it is
 * found. Fields are final and set once.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBlelink3InputPwdNewBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnNext;

  /**
   * Nested binding over the view found under easy_link_step_btm.
   */
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  public final EditText etPwd;

  public final RelativeLayout rlPwd;

  public final RelativeLayout rlWifi;

  public final ToggleButton tbShower;

  public final TextView tvChangeWifi;

  public final TextView tvHint;

  public final TextView tvPwdHint;

  public final TextView tvSetup;

  public final TextView tvWifiName;

  public final TextView tvWifinameHint;

  /**
   * Nested LayoutOobeImgagesBinding built from the view found under the vimgs id.
   */
  public final LayoutOobeImgagesBinding vimgs;

  public final RelativeLayout wifiLayout;

  /**
   * Private so instances only come from bind, after every argument has been checked for null.
   */
  private FragBlelink3InputPwdNewBinding(RelativeLayout rootView, Button btnNext,
      CaldeRioBle3StepBtmBinding caldeRioStepBtm, EditText etPwd, RelativeLayout rlPwd,
      RelativeLayout rlWifi, ToggleButton tbShower, TextView tvChangeWifi, TextView tvHint,
      TextView tvPwdHint, TextView tvSetup, TextView tvWifiName, TextView tvWifinameHint,
      LayoutOobeImgagesBinding vimgs, RelativeLayout wifiLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.etPwd = etPwd;
    this.rlPwd = rlPwd;
    this.rlWifi = rlWifi;
    this.tbShower = tbShower;
    this.tvChangeWifi = tvChangeWifi;
    this.tvHint = tvHint;
    this.tvPwdHint = tvPwdHint;
    this.tvSetup = tvSetup;
    this.tvWifiName = tvWifiName;
    this.tvWifinameHint = tvWifinameHint;
    this.vimgs = vimgs;
    this.wifiLayout = wifiLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBlelink3InputPwdNewBinding inflate(LayoutInflater inflater) {
    // Without a parent the root's layout_ attributes have nothing to resolve against, and the tree
    // is returned detached.
    return inflate(inflater, null, false);
  }

  public static FragBlelink3InputPwdNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_blelink3_input_pwd_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBlelink3InputPwdNewBinding bind(View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // Checks stop at the first absent id, so if et_pwd and vimgs are both missing, the message
    // names et_pwd.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Bound right away, so its own bind runs before the later lookups; a failure further down
      // discards it.
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.rl_wifi;
      RelativeLayout rlWifi = ViewBindings.findChildViewById(rootView, id);
      if (rlWifi == null) {
        break missingId;
      }

      id = R.id.tb_shower;
      ToggleButton tbShower = ViewBindings.findChildViewById(rootView, id);
      if (tbShower == null) {
        break missingId;
      }

      id = R.id.tv_change_wifi;
      TextView tvChangeWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWifi == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_pwd_hint;
      TextView tvPwdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdHint == null) {
        break missingId;
      }

      id = R.id.tv_setup;
      TextView tvSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvSetup == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifiname_hint;
      TextView tvWifinameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWifinameHint == null) {
        break missingId;
      }

      id = R.id.vimgs;
      View vimgs = ViewBindings.findChildViewById(rootView, id);
      if (vimgs == null) {
        break missingId;
      }
      // The second nested binding; like the first, it is only built once the vimgs view is known
      // to exist.
      LayoutOobeImgagesBinding binding_vimgs = LayoutOobeImgagesBinding.bind(vimgs);

      id = R.id.wifi_layout;
      RelativeLayout wifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException before the constructor runs.
      return new FragBlelink3InputPwdNewBinding((RelativeLayout) rootView, btnNext,
          binding_caldeRioStepBtm, etPwd, rlPwd, rlWifi, tbShower, tvChangeWifi, tvHint, tvPwdHint,
          tvSetup, tvWifiName, tvWifinameHint, binding_vimgs, wifiLayout);
    }
    // Reached only through a break; id still holds the failed lookup, and getResourceName gives
    // its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
