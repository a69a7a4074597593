/*
 * Holds typed references to every view of the frag_blelink3_input_pwd layout, whose root is a
 * RelativeLayout. A caller gets an instance from either inflate overload or from bind on an
 * existing tree; the inflate path always finishes in bind. bind checks twelve ids one after
 * another and throws NullPointerException naming the first that cannot be found, so each field of
 * a returned object is non-null. The view under easy_link_step_btm is wrapped in a nested
 * CaldeRioBle3StepBtmBinding as soon as it is found. All fields are final and set once in the
 * private constructor.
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

public final class FragBlelink3InputPwdBinding implements ViewBinding {
  /**
   * Returned by getRoot as a RelativeLayout, so callers need no cast.
   */
  private final RelativeLayout rootView;

  public final Button btnNext;

  /**
   * Nested binding built from the view found under the easy_link_step_btm id, not a plain view.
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

  public final RelativeLayout wifiLayout;

  /**
   * Private so the only way in is bind, which has checked every argument for null before calling
   * it.
   */
  private FragBlelink3InputPwdBinding(RelativeLayout rootView, Button btnNext,
      CaldeRioBle3StepBtmBinding caldeRioStepBtm, EditText etPwd, RelativeLayout rlPwd,
      RelativeLayout rlWifi, ToggleButton tbShower, TextView tvChangeWifi, TextView tvHint,
      TextView tvPwdHint, TextView tvSetup, TextView tvWifiName, TextView tvWifinameHint,
      RelativeLayout wifiLayout) {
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
    this.wifiLayout = wifiLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBlelink3InputPwdBinding inflate(LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are dropped and the view stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  public static FragBlelink3InputPwdBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is passed so inflate never attaches; the parent only supplies layout params here. With
    // attachToParent true and a null parent, addView below throws.
    View root = inflater.inflate(R.layout.frag_blelink3_input_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBlelink3InputPwdBinding bind(View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // Lookups run in declaration order, so the reported id is the earliest absent one, for example
    // tv_hint when tv_hint and wifi_layout are both missing.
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
      // The included view is bound at once, before the later lookups; if one of them fails, this
      // nested binding is discarded along with the rest.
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

      id = R.id.wifi_layout;
      RelativeLayout wifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; otherwise ClassCastException is
      // thrown here rather than the missing-view exception.
      return new FragBlelink3InputPwdBinding((RelativeLayout) rootView, btnNext,
          binding_caldeRioStepBtm, etPwd, rlPwd, rlWifi, tbShower, tvChangeWifi, tvHint, tvPwdHint,
          tvSetup, tvWifiName, tvWifinameHint, wifiLayout);
    }
    // Reached only by a break, with id still set to the lookup that failed; getResourceName turns
    // it into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
