/*
 * Creates a typed holder for the frag_link_wpsgif_new_memo layout, either by inflating that layout
 * or by binding an existing view tree. Both inflate overloads end in bind, which looks up eleven
 * views and one nested include under the root in a fixed order. If any of them is absent, bind
 * throws instead of returning a partial object. As a result, every public field of a returned
 * instance is set, and callers read views straight from those fields instead of calling
 * findViewById.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkWpsgifNewMemoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the views inside the included layout are reached
   * through this object's own fields.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final LinearLayout ggmmTipWps1;

  @NonNull
  public final TextView ggmmTipWpsTxt;

  @NonNull
  public final Button next;

  @NonNull
  public final TextView nexttip;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final FrameLayout vcontentBox;

  @NonNull
  public final RelativeLayout vcontentLayoutModeA;

  @NonNull
  public final ImageView vezlinkWpsBoxa;

  @NonNull
  public final TextView vezlinkWpsHinta;

  @NonNull
  public final TextView vezlinkWpsHinttitle;

  private FragLinkWpsgifNewMemoBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull LinearLayout ggmmTipWps1,
      @NonNull TextView ggmmTipWpsTxt, @NonNull Button next, @NonNull TextView nexttip,
      @NonNull ImageView tip1, @NonNull FrameLayout vcontentBox,
      @NonNull RelativeLayout vcontentLayoutModeA, @NonNull ImageView vezlinkWpsBoxa,
      @NonNull TextView vezlinkWpsHinta, @NonNull TextView vezlinkWpsHinttitle) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ggmmTipWps1 = ggmmTipWps1;
    this.ggmmTipWpsTxt = ggmmTipWpsTxt;
    this.next = next;
    this.nexttip = nexttip;
    this.tip1 = tip1;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkWpsBoxa = vezlinkWpsBoxa;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
    this.vezlinkWpsHinttitle = vezlinkWpsHinttitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, already cast.
    return rootView;
  }

  @NonNull
  public static FragLinkWpsgifNewMemoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build LayoutParams from the root's layout_ attributes,
    // so those attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkWpsgifNewMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with attach set to false lets the root get LayoutParams suited to parent
    // while deferring the attach. When attachToParent is true, parent must not be null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_wpsgif_new_memo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkWpsgifNewMemoBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name below.
    int id;
    missingId: {
      // The include is looked up first. If it is missing, the if below is skipped and control
      // leaves the block with id still equal to easy_link_step_btm, so that is the id named in the
      // error.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm != null) {
        // The nested bind runs before any sibling is checked, so a problem inside the include is
        // raised before a missing sibling would be.
        CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);
        id = R.id.ggmm_tip_wps1;
        LinearLayout ggmmTipWps1 = ViewBindings.findChildViewById(rootView, id);
        if (ggmmTipWps1 == null) {
          break missingId;
        }

        id = R.id.ggmm_tip_wps_txt;
        TextView ggmmTipWpsTxt = ViewBindings.findChildViewById(rootView, id);
        if (ggmmTipWpsTxt == null) {
          break missingId;
        }

        id = R.id.next;
        Button next = ViewBindings.findChildViewById(rootView, id);
        if (next == null) {
          break missingId;
        }

        id = R.id.nexttip;
        TextView nexttip = ViewBindings.findChildViewById(rootView, id);
        if (nexttip == null) {
          break missingId;
        }

        id = R.id.tip1;
        ImageView tip1 = ViewBindings.findChildViewById(rootView, id);
        if (tip1 == null) {
          break missingId;
        }

        id = R.id.vcontent_box;
        FrameLayout vcontentBox = ViewBindings.findChildViewById(rootView, id);
        if (vcontentBox == null) {
          break missingId;
        }

        id = R.id.vcontent_layout_modeA;
        RelativeLayout vcontentLayoutModeA = ViewBindings.findChildViewById(rootView, id);
        if (vcontentLayoutModeA == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_boxa;
        ImageView vezlinkWpsBoxa = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkWpsBoxa == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hinta;
        TextView vezlinkWpsHinta = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkWpsHinta == null) {
          break missingId;
        }

        id = R.id.vezlink_wps_hinttitle;
        TextView vezlinkWpsHinttitle = ViewBindings.findChildViewById(rootView, id);
        if (vezlinkWpsHinttitle == null) {
          break missingId;
        }

        // rootView must be a RelativeLayout or this cast throws ClassCastException, even when all
        // views were found.
        return new FragLinkWpsgifNewMemoBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
            ggmmTipWps1, ggmmTipWpsTxt, next, nexttip, tip1, vcontentBox, vcontentLayoutModeA,
            vezlinkWpsBoxa, vezlinkWpsHinta, vezlinkWpsHinttitle);
      }
    }
    // getResourceName gives the form package:id/entry. For example, a missing nexttip yields a
    // message ending in ":id/nexttip". Because lookups stop at the first gap, only the earliest
    // missing view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore receive either a complete binding or this exception, and never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
