/*
 * Wraps the frag_blelink2_connecting layout, a LinearLayout root, in a holder of six required
 * children: four image views and two text views. The views are taken from an inflated tree by
 * bind, which is also where both inflate overloads end. bind checks the ids one by one in
 * declaration order. It creates the holder only when all six resolve, and otherwise throws with
 * the resource name of the first that did not.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBlelink2ConnectingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final ImageView ivIconBg1;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  private FragBlelink2ConnectingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIcon2, @NonNull ImageView ivIconBg, @NonNull ImageView ivIconBg1,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIcon2 = ivIcon2;
    this.ivIconBg = ivIconBg;
    this.ivIconBg1 = ivIconBg1;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2ConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so layout params declared on the layout root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2ConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case; with a parent the root receives layout params suited to it,
    // and attaching is a separate step below.
    View root = inflater.inflate(R.layout.frag_blelink2_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2ConnectingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break carries the failing id out of the block; if
    // iv_icon2 is missing, only iv_icon has been found, id is R.id.iv_icon2, and the other four
    // lookups are skipped.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_bg;
      ImageView ivIconBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBg == null) {
        break missingId;
      }

      id = R.id.iv_icon_bg1;
      ImageView ivIconBg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBg1 == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new FragBlelink2ConnectingBinding((LinearLayout) rootView, ivIcon, ivIcon2, ivIconBg,
          ivIconBg1, tvInfo1, tvInfo2);
    }
    // The resource name of the failing id goes into the NullPointerException message; the caller
    // gets no binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
