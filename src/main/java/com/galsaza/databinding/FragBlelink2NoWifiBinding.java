/*
 * Gives typed access to the views of the frag_blelink2_no_wifi layout: the bottom step bar, an
 * icon, a hint container, two text lines and an SSID hint shown with AutofitTextView from the
 * me.grantland widget library. inflate creates the tree, and bind resolves each view by id in a
 * fixed order. The step bar is wrapped in its own CaldeRioStepBtmNewBinding before the other
 * lookups run. A missing view stops binding at once with a NullPointerException that carries that
 * view's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class FragBlelink2NoWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the child with id easy_link_step_btm, not a View.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  /**
   * Typed as AutofitTextView, so the view under tvt_ssid_hint must be that class or a subclass of
   * it.
   */
  @NonNull
  public final AutofitTextView tvtSsidHint;

  private FragBlelink2NoWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlHint, @NonNull TextView tvInfo1, @NonNull TextView tvInfo2,
      @NonNull AutofitTextView tvtSsidHint) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivIcon = ivIcon;
    this.rlHint = rlHint;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvtSsidHint = tvtSsidHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2NoWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2NoWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added manually below, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_blelink2_no_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2NoWifiBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The step bar is the first lookup here, so a layout lacking it reports easy_link_step_btm
      // even if other views are missing too.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested bind runs before the remaining checks; if a later view is missing, the nested
      // binding is dropped and only the exception leaves this method.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_hint;
      RelativeLayout rlHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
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

      id = R.id.tvt_ssid_hint;
      AutofitTextView tvtSsidHint = ViewBindings.findChildViewById(rootView, id);
      if (tvtSsidHint == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragBlelink2NoWifiBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          ivIcon, rlHint, tvInfo1, tvInfo2, tvtSsidHint);
    }
    // id still holds the value set just before the failed lookup, so the reported name always
    // matches the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
