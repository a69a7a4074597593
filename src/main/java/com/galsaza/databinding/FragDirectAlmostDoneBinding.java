/*
 * Holds typed references to the views of the frag_direct_almost_done layout, whose root is a
 * LinearLayout. Both inflate overloads inflate the layout and pass the root to bind, and bind can
 * also be called directly on an already inflated root. bind resolves nine children in alphabetical
 * order of their id names, wraps the view with id easy_link_step_btm in a nested
 * CaldeRioStepBtmNewBinding, and stops with an exception at the first id it cannot find. The
 * constructor is private, so callers only ever see instances whose fields are all non-null.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectAlmostDoneBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Looked up under id anim_load; the first lookup in bind, so its absence is reported before any
   * other.
   */
  public final ImageView animLoad;

  public final Button btnCancel;

  public final Button btnRetry;

  public final Button cancelSetup;

  public final TextView connectTip;

  /**
   * Built from the view with id easy_link_step_btm, not from an id matching this field's name.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView ivIcon;

  public final TextView tvLabel0;

  public final RelativeLayout vrelayoutHint;

  /**
   * Parameters follow the lookup order in bind, so the footer binding sits between connectTip and
   * ivIcon.
   */
  private FragDirectAlmostDoneBinding(LinearLayout rootView, ImageView animLoad,
      Button btnCancel, Button btnRetry, Button cancelSetup,
      TextView connectTip, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      ImageView ivIcon, TextView tvLabel0,
      RelativeLayout vrelayoutHint) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.cancelSetup = cancelSetup;
    this.connectTip = connectTip;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivIcon = ivIcon;
    this.tvLabel0 = tvLabel0;
    this.vrelayoutHint = vrelayoutHint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectAlmostDoneBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  public static FragDirectAlmostDoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for it; the addView below
    // attaches the root when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.frag_direct_almost_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectAlmostDoneBinding bind(View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.anim_load;
      ImageView animLoad = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      // A view with this id but another class fails the cast with ClassCastException before the
      // null check runs.
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.cancel_setup;
      Button cancelSetup = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelSetup == null) {
        break missingId;
      }

      id = R.id.connect_tip;
      TextView connectTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectTip == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Built before the later lookups, so a missing iv_icon or tv_label0 discards this nested
      // binding along with the failed call.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.vrelayout_hint;
      RelativeLayout vrelayoutHint = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vrelayoutHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragDirectAlmostDoneBinding((LinearLayout) rootView, animLoad, btnCancel, btnRetry,
          cancelSetup, connectTip, binding_caldeRioStepBtm, ivIcon, tvLabel0, vrelayoutHint);
    }
    // Only the first missing id in lookup order is reported: with btn_retry and connect_tip both
    // absent, the message names btn_retry in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
