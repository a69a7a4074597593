/*
 * Exposes the frag_blelink2_connect_success layout, a LinearLayout root, through a holder of four
 * required children: a continue button, two image views and one text view. Both inflate overloads
 * lead to bind. bind finds each child by id in a fixed order and builds the holder, or throws
 * naming the first id that is absent.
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

public final class FragBlelink2ConnectSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconBg;

  @NonNull
  public final TextView tvInfo1;

  private FragBlelink2ConnectSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivIcon, @NonNull ImageView ivIconBg,
      @NonNull TextView tvInfo1) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivIcon = ivIcon;
    this.ivIconBg = ivIconBg;
    this.tvInfo1 = tvInfo1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2ConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2ConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a parent, if given, only lets the inflater create matching layout
    // params before the optional addView below.
    View root = inflater.inflate(R.layout.frag_blelink2_connect_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2ConnectSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup means a break leaves it pointing at the missing view; e.g.
    // an absent iv_icon_bg exits with id R.id.iv_icon_bg, and tv_info1 is not looked up.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      // The cast assumes the layout root is a LinearLayout.
      return new FragBlelink2ConnectSuccessBinding((LinearLayout) rootView, btnContinue, ivIcon,
          ivIconBg, tvInfo1);
    }
    // The message is built from the failing id's resource name, and no binding is returned in that
    // case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
