/*
 * Binds the views of R.layout.frag_deezer_login_tablet: the RelativeLayout root plus nine
 * children, each held in a public final field. One of the children is a RelativeLayout,
 * contentContainer. inflate produces the tree and defers to bind. bind finds each child by id and
 * either builds the binding from all of them or throws, naming the first one not found, so no
 * field of a returned instance is null.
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

public final class FragDeezerLoginTabletBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Looked up by R.id.content_container below the root rather than taken from rootView, so it is
   * not the view that getRoot returns.
   */
  public final RelativeLayout contentContainer;

  public final Button deezerLogin;

  public final TextView deezerPassword;

  public final EditText deezerPwEt;

  public final ImageView deezerPwVisibility;

  public final TextView deezerRememberPw;

  public final TextView deezerSignUp;

  public final EditText deezerUserEt;

  public final TextView deezerUserTitle;

  private FragDeezerLoginTabletBinding(RelativeLayout rootView,
      RelativeLayout contentContainer, Button deezerLogin,
      TextView deezerPassword, EditText deezerPwEt,
      ImageView deezerPwVisibility, TextView deezerRememberPw,
      TextView deezerSignUp, EditText deezerUserEt,
      TextView deezerUserTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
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

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and stays detached.
   */
  public static FragDeezerLoginTabletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false and attaching is done by hand with addView. A true
   * attachToParent with a null parent fails with NullPointerException.
   */
  public static FragDeezerLoginTabletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_deezer_login_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before every lookup. After a break it still holds the id of the view that was
   * not found, which is what the failure message reports.
   */
  public static FragDeezerLoginTabletBinding bind(View rootView) {
    int id;
    missingId: {
      // content_container is checked first. If it and deezer_user_title were both missing, the
      // message would name content_container.
      id = R.id.content_container;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.deezer_login;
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

      // A root that is not a RelativeLayout fails here with ClassCastException.
      return new FragDeezerLoginTabletBinding((RelativeLayout) rootView, contentContainer,
          deezerLogin, deezerPassword, deezerPwEt, deezerPwVisibility, deezerRememberPw,
          deezerSignUp, deezerUserEt, deezerUserTitle);
    }
    // The resource name of the recorded id is appended to a fixed prefix for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
