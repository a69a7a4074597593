/*
 * Holds typed references to the views of the frag_account_verification layout: a LinearLayout root
 * with a button, a code field, a logo, two text views and a nested header binding. inflate creates
 * the view tree and hands it to bind, which resolves all six ids in order. The object is built
 * only when every lookup succeeds; otherwise a NullPointerException names the first missing view.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAccountVerificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to LinearLayout, so a tree with another root type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtResend;

  /**
   * The nested binding for the view with id vheader, not the view itself.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountVerificationBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText editCode, @NonNull ImageView imageLogo, @NonNull TextView txtHint,
      @NonNull TextView txtResend, @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editCode = editCode;
    this.imageLogo = imageLogo;
    this.txtHint = txtHint;
    this.txtResend = txtResend;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the call returns the layout's own root rather than parent, which is what
    // bind expects, while parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.frag_account_verification, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountVerificationBinding bind(@NonNull View rootView) {
    // Always holds the id being looked up, so after a break it names the missing view, e.g.
    // R.id.txt_hint if btn_next, edit_code and image_logo were found.
    int id;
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

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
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
      // The header view is bound separately before the outer object is constructed.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      return new FragAccountVerificationBinding((LinearLayout) rootView, btnNext, editCode,
          imageLogo, txtHint, txtResend, binding_vheader);
    }
    // The message uses the resource name, of the form package:id/entry, rather than the int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
