/*
 * Binds the frag_remote_connect_success layout to typed fields for one button, a logo and one
 * label. bind checks btn_done, iv_logo and tv_label1 in that order and builds the binding only
 * when all three exist; each inflate overload ends in it.
 */
package com.galsaza.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragRemoteConnectSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel1;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private FragRemoteConnectSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull ImageView ivLogo, @NonNull TextView tvLabel1) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivLogo = ivLogo;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRemoteConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragRemoteConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only informs the layout parameters; attaching happens below, so the inflater
    // returns the layout root for bind.
    View root = inflater.inflate(R.layout.frag_remote_connect_success, parent, false);
    if (attachToParent) {
      // parent must be non-null here, since this runs whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static FragRemoteConnectSuccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragRemoteConnectSuccessBinding((ConstraintLayout) rootView, btnDone, ivLogo,
          tvLabel1);
    }
    // If only tv_label1 is absent, the first two checks pass and id is R.id.tv_label1 when the
    // block is left, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
