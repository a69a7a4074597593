/*
 * Binds a dialog layout with a RelativeLayout root to typed fields: a title, a subtitle, an
 * EditText and a PasswordView inside an input container, and two buttons. Both inflate methods
 * finish in bind, which finds each of the eight children in a fixed order and throws on the first
 * one missing. Since the constructor is private and called only from bind, callers always get all
 * fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentalia.ixbenix.common.widget.PasswordView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSambaInputUserPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout inputContainer;

  /**
   * Typed as PasswordView; bind casts the found view to it, so the layout must hold that type
   * under this id.
   */
  @NonNull
  public final PasswordView inputPassword;

  @NonNull
  public final EditText inputUserName;

  /**
   * Both buttons are Button fields; a view with the id that is not a Button fails the cast in
   * bind.
   */
  @NonNull
  public final Button noBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private DialogSambaInputUserPasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout inputContainer,
      @NonNull PasswordView inputPassword, @NonNull EditText inputUserName,
      @NonNull Button noBtn, @NonNull Button okBtn, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.inputContainer = inputContainer;
    this.inputPassword = inputPassword;
    this.inputUserName = inputUserName;
    this.noBtn = noBtn;
    this.okBtn = okBtn;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSambaInputUserPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSambaInputUserPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false, so the returned view is the layout root that bind expects; attaching happens
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_samba_input_user_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSambaInputUserPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is overwritten before each lookup, so on a break it names the view that was not found; if
    // both buttons were absent, noBtn is reported because it is checked first.
    missingId: {
      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.inputContainer;
      LinearLayout inputContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.inputPassword;
      PasswordView inputPassword = (PasswordView) ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.inputUserName;
      EditText inputUserName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputUserName == null) {
        break missingId;
      }

      id = R.id.noBtn;
      Button noBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view; the root cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new DialogSambaInputUserPasswordBinding((RelativeLayout) rootView, contentContainer,
          inputContainer, inputPassword, inputUserName, noBtn, okBtn, subTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
