/*
 * Binds the six required children of frag_new_pandora_login: two EditText inputs, a button, two
 * image views and a text view, all under a RelativeLayout root. The inflate overloads create the
 * tree, and bind resolves each id in order. bind returns an instance only when all six are found;
 * otherwise it throws a NullPointerException that names the first missing id.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragNewPandoraLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView pandoraHeaderBack;

  @NonNull
  public final Button pandoraLogin;

  @NonNull
  public final EditText pandoraPwEt;

  @NonNull
  public final ImageView pandoraPwVisibility;

  @NonNull
  public final TextView pandoraRememberPw;

  @NonNull
  public final EditText pandoraUserEt;

  /**
   * Reached only through bind, so each of the six view fields is non-null and fixed once the
   * instance is built.
   */
  private FragNewPandoraLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView pandoraHeaderBack, @NonNull Button pandoraLogin,
      @NonNull EditText pandoraPwEt, @NonNull ImageView pandoraPwVisibility,
      @NonNull TextView pandoraRememberPw, @NonNull EditText pandoraUserEt) {
    this.rootView = rootView;
    this.pandoraHeaderBack = pandoraHeaderBack;
    this.pandoraLogin = pandoraLogin;
    this.pandoraPwEt = pandoraPwEt;
    this.pandoraPwVisibility = pandoraPwVisibility;
    this.pandoraRememberPw = pandoraRememberPw;
    this.pandoraUserEt = pandoraUserEt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root has no container layout
   * parameters until the caller adds it somewhere.
   */
  @NonNull
  public static FragNewPandoraLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewPandoraLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. The attach below is a separate step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_new_pandora_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewPandoraLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break out of this block leaves id on the
    // view that was missing.
    missingId: {
      id = R.id.pandora_header_back;
      ImageView pandoraHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (pandoraHeaderBack == null) {
        break missingId;
      }

      id = R.id.pandora_login;
      Button pandoraLogin = ViewBindings.findChildViewById(rootView, id);
      if (pandoraLogin == null) {
        break missingId;
      }

      id = R.id.pandora_pw_et;
      // Both inputs are typed as plain EditText, so any EditText subclass declared in the layout
      // under these ids also binds.
      EditText pandoraPwEt = ViewBindings.findChildViewById(rootView, id);
      if (pandoraPwEt == null) {
        break missingId;
      }

      id = R.id.pandora_pw_visibility;
      ImageView pandoraPwVisibility = ViewBindings.findChildViewById(rootView, id);
      if (pandoraPwVisibility == null) {
        break missingId;
      }

      id = R.id.pandora_remember_pw;
      TextView pandoraRememberPw = ViewBindings.findChildViewById(rootView, id);
      if (pandoraRememberPw == null) {
        break missingId;
      }

      id = R.id.pandora_user_et;
      EditText pandoraUserEt = ViewBindings.findChildViewById(rootView, id);
      if (pandoraUserEt == null) {
        break missingId;
      }

      return new FragNewPandoraLoginBinding((RelativeLayout) rootView, pandoraHeaderBack,
          pandoraLogin, pandoraPwEt, pandoraPwVisibility, pandoraRememberPw, pandoraUserEt);
    }
    // Example: if only pandora_user_et is absent, the five earlier lookups pass and the message
    // carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
