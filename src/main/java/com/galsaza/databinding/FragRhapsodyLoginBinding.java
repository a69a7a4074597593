/*
 * Maps the frag_rhapsody_login layout onto typed fields for the form's text inputs, their
 * container, its controls and the navigation header. The inflate overloads build the tree and pass
 * it to bind, which must find all seven ids before it calls the private constructor, so a returned
 * instance has no null field. bind also works alone on a tree inflated elsewhere, provided its
 * root is a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRhapsodyLoginBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final EditText etPasswd;

  public final EditText etUsername;

  public final LinearLayout layoutInput;

  public final ImageView pwVisibility;

  public final Button vconfirm;

  /**
   * Nested binding produced by ItemNavigationBarBinding.bind over the header view, not the view
   * itself.
   */
  public final ItemNavigationBarBinding vheader;

  public final TextView vsignup;

  private FragRhapsodyLoginBinding(RelativeLayout rootView, EditText etPasswd,
      EditText etUsername, LinearLayout layoutInput,
      ImageView pwVisibility, Button vconfirm,
      ItemNavigationBarBinding vheader, TextView vsignup) {
    this.rootView = rootView;
    this.etPasswd = etPasswd;
    this.etUsername = etUsername;
    this.layoutInput = layoutInput;
    this.pwVisibility = pwVisibility;
    this.vconfirm = vconfirm;
    this.vheader = vheader;
    this.vsignup = vsignup;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragRhapsodyLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodyLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach set to false and added manually below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rhapsody_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyLoginBinding bind(View rootView) {
    int id;
    // Lookups run in field order, and each sets id first, so a break leaves the first missing
    // view's id. For example, with both inputs found but layout_input absent, the exception names
    // layout_input.
    missingId: {
      id = R.id.et_passwd;
      EditText etPasswd = ViewBindings.findChildViewById(rootView, id);
      if (etPasswd == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.pw_visibility;
      ImageView pwVisibility = ViewBindings.findChildViewById(rootView, id);
      if (pwVisibility == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found, so a missing vsignup is reported only after
      // the header binding has been built.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsignup;
      TextView vsignup = ViewBindings.findChildViewById(rootView, id);
      if (vsignup == null) {
        break missingId;
      }

      return new FragRhapsodyLoginBinding((RelativeLayout) rootView, etPasswd, etUsername,
          layoutInput, pwVisibility, vconfirm, binding_vheader, vsignup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
