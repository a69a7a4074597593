/*
 * Gives typed access to the frag_douban_login layout: a confirm Button, EditTexts for name and
 * password, a register TextView and a nested ItemNavigationBarBinding for the vheader subtree. The
 * inflate overloads build the tree and pass its root to bind. bind checks the five ids in a fixed
 * order and only then calls the private constructor. The first view it cannot find ends the
 * lookups with a NullPointerException naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances; all fields are final and the binding exposes the views without
 * reading or holding any text from them.
 */
public final class FragDoubanLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button vdoubanLoginConfirm;

  @NonNull
  public final EditText vdoubanLoginEditName;

  @NonNull
  public final EditText vdoubanLoginEditPwd;

  @NonNull
  public final TextView vdoubanLoginRegister;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDoubanLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull Button vdoubanLoginConfirm, @NonNull EditText vdoubanLoginEditName,
      @NonNull EditText vdoubanLoginEditPwd, @NonNull TextView vdoubanLoginRegister,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.vdoubanLoginConfirm = vdoubanLoginConfirm;
    this.vdoubanLoginEditName = vdoubanLoginEditName;
    this.vdoubanLoginEditPwd = vdoubanLoginEditPwd;
    this.vdoubanLoginRegister = vdoubanLoginRegister;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDoubanLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDoubanLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, goes to bind; attaching by hand
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_douban_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDoubanLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Suppose vdouban_login_edit_pwd is missing. The confirm and name lookups succeed, id is set
    // to R.id.vdouban_login_edit_pwd, and the break skips the register and vheader lookups.
    missingId: {
      id = R.id.vdouban_login_confirm;
      Button vdoubanLoginConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vdoubanLoginConfirm == null) {
        break missingId;
      }

      id = R.id.vdouban_login_edit_name;
      // Both text inputs are cast to EditText, so a layout that gives either id to another view
      // type throws ClassCastException here.
      EditText vdoubanLoginEditName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (vdoubanLoginEditName == null) {
        break missingId;
      }

      id = R.id.vdouban_login_edit_pwd;
      EditText vdoubanLoginEditPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (vdoubanLoginEditPwd == null) {
        break missingId;
      }

      id = R.id.vdouban_login_register;
      TextView vdoubanLoginRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vdoubanLoginRegister == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The two EditText arguments share a type, so swapping name and password here would still
      // compile but bind each field to the wrong input.
      return new FragDoubanLoginBinding((RelativeLayout) rootView, vdoubanLoginConfirm,
          vdoubanLoginEditName, vdoubanLoginEditPwd, vdoubanLoginRegister, binding_vheader);
    }
    // getResourceName maps the int id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
