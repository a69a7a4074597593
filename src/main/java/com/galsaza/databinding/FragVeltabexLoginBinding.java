/*
 * Binds the login layout's views to typed final fields, so callers reach them without looking each
 * one up. Both inflate paths inflate frag_veltabex_login without attaching it, add it to a parent
 * only on request, and pass the root to bind. bind resolves nine children in a fixed order and
 * either builds the binding or throws. The included header comes back as a nested
 * ItemNavigationBarBinding rather than as a raw view.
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

/**
 * Typed handles to the views of frag_veltabex_login. Once bind returns, every field is non-null,
 * because bind throws instead of returning a partial binding.
 */
public final class FragVeltabexLoginBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final ImageView pwVisibility;

  public final TextView signUpTip;

  public final Button vconfirm;

  public final RelativeLayout vcontainer;

  public final EditText veditname;

  public final EditText veditpwd;

  /**
   * Holds the binding of the included navigation bar, so the bar's own children are reached
   * through this object.
   */
  public final ItemNavigationBarBinding vheader;

  public final LinearLayout vsecondcontainer;

  public final TextView vsignup;

  private FragVeltabexLoginBinding(RelativeLayout rootView, ImageView pwVisibility,
      TextView signUpTip, Button vconfirm, RelativeLayout vcontainer,
      EditText veditname, EditText veditpwd,
      ItemNavigationBarBinding vheader, LinearLayout vsecondcontainer,
      TextView vsignup) {
    this.rootView = rootView;
    this.pwVisibility = pwVisibility;
    this.signUpTip = signUpTip;
    this.vconfirm = vconfirm;
    this.vcontainer = vcontainer;
    this.veditname = veditname;
    this.veditpwd = veditpwd;
    this.vheader = vheader;
    this.vsecondcontainer = vsecondcontainer;
    this.vsignup = vsignup;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragVeltabexLoginBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params, so the root's layout_ attributes
    // are not applied until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  public static FragVeltabexLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout root itself, which bind needs;
    // with true it would return parent instead.
    View root = inflater.inflate(R.layout.frag_veltabex_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragVeltabexLoginBinding bind(View rootView) {
    // Looks up each required child; on the first one missing, breaks out and reports its id.
    int id;
    missingId: {
      id = R.id.pw_visibility;
      // If a child has this id but a different class, this cast throws ClassCastException and the
      // missing-id report is never reached.
      ImageView pwVisibility = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pwVisibility == null) {
        break missingId;
      }

      id = R.id.sign_up_tip;
      TextView signUpTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signUpTip == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.veditname;
      EditText veditname = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (veditname == null) {
        break missingId;
      }

      id = R.id.veditpwd;
      EditText veditpwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (veditpwd == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped as soon as it is found, before the remaining lookups run.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsecondcontainer;
      LinearLayout vsecondcontainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vsecondcontainer == null) {
        break missingId;
      }

      id = R.id.vsignup;
      TextView vsignup = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vsignup == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragVeltabexLoginBinding((RelativeLayout) rootView, pwVisibility, signUpTip, vconfirm,
          vcontainer, veditname, veditpwd, binding_vheader, vsecondcontainer, vsignup);
    }
    // Only the first absent id is reported: if both veditname and vsignup are absent, the message
    // ends in id/veditname.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
