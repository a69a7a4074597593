/*
 * Gives typed access to the twelve child views of the frag_baidu_direct_choose_network layout,
 * plus its included step bar. Among the views are a password field with a show toggle, a
 * RefreshLayout container and a list. bind walks the ids in a fixed order, setting id before each
 * search, and stops at the first one not found. Only when all are present does it call the private
 * constructor. The inflate methods only create the tree and delegate to bind, so no instance
 * exists without passing these checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RefreshLayout;

public final class FragBaiduDirectChooseNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelSetup;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final EditText inputPassword;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final ToggleButton pwdShower;

  @NonNull
  public final RelativeLayout relayoutBg;

  @NonNull
  public final RelativeLayout relayoutInput1;

  @NonNull
  public final Button settingPwd;

  @NonNull
  public final RefreshLayout swipeLayout;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvRefresh;

  /**
   * Declared as plain View, so callers get no narrower type for this element.
   */
  @NonNull
  public final View vline1;

  @NonNull
  public final ListView vlist;

  /**
   * Every argument arrives already null-checked by bind; the constructor only stores them.
   */
  private FragBaiduDirectChooseNetworkBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelSetup, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull EditText inputPassword, @NonNull TextView passwordHint,
      @NonNull ToggleButton pwdShower, @NonNull RelativeLayout relayoutBg,
      @NonNull RelativeLayout relayoutInput1, @NonNull Button settingPwd,
      @NonNull RefreshLayout swipeLayout, @NonNull TextView tvLabel0, @NonNull TextView tvRefresh,
      @NonNull View vline1, @NonNull ListView vlist) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBaiduDirectChooseNetworkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_setup;
      Button cancelSetup = ViewBindings.findChildViewById(rootView, id);
      if (cancelSetup == null) {
        break missingId;
      }

      // The included step bar is wrapped right after it is found, before the password and list
      // lookups that follow.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.input_password;
      EditText inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.password_hint;
      TextView passwordHint = ViewBindings.findChildViewById(rootView, id);
      if (passwordHint == null) {
        break missingId;
      }

      id = R.id.pwd_shower;
      ToggleButton pwdShower = ViewBindings.findChildViewById(rootView, id);
      if (pwdShower == null) {
        break missingId;
      }

      id = R.id.relayout_bg;
      RelativeLayout relayoutBg = ViewBindings.findChildViewById(rootView, id);
      if (relayoutBg == null) {
        break missingId;
      }

      id = R.id.relayout_input1;
      RelativeLayout relayoutInput1 = ViewBindings.findChildViewById(rootView, id);
      if (relayoutInput1 == null) {
        break missingId;
      }

      id = R.id.setting_pwd;
      Button settingPwd = ViewBindings.findChildViewById(rootView, id);
      if (settingPwd == null) {
        break missingId;
      }

      // findChildViewById is generic and casts to the variable's declared type. A view of another
      // class under swipe_layout would therefore fail with ClassCastException rather than break
      // out.
      id = R.id.swipe_layout;
      RefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vlist;
      ListView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      return new FragBaiduDirectChooseNetworkBinding((LinearLayout) rootView, cancelSetup,
          binding_caldeRioStepBtm, inputPassword, passwordHint, pwdShower, relayoutBg,
          relayoutInput1, settingPwd, swipeLayout, tvLabel0, tvRefresh, vline1, vlist);
    }
    // Example: if every id through tv_refresh is found but vline1 is not, id equals R.id.vline1
    // here and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragBaiduDirectChooseNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBaiduDirectChooseNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater use parent for layout
    // parameters while still returning the layout root that bind needs.
    View root = inflater.inflate(R.layout.frag_baidu_direct_choose_network, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
