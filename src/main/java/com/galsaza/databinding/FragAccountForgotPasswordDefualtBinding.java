/*
 * Binds frag_account_forgot_password_defualt, whose root is a RelativeLayout. inflate creates the
 * tree and passes it to bind, which looks up a button, an EditText, two images, a label and an
 * included header, in that order. The header view becomes an ItemNavigationBarIotBinding exposed
 * as vheader. Compared with FragAccountForgotPasswordBinding it also requires iv_line1 and
 * txt_email_label. A missing one of these fails bind just like the others, with a
 * NullPointerException naming the first id not found.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAccountForgotPasswordDefualtBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final TextView txtEmailLabel;

  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  /**
   * Private, so every instance passes through bind's null checks first.
   */
  private FragAccountForgotPasswordDefualtBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText editName, @NonNull ImageView imageLogo,
      @NonNull ImageView ivLine1, @NonNull TextView txtEmailLabel,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editName = editName;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.txtEmailLabel = txtEmailLabel;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountForgotPasswordDefualtBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountForgotPasswordDefualtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because attaching would make inflate return the parent, which bind
    // cannot use. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.frag_account_forgot_password_defualt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountForgotPasswordDefualtBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // id is reassigned before each of the six searches, so a break reports the first failure. For
    // example, if all views up to image_logo are found but iv_line1 is missing, the exception
    // names iv_line1 and txt_email_label is never searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.iv_line1;
      ImageView ivLine1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLine1 == null) {
        break missingId;
      }

      id = R.id.txt_email_label;
      TextView txtEmailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmailLabel == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wrapped only after vheader is known to be non-null.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast throws ClassCastException unless the layout's root is a RelativeLayout.
      return new FragAccountForgotPasswordDefualtBinding((RelativeLayout) rootView, btnNext,
          editName, imageLogo, ivLine1, txtEmailLabel, binding_vheader);
    }
    // Converts the failing int id to its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
