/*
 * Holds typed references to the views of the frag_direct_choose_network layout, whose root is a
 * FrameLayout. Both inflate overloads inflate the layout and pass the root to bind, and bind can
 * also be called directly on an already inflated root. bind resolves thirteen children in
 * alphabetical order of their id names, builds a nested CaldeRioStepBtmNewBinding from the view
 * with id easy_link_step_btm, and throws at the first id it cannot find. The constructor is
 * private and fed only by bind, so every field of a returned instance is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectChooseNetworkBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button cancelSetup;

  /**
   * Built from the view with id easy_link_step_btm, not from an id matching this field's name.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final EditText inputPassword;

  public final TextView passwordHint;

  public final ToggleButton pwdShower;

  public final RelativeLayout relayoutBg;

  public final RelativeLayout relayoutInput1;

  public final Button settingPwd;

  /**
   * Typed as the RefreshLayout class from com.galsaza.view.custom_view, so the view under id
   * swipe_layout must be of that class or a subclass.
   */
  public final RefreshLayout swipeLayout;

  public final TextView tvLabel0;

  public final TextView tvRefresh;

  /**
   * Kept as a plain View because bind applies no cast to it, so any view class under id vline1 is
   * accepted.
   */
  public final View vline1;

  public final ListView vlist;

  /**
   * Parameters follow the lookup order in bind, with the footer binding second and vlist last.
   */
  private FragDirectChooseNetworkBinding(FrameLayout rootView,
      Button cancelSetup, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      EditText inputPassword, TextView passwordHint,
      ToggleButton pwdShower, RelativeLayout relayoutBg,
      RelativeLayout relayoutInput1, Button settingPwd,
      RefreshLayout swipeLayout, TextView tvLabel0, TextView tvRefresh,
      View vline1, ListView vlist) {
    this.rootView = rootView;
    this.cancelSetup = cancelSetup;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.inputPassword = inputPassword;
    this.passwordHint = passwordHint;
    this.pwdShower = pwdShower;
    this.relayoutBg = relayoutBg;
    this.relayoutInput1 = relayoutInput1;
    this.settingPwd = settingPwd;
    this.swipeLayout = swipeLayout;
    this.tvLabel0 = tvLabel0;
    this.tvRefresh = tvRefresh;
    this.vline1 = vline1;
    this.vlist = vlist;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragDirectChooseNetworkBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  public static FragDirectChooseNetworkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; the addView below
    // attaches the root when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.frag_direct_choose_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectChooseNetworkBinding bind(View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancel_setup;
      Button cancelSetup = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelSetup == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Built before the eleven lookups that follow, so any of them failing discards this nested
      // binding with the call.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.input_password;
      // A view with this id but another class fails the cast with ClassCastException before the
      // null check runs.
      EditText inputPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.password_hint;
      TextView passwordHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      // The view under pwd_shower must be a ToggleButton; a plain Button there fails this cast.
      ToggleButton pwdShower = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.relayout_bg;
      RelativeLayout relayoutBg = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relayoutBg == null) {
        break missingId;
      }

      id = R.id.relayout_input1;
      RelativeLayout relayoutInput1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relayoutInput1 == null) {
        break missingId;
      }

      id = R.id.setting_pwd;
      Button settingPwd = (Button) ViewBindings.findChildViewById(rootView, id);
      if (settingPwd == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = (RefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.vline1;
      // No cast here, so only a missing view can stop bind at this id.
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new FragDirectChooseNetworkBinding((FrameLayout) rootView, cancelSetup,
          binding_caldeRioStepBtm, inputPassword, passwordHint, pwdShower, relayoutBg,
          relayoutInput1, settingPwd, swipeLayout, tvLabel0, tvRefresh, vline1, vlist);
    }
    // Only the first missing id in lookup order is reported: with both password_hint and vlist
    // absent, the message names password_hint in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
