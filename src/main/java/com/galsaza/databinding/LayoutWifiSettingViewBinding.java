/*
 * Holds typed references into the layout_wifi_setting_view tree: a next button, a toggle button, a
 * logo image, two relative containers and three text views. inflate creates the tree from the
 * layout resource and delegates to bind. bind resolves each required view in turn and constructs
 * the binding only when all of them were found; otherwise it throws with the name of the first
 * missing ID. The views are fixed at construction, and getRoot returns the outer LinearLayout.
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
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutWifiSettingViewBinding implements ViewBinding {
  /**
   * The tree's top view; bind casts its argument to LinearLayout, so it must be the layout's root
   * and not one of its children.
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
  public final ToggleButton tbChecked;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  private LayoutWifiSettingViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull Button btnNext, @NonNull ImageView ivLogo,
      @NonNull RelativeLayout licenseLayout, @NonNull ToggleButton tbChecked,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvInfo3) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.ivLogo = ivLogo;
    this.licenseLayout = licenseLayout;
    this.tbChecked = tbChecked;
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
  public static LayoutWifiSettingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root is not
    // inside any container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiSettingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the tree is added with addView afterwards,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_wifi_setting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWifiSettingViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can name
    // whichever view came back null.
    int id;
    missingId: {
      id = R.id.btn_layout;
      // findChildViewById is generic and the result type comes from the local variable. A view
      // with this ID but of a different class therefore fails with ClassCastException, not with
      // the missing-view message.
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

      // The toggle control is looked up like the others; a layout giving tb_checked a plain Button
      // would fail at this assignment.
      id = R.id.tb_checked;
      ToggleButton tbChecked = ViewBindings.findChildViewById(rootView, id);
      if (tbChecked == null) {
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

      return new LayoutWifiSettingViewBinding((LinearLayout) rootView, btnLayout, btnNext, ivLogo,
          licenseLayout, tbChecked, tvInfo1, tvInfo2, tvInfo3);
    }
    // Reached only through a break, so id is the first of the eight IDs, in checking order, that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
