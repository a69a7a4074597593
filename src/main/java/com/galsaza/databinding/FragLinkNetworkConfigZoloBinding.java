/*
 * Binds layout frag_link_network_config_zolo into seven public fields. These are a SpinKitView,
 * three TextViews, the included bottom row as a CaldeRioStepBtmNewBinding, an ImageView and a
 * RelativeLayout. Callers either inflate through an inflate overload or pass an existing root to
 * bind. bind alone decides success: it returns a fully populated binding or throws a
 * NullPointerException with the resource name of the first view it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.threebounceview.SpinKitView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkNetworkConfigZoloBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * anim_load is read as a SpinKitView in this layout. If the layout held another view type under
   * that id, the typed assignment in bind would throw ClassCastException.
   */
  public final SpinKitView animLoad;

  public final TextView cancel;

  public final TextView cancelAll;

  public final TextView connectTip;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView tipImg;

  public final RelativeLayout vezlinkFailedLayoutA;

  private FragLinkNetworkConfigZoloBinding(RelativeLayout rootView, SpinKitView animLoad,
      TextView cancel, TextView cancelAll, TextView connectTip,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, ImageView tipImg,
      RelativeLayout vezlinkFailedLayoutA) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.cancel = cancel;
    this.cancelAll = cancelAll;
    this.connectTip = connectTip;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tipImg = tipImg;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkNetworkConfigZoloBinding inflate(LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the result is the detached root.
    return inflate(inflater, null, false);
  }

  public static FragLinkNetworkConfigZoloBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the root itself is returned. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.frag_link_network_config_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkNetworkConfigZoloBinding bind(View rootView) {
    int id;
    // Breaks out on the first missing view, so no later id is checked once one lookup fails.
    missingId: {
      id = R.id.anim_load;
      SpinKitView animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // cancel_all is required in addition to cancel, so a layout holding only one of them fails
      // bind.
      id = R.id.cancel_all;
      TextView cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      id = R.id.connect_tip;
      TextView connectTip = ViewBindings.findChildViewById(rootView, id);
      if (connectTip == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The include root is bound into its own binding here and kept only in that wrapper.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.tip_img;
      ImageView tipImg = ViewBindings.findChildViewById(rootView, id);
      if (tipImg == null) {
        break missingId;
      }

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. cancel and cancelAll share a type,
      // so swapping them would still compile.
      return new FragLinkNetworkConfigZoloBinding((RelativeLayout) rootView, animLoad, cancel,
          cancelAll, connectTip, binding_caldeRioStepBtm, tipImg, vezlinkFailedLayoutA);
    }
    // This runs only after a break. The message names the id that was assigned last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
