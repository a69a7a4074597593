/*
 * Binds the views of the frag_radiode_login layout to typed fields, so callers reach them without
 * their own lookups. Callers either inflate the layout through one of the two inflate overloads or
 * hand an already inflated root to bind. Both paths end in bind, which finds each required child
 * by id and throws an exception naming the first absent id. Only a complete set of views reaches
 * the private constructor. The header is an included layout, held as its own
 * ItemNavigationBarBinding rather than as a plain view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Every field is final and set once by the private constructor, which only bind calls, so each one
 * is non-null after a successful bind.
 */
public final class FragRadiodeLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the root to RelativeLayout, so a layout
   * whose top-level element is anything else fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView continuewithoutregistration;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView signup;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final RelativeLayout vcontainer;

  @NonNull
  public final EditText veditname;

  @NonNull
  public final EditText veditpwd;

  @NonNull
  public final RelativeLayout vfirstcontainer;

  /**
   * Not a View: bind wraps the found header view in the include's own binding, so the header's
   * children are reached through vheader's fields.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final LinearLayout vsecondcontainer;

  @NonNull
  public final TextView vtxtName;

  @NonNull
  public final TextView vtxtRegister;

  private FragRadiodeLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView continuewithoutregistration, @NonNull TextView left,
      @NonNull TextView signup, @NonNull Button vconfirm, @NonNull RelativeLayout vcontainer,
      @NonNull EditText veditname, @NonNull EditText veditpwd,
      @NonNull RelativeLayout vfirstcontainer, @NonNull ItemNavigationBarBinding vheader,
      @NonNull LinearLayout vsecondcontainer, @NonNull TextView vtxtName,
      @NonNull TextView vtxtRegister) {
    this.rootView = rootView;
    this.continuewithoutregistration = continuewithoutregistration;
    this.left = left;
    this.signup = signup;
    this.vconfirm = vconfirm;
    this.vcontainer = vcontainer;
    this.veditname = veditname;
    this.veditpwd = veditpwd;
    this.vfirstcontainer = vfirstcontainer;
    this.vheader = vheader;
    this.vsecondcontainer = vsecondcontainer;
    this.vtxtName = vtxtName;
    this.vtxtRegister = vtxtRegister;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRadiodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the root is inflated on its own and gets no layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRadiodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below, so a given parent only
    // supplies layout params. If attachToParent is true, the parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.frag_radiode_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRadiodeLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing breaks out to the error below.
    int id;
    missingId: {
      id = R.id.continuewithoutregistration;
      // The generic lookup result is cast to the declared type, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      TextView continuewithoutregistration = ViewBindings.findChildViewById(rootView, id);
      if (continuewithoutregistration == null) {
        break missingId;
      }

      // Names the same R class as the import, so the qualified form resolves to the same id as the
      // short form would.
      id = com.galsaza.triangle.R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = ViewBindings.findChildViewById(rootView, id);
      if (vcontainer == null) {
        break missingId;
      }

      id = R.id.veditname;
      EditText veditname = ViewBindings.findChildViewById(rootView, id);
      if (veditname == null) {
        break missingId;
      }

      id = R.id.veditpwd;
      EditText veditpwd = ViewBindings.findChildViewById(rootView, id);
      if (veditpwd == null) {
        break missingId;
      }

      id = R.id.vfirstcontainer;
      RelativeLayout vfirstcontainer = ViewBindings.findChildViewById(rootView, id);
      if (vfirstcontainer == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups; if a later view is missing, it
      // is dropped along with the rest.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vsecondcontainer;
      LinearLayout vsecondcontainer = ViewBindings.findChildViewById(rootView, id);
      if (vsecondcontainer == null) {
        break missingId;
      }

      id = R.id.vtxt_name;
      TextView vtxtName = ViewBindings.findChildViewById(rootView, id);
      if (vtxtName == null) {
        break missingId;
      }

      id = R.id.vtxt_register;
      TextView vtxtRegister = ViewBindings.findChildViewById(rootView, id);
      if (vtxtRegister == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The argument order must match the
      // constructor parameters.
      return new FragRadiodeLoginBinding((RelativeLayout) rootView, continuewithoutregistration,
          left, signup, vconfirm, vcontainer, veditname, veditpwd, vfirstcontainer, binding_vheader,
          vsecondcontainer, vtxtName, vtxtRegister);
    }
    // id still holds the id that failed. For example, if veditname and vtxt_name are both absent,
    // the block stops at veditname, so the message names that one. getResourceName turns the id
    // into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
