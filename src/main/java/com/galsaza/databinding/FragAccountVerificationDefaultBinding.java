/*
 * Holds typed references to the views of the frag_account_verification_default layout, whose root
 * is a RelativeLayout. It binds a button, a code field, a logo, a line image, three text views and
 * a nested header binding. inflate creates the tree and always ends in bind, and bind also accepts
 * a tree built elsewhere. All eight lookups must succeed before the constructor runs, so every
 * public field is non-null in any instance.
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

public final class FragAccountVerificationDefaultBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; bind's cast means a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtHint2;

  @NonNull
  public final TextView txtResend;

  /**
   * Holds the binding built from the vheader view, not the view itself.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountVerificationDefaultBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText editCode, @NonNull ImageView imageLogo,
      @NonNull ImageView ivLine1, @NonNull TextView txtHint, @NonNull TextView txtHint2,
      @NonNull TextView txtResend, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editCode = editCode;
    this.imageLogo = imageLogo;
    this.ivLine1 = ivLine1;
    this.txtHint = txtHint;
    this.txtHint2 = txtHint2;
    this.txtResend = txtResend;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountVerificationDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountVerificationDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately so this call returns the layout root, not parent, which bind
    // needs for its cast.
    View root = inflater.inflate(R.layout.frag_account_verification_default, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountVerificationDefaultBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it identifies the first view that was not
    // found.
    int id;
    // Any null lookup leaves the block past the return; e.g. if txt_hint2 is missing, the first
    // five checks pass and the break leaves id at R.id.txt_hint2.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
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

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_hint2;
      TextView txtHint2 = ViewBindings.findChildViewById(rootView, id);
      if (txtHint2 == null) {
        break missingId;
      }

      id = R.id.txt_resend;
      TextView txtResend = ViewBindings.findChildViewById(rootView, id);
      if (txtResend == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Wraps the header view in its own binding before the outer object is created.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragAccountVerificationDefaultBinding((RelativeLayout) rootView, btnNext, editCode,
          imageLogo, ivLine1, txtHint, txtHint2, txtResend, binding_vheader);
    }
    // getResourceName gives a name of the form package:id/entry for the message; an id unknown to
    // the resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
