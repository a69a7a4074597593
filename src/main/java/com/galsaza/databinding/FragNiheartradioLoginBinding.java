/*
 * Binds a RelativeLayout-rooted login form to its eight required children: a body RelativeLayout,
 * a Button, two EditTexts, each with a wrapping RelativeLayout, a plain View and an ImageView.
 * None of them is an included layout, so bind checks only direct lookups, in declaration order,
 * and creates the instance once all eight are found. A NullPointerException names the first absent
 * child, so a returned binding never holds a null field. Another binding in this package includes
 * this layout and calls bind on the included view, so the same checks and root cast apply there
 * too.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragNiheartradioLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout body;

  @NonNull
  public final Button btnIheartLogin;

  @NonNull
  public final EditText iheartAccontEdit;

  @NonNull
  public final RelativeLayout iheartAccountRelative;

  @NonNull
  public final EditText iheartPasswordEdit;

  @NonNull
  public final RelativeLayout iheartPawwordRelative;

  @NonNull
  public final View iheartXiahua;

  @NonNull
  public final ImageView pwVisibility;

  /**
   * Private, so only bind can create an instance, and only after all eight lookups have succeeded.
   */
  private FragNiheartradioLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout body, @NonNull Button btnIheartLogin,
      @NonNull EditText iheartAccontEdit, @NonNull RelativeLayout iheartAccountRelative,
      @NonNull EditText iheartPasswordEdit, @NonNull RelativeLayout iheartPawwordRelative,
      @NonNull View iheartXiahua, @NonNull ImageView pwVisibility) {
    this.rootView = rootView;
    this.body = body;
    this.btnIheartLogin = btnIheartLogin;
    this.iheartAccontEdit = iheartAccontEdit;
    this.iheartAccountRelative = iheartAccountRelative;
    this.iheartPasswordEdit = iheartPasswordEdit;
    this.iheartPawwordRelative = iheartPawwordRelative;
    this.iheartXiahua = iheartXiahua;
    this.pwVisibility = pwVisibility;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragNiheartradioLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNiheartradioLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, attaching happens only in the addView below, and that needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_niheartradio_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNiheartradioLoginBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name the missing one.
    int id;
    missingId: {
      id = R.id.body;
      // Each typed lookup casts directly. A view with the right ID but the wrong type throws
      // ClassCastException, not the missing-view error.
      RelativeLayout body = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btn_iheart_login;
      Button btnIheartLogin = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnIheartLogin == null) {
        break missingId;
      }

      id = R.id.iheart_accont_edit;
      // Both EditText lookups go through the same cast, so each ID must point at an EditText or a
      // subclass of it.
      EditText iheartAccontEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (iheartAccontEdit == null) {
        break missingId;
      }

      id = R.id.iheart_account_relative;
      RelativeLayout iheartAccountRelative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (iheartAccountRelative == null) {
        break missingId;
      }

      id = R.id.iheart_password_edit;
      EditText iheartPasswordEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (iheartPasswordEdit == null) {
        break missingId;
      }

      id = R.id.iheart_pawword_relative;
      RelativeLayout iheartPawwordRelative = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (iheartPawwordRelative == null) {
        break missingId;
      }

      id = R.id.iheart_xiahua;
      // Kept as a plain View with no cast, so any view type under this ID passes.
      View iheartXiahua = ViewBindings.findChildViewById(rootView, id);
      if (iheartXiahua == null) {
        break missingId;
      }

      id = R.id.pw_visibility;
      ImageView pwVisibility = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pwVisibility == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout. When this layout is
      // included elsewhere, the included view's root must meet the same rule.
      return new FragNiheartradioLoginBinding((RelativeLayout) rootView, body, btnIheartLogin,
          iheartAccontEdit, iheartAccountRelative, iheartPasswordEdit, iheartPawwordRelative,
          iheartXiahua, pwVisibility);
    }
    // Only a break reaches here. With both the button and the ImageView absent, the message names
    // btn_iheart_login, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
