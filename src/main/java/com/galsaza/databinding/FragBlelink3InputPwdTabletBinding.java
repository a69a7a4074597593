/*
 * Wraps the views of the layout frag_blelink3_input_pwd_tablet in typed public fields, so callers
 * can reach each view without looking it up. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks up every required child by id, wraps the easy_link_step_btm
 * child in its own CaldeRioBle3StepBtmBinding, and throws at the first id it cannot find. An
 * instance's fields never change after construction, and getRoot returns the top RelativeLayout.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBlelink3InputPwdTabletBinding implements ViewBinding {
  /**
   * Private because callers reach it through getRoot, whose return type keeps it a RelativeLayout
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * This is a nested binding object, not a view; bind builds it from the child with id
   * easy_link_step_btm.
   */
  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final RelativeLayout rlWifi;

  @NonNull
  public final ToggleButton tbShower;

  @NonNull
  public final TextView tvChangeWifi;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPwdHint;

  @NonNull
  public final TextView tvSetup;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifinameHint;

  @NonNull
  public final RelativeLayout wifiLayout;

  /**
   * Private so instances come only from bind, which has already checked that none of the arguments
   * is null.
   */
  private FragBlelink3InputPwdTabletBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull RelativeLayout contentContainer, @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm,
      @NonNull EditText etPwd, @NonNull RelativeLayout rlPwd, @NonNull RelativeLayout rlWifi,
      @NonNull ToggleButton tbShower, @NonNull TextView tvChangeWifi, @NonNull TextView tvHint,
      @NonNull TextView tvPwdHint, @NonNull TextView tvSetup, @NonNull TextView tvWifiName,
      @NonNull TextView tvWifinameHint, @NonNull RelativeLayout wifiLayout) {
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
    this.tvPwdHint = tvPwdHint;
    this.tvSetup = tvSetup;
    this.tvWifiName = tvWifiName;
    this.tvWifinameHint = tvWifinameHint;
    this.wifiLayout = wifiLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3InputPwdTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout parameters the root declares for a parent are not resolved, and
    // the result stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3InputPwdTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true LayoutInflater returns the
    // parent instead of the new root, and bind needs the root. Passing the parent still lets the
    // root's layout parameters be built for it.
    View root = inflater.inflate(R.layout.frag_blelink3_input_pwd_tablet, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3InputPwdTabletBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step stores its id before the lookup and breaks out on a miss, so after the block id
    // names the first missing view. For example, if btn_next and contentContainer are found but
    // easy_link_step_btm is not, the error names easy_link_step_btm and no later id is tried.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The child is wrapped only after the null check above, so the nested bind never receives
      // null.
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

      // Reached only when all fourteen lookups succeed. The cast requires the layout's top element
      // to be a RelativeLayout; any other type throws ClassCastException.
      return new FragBlelink3InputPwdTabletBinding((RelativeLayout) rootView, btnNext,
          contentContainer, binding_caldeRioStepBtm, etPwd, rlPwd, rlWifi, tbShower, tvChangeWifi,
          tvHint, tvPwdHint, tvSetup, tvWifiName, tvWifinameHint, wifiLayout);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so the message
    // identifies which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
