/*
 * Binds the default variant of the before-login layout, which has the same buttons, title, header
 * and image as the plain variant plus an info image and an info text. inflate builds the view tree
 * from its own layout resource and passes it to bind. bind resolves seven children in a fixed
 * order, wrapping the header in its own binding, and fails on the first absent id. Fields are
 * public and final, so callers read views straight from the returned instance.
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

public final class FragIotBeforeLoginDefaultBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btIotCancel;

  public final Button btIotLogin;

  public final ImageView ivInfo;

  public final TextView tvHintTitle;

  public final TextView tvInfo;

  public final ItemNavigationBarIotBinding vheader;

  public final ImageView vsplash;

  private FragIotBeforeLoginDefaultBinding(RelativeLayout rootView,
      Button btIotCancel, Button btIotLogin, ImageView ivInfo,
      TextView tvHintTitle, TextView tvInfo,
      ItemNavigationBarIotBinding vheader, ImageView vsplash) {
    this.rootView = rootView;
    this.btIotCancel = btIotCancel;
    this.btIotLogin = btIotLogin;
    this.ivInfo = ivInfo;
    this.tvHintTitle = tvHintTitle;
    this.tvInfo = tvInfo;
    this.vheader = vheader;
    this.vsplash = vsplash;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent and no attach, so the caller must add getRoot() to a container
   * itself.
   */
  public static FragIotBeforeLoginDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotBeforeLoginDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching so that bind runs on the new root alone; the attach, if
    // requested, happens by hand just after.
    View root = inflater.inflate(R.layout.frag_iot_before_login_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in declaration order, which decides the error reported when several views are
   * absent: with both buttons present but iv_info and tv_info missing, id is R.id.iv_info at the
   * break, so the exception names iv_info and tv_info is never searched.
   */
  public static FragIotBeforeLoginDefaultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bt_iot_cancel;
      Button btIotCancel = (Button) ViewBindings.findChildViewById(rootView, R.id.bt_iot_cancel);
      if (btIotCancel == null) {
        break missingId;
      }

      id = R.id.bt_iot_login;
      Button btIotLogin = (Button) ViewBindings.findChildViewById(rootView, R.id.bt_iot_login);
      if (btIotLogin == null) {
        break missingId;
      }

      id = R.id.iv_info;
      // The cast fails with ClassCastException, not the missing-view error, if iv_info exists but
      // is not an ImageView.
      ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_info);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_hint_title;
      TextView tvHintTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_hint_title);
      if (tvHintTitle == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_info);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
      if (vheader == null) {
        break missingId;
      }
      // Binding the header right after its null check means a failure inside that nested bind
      // surfaces before vsplash is checked.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      id = R.id.vsplash;
      ImageView vsplash = (ImageView) ViewBindings.findChildViewById(rootView, R.id.vsplash);
      if (vsplash == null) {
        break missingId;
      }

      return new FragIotBeforeLoginDefaultBinding((RelativeLayout) rootView, btIotCancel,
          btIotLogin, ivInfo, tvHintTitle, tvInfo, binding_vheader, vsplash);
    }
    // Resolved only on the failure path, so a successful bind never touches Resources; the name
    // comes back in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
