/*
 * Holds a direct reference to each of the 27 id-bearing views in the frag_radiode_signup layout,
 * so callers read fields instead of calling findViewById again and again. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up every required view in a fixed
 * order and stops at the first one it cannot find. Otherwise it packs the views, with the root
 * cast to RelativeLayout, into one instance whose fields are final. The header include is exposed
 * as its own ItemNavigationBarBinding, not as a raw view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRadiodeSignupBinding implements ViewBinding {
  /**
   * The view handed to bind, kept private and returned through getRoot. It is the root of the
   * tree, not the result of an id lookup.
   */
  private final RelativeLayout rootView;

  public final Button btnSignup;

  public final EditText comfirmpass;

  public final TextView continuewithoutregistration;

  public final EditText email;

  public final TextView left;

  public final CheckBox onOff1;

  public final CheckBox onOff2;

  public final CheckBox onOff3;

  public final LinearLayout right2;

  public final TextView signup;

  public final EditText username;

  public final TextView vContent1;

  public final TextView vContent2;

  public final TextView vContent3;

  public final ImageView vMore1;

  public final ImageView vMore2;

  public final ImageView vMore3;

  public final TextView vName1;

  public final TextView vName2;

  public final TextView vName3;

  public final RelativeLayout vcontainer;

  public final EditText veditpwd;

  public final RelativeLayout vfirstcontainer;

  /**
   * A nested binding, not a View; its root is the view found under R.id.vheader, and its own
   * children are reached through it.
   */
  public final ItemNavigationBarBinding vheader;

  public final LinearLayout vsecondcontainer;

  public final TextView vtxtName;

  public final TextView vtxtRegister;

  /**
   * Only stores its arguments, and only bind calls it. Several parameters share a type, such as
   * the four EditTexts and the many TextViews, so swapping two in the call in bind would still
   * compile but would bind the wrong views.
   */
  private FragRadiodeSignupBinding(RelativeLayout rootView, Button btnSignup,
      EditText comfirmpass, TextView continuewithoutregistration,
      EditText email, TextView left, CheckBox onOff1,
      CheckBox onOff2, CheckBox onOff3, LinearLayout right2,
      TextView signup, EditText username, TextView vContent1,
      TextView vContent2, TextView vContent3, ImageView vMore1,
      ImageView vMore2, ImageView vMore3, TextView vName1,
      TextView vName2, TextView vName3, RelativeLayout vcontainer,
      EditText veditpwd, RelativeLayout vfirstcontainer,
      ItemNavigationBarBinding vheader, LinearLayout vsecondcontainer,
      TextView vtxtName, TextView vtxtRegister) {
    this.rootView = rootView;
    this.btnSignup = btnSignup;
    this.comfirmpass = comfirmpass;
    this.continuewithoutregistration = continuewithoutregistration;
    this.email = email;
    this.left = left;
    this.onOff1 = onOff1;
    this.onOff2 = onOff2;
    this.onOff3 = onOff3;
    this.right2 = right2;
    this.signup = signup;
    this.username = username;
    this.vContent1 = vContent1;
    this.vContent2 = vContent2;
    this.vContent3 = vContent3;
    this.vMore1 = vMore1;
    this.vMore2 = vMore2;
    this.vMore3 = vMore3;
    this.vName1 = vName1;
    this.vName2 = vName2;
    this.vName3 = vName3;
    this.vcontainer = vcontainer;
    this.veditpwd = veditpwd;
    this.vfirstcontainer = vfirstcontainer;
    this.vheader = vheader;
    this.vsecondcontainer = vsecondcontainer;
    this.vtxtName = vtxtName;
    this.vtxtRegister = vtxtRegister;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived LayoutParams and is not attached; the caller
   * adds getRoot() to a container itself.
   */
  public static FragRadiodeSignupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRadiodeSignupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, while parent still supplies LayoutParams. The addView below then does the
    // attaching. parent must be non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.frag_radiode_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw NullPointerException if the inflated layout lacks any required id.
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. rootView must be a RelativeLayout or the cast before
   * the constructor call throws ClassCastException, and that cast runs only after all 27 lookups
   * succeed.
   */
  public static FragRadiodeSignupBinding bind(View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // The success path returns from inside this labelled block, and any break skips past the
    // return to the error code after it. Checks run in field order, so only the first missing view
    // is reported: if both email and username are absent, the message names email.
    missingId: {
      id = R.id.btn_signup;
      Button btnSignup = ViewBindings.findChildViewById(rootView, id);
      if (btnSignup == null) {
        break missingId;
      }

      id = R.id.comfirmpass;
      EditText comfirmpass = ViewBindings.findChildViewById(rootView, id);
      if (comfirmpass == null) {
        break missingId;
      }

      id = R.id.continuewithoutregistration;
      TextView continuewithoutregistration = ViewBindings.findChildViewById(rootView, id);
      if (continuewithoutregistration == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      // Written fully qualified, but it is the same R class as the import and resolves to the same
      // id.
      id = com.galsaza.triangle.R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.onOff1;
      CheckBox onOff1 = ViewBindings.findChildViewById(rootView, id);
      if (onOff1 == null) {
        break missingId;
      }

      id = R.id.onOff2;
      CheckBox onOff2 = ViewBindings.findChildViewById(rootView, id);
      if (onOff2 == null) {
        break missingId;
      }

      id = R.id.onOff3;
      CheckBox onOff3 = ViewBindings.findChildViewById(rootView, id);
      if (onOff3 == null) {
        break missingId;
      }

      id = R.id.right2;
      LinearLayout right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.signup;
      TextView signup = ViewBindings.findChildViewById(rootView, id);
      if (signup == null) {
        break missingId;
      }

      id = R.id.username;
      EditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.vContent1;
      TextView vContent1 = ViewBindings.findChildViewById(rootView, id);
      if (vContent1 == null) {
        break missingId;
      }

      id = R.id.vContent2;
      TextView vContent2 = ViewBindings.findChildViewById(rootView, id);
      if (vContent2 == null) {
        break missingId;
      }

      id = R.id.vContent3;
      TextView vContent3 = ViewBindings.findChildViewById(rootView, id);
      if (vContent3 == null) {
        break missingId;
      }

      id = R.id.vMore1;
      ImageView vMore1 = ViewBindings.findChildViewById(rootView, id);
      if (vMore1 == null) {
        break missingId;
      }

      id = R.id.vMore2;
      ImageView vMore2 = ViewBindings.findChildViewById(rootView, id);
      if (vMore2 == null) {
        break missingId;
      }

      id = R.id.vMore3;
      ImageView vMore3 = ViewBindings.findChildViewById(rootView, id);
      if (vMore3 == null) {
        break missingId;
      }

      id = R.id.vName1;
      TextView vName1 = ViewBindings.findChildViewById(rootView, id);
      if (vName1 == null) {
        break missingId;
      }

      id = R.id.vName2;
      TextView vName2 = ViewBindings.findChildViewById(rootView, id);
      if (vName2 == null) {
        break missingId;
      }

      id = R.id.vName3;
      TextView vName3 = ViewBindings.findChildViewById(rootView, id);
      if (vName3 == null) {
        break missingId;
      }

      id = R.id.vcontainer;
      RelativeLayout vcontainer = ViewBindings.findChildViewById(rootView, id);
      if (vcontainer == null) {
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
      // Fetched as a plain View because it is an included layout; its type comes from the nested
      // binding built next.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Runs only after the null check; any views the nested binding requires are checked by that
      // call, not here.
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

      // The 27 looked-up values follow the constructor's parameter order exactly, with the nested
      // header binding standing in place of the raw header view.
      return new FragRadiodeSignupBinding((RelativeLayout) rootView, btnSignup, comfirmpass,
          continuewithoutregistration, email, left, onOff1, onOff2, onOff3, right2, signup,
          username, vContent1, vContent2, vContent3, vMore1, vMore2, vMore3, vName1, vName2, vName3,
          vcontainer, veditpwd, vfirstcontainer, binding_vheader, vsecondcontainer, vtxtName,
          vtxtRegister);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
