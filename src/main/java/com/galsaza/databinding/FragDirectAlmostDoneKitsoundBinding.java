/*
 * Holds typed references to the views of the frag_direct_almost_done_kitsound layout, whose root
 * is a LinearLayout. Both inflate overloads inflate the layout and pass the root to bind, and bind
 * can also be called directly on an inflated root. bind resolves ten children in alphabetical
 * order of their id names, turns the view with id easy_link_step_btm into a nested
 * CaldeRioStepBtmNewBinding, and throws at the first id it cannot find. Because the constructor is
 * private and fed only by bind, every field of a returned instance is non-null.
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

public final class FragDirectAlmostDoneKitsoundBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView animLoad;

  public final Button btnCancel;

  public final Button btnRetry;

  public final Button cancelSetup;

  /**
   * Built from the view with id easy_link_step_btm, not from an id matching this field's name.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView ivIcon;

  public final TextView tvLabel0;

  public final TextView txtConnecting;

  public final TextView txtHint;

  public final RelativeLayout vrelayoutHint;

  /**
   * Parameters follow the lookup order in bind, so the footer binding sits between cancelSetup and
   * ivIcon.
   */
  private FragDirectAlmostDoneKitsoundBinding(LinearLayout rootView,
      ImageView animLoad, Button btnCancel, Button btnRetry,
      Button cancelSetup, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      ImageView ivIcon, TextView tvLabel0, TextView txtConnecting,
      TextView txtHint, RelativeLayout vrelayoutHint) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.cancelSetup = cancelSetup;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivIcon = ivIcon;
    this.tvLabel0 = tvLabel0;
    this.txtConnecting = txtConnecting;
    this.txtHint = txtHint;
    this.vrelayoutHint = vrelayoutHint;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectAlmostDoneKitsoundBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  public static FragDirectAlmostDoneKitsoundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it; the addView below
    // attaches the root when asked and needs a non-null parent then.
    View root = inflater.inflate(R.layout.frag_direct_almost_done_kitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectAlmostDoneKitsoundBinding bind(View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.anim_load;
      // A view with this id but another class fails the cast with ClassCastException rather than
      // reaching the null check.
      ImageView animLoad = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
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

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Built before the lookups that follow, so if txt_hint is then missing, this nested binding
      // is discarded with the failed call.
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

      id = R.id.txt_connecting;
      TextView txtConnecting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtConnecting == null) {
        break missingId;
      }

      // txt_hint is checked after txt_connecting, matching alphabetical id order, so a layout
      // lacking both reports txt_connecting.
      id = R.id.txt_hint;
      TextView txtHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.vrelayout_hint;
      RelativeLayout vrelayoutHint = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vrelayoutHint == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new FragDirectAlmostDoneKitsoundBinding((LinearLayout) rootView, animLoad, btnCancel,
          btnRetry, cancelSetup, binding_caldeRioStepBtm, ivIcon, tvLabel0, txtConnecting, txtHint,
          vrelayoutHint);
    }
    // The message carries the resource name of the first missing id, in package:id/name form; the
    // id itself is the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
