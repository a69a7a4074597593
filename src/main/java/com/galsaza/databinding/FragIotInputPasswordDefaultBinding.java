/*
 * Binds the default variant of the password-entry layout under a RelativeLayout root: the same
 * sign-up button, two text inputs, two toggles, logo, hint and header as the plain variant, plus
 * two line images. inflate builds the tree from its own layout resource and calls bind, which can
 * also be run on any tree already inflated from a layout with these ids. bind checks ten child ids
 * in a fixed order and throws on the first one absent, so every returned instance has all fields
 * set. Field names match the plain variant, though the root type differs.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotInputPasswordDefaultBinding implements ViewBinding {
  /**
   * A RelativeLayout, while the plain password variant uses a LinearLayout, so getRoot has a
   * different return type in each.
   */
  private final RelativeLayout rootView;

  public final Button btnSignUp;

  public final EditText editConfirmPassword;

  public final EditText editPassword;

  public final ToggleButton hideConfirmPwd;

  public final ToggleButton hidePwd;

  public final ImageView imageLogo;

  /**
   * ivLine1 and ivLine2 exist only in this variant, and bind requires both to be present.
   */
  public final ImageView ivLine1;

  public final ImageView ivLine2;

  public final TextView txtPasswordHint;

  public final ItemNavigationBarIotBinding vheader;

  private FragIotInputPasswordDefaultBinding(RelativeLayout rootView,
      Button btnSignUp, EditText editConfirmPassword,
      EditText editPassword, ToggleButton hideConfirmPwd,
      ToggleButton hidePwd, ImageView imageLogo, ImageView ivLine1,
      ImageView ivLine2, TextView txtPasswordHint,
      ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.editConfirmPassword = editConfirmPassword;
    this.editPassword = editPassword;
    this.hideConfirmPwd = hideConfirmPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.txtPasswordHint = txtPasswordHint;
    this.vheader = vheader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); the caller is responsible for adding getRoot() to a
   * container.
   */
  public static FragIotInputPasswordDefaultBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotInputPasswordDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is done by hand so bind gets the new
    // root, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_iot_input_password_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id tracks the view being sought, and the checks run in the order below, so only the first
   * missing id is reported; e.g. with iv_line1 and txt_password_hint both absent, the message ends
   * in "id/iv_line1".
   */
  public static FragIotInputPasswordDefaultBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_sign_up;
      Button btnSignUp = (Button) ViewBindings.findChildViewById(rootView, R.id.btn_sign_up);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edit_confirm_password;
      EditText editConfirmPassword = (EditText) ViewBindings.findChildViewById(rootView, R.id.edit_confirm_password);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = (EditText) ViewBindings.findChildViewById(rootView, R.id.edit_password);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.hide_confirm_pwd;
      ToggleButton hideConfirmPwd = (ToggleButton) ViewBindings.findChildViewById(rootView, R.id.hide_confirm_pwd);
      if (hideConfirmPwd == null) {
        break missingId;
      }

      id = R.id.hide_pwd;
      ToggleButton hidePwd = (ToggleButton) ViewBindings.findChildViewById(rootView, R.id.hide_pwd);
      if (hidePwd == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_logo);
      if (imageLogo == null) {
        break missingId;
      }

      // Checked after the inputs, toggles and logo, so a layout lacking those earlier views
      // reports them instead of this one.
      id = R.id.iv_line1;
      ImageView ivLine1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_line1);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.iv_line2;
      ImageView ivLine2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_line2);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.txt_password_hint;
      TextView txtPasswordHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_password_hint);
      if (txtPasswordHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, R.id.vheader);
      if (vheader == null) {
        break missingId;
      }
      // Wrapped after the null check, so the nested binding always receives a real view; an error
      // inside it propagates from here.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // Casting the root, not searching it, means a root of another type throws ClassCastException
      // only after all ten children were found.
      return new FragIotInputPasswordDefaultBinding((RelativeLayout) rootView, btnSignUp,
          editConfirmPassword, editPassword, hideConfirmPwd, hidePwd, imageLogo, ivLine1, ivLine2,
          txtPasswordHint, binding_vheader);
    }
    // Resolved only on failure into package:type/entry form, so the message names the view, e.g.
    // one ending in "id/hide_pwd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
