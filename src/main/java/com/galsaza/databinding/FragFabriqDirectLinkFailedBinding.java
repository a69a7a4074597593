/*
 * Turns the frag_fabriq_direct_link_failed layout into typed references: a nested step-bar
 * binding, cancel and retry text views, two images and three more text views. Either inflate
 * overload hands the view tree to bind, which looks up eight ids in a fixed order and throws
 * naming the first missing one. Every field is final and set once in the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Binds frag_fabriq_direct_link_failed. The root is a LinearLayout, and the step bar is bound
 * through CaldeRioFabriqStepBtmBinding, the same type the connect-success screen uses.
 */
public final class FragFabriqDirectLinkFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the view with id easy_link_step_btm, not from an id matching this field name.
   */
  @NonNull
  public final CaldeRioFabriqStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final ImageView vimg1;

  @NonNull
  public final ImageView vimg2;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxtHelp;

  /**
   * Only bind calls this, after confirming each argument is non-null.
   */
  private FragFabriqDirectLinkFailedBinding(@NonNull LinearLayout rootView,
      @NonNull CaldeRioFabriqStepBtmBinding caldeRioStepBtm, @NonNull TextView tvCancel,
      @NonNull TextView tvRetry, @NonNull ImageView vimg1, @NonNull ImageView vimg2,
      @NonNull TextView vtxt1, @NonNull TextView vtxt2, @NonNull TextView vtxtHelp) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
    this.vimg1 = vimg1;
    this.vimg2 = vimg2;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxtHelp = vtxtHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragFabriqDirectLinkFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with a null parent and false, giving a detached tree the caller must add to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFabriqDirectLinkFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from attaching; the addView below does that instead, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_fabriq_direct_link_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFabriqDirectLinkFailedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested bind runs right after the step-bar view is found and before tv_cancel is looked
      // up, so it runs even if later lookups fail.
      CaldeRioFabriqStepBtmBinding binding_caldeRioStepBtm = CaldeRioFabriqStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.vimg1;
      ImageView vimg1 = ViewBindings.findChildViewById(rootView, id);
      if (vimg1 == null) {
        break missingId;
      }

      id = R.id.vimg2;
      ImageView vimg2 = ViewBindings.findChildViewById(rootView, id);
      if (vimg2 == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt_help;
      // This is the last lookup; because id is reassigned before each search, a missing vtxt_help
      // leaves id set to R.id.vtxt_help for the error message.
      TextView vtxtHelp = ViewBindings.findChildViewById(rootView, id);
      if (vtxtHelp == null) {
        break missingId;
      }

      // The LinearLayout cast fixes the root type; a layout whose root is another type throws
      // ClassCastException here.
      return new FragFabriqDirectLinkFailedBinding((LinearLayout) rootView, binding_caldeRioStepBtm,
          tvCancel, tvRetry, vimg1, vimg2, vtxt1, vtxt2, vtxtHelp);
    }
    // The resource name of the failing id ends up in the message; for example, a layout without
    // tv_retry produces text ending in id/tv_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
