/*
 * Binds the layout_create_group_failed_view layout: a LinearLayout root with two buttons, a
 * RelativeLayout, an image view and a text view, each a final field. inflate builds the tree from
 * the layout resource and hands it to bind. bind resolves the five children by id in a fixed order
 * and creates the instance only when all exist. Otherwise it throws with the first missing id. The
 * fields are assigned once in the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutCreateGroupFailedViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final Button btnTry;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvInfo1;

  private LayoutCreateGroupFailedViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull RelativeLayout btnLayout, @NonNull Button btnTry,
      @NonNull ImageView ivLogo, @NonNull TextView tvInfo1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnTry = btnTry;
    this.ivLogo = ivLogo;
    this.tvInfo1 = tvInfo1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateGroupFailedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateGroupFailedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. addView below handles attachToParent and throws a
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.layout_create_group_failed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateGroupFailedViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Children are tried as btn_cancel, btn_layout, btn_try, iv_logo, tv_info1. For example, with
    // btn_try and iv_logo both absent, the exception names btn_try, because the block is left at
    // the first null.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      RelativeLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.btn_try;
      Button btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      // The generic lookup result is cast to ImageView on assignment, so a view with this id of
      // another type fails here.
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all children
      // were found.
      return new LayoutCreateGroupFailedViewBinding((LinearLayout) rootView, btnCancel, btnLayout,
          btnTry, ivLogo, tvInfo1);
    }
    // Reached only after a break, and it turns the numeric id of the missing view into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
