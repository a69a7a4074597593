/*
 * Binds the dlg_sleep_timer layout, whose root is a LinearLayout rather than a RelativeLayout.
 * inflate builds the tree and passes the root to bind. bind looks up twelve required children and
 * hands them to the private constructor; these include text views, layouts, a RecyclerView named
 * vlist and two plain Views, vspilt and vspilt1. getRoot returns that same LinearLayout, so
 * callers need no cast.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DlgSleepTimerBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, matching the cast in bind; a layout whose root has another type fails
   * that cast.
   */
  private final LinearLayout rootView;

  /**
   * Typed as TextView rather than Button, so only TextView and View methods are available without
   * a cast.
   */
  public final TextView btnCancel;

  public final ImageView ivBackgroundPop;

  public final LinearLayout llSleepTitle;

  public final TextView topTitleSubTv;

  public final TextView topTitleTv;

  public final TextView tvDurationTitle;

  public final LinearLayout vbottom;

  public final RelativeLayout vcontent;

  /**
   * A RecyclerView, unlike the ListView fields named vlist in the other bindings here. It needs a
   * LayoutManager and a RecyclerView.Adapter to show items.
   */
  public final RecyclerView vlist;

  /**
   * Plain View fields: bind checks only that views with these IDs exist, not their subclass.
   */
  public final View vspilt;

  public final View vspilt1;

  public final RelativeLayout vtopRl;

  /**
   * Takes the root plus twelve children in the order bind finds them; bind is the only caller, so
   * all are non-null.
   */
  private DlgSleepTimerBinding(LinearLayout rootView, TextView btnCancel,
      ImageView ivBackgroundPop, LinearLayout llSleepTitle,
      TextView topTitleSubTv, TextView topTitleTv,
      TextView tvDurationTitle, LinearLayout vbottom,
      RelativeLayout vcontent, RecyclerView vlist, View vspilt,
      View vspilt1, RelativeLayout vtopRl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivBackgroundPop = ivBackgroundPop;
    this.llSleepTitle = llSleepTitle;
    this.topTitleSubTv = topTitleSubTv;
    this.topTitleTv = topTitleTv;
    this.tvDurationTitle = tvDurationTitle;
    this.vbottom = vbottom;
    this.vcontent = vcontent;
    this.vlist = vlist;
    this.vspilt = vspilt;
    this.vspilt1 = vspilt1;
    this.vtopRl = vtopRl;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DlgSleepTimerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DlgSleepTimerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root's layout params fit that parent without
    // adding it. When attachToParent is true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.dlg_sleep_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the twelve IDs in the order below and breaks at the first absent one. The LinearLayout
   * cast in the return throws ClassCastException if the root has another type.
   */
  public static DlgSleepTimerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_background_pop;
      ImageView ivBackgroundPop = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundPop == null) {
        break missingId;
      }

      id = R.id.ll_sleep_title;
      LinearLayout llSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSleepTitle == null) {
        break missingId;
      }

      id = R.id.top_title_sub_tv;
      TextView topTitleSubTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleSubTv == null) {
        break missingId;
      }

      id = R.id.top_title_tv;
      TextView topTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_duration_title;
      TextView tvDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationTitle == null) {
        break missingId;
      }

      id = R.id.vbottom;
      LinearLayout vbottom = ViewBindings.findChildViewById(rootView, id);
      if (vbottom == null) {
        break missingId;
      }

      id = R.id.vcontent;
      RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
      if (vcontent == null) {
        break missingId;
      }

      // The generic lookup result is assigned as a RecyclerView, so a vlist view of another class
      // fails here with ClassCastException rather than the missing-view error.
      id = R.id.vlist;
      RecyclerView vlist = ViewBindings.findChildViewById(rootView, id);
      if (vlist == null) {
        break missingId;
      }

      // Any view type satisfies this lookup and the next, since only the ID is checked.
      id = R.id.vspilt;
      View vspilt = ViewBindings.findChildViewById(rootView, id);
      if (vspilt == null) {
        break missingId;
      }

      id = R.id.vspilt1;
      View vspilt1 = ViewBindings.findChildViewById(rootView, id);
      if (vspilt1 == null) {
        break missingId;
      }

      id = R.id.vtop_rl;
      RelativeLayout vtopRl = ViewBindings.findChildViewById(rootView, id);
      if (vtopRl == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new DlgSleepTimerBinding((LinearLayout) rootView, btnCancel, ivBackgroundPop,
          llSleepTitle, topTitleSubTv, topTitleTv, tvDurationTitle, vbottom, vcontent, vlist, vspilt,
          vspilt1, vtopRl);
    }
    // Example: if vcontent is missing, the lookups stop there with id equal to R.id.vcontent.
    // vlist, vspilt, vspilt1 and vtop_rl are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
