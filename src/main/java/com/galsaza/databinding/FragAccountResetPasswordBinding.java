/*
 * Binds frag_account_reset_password. inflate creates the tree from that layout and hands the
 * LinearLayout root to bind. bind then finds a button, an EditText, a ToggleButton, a logo, two
 * text views and an included header. The header is wrapped in an ItemNavigationBarIotBinding and
 * exposed as vheader. Every lookup is required: the first id that cannot be found ends bind with a
 * NullPointerException that names it, so no instance ever holds a null field.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAccountResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editPwd;

  /**
   * Typed as ToggleButton, so the view with id hide_pwd must be one, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ToggleButton hidePwd;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtPasswordHint;

  /**
   * Binding for the included header, built from the view with id vheader.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  /**
   * Private, so instances come only from bind once all seven lookups have succeeded.
   */
  private FragAccountResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText editPwd, @NonNull ToggleButton hidePwd, @NonNull ImageView imageLogo,
      @NonNull TextView txtHint, @NonNull TextView txtPasswordHint,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editPwd = editPwd;
    this.hidePwd = hidePwd;
    this.imageLogo = imageLogo;
    this.txtHint = txtHint;
    this.txtPasswordHint = txtPasswordHint;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root for bind. The parent
    // only lends layout params, and the manual addView below needs it non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.frag_account_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountResetPasswordBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Seven lookups run in field order, each setting id first. If btn_next, edit_pwd and hide_pwd
    // are found but image_logo is not, id is left at R.id.image_logo, the message names it, and
    // txt_hint onward is never searched.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.hide_pwd;
      ToggleButton hidePwd = (ToggleButton) ViewBindings.findChildViewById(rootView, id);
      if (hidePwd == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_password_hint;
      TextView txtPasswordHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordHint == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is bound last, after its null check, so ItemNavigationBarIotBinding.bind never
      // gets null from here.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast requires the layout's root to be a LinearLayout.
      return new FragAccountResetPasswordBinding((LinearLayout) rootView, btnNext, editPwd, hidePwd,
          imageLogo, txtHint, txtPasswordHint, binding_vheader);
    }
    // getResourceName renders the failing id as a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
