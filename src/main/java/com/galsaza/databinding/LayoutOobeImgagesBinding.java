/*
 * Wraps a layout of two image views inside a RelativeLayout root, exposing vimg1, vimg2 and the
 * root as typed, final references. Each inflate ends in bind, which finds vimg1 and then vimg2 and
 * builds the binding only when both are present.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Binds R.layout.layout_oobe_imgages: a RelativeLayout holding vimg1 and vimg2.
 */
public final class LayoutOobeImgagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg2;

  /**
   * Called only from bind, with both images already checked non-null.
   */
  private LayoutOobeImgagesBinding(@NonNull RelativeLayout rootView, @NonNull ImageView vimg1, @NonNull ImageView vimg2) {
    this.rootView = rootView;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOobeImgagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOobeImgagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the root is added below, so a true flag needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_oobe_imgages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOobeImgagesBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so the first missing one is reported by its name.
    int id;
    missingId: {
      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = ViewBindings.findChildViewById(rootView, id);
      if (vimg2 == null) {
        break missingId;
      }


      // The cast needs the root to be a RelativeLayout; any other type throws ClassCastException.
      return new LayoutOobeImgagesBinding((RelativeLayout) rootView, vimg1, vimg2);
    }
    // If vimg1 exists and vimg2 does not, id is vimg2 here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
