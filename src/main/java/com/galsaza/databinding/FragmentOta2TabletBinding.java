/*
 * Inflates a layout resource and binds its views into public final fields: thirteen children found
 * by id, plus the root itself exposed a second time as rlRoot. Views come either from an inflate
 * overload or from a view passed to bind. bind resolves the children in a fixed order and stops at
 * the first one that is absent, throwing with that view's resource name. Because the private
 * constructor is called only after all lookups succeed, every field of a built binding is
 * non-null, and rlRoot and getRoot return the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.CircleRingProgressView;
import com.galsaza.view.custom_view.MarqueeTextView;

public final class FragmentOta2TabletBinding implements ViewBinding {
  /**
   * Top view of the layout; the same reference is also stored in rlRoot.
   */
  private final RelativeLayout rootView;

  public final Button btnDone;

  public final RelativeLayout contentContainer;

  public final CircleRingProgressView idProgress;

  public final ImageView imgHint;

  public final LinearLayout layout1;

  public final LinearLayout remainLayout;

  public final FrameLayout rlPercent;

  /**
   * Set from a cast of the root rather than a child lookup, because findChildViewById searches
   * below the view it is given and would not match the root.
   */
  public final RelativeLayout rlRoot;

  public final TextView tvHint;

  public final TextView tvRemain;

  public final TextView tvRemainHint;

  public final TextView tvStageStatus;

  public final MarqueeTextView tvState;

  public final RelativeLayout vtopHeader;

  private FragmentOta2TabletBinding(RelativeLayout rootView, Button btnDone,
      RelativeLayout contentContainer, CircleRingProgressView idProgress,
      ImageView imgHint, LinearLayout layout1,
      LinearLayout remainLayout, FrameLayout rlPercent,
      RelativeLayout rlRoot, TextView tvHint, TextView tvRemain,
      TextView tvRemainHint, TextView tvStageStatus,
      MarqueeTextView tvState, RelativeLayout vtopHeader) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.contentContainer = contentContainer;
    this.idProgress = idProgress;
    this.imgHint = imgHint;
    this.layout1 = layout1;
    this.remainLayout = remainLayout;
    this.rlPercent = rlPercent;
    this.rlRoot = rlRoot;
    this.tvHint = tvHint;
    this.tvRemain = tvRemain;
    this.tvRemainHint = tvRemainHint;
    this.tvStageStatus = tvStageStatus;
    this.tvState = tvState;
    this.vtopHeader = vtopHeader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentOta2TabletBinding inflate(LayoutInflater inflater) {
    // No parent means the view stays detached and LayoutInflater ignores the root element's layout
    // params.
    return inflate(inflater, null, false);
  }

  public static FragmentOta2TabletBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated view instead of the parent;
    // addView attaches it afterwards. A true attachToParent with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_ota_2_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOta2TabletBinding bind(View rootView) {
    int id;
    // Each step records its id before searching, so a break carries the first missing id out of
    // the block. For example, with both remain_layout and tv_hint absent, id ends as remain_layout
    // and the later lookups never run.
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.id_progress;
      // The declared local type is inferred into the generic lookup, so the view under this id
      // must be a CircleRingProgressView or a ClassCastException follows; the same holds for
      // MarqueeTextView below.
      CircleRingProgressView idProgress = ViewBindings.findChildViewById(rootView, id);
      if (idProgress == null) {
        break missingId;
      }

      id = R.id.img_hint;
      ImageView imgHint = ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.layout_1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.remain_layout;
      LinearLayout remainLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainLayout == null) {
        break missingId;
      }

      id = R.id.rl_percent;
      FrameLayout rlPercent = ViewBindings.findChildViewById(rootView, id);
      if (rlPercent == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException here, before tv_hint and later ids are checked. A missing view among
      // those later ids is then never reported.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_remain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      id = R.id.tv_remain_hint;
      TextView tvRemainHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainHint == null) {
        break missingId;
      }

      id = R.id.tv_stage_status;
      TextView tvStageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStageStatus == null) {
        break missingId;
      }

      id = R.id.tv_state;
      MarqueeTextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.vtop_header;
      RelativeLayout vtopHeader = ViewBindings.findChildViewById(rootView, id);
      if (vtopHeader == null) {
        break missingId;
      }

      // All thirteen children were found; the root is passed twice, once as the root and once as
      // rlRoot.
      return new FragmentOta2TabletBinding((RelativeLayout) rootView, btnDone, contentContainer,
          idProgress, imgHint, layout1, remainLayout, rlPercent, rlRoot, tvHint, tvRemain,
          tvRemainHint, tvStageStatus, tvState, vtopHeader);
    }
    // Turns the id left by the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
