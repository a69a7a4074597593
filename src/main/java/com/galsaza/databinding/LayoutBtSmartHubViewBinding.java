/*
 * Binds the layout_bt_smart_hub_view layout, a LinearLayout root, to six typed children: two
 * RelativeLayout groups, a Button and three text views. Both inflate methods hand the inflated
 * root to bind. bind looks up the children in order and returns a binding only when all six exist.
 * Otherwise it throws a NullPointerException with the first missing child's resource name.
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

public final class LayoutBtSmartHubViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnLayout;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RelativeLayout licenseLayout;

  @NonNull
  public final TextView tvInfo1;

  /**
   * Bound from the resource ID tv_info_2, whose spelling differs from tv_info1 and tv_info3.
   */
  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  private LayoutBtSmartHubViewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnLayout, @NonNull Button btnNext,
      @NonNull RelativeLayout licenseLayout, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull TextView tvInfo3) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnNext = btnNext;
    this.licenseLayout = licenseLayout;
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
  public static LayoutBtSmartHubViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBtSmartHubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. parent.addView runs only when attachToParent is true, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_bt_smart_hub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBtSmartHubViewBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups follow the field order. A missing tv_info_2, for example, leaves id at
    // R.id.tv_info_2, and tv_info3 is never searched.
    missingId: {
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

      // Renaming this ID in the layout requires changing this constant, or every bind call will
      // throw.
      id = R.id.tv_info_2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_info3;
      TextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3 == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutBtSmartHubViewBinding((LinearLayout) rootView, btnLayout, btnNext,
          licenseLayout, tvInfo1, tvInfo2, tvInfo3);
    }
    // Only a failed lookup reaches here; id names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
