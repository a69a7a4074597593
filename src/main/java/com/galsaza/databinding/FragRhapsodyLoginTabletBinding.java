/*
 * Maps the frag_rhapsody_login_tablet layout onto typed fields for a content container, the form's
 * text inputs and controls, and the navigation header. It follows the same path as the phone login
 * binding: the inflate overloads build the tree, and bind resolves every required id before
 * calling the private constructor. Because bind is that constructor's only caller, a returned
 * instance never carries a null field. Its one extra view is contentContainer, which is looked up
 * before all the others.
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

public final class FragRhapsodyLoginTabletBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A RelativeLayout found under the root by id. It is separate from the root view that getRoot
   * returns.
   */
  public final RelativeLayout contentContainer;

  public final EditText etPasswd;

  public final EditText etUsername;

  public final LinearLayout layoutInput;

  public final ImageView pwVisibility;

  public final Button vconfirm;

  /**
   * Nested binding built by ItemNavigationBarBinding.bind from the header view.
   */
  public final ItemNavigationBarBinding vheader;

  public final TextView vsignup;

  private FragRhapsodyLoginTabletBinding(RelativeLayout rootView,
      RelativeLayout contentContainer, EditText etPasswd,
      EditText etUsername, LinearLayout layoutInput,
      ImageView pwVisibility, Button vconfirm,
      ItemNavigationBarBinding vheader, TextView vsignup) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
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

  public static FragRhapsodyLoginTabletBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRhapsodyLoginTabletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rhapsody_login_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRhapsodyLoginTabletBinding bind(View rootView) {
    int id;
    // contentContainer is checked first, then the same seven views as the phone login layout in
    // the same order. id is set before each lookup, so on a break it names the first missing view;
    // for example, contentContainer present but et_passwd absent gives et_passwd.
    missingId: {
      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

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
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsignup;
      TextView vsignup = ViewBindings.findChildViewById(rootView, id);
      if (vsignup == null) {
        break missingId;
      }

      // A root of any other type than RelativeLayout fails this cast with ClassCastException.
      return new FragRhapsodyLoginTabletBinding((RelativeLayout) rootView, contentContainer,
          etPasswd, etUsername, layoutInput, pwVisibility, vconfirm, binding_vheader, vsignup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
