/*
 * Holds typed references to the frag_blelink2_connect_failed layout, whose root is a LinearLayout.
 * Its eight required children are a bottom container, two buttons, two image views and three text
 * views. inflate builds the tree and hands it to bind, which checks each child by id in
 * declaration order. bind returns the holder only when all eight are found; otherwise it throws
 * with the name of the first missing id. Unlike the other screens here, it has no nested step
 * binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBlelink2ConnectFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnTry;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  private FragBlelink2ConnectFailedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button btnContinue, @NonNull Button btnTry,
      @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg, @NonNull TextView tvInfo1,
      @NonNull TextView tvInfo2, @NonNull TextView tvInfo3) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnContinue = btnContinue;
    this.btnTry = btnTry;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2ConnectFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so layout params declared on the XML root are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2ConnectFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a given parent only shapes the root's layout params, and
    // the attach is done below.
    View root = inflater.inflate(R.layout.frag_blelink2_connect_failed, parent, false);
    if (attachToParent) {
      // Executes only for attachToParent true, calling addView on the supplied parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2ConnectFailedBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early on the first null lookup, with id still set to that lookup's id. If
    // btn_try is absent, bottom_layout and btn_continue have been found, id is R.id.btn_try, and
    // the five later views are never searched.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_try;
      Button btnTry = ViewBindings.findChildViewById(rootView, id);
      if (btnTry == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon_bg;
      ImageView ivIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBg == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_info3;
      TextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; the order of arguments follows the
      // constructor's parameters.
      return new FragBlelink2ConnectFailedBinding((LinearLayout) rootView, bottomLayout, btnContinue,
          btnTry, ivIcon, ivIconBg, tvInfo1, tvInfo2, tvInfo3);
    }
    // Builds the message from the resource name of the failing id, then throws
    // NullPointerException rather than return a partial object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
