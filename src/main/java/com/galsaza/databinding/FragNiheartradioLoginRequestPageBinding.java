/*
 * Binds a RelativeLayout-rooted page made of two included layouts: a login form and a navigation
 * bar, each held as its own binding. Either inflate overload inflates detached and passes the root
 * to bind. bind finds each included view, binds it, and returns an instance only when both steps
 * succeed. So the page binding's fields, and the fields inside the nested bindings, are all
 * non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNiheartradioLoginRequestPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FragNiheartradioLoginBinding login;

  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragNiheartradioLoginRequestPageBinding(@NonNull RelativeLayout rootView,
      @NonNull FragNiheartradioLoginBinding login, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.login = login;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioLoginRequestPageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioLoginRequestPageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView does it when attachToParent is true, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.frag_niheartradio_login_request_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioLoginRequestPageBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.login;
      View login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }
      // The nested bind checks all eight login-form children and casts the included view to
      // RelativeLayout. A gap inside the form throws from there with the inner ID, such as body,
      // rather than login.
      FragNiheartradioLoginBinding binding_login = FragNiheartradioLoginBinding.bind(login);

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the login form has been fully bound, so a broken header is reported only
      // once the form is complete.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      return new FragNiheartradioLoginRequestPageBinding((RelativeLayout) rootView, binding_login,
          binding_vheader);
    }
    // Reached only when the login or header view itself is absent. Failures inside those included
    // layouts throw from their own bind calls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
