/*
 * Holds typed references to the views of the frag_account_sign_up_default layout, whose root is a
 * RelativeLayout. It binds a button, two text fields, two inner RelativeLayouts, a logo, two line
 * images, a warning text and a nested header binding. inflate produces the tree and passes it to
 * bind, and bind can also take a tree that already exists. bind checks all ten ids in order and
 * constructs the object only if each is found, so every public field of an instance is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAccountSignUpDefaultBinding implements ViewBinding {
  /**
   * Private and reached through getRoot; bind casts the root to RelativeLayout, so another root
   * type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSignUp;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editUsername;

  /**
   * Found by id email_layout; like usernameLayout, its field type must match the view class in the
   * layout or the typed lookup fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivLine2;

  @NonNull
  public final TextView txtWarning;

  @NonNull
  public final RelativeLayout usernameLayout;

  /**
   * Holds the binding made from the vheader view rather than the view.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountSignUpDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSignUp, @NonNull EditText editEmail, @NonNull EditText editUsername,
      @NonNull RelativeLayout emailLayout, @NonNull ImageView imageLogo, @NonNull ImageView ivLine1,
      @NonNull ImageView ivLine2, @NonNull TextView txtWarning,
      @NonNull RelativeLayout usernameLayout, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.editEmail = editEmail;
    this.editUsername = editUsername;
    this.emailLayout = emailLayout;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.ivLine2 = ivLine2;
    this.txtWarning = txtWarning;
    this.usernameLayout = usernameLayout;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountSignUpDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters from a container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountSignUpDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root, which bind needs; parent, when
    // given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.frag_account_sign_up_default, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountSignUpDefaultBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it still names the view that was not found.
    int id;
    // Each null lookup breaks to the single throw below instead of repeating it ten times; e.g. if
    // email_layout is missing, the first three checks pass and id stays at R.id.email_layout.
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

      id = R.id.email_layout;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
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
      // Wraps the header view in its own binding; only then is the outer object built.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragAccountSignUpDefaultBinding((RelativeLayout) rootView, btnSignUp, editEmail,
          editUsername, emailLayout, imageLogo, ivLine1, ivLine2, txtWarning, usernameLayout,
          binding_vheader);
    }
    // getResourceName gives a name of the form package:id/entry for the message; an id unknown to
    // the resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
