/*
 * Binds the layout_mesh_wireless_connect_failed layout, whose root is a LinearLayout rather than a
 * RelativeLayout. bind looks up six children (two buttons, two containers, a logo and an info
 * text) in a fixed order, stopping at the first absent one and throwing with its resource name.
 * inflate creates the tree, optionally attaches it, and always ends by calling bind.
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

public final class LayoutMeshWirelessConnectFailedBinding implements ViewBinding {
  /**
   * LinearLayout root returned by getRoot; no other field refers to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout licenseLayout;

  @NonNull
  public final TextView tvInfo1;

  private LayoutMeshWirelessConnectFailedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull RelativeLayout btnLayout, @NonNull Button btnNext,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout licenseLayout, @NonNull TextView tvInfo1) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.ivLogo = ivLogo;
    this.licenseLayout = licenseLayout;
    this.tvInfo1 = tvInfo1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree whose root carries no parent layout params.
   */
  @NonNull
  public static LayoutMeshWirelessConnectFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeshWirelessConnectFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mesh_wireless_connect_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeshWirelessConnectFailedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in declaration order, and id is overwritten before each, so a break always
      // leaves id naming the failed view; with btn_next and tv_info1 both absent, btn_next is
      // reported.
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

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.license_layout;
      RelativeLayout licenseLayout = ViewBindings.findChildViewById(rootView, id);
      if (licenseLayout == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found, so a wrong root
      // type surfaces here as ClassCastException.
      return new LayoutMeshWirelessConnectFailedBinding((LinearLayout) rootView, btnCancel,
          btnLayout, btnNext, ivLogo, licenseLayout, tvInfo1);
    }
    // Turns the failed int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
