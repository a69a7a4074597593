/*
 * Binds the views of frag_new_link_failed: a RelativeLayout root, a nested CaldeRioStepBtmBinding,
 * an image, three text views and one RelativeLayout. Either inflate overload inflates the layout
 * and calls bind on the root. bind resolves the include first and binds it, then checks the other
 * ids in order, and builds the holder only when none is missing. Instances never change after
 * construction.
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

public final class FragNewLinkFailedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgFailed;

  @NonNull
  public final TextView txtDevAddFailed;

  @NonNull
  public final RelativeLayout vezlinkFailedLayoutA;

  @NonNull
  public final TextView vtxtConnect;

  @NonNull
  public final TextView vtxtRetry;

  /**
   * Private, so a holder always comes from bind with every reference resolved.
   */
  private FragNewLinkFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioStepBtmBinding caldeRioStepBtm, @NonNull ImageView imgFailed,
      @NonNull TextView txtDevAddFailed, @NonNull RelativeLayout vezlinkFailedLayoutA,
      @NonNull TextView vtxtConnect, @NonNull TextView vtxtRetry) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.txtDevAddFailed = txtDevAddFailed;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
    this.vtxtConnect = vtxtConnect;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root given to bind, typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static FragNewLinkFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragNewLinkFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent. The root is
    // attached by hand below when asked.
    View root = inflater.inflate(R.layout.frag_new_link_failed, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragNewLinkFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Bound as soon as the include is found. An exception here propagates before img_failed is
      // looked up.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_failed;
      TextView txtDevAddFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddFailed == null) {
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

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragNewLinkFailedBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          imgFailed, txtDevAddFailed, vezlinkFailedLayoutA, vtxtConnect, vtxtRetry);
    }
    // For example, if img_failed is absent, id holds R.id.img_failed and txt_dev_add_failed onward
    // are never searched. The message names img_failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
