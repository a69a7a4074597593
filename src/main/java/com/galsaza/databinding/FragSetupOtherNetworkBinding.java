/*
 * Wraps the frag_setup_other_network layout in typed, non-null references to its inputs, labels,
 * toggle, next button and an included step-bar binding. Both inflate overloads create the root and
 * defer to bind. bind looks up each view by id in a fixed order, wraps the include in its own
 * binding and hands everything to the private constructor. A missing view aborts the pass with an
 * exception naming its id, so no partly filled binding is ever returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragSetupOtherNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * A nested binding built from the include; the id bind looks up for it is easy_link_step_btm,
   * not a name matching this field.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etSsid;

  @NonNull
  public final EditText etUsername;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final ConstraintLayout passwordLayout;

  @NonNull
  public final ToggleButton pwdToggle;

  @NonNull
  public final TextView securityLabel;

  @NonNull
  public final TextView ssidLabel;

  @NonNull
  public final TextView tvSecurity;

  @NonNull
  public final TextView usernameLabel;

  @NonNull
  public final ConstraintLayout usernameLayout;

  /**
   * Private, so only bind builds instances, and every field comes from one successful lookup pass
   * over the same root.
   */
  private FragSetupOtherNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull ConstraintLayout contentContainer,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull EditText etPassword,
      @NonNull EditText etSsid, @NonNull EditText etUsername, @NonNull ImageView ivMore,
      @NonNull TextView passwordLabel, @NonNull ConstraintLayout passwordLayout,
      @NonNull ToggleButton pwdToggle, @NonNull TextView securityLabel, @NonNull TextView ssidLabel,
      @NonNull TextView tvSecurity, @NonNull TextView usernameLabel,
      @NonNull ConstraintLayout usernameLayout) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentContainer = contentContainer;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.etPassword = etPassword;
    this.etSsid = etSsid;
    this.etUsername = etUsername;
    this.ivMore = ivMore;
    this.passwordLabel = passwordLabel;
    this.passwordLayout = passwordLayout;
    this.pwdToggle = pwdToggle;
    this.securityLabel = securityLabel;
    this.ssidLabel = ssidLabel;
    this.tvSecurity = tvSecurity;
    this.usernameLabel = usernameLabel;
    this.usernameLayout = usernameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSetupOtherNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSetupOtherNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. When attachToParent is true, the root is added
    // below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_setup_other_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root. The cast happens only in the final
   * constructor call, so a wrong root type passes all lookups and then throws ClassCastException.
   * Lookups stop at the first missing view; with et_ssid and username_label both absent, only
   * et_ssid is named.
   */
  @NonNull
  public static FragSetupOtherNetworkBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The included step bar is found as a plain View and then wrapped.
      // CaldeRioStepBtmNewBinding.bind raises its own error if the include lacks a child, before
      // etPassword and later views are checked.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_ssid;
      EditText etSsid = ViewBindings.findChildViewById(rootView, id);
      if (etSsid == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_layout;
      ConstraintLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.pwd_toggle;
      ToggleButton pwdToggle = ViewBindings.findChildViewById(rootView, id);
      if (pwdToggle == null) {
        break missingId;
      }

      id = R.id.security_label;
      TextView securityLabel = ViewBindings.findChildViewById(rootView, id);
      if (securityLabel == null) {
        break missingId;
      }

      id = R.id.ssid_label;
      TextView ssidLabel = ViewBindings.findChildViewById(rootView, id);
      if (ssidLabel == null) {
        break missingId;
      }

      id = R.id.tv_security;
      TextView tvSecurity = ViewBindings.findChildViewById(rootView, id);
      if (tvSecurity == null) {
        break missingId;
      }

      id = R.id.username_label;
      TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
      if (usernameLabel == null) {
        break missingId;
      }

      id = R.id.username_layout;
      ConstraintLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      // rootView is cast here for the root field, and binding_caldeRioStepBtm, not the raw include
      // view, is stored.
      return new FragSetupOtherNetworkBinding((ConstraintLayout) rootView, btnNext,
          contentContainer, binding_caldeRioStepBtm, etPassword, etSsid, etUsername, ivMore,
          passwordLabel, passwordLayout, pwdToggle, securityLabel, ssidLabel, tvSecurity,
          usernameLabel, usernameLayout);
    }
    // Reached only by a break; id still holds the lookup that failed, and getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, so a missing pwd_toggle is reported with its
    // package, type and id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
