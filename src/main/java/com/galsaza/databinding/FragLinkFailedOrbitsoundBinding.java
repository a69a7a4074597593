/*
 * Binds a RelativeLayout-rooted layout to final fields for six child views plus an included bottom
 * bar's binding. inflate builds the tree and hands its root to bind. bind looks each child up by
 * id in a fixed order and returns the holder only when all of them are present. Otherwise it
 * throws a NullPointerException naming the first id that was missing, so the order of the lookups
 * decides which name a caller sees.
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

public final class FragLinkFailedOrbitsoundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancelAll;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final RelativeLayout vezlinkFailedLayoutA;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtRetry;

  private FragLinkFailedOrbitsoundBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelAll, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull ImageView imgFailed, @NonNull TextView tip1,
      @NonNull RelativeLayout vezlinkFailedLayoutA, @NonNull TextView vtxtConnect,
      @NonNull TextView vtxtRetry) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.tip1 = tip1;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
    this.vtxtConnect = vtxtConnect;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout given to bind, not the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static FragLinkFailedOrbitsoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkFailedOrbitsoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only shapes the layout params; attaching
    // is done by hand below. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_failed_orbitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkFailedOrbitsoundBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so after a break it holds the first lookup that failed.
    // Example: if cancel_all is present but tip1 and vtxt_retry are missing, the bar and
    // img_failed still resolve, the break comes at tip1, and tip1 is the name reported.
    missingId: {
      id = R.id.cancel_all;
      TextView cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The included bar is bound through CaldeRioStepBtmNewBinding before the later ids are
      // checked. Anything that bind throws propagates.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      id = R.id.vtxt_connect;
      TextView vtxtConnect = ViewBindings.findChildViewById(rootView, id);
      if (vtxtConnect == null) {
        break missingId;
      }

      id = R.id.vtxt_retry;
      TextView vtxtRetry = ViewBindings.findChildViewById(rootView, id);
      if (vtxtRetry == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root; any other root type throws ClassCastException here,
      // after every lookup has passed.
      return new FragLinkFailedOrbitsoundBinding((RelativeLayout) rootView, cancelAll,
          binding_caldeRioStepBtm, imgFailed, tip1, vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
    }
    // Reached only by a break; getResourceName converts the saved id into the resource name used
    // in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
