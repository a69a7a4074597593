/*
 * Binds the password-entry layout, whose root is a LinearLayout, exposing a sign-up button, two
 * text inputs, two toggle buttons, a logo image, a hint text and a nested header binding. Either
 * inflate creates the tree and then calls bind, or bind is used directly on an existing tree. bind
 * resolves eight child ids in a fixed order and throws on the first missing one, so an instance
 * exists only when all views are present. getRoot returns the LinearLayout type, so callers need
 * no cast.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotInputPasswordBinding implements ViewBinding {
  /**
   * A LinearLayout here, unlike the RelativeLayout roots of the other bindings in this package,
   * and bind casts to it.
   */
  private final LinearLayout rootView;

  public final Button btnSignUp;

  public final EditText editConfirmPassword;

  public final EditText editPassword;

  /**
   * Held as ToggleButton so the checked state can be read or set without a cast.
   */
  public final ToggleButton hideConfirmPwd;

  public final ToggleButton hidePwd;

  public final ImageView imageLogo;

  public final TextView txtPasswordHint;

  public final ItemNavigationBarIotBinding vheader;

  private FragIotInputPasswordBinding(LinearLayout rootView, Button btnSignUp,
      EditText editConfirmPassword, EditText editPassword,
      ToggleButton hideConfirmPwd, ToggleButton hidePwd,
      ImageView imageLogo, TextView txtPasswordHint,
      ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.editConfirmPassword = editConfirmPassword;
    this.editPassword = editPassword;
    this.hideConfirmPwd = hideConfirmPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.txtPasswordHint = txtPasswordHint;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached result: with a null parent the root's layout attributes yield no layout params until
   * it is added somewhere.
   */
  public static FragIotInputPasswordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragIotInputPasswordBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and adding afterwards gives bind the new root itself rather than
    // the parent that would be returned after attaching; a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_iot_input_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so at a break it names the missing view; e.g. if
   * edit_password is missing while sign-up and confirm fields exist, the message ends in
   * "id/edit_password" and the toggles are never searched.
   */
  public static FragIotInputPasswordBinding bind(View rootView) {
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
      // If hide_confirm_pwd is a view that is not a ToggleButton, this cast throws
      // ClassCastException instead of the missing-view error.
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
      // The header view found under vheader is wrapped in its own binding; any failure in that
      // nested bind surfaces before construction.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The root is cast instead of searched, so a root that is not a LinearLayout throws
      // ClassCastException at this point.
      return new FragIotInputPasswordBinding((LinearLayout) rootView, btnSignUp,
          editConfirmPassword, editPassword, hideConfirmPwd, hidePwd, imageLogo, txtPasswordHint,
          binding_vheader);
    }
    // The name is looked up only once a view is missing, keeping the success path free of resource
    // work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
