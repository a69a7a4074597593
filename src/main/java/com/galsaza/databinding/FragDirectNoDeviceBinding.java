/*
 * Wraps the views of frag_direct_no_device, all under a RelativeLayout root: an icon, three
 * numbered labels, an inner RelativeLayout content area and a nested step-bar binding. Callers get
 * an instance from inflate or bind. bind returns one only if every required child is found, and
 * otherwise throws naming the missing id. The instance only holds references, and nothing in it
 * changes a view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectNoDeviceBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView ivIcon;

  /**
   * A separate child found under relayout_content, not an alias of the root, so it is a different
   * view from rootView.
   */
  public final RelativeLayout relayoutContent;

  public final TextView tvLabel0;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  private FragDirectNoDeviceBinding(RelativeLayout rootView,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, ImageView ivIcon,
      RelativeLayout relayoutContent, TextView tvLabel0,
      TextView tvLabel1, TextView tvLabel2) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivIcon = ivIcon;
    this.relayoutContent = relayoutContent;
    this.tvLabel0 = tvLabel0;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectNoDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectNoDeviceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_direct_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectNoDeviceBinding bind(View rootView) {
    int id;
    missingId: {
      // The nested step bar is checked first here, so a tree lacking both easy_link_step_btm and
      // iv_icon reports easy_link_step_btm.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.relayout_content;
      // Assigned as RelativeLayout through the generic lookup; a view of another type under
      // relayout_content fails with ClassCastException here rather than at the null check.
      RelativeLayout relayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (relayoutContent == null) {
        break missingId;
      }

      // tv_label0, tv_label1 and tv_label2 are checked in that order, and the first one absent
      // stops binding.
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

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // Each argument reaching the constructor is non-null, since every lookup above breaks out on
      // null.
      return new FragDirectNoDeviceBinding((RelativeLayout) rootView, binding_caldeRioStepBtm, ivIcon,
          relayoutContent, tvLabel0, tvLabel1, tvLabel2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
