/*
 * Gives typed access to the views of the frag_directez3_intent_wifi_password layout, whose root is
 * a RelativeLayout. inflate builds the tree and optionally attaches it to a parent, then delegates
 * to bind. bind resolves eleven required children one by one, wraps the included step bar in its
 * own binding, and calls the private constructor only when all are found. If any child is missing,
 * bind throws an exception naming that child's resource id.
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

public final class FragDirectez3IntentWifiPasswordBinding implements ViewBinding {
  /**
   * The root type here is RelativeLayout, unlike the LinearLayout roots of the connecting and
   * connect-failed bindings. getRoot returns the same type.
   */
  private final RelativeLayout rootView;

  public final Button btnChooseWifi;

  public final Button btnContinue;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final EditText editPassword;

  public final ToggleButton toggleBtnPassword;

  public final TextView tvLabel1;

  public final TextView tvWifiName;

  /**
   * Held as a plain View, so any view class placed under this id satisfies the lookup.
   */
  public final View vline1;

  public final View vline2;

  public final RelativeLayout wifiNameLayout;

  public final RelativeLayout wifiPwdLayout;

  /**
   * Private. The only caller is bind, which guarantees that every argument is non-null.
   */
  private FragDirectez3IntentWifiPasswordBinding(RelativeLayout rootView,
      Button btnChooseWifi, Button btnContinue,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, EditText editPassword,
      ToggleButton toggleBtnPassword, TextView tvLabel1,
      TextView tvWifiName, View vline1, View vline2,
      RelativeLayout wifiNameLayout, RelativeLayout wifiPwdLayout) {
    this.rootView = rootView;
    this.btnChooseWifi = btnChooseWifi;
    this.btnContinue = btnContinue;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.editPassword = editPassword;
    this.toggleBtnPassword = toggleBtnPassword;
    this.tvLabel1 = tvLabel1;
    this.tvWifiName = tvWifiName;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.wifiNameLayout = wifiNameLayout;
    this.wifiPwdLayout = wifiPwdLayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectez3IntentWifiPasswordBinding inflate(LayoutInflater inflater) {
    // Uses a null parent and false, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  public static FragDirectez3IntentWifiPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView below places the root at the end of parent's children.
    // parent must not be null in that case.
    View root = inflater.inflate(R.layout.frag_directez3_intent_wifi_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectez3IntentWifiPasswordBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Eleven lookups run in order, and the first null one jumps out with id set to the failed id.
    // Because vline1 comes before vline2, a layout missing both reports vline1.
    missingId: {
      id = R.id.btn_choose_wifi;
      Button btnChooseWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseWifi == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The step bar is found under id easy_link_step_btm, then handed to its own bind.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.edit_password;
      EditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.toggle_btn_password;
      ToggleButton toggleBtnPassword = ViewBindings.findChildViewById(rootView, id);
      if (toggleBtnPassword == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      // No type narrowing happens here. findChildViewById returns the view as View, so only a
      // missing id can fail this step.
      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = ViewBindings.findChildViewById(rootView, id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.wifi_name_layout;
      RelativeLayout wifiNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameLayout == null) {
        break missingId;
      }

      id = R.id.wifi_pwd_layout;
      RelativeLayout wifiPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiPwdLayout == null) {
        break missingId;
      }

      // The cast assumes the view given to bind is the RelativeLayout root of this layout. A
      // different root type raises a ClassCastException here, after all lookups have passed.
      return new FragDirectez3IntentWifiPasswordBinding((RelativeLayout) rootView, btnChooseWifi,
          btnContinue, binding_caldeRioStepBtm, editPassword, toggleBtnPassword, tvLabel1,
          tvWifiName, vline1, vline2, wifiNameLayout, wifiPwdLayout);
    }
    // Reached only by a break from the block above. id holds the first id whose view was not
    // found, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
