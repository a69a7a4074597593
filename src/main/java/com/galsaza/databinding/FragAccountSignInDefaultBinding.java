/*
 * Holds typed references to the views of the frag_account_sign_in_default layout, whose root is a
 * RelativeLayout. Besides the sign-in button, name and password fields, toggle, logo and three
 * text views, it also binds two line images, an inner LinearLayout, a hint label and a nested
 * header binding. The inflate methods create the tree and always finish in bind, while bind also
 * accepts a tree built elsewhere. All thirteen lookups must succeed before the constructor runs,
 * so every public field is non-null once an instance exists.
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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAccountSignInDefaultBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with the narrower RelativeLayout type; because bind casts
   * the root, a tree with another root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSignIn;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ToggleButton hidePwd;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final TextView tvLabelHint;

  @NonNull
  public final TextView txtForgotPassword;

  @NonNull
  public final TextView txtSignUp;

  @NonNull
  public final TextView txtWarning;

  /**
   * Holds the nested binding made from the view with id vheader rather than the view itself.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountSignInDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSignIn, @NonNull EditText editName, @NonNull EditText editPwd,
      @NonNull ToggleButton hidePwd, @NonNull ImageView imageLogo, @NonNull ImageView ivLine1,
      @NonNull ImageView ivLine2, @NonNull LinearLayout layout1, @NonNull TextView tvLabelHint,
      @NonNull TextView txtForgotPassword, @NonNull TextView txtSignUp,
      @NonNull TextView txtWarning, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignIn = btnSignIn;
    this.editName = editName;
    this.editPwd = editPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.layout1 = layout1;
    this.tvLabelHint = tvLabelHint;
    this.txtForgotPassword = txtForgotPassword;
    this.txtSignUp = txtSignUp;
    this.txtWarning = txtWarning;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountSignInDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountSignInDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the step below so this call returns the layout root itself rather than
    // parent, which is what bind must receive; parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.frag_account_sign_in_default, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountSignInDefaultBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it names the first view that was absent.
    int id;
    // The labeled block gives one error path for all thirteen lookups: any null breaks out past
    // the return. For example, if iv_line1 is missing, the checks for btn_sign_in through
    // image_logo pass and the break leaves id at R.id.iv_line1.
    missingId: {
      id = R.id.btn_sign_in;
      Button btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.hide_pwd;
      ToggleButton hidePwd = ViewBindings.findChildViewById(rootView, id);
      if (hidePwd == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.iv_line1;
      ImageView ivLine1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.iv_line2;
      ImageView ivLine2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLine2 == null) {
        break missingId;
      }

      id = R.id.layout_1;
      // findChildViewById returns the type the variable asks for, so if the view with id layout_1
      // is not a LinearLayout the assignment fails with ClassCastException instead of returning
      // null.
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.tv_label_hint;
      TextView tvLabelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHint == null) {
        break missingId;
      }

      id = R.id.txt_forgot_password;
      TextView txtForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtForgotPassword == null) {
        break missingId;
      }

      id = R.id.txt_sign_up;
      TextView txtSignUp = ViewBindings.findChildViewById(rootView, id);
      if (txtSignUp == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      TextView txtWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtWarning == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the header view in its own binding; only after this succeeds is the outer object
      // constructed.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragAccountSignInDefaultBinding((RelativeLayout) rootView, btnSignIn, editName,
          editPwd, hidePwd, imageLogo, ivLine1, ivLine2, layout1, tvLabelHint, txtForgotPassword,
          txtSignUp, txtWarning, binding_vheader);
    }
    // Converts the id into its resource name, of the form package:id/entry, for the exception
    // text; an id unknown to the resources makes getResourceName throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
