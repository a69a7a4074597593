/*
 * Inflates or attaches R.layout.frag_deezer_login and resolves eight child views by id into public
 * final fields, and keeps the RelativeLayout root for getRoot. Both inflate methods end in bind,
 * which does all the lookups. It either returns a fully populated binding or throws, so a returned
 * instance never holds a null view.
 */
package com.zentalia.lpmsdeezerui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragDeezerLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button deezerLogin;

  public final TextView deezerPassword;

  public final EditText deezerPwEt;

  public final ImageView deezerPwVisibility;

  public final TextView deezerRememberPw;

  public final TextView deezerSignUp;

  public final EditText deezerUserEt;

  public final TextView deezerUserTitle;

  private FragDeezerLoginBinding(RelativeLayout rootView, Button deezerLogin,
      TextView deezerPassword, EditText deezerPwEt,
      ImageView deezerPwVisibility, TextView deezerRememberPw,
      TextView deezerSignUp, EditText deezerUserEt,
      TextView deezerUserTitle) {
    this.rootView = rootView;
    this.deezerLogin = deezerLogin;
    this.deezerPassword = deezerPassword;
    this.deezerPwEt = deezerPwEt;
    this.deezerPwVisibility = deezerPwVisibility;
    this.deezerRememberPw = deezerRememberPw;
    this.deezerSignUp = deezerSignUp;
    this.deezerUserEt = deezerUserEt;
    this.deezerUserTitle = deezerUserTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDeezerLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false, so parent only supplies layout params.
   * When attachToParent is true the root is added with addView afterwards, which requires a
   * non-null parent.
   */
  public static FragDeezerLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_deezer_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before its lookup. When a lookup returns null and breaks out of the
   * labeled block, id still names the view that was missing, and the code after the block can
   * report it.
   */
  public static FragDeezerLoginBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.deezer_login;
      // Lookups run in a fixed order and stop at the first miss. If deezer_login and
      // deezer_sign_up were both absent, only deezer_login would be reported.
      Button deezerLogin = ViewBindings.findChildViewById(rootView, id);
      if (deezerLogin == null) {
        break missingId;
      }

      id = R.id.deezer_password;
      TextView deezerPassword = ViewBindings.findChildViewById(rootView, id);
      if (deezerPassword == null) {
        break missingId;
      }

      id = R.id.deezer_pw_et;
      EditText deezerPwEt = ViewBindings.findChildViewById(rootView, id);
      if (deezerPwEt == null) {
        break missingId;
      }

      id = R.id.deezer_pw_visibility;
      ImageView deezerPwVisibility = ViewBindings.findChildViewById(rootView, id);
      if (deezerPwVisibility == null) {
        break missingId;
      }

      id = R.id.deezer_remember_pw;
      TextView deezerRememberPw = ViewBindings.findChildViewById(rootView, id);
      if (deezerRememberPw == null) {
        break missingId;
      }

      id = R.id.deezer_sign_up;
      TextView deezerSignUp = ViewBindings.findChildViewById(rootView, id);
      if (deezerSignUp == null) {
        break missingId;
      }

      id = R.id.deezer_user_et;
      EditText deezerUserEt = ViewBindings.findChildViewById(rootView, id);
      if (deezerUserEt == null) {
        break missingId;
      }

      id = R.id.deezer_user_title;
      TextView deezerUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (deezerUserTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child was found.
      return new FragDeezerLoginBinding((RelativeLayout) rootView, deezerLogin, deezerPassword,
          deezerPwEt, deezerPwVisibility, deezerRememberPw, deezerSignUp, deezerUserEt,
          deezerUserTitle);
    }
    // getResourceName turns the int id into its full package:type/name form, so the exception
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
