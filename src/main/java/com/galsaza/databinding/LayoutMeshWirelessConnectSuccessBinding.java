/*
 * Binds the layout_mesh_wireless_connect_success layout to a binding with a LinearLayout root and
 * six required children. inflate creates and optionally attaches the tree, then delegates to bind.
 * bind resolves btn_layout, btn_next, iv_logo, license_layout, tv_info1 and tv_info2 in that
 * order, and on the first miss throws with that id's resource name instead of returning a partial
 * binding.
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

public final class LayoutMeshWirelessConnectSuccessBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final TextView tvInfo2;

  private LayoutMeshWirelessConnectSuccessBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull Button btnNext, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout licenseLayout, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.ivLogo = ivLogo;
    this.licenseLayout = licenseLayout;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the tree with no parent, so it is unattached and its root has no parent layout params.
   */
  @NonNull
  public static LayoutMeshWirelessConnectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMeshWirelessConnectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent without attaching, so the caller's addView choice
    // decides attachment; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.layout_mesh_wireless_connect_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMeshWirelessConnectSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches below rootView, and its generic result is cast at assignment, so a
      // matching id on a view of the wrong type throws ClassCastException here.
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

      // tv_info2 is checked last, so it is reported only when every earlier view was found.
      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      // Reached only with all six views non-null; the LinearLayout cast of the root happens here,
      // at the end.
      return new LayoutMeshWirelessConnectSuccessBinding((LinearLayout) rootView, btnLayout,
          btnNext, ivLogo, licenseLayout, tvInfo1, tvInfo2);
    }
    // For example, if only iv_logo is absent, id holds R.id.iv_logo and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
