/*
 * Provides typed fields for the frag_dueros_login_success layout: a logo, a bottom container, a
 * label, one button and a navigation header inside a PercentRelativeLayout root. inflate builds
 * the tree and forwards its root to bind. bind looks up each required child in a set order, wraps
 * the header in its own binding, and builds the instance only when all five children were found.
 * Otherwise it throws a NullPointerException naming the missing ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.views.view.percent.android.support.percent.PercentRelativeLayout;
import com.galsaza.triangle.R;

public final class FragDuerosLoginSuccessBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rvBottom;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final Button vbtn1;

  /**
   * Holds the nested header binding rather than the raw header view.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  private FragDuerosLoginSuccessBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout rvBottom, @NonNull TextView tvLabel0,
      @NonNull Button vbtn1, @NonNull ItemNavigationBarBinding vheader) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.rvBottom = rvBottom;
    this.tvLabel0 = tvLabel0;
    this.vbtn1 = vbtn1;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragDuerosLoginSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragDuerosLoginSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params, then addView attaches it
    // explicitly. A null parent combined with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.frag_dueros_login_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragDuerosLoginSuccessBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rv_bottom;
      RelativeLayout rvBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvBottom == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.vbtn1;
      Button vbtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vbtn1 == null) {
        break missingId;
      }

      // The header is looked up last, so its nested bind runs only after the four plain views are
      // confirmed present.
      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      // ClassCastException follows if the supplied root is not a PercentRelativeLayout.
      return new FragDuerosLoginSuccessBinding((PercentRelativeLayout) rootView, ivLogo, rvBottom,
          tvLabel0, vbtn1, binding_vheader);
    }
    // id holds the last ID attempted, which is the first missing one in order. For example, a
    // layout lacking both tv_label0 and vheader reports tv_label0.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
