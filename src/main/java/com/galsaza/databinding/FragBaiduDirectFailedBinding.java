/*
 * Collects the included step bar and five text views of the frag_baidu_direct_failed layout into
 * one immutable holder. bind resolves and wraps the step bar first, then searches tv_cancel,
 * tv_retry, vtxt1, vtxt2 and vtxt_help. Any absent id ends the search with a NullPointerException
 * naming that resource. Both inflate methods end in bind, so every path to an instance goes
 * through the same checks.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBaiduDirectFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView vtxt1;

  @NonNull
  public final TextView vtxt2;

  @NonNull
  public final TextView vtxtHelp;

  private FragBaiduDirectFailedBinding(@NonNull LinearLayout rootView,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull TextView tvCancel,
      @NonNull TextView tvRetry, @NonNull TextView vtxt1, @NonNull TextView vtxt2,
      @NonNull TextView vtxtHelp) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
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
  public static FragBaiduDirectFailedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The step bar is searched first, so a layout lacking it fails here before any text view is
      // looked up.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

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

      // vtxt1 and vtxt2 are separate ids; finding one says nothing about the other, so each has
      // its own check.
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
      TextView vtxtHelp = ViewBindings.findChildViewById(rootView, id);
      if (vtxtHelp == null) {
        break missingId;
      }

      return new FragBaiduDirectFailedBinding((LinearLayout) rootView, binding_caldeRioStepBtm,
          tvCancel, tvRetry, vtxt1, vtxt2, vtxtHelp);
    }
    // getResourceName turns the int id into its full resource name. Example: if only vtxt_help is
    // missing, id holds R.id.vtxt_help and the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragBaiduDirectFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBaiduDirectFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when the caller asked for attachment, so bind
    // receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.frag_baidu_direct_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
