/*
 * Gives typed access to the views of the frag_chromecast_tos layout: btn_no and btn_yes buttons, a
 * logo, two labels, a bottom layout and a nested ItemNavigationBarBinding for vheader. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up seven ids in a fixed
 * order, binds vheader and calls the private constructor. If any view is absent, bind throws
 * instead of returning, so an instance always has all its fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragChromecastTosBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot(). It is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  /**
   * Holds the nested binding produced from the vheader child by ItemNavigationBarBinding.bind.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  /**
   * Private constructor that only copies references; every check has already happened in bind.
   */
  private FragChromecastTosBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull Button btnNo, @NonNull Button btnYes,
      @NonNull ImageView ivLogo, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragChromecastTosBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new view detached, with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragChromecastTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false so that inflate returns this
    // layout's root rather than the parent, keeping bind's search and cast on the right view.
    View root = inflater.inflate(R.layout.frag_chromecast_tos, parent, false);
    if (attachToParent) {
      // attachToParent requires a non-null parent; with null, addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragChromecastTosBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The first missing id wins. If btn_no and tv_label_2 are both absent, the message names
      // btn_no.
      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_no;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btn_yes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // vheader is checked for null first, so its own binding only ever receives an existing view.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // Fails with a ClassCastException if the given root is not a ConstraintLayout.
      return new FragChromecastTosBinding((ConstraintLayout) rootView, bottomLayout, btnNo, btnYes,
          ivLogo, tvLabel1, tvLabel2, binding_vheader);
    }
    // Runs only after a break, with id holding the view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
