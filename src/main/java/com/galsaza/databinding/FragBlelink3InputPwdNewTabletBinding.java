/*
 * Holds typed references to the views of the frag_blelink3_input_pwd_new_tablet layout, whose root
 * is a RelativeLayout. Either inflate overload builds the tree and passes it to bind, and bind can
 * also be used on a tree inflated elsewhere. bind resolves twelve ids in a fixed order, from
 * btn_next to wifi_layout, and throws NullPointerException naming the first one that cannot be
 * found. The views under easy_link_step_btm and vimgs are each wrapped in a nested binding instead
 * of being stored raw. The layout's contentContainer is exposed as a LinearLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBlelink3InputPwdNewTabletBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnNext;

  /**
   * A LinearLayout under the contentContainer id, looked up right after btn_next.
   */
  public final LinearLayout contentContainer;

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

  public final TextView tvSetup;

  public final TextView tvWifiName;

  /**
   * Nested LayoutOobeImgagesBinding built from the view under the vimgs id.
   */
  public final LayoutOobeImgagesBinding vimgs;

  public final RelativeLayout wifiLayout;

  /**
   * Private so instances only come from bind, which has checked every argument for null.
   */
  private FragBlelink3InputPwdNewTabletBinding(RelativeLayout rootView, Button btnNext,
      LinearLayout contentContainer, CaldeRioBle3StepBtmBinding caldeRioStepBtm, EditText etPwd,
      RelativeLayout rlPwd, RelativeLayout rlWifi, ToggleButton tbShower, TextView tvChangeWifi,
      TextView tvHint, TextView tvSetup, TextView tvWifiName, LayoutOobeImgagesBinding vimgs,
      RelativeLayout wifiLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentContainer = contentContainer;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.etPwd = etPwd;
    this.rlPwd = rlPwd;
    this.rlWifi = rlWifi;
    this.tbShower = tbShower;
    this.tvChangeWifi = tvChangeWifi;
    this.tvHint = tvHint;
    this.tvSetup = tvSetup;
    this.tvWifiName = tvWifiName;
    this.vimgs = vimgs;
    this.wifiLayout = wifiLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBlelink3InputPwdNewTabletBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are dropped and the result stays detached.
    return inflate(inflater, null, false);
  }

  public static FragBlelink3InputPwdNewTabletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView below, so a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.frag_blelink3_input_pwd_new_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBlelink3InputPwdNewTabletBinding bind(View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // Order matters for the message: with contentContainer and tv_setup both absent, the exception
    // names contentContainer.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Built before the later lookups run; if any of them fails, this binding is discarded with
      // the rest.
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

      id = R.id.vimgs;
      View vimgs = ViewBindings.findChildViewById(rootView, id);
      if (vimgs == null) {
        break missingId;
      }
      // Only built once the vimgs view is known to exist, so its bind never receives null from
      // here.
      LayoutOobeImgagesBinding binding_vimgs = LayoutOobeImgagesBinding.bind(vimgs);

      id = R.id.wifi_layout;
      RelativeLayout wifiLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout; another type throws
      // ClassCastException instead of the missing-view exception.
      return new FragBlelink3InputPwdNewTabletBinding((RelativeLayout) rootView, btnNext,
          contentContainer, binding_caldeRioStepBtm, etPwd, rlPwd, rlWifi, tbShower, tvChangeWifi,
          tvHint, tvSetup, tvWifiName, binding_vimgs, wifiLayout);
    }
    // Reached only by a break; id still holds the failed lookup, and getResourceName gives its
    // package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
