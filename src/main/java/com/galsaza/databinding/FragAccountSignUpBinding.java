/*
 * Holds typed references to the views of the frag_account_sign_up layout: a LinearLayout root with
 * a button, two text fields, a logo, a warning text, an inner RelativeLayout and a nested header
 * binding. inflate creates the view tree and hands it to bind, which looks up all seven ids in a
 * fixed order and builds the object only when every one is found. A missing view ends in a
 * NullPointerException that names it, so no partly filled binding exists.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAccountSignUpBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast ties this to a LinearLayout root, so a tree with another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editUsername;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView txtWarning;

  /**
   * Found by id username_layout; if that view is not a RelativeLayout, the typed lookup in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout usernameLayout;

  /**
   * The nested binding for the view with id vheader, not the view itself.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountSignUpBinding(@NonNull LinearLayout rootView, @NonNull Button btnSignUp,
      @NonNull EditText editEmail, @NonNull EditText editUsername, @NonNull ImageView imageLogo,
      @NonNull TextView txtWarning, @NonNull RelativeLayout usernameLayout,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.editEmail = editEmail;
    this.editUsername = editUsername;
    this.imageLogo = imageLogo;
    this.txtWarning = txtWarning;
    this.usernameLayout = usernameLayout;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so this call returns the layout root, not parent, while parent still
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.frag_account_sign_up, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountSignUpBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it identifies the first missing
    // view, e.g. R.id.edit_username if only btn_sign_up and edit_email were found.
    int id;
    missingId: {
      id = R.id.btn_sign_up;
      Button btnSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.edit_email;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_username;
      EditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.txt_warning;
      TextView txtWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtWarning == null) {
        break missingId;
      }

      id = R.id.username_layout;
      RelativeLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header gets its own binding before the outer object is constructed.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragAccountSignUpBinding((LinearLayout) rootView, btnSignUp, editEmail,
          editUsername, imageLogo, txtWarning, usernameLayout, binding_vheader);
    }
    // The message carries the resource name, of the form package:id/entry, rather than the raw
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
