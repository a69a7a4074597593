/*
 * Binds frag_account_reset_password_default, whose root is a RelativeLayout. inflate builds the
 * tree and calls bind, which finds a button, an EditText, a ToggleButton, two images, two text
 * views and an included header. The header is wrapped in an ItemNavigationBarIotBinding exposed as
 * vheader. It needs the same views as FragAccountResetPasswordBinding plus iv_line1, and it uses a
 * RelativeLayout root. bind throws a NullPointerException naming the first required id it cannot
 * find, so a returned binding has all eight view fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAccountResetPasswordDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ToggleButton hidePwd;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtPasswordHint;

  /**
   * Binding for the included header, created in bind from the view with id vheader.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  /**
   * Private, so every instance comes from bind after all eight lookups have passed.
   */
  private FragAccountResetPasswordDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText editPwd, @NonNull ToggleButton hidePwd,
      @NonNull ImageView imageLogo, @NonNull ImageView ivLine1, @NonNull TextView txtHint,
      @NonNull TextView txtPasswordHint, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editPwd = editPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.txtHint = txtHint;
    this.txtPasswordHint = txtPasswordHint;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountResetPasswordDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountResetPasswordDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because attaching would make inflate return the parent rather than the
    // root that bind needs. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.frag_account_reset_password_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountResetPasswordDefaultBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // id is assigned before each search, so a break leaves it on the first missing view. For
    // example, with everything through image_logo found but iv_line1 absent, the message names
    // iv_line1 and the last three lookups never run.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.hide_pwd;
      ToggleButton hidePwd = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (hidePwd == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // The lookup for the one view that FragAccountResetPasswordBinding does not require.
      id = R.id.iv_line1;
      ImageView ivLine1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_password_hint;
      TextView txtPasswordHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new FragAccountResetPasswordDefaultBinding((RelativeLayout) rootView, btnNext, editPwd,
          hidePwd, imageLogo, ivLine1, txtHint, txtPasswordHint, binding_vheader);
    }
    // Converts the int id left by the break into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
