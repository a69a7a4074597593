/*
 * Holds typed references to the views of the frag_tvs_login layout, whose root is a
 * RelativeLayout, so a screen can reach its buttons, logo, two clickable rows, two tip texts and
 * the nested navigation bar without its own lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind finds each required child once, throws if one is absent, and
 * only then calls the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * A view binding class for the layout R.layout.frag_tvs_login.
 */
public final class FragTvsLoginBinding implements ViewBinding {
  /**
   * The root view of the layout. Same as the instance returned from base view binder.
   */
  private final RelativeLayout rootView;

  public final Button btnSkip;

  public final Button btnSwitchAccount;

  /**
   * 页面logo。
   */
  public final ImageView ivTvsLogo;

  /**
   *      QQ 登录
   */
  public final RelativeLayout rlQqLogin;

  /**
   * 微信 登录
   */
  public final RelativeLayout rlWxLogin;

  public final TextView tvTips1;

  public final TextView tvTips2;

  /**
   * The header is held as its own binding rather than as a View, so its inner views are reached
   * through this object.
   */
  public final ItemNavigationBarBinding vheader;

  /**
   * Private, so every instance comes from bind after all lookups have succeeded, and no field is
   * ever null.
   */
  private FragTvsLoginBinding(RelativeLayout rootView, Button btnSkip, Button btnSwitchAccount,
      ImageView ivTvsLogo, RelativeLayout rlQqLogin, RelativeLayout rlWxLogin, TextView tvTips1,
      TextView tvTips2, ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnSwitchAccount = btnSwitchAccount;
    this.ivTvsLogo = ivTvsLogo;
    this.rlQqLogin = rlQqLogin;
    this.rlWxLogin = rlWxLogin;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children in field order and stops at the first one not found, so only that ID is
   * reported: a layout lacking both btn_skip and tv_tips_2 fails naming btn_skip. The view passed
   * in must be this layout's root RelativeLayout, or the cast in the return throws
   * ClassCastException.
   */
  public static FragTvsLoginBinding bind(View view) {
    final int missingId;
    // Leaving this block by break is the only path that skips the return, and each break sets
    // missingId first, so the final local is always assigned when the code below runs.
    missingId: {
      Button btnSkip = ViewBindings.findChildViewById(view, R.id.btn_skip);
      if (btnSkip == null) {
        missingId = R.id.btn_skip;
        break missingId;
      }

      Button btnSwitchAccount = ViewBindings.findChildViewById(view, R.id.btn_switch_account);
      if (btnSwitchAccount == null) {
        missingId = R.id.btn_switch_account;
        break missingId;
      }

      ImageView ivTvsLogo = ViewBindings.findChildViewById(view, R.id.iv_tvs_logo);
      if (ivTvsLogo == null) {
        missingId = R.id.iv_tvs_logo;
        break missingId;
      }

      RelativeLayout rlQqLogin = ViewBindings.findChildViewById(view, R.id.rl_qq_login);
      if (rlQqLogin == null) {
        missingId = R.id.rl_qq_login;
        break missingId;
      }

      RelativeLayout rlWxLogin = ViewBindings.findChildViewById(view, R.id.rl_wx_login);
      if (rlWxLogin == null) {
        missingId = R.id.rl_wx_login;
        break missingId;
      }

      TextView tvTips1 = ViewBindings.findChildViewById(view, R.id.tv_tips_1);
      if (tvTips1 == null) {
        missingId = R.id.tv_tips_1;
        break missingId;
      }

      TextView tvTips2 = ViewBindings.findChildViewById(view, R.id.tv_tips_2);
      if (tvTips2 == null) {
        missingId = R.id.tv_tips_2;
        break missingId;
      }

      View vheader = ViewBindings.findChildViewById(view, R.id.vheader);
      if (vheader == null) {
        missingId = R.id.vheader;
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragTvsLoginBinding((RelativeLayout) view, btnSkip, btnSwitchAccount, ivTvsLogo,
          rlQqLogin, rlWxLogin, tvTips1, tvTips2, binding_vheader);
    }
    // Turns the numeric ID into its full resource name so the exception message says which view is
    // missing.
    String name = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  public static FragTvsLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragTvsLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_tvs_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
