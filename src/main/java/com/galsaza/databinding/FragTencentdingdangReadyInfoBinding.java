/*
 * Holds the views of the frag_tencentdingdang_ready_info layout, rooted at a
 * PercentRelativeLayout: an image, two text labels, two buttons and an included header. bind
 * checks the five plain views first, then the header view. Only then does it wrap the header in an
 * ItemNavigationBarBinding, so the nested binding is built only for a header that exists. Any
 * missing id ends in a NullPointerException naming it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.triangle.R;

public final class FragTencentdingdangReadyInfoBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final Button vbtn1;

  @NonNull
  public final Button vbtn2;

  /**
   * The header is exposed as its own binding object rather than a View; its root and children are
   * reached through that binding.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragTencentdingdangReadyInfoBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvLabel0, @NonNull TextView tvLabel1,
      @NonNull Button vbtn1, @NonNull Button vbtn2, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvLabel0 = tvLabel0;
    this.tvLabel1 = tvLabel1;
    this.vbtn1 = vbtn1;
    this.vbtn2 = vbtn2;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTencentdingdangReadyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTencentdingdangReadyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take that parent's layout params;
    // addView is then called only when asked, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_tencentdingdang_ready_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTencentdingdangReadyInfoBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      id = R.id.vbtn2;
      Button vbtn2 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn2 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Whatever ItemNavigationBarBinding.bind does with the header's own subtree happens here,
      // after all five plain views have already been found.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // The cast requires the inflated root to be a PercentRelativeLayout, matching the type
      // getRoot() promises.
      return new FragTencentdingdangReadyInfoBinding((PercentRelativeLayout) rootView, ivLogo,
          tvLabel0, tvLabel1, vbtn1, vbtn2, binding_vheader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
