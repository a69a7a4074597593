/*
 * Binds the frag_directez4_enter_wifi_password layout to nine required children. These include an
 * EditText, a ToggleButton and the nested CaldeRioStepBtmNewBinding built from the
 * easy_link_step_btm child. inflate always inflates the layout detached, optionally adds it to the
 * parent, then calls bind. bind resolves ids in field order and constructs the holder only when
 * all nine are present. Otherwise it throws a NullPointerException naming the first missing id.
 * The root must be a RelativeLayout.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectez4EnterWifiPasswordBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final Button btnContinue;

  /**
   * A nested binding made in bind from the child with id easy_link_step_btm.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final EditText editPassword;

  public final TextView passwordLabel;

  public final ToggleButton toggleBtnPassword;

  public final TextView tvChangeWifi;

  public final TextView tvLabel1;

  public final TextView tvWifiName;

  public final TextView wifiLabel;

  /**
   * Only bind constructs this, after all nine children were found non-null.
   */
  private FragDirectez4EnterWifiPasswordBinding(RelativeLayout rootView,
      Button btnContinue, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      EditText editPassword, TextView passwordLabel,
      ToggleButton toggleBtnPassword, TextView tvChangeWifi,
      TextView tvLabel1, TextView tvWifiName, TextView wifiLabel) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editPassword = editPassword;
    this.passwordLabel = passwordLabel;
    this.toggleBtnPassword = toggleBtnPassword;
    this.tvChangeWifi = tvChangeWifi;
    this.tvLabel1 = tvLabel1;
    this.tvWifiName = tvWifiName;
    this.wifiLabel = wifiLabel;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectez4EnterWifiPasswordBinding inflate(LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FragDirectez4EnterWifiPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and parent only provides layout params. With attachToParent true,
    // addView then attaches the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_directez4_enter_wifi_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id in field order that finds no view is the one reported. For example, if
   * password_label and tv_wifi_name are both missing, the exception names password_label.
   */
  public static FragDirectez4EnterWifiPasswordBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.edit_password;
      // The cast needs an EditText, or a subclass of it, under edit_password. Any other widget
      // throws ClassCastException instead of taking the missing-id path.
      EditText editPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.toggle_btn_password;
      // The same applies to toggle_btn_password, which must be a ToggleButton for this cast to
      // succeed.
      ToggleButton toggleBtnPassword = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnPassword == null) {
        break missingId;
      }

      id = R.id.tv_change_wifi;
      TextView tvChangeWifi = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeWifi == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.wifi_label;
      TextView wifiLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiLabel == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails after the lookups
      // have completed.
      return new FragDirectez4EnterWifiPasswordBinding((RelativeLayout) rootView, btnContinue,
          binding_caldeRioStepBtm, editPassword, passwordLabel, toggleBtnPassword, tvChangeWifi,
          tvLabel1, tvWifiName, wifiLabel);
    }
    // Reached only via a break. The id left in id is resolved to its package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
