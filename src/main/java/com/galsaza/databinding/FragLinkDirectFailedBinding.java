/*
 * Binds the frag_link_direct_failed layout to typed fields. bind checks seven ids beneath the root
 * in a fixed order. It wraps the easy_link_step_btm include in CaldeRioStepBtmNewBinding as soon
 * as that root is found. It then either returns a fully filled binding or throws for the first id
 * that is absent. Both inflate overloads end in bind.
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

/**
 * Holds the views of frag_link_direct_failed, with the bottom bar as a nested
 * CaldeRioStepBtmNewBinding. All fields are non-null once bind returns.
 */
public final class FragLinkDirectFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelAll;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final TextView help;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView tvfailed;

  @NonNull
  public final RelativeLayout vezlinkFailedLayoutA;

  @NonNull
  public final TextView vtxtRetry;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is why all fields can be
   * marked NonNull.
   */
  private FragLinkDirectFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelAll, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull TextView help, @NonNull ImageView imgFailed, @NonNull TextView tvfailed,
      @NonNull RelativeLayout vezlinkFailedLayoutA, @NonNull TextView vtxtRetry) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.help = help;
    this.imgFailed = imgFailed;
    this.tvfailed = tvfailed;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkDirectFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attaching, so the root stays detached without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkDirectFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it instead, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_direct_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkDirectFailedBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // If tvfailed is missing, the lookups for cancel_all, the include, help and img_failed succeed
    // first, and id holds R.id.tvfailed when the block is left.
    missingId: {
      id = R.id.cancel_all;
      TextView cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Only the include's root is checked here. It is wrapped by CaldeRioStepBtmNewBinding.bind
      // before help is looked up.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.tvfailed;
      TextView tvfailed = ViewBindings.findChildViewById(rootView, id);
      if (tvfailed == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      id = R.id.vtxt_retry;
      TextView vtxtRetry = ViewBindings.findChildViewById(rootView, id);
      if (vtxtRetry == null) {
        break missingId;
      }

      // The cast happens only after all seven lookups; a non-RelativeLayout root throws
      // ClassCastException here.
      return new FragLinkDirectFailedBinding((RelativeLayout) rootView, cancelAll,
          binding_caldeRioStepBtm, help, imgFailed, tvfailed, vezlinkFailedLayoutA, vtxtRetry);
    }
    // Converts the failing id to its package:type/entry name so the exception message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
