/*
 * Holds typed references to the views of the frag_account_sign_in layout, whose root is a
 * LinearLayout, plus a nested binding for its header. The inflate methods build the view tree and
 * pass it to bind, and bind can also be called on a tree that already exists. bind finds every
 * required view before the constructor runs, so no instance ever has a missing field. getRoot
 * returns the same root view that bind received.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAccountSignInBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the root to LinearLayout, so a tree with any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ToggleButton hidePwd;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtSignUp;

  @NonNull
  public final TextView txtWarning;

  /**
   * The nested binding built from the view with id vheader, not that view itself, so the header's
   * children are reached through it.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountSignInBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignIn,
      @NonNull EditText editName, @NonNull EditText editPwd, @NonNull ToggleButton hidePwd,
      @NonNull ImageView imageLogo, @NonNull TextView txtForgotPassword,
      @NonNull TextView txtSignUp, @NonNull TextView txtWarning,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.editName = editName;
    this.editPwd = editPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.txtForgotPassword = txtForgotPassword;
    this.txtSignUp = txtSignUp;
    this.txtWarning = txtWarning;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters while the
    // call still returns the layout's own root, which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.frag_account_sign_in, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountSignInBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the first id that was
    // not found; e.g. a missing edit_pwd leaves R.id.edit_pwd here.
    int id;
    // Any null lookup breaks out past the return to the single error path below, so the nine
    // lookups act as one all-or-nothing check.
    missingId: {
      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.hide_pwd;
      ToggleButton hidePwd = ViewBindings.findChildViewById(rootView, id);
      if (hidePwd == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_sign_up;
      TextView txtSignUp = ViewBindings.findChildViewById(rootView, id);
      if (txtSignUp == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      TextView txtWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtWarning == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding before the outer object is built.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragAccountSignInBinding((LinearLayout) rootView, btnSignIn, editName, editPwd,
          hidePwd, imageLogo, txtForgotPassword, txtSignUp, txtWarning, binding_vheader);
    }
    // getResourceName turns the int into a name of the form package:id/entry, so the exception
    // message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
