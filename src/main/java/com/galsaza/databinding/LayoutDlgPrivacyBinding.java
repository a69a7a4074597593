/*
 * Binds layout_dlg_privacy, a RelativeLayout root with a text view, two buttons, a linear layout
 * and two plain views named split and vline1. inflate produces the tree and hands it to bind, or
 * bind wraps a tree the caller already has. bind resolves all six ids in declaration order, so
 * every public field of a returned holder is non-null.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class LayoutDlgPrivacyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Typed as View, so whatever class sits under this id is accepted with no type check beyond
   * View.
   */
  @NonNull
  public final View split;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final Button vcancel;

  @NonNull
  public final Button vconfirm;

  @NonNull
  public final View vline1;

  private LayoutDlgPrivacyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearLayout1, @NonNull View split, @NonNull TextView tvInfo,
      @NonNull Button vcancel, @NonNull Button vconfirm, @NonNull View vline1) {
    this.rootView = rootView;
    this.linearLayout1 = linearLayout1;
    this.split = split;
    this.tvInfo = tvInfo;
    this.vcancel = vcancel;
    this.vconfirm = vconfirm;
    this.vline1 = vline1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDlgPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDlgPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout root for bind; adding to parent afterwards
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dlg_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDlgPrivacyBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.split;
      View split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.vcancel;
      // The typed assignment means a non-Button view under vcancel throws ClassCastException here
      // instead of taking the missing-id path.
      Button vcancel = ViewBindings.findChildViewById(rootView, id);
      if (vcancel == null) {
        break missingId;
      }

      id = R.id.vconfirm;
      Button vconfirm = ViewBindings.findChildViewById(rootView, id);
      if (vconfirm == null) {
        break missingId;
      }

      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a RelativeLayout.
      return new LayoutDlgPrivacyBinding((RelativeLayout) rootView, linearLayout1, split, tvInfo,
          vcancel, vconfirm, vline1);
    }
    // If both vcancel and vconfirm are absent, only vcancel is reported, because the block exits
    // at its check before vconfirm is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
