/*
 * Binds frag_account_forgot_password. inflate builds the tree from that layout, and bind finds a
 * button, an EditText, a logo image and an included header, then returns them with the
 * LinearLayout root. The header view is wrapped in an ItemNavigationBarIotBinding, so its own
 * views are reached through vheader. bind throws a NullPointerException naming the first required
 * id it cannot find, so a returned binding has every field set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragAccountForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Binding for the included header, created from the view with id vheader.
   */
  @NonNull
  public final ItemNavigationBarIotBinding vheader;

  private FragAccountForgotPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull EditText editName, @NonNull ImageView imageLogo,
      @NonNull ItemNavigationBarIotBinding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.editName = editName;
    this.imageLogo = imageLogo;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAccountForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAccountForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than the parent.
    // Attaching happens by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_account_forgot_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAccountForgotPasswordBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each lookup stores its id first; on a break, id names the first missing view. With btn_next
    // present and edit_name absent, the message names edit_name.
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

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // The header is wrapped only after its null check, and it is the last lookup, so all plain
      // views are already verified by then.
      ItemNavigationBarIotBinding binding_vheader = ItemNavigationBarIotBinding.bind(vheader);

      // The cast requires a LinearLayout root, otherwise a ClassCastException is thrown.
      return new FragAccountForgotPasswordBinding((LinearLayout) rootView, btnNext, editName,
          imageLogo, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
