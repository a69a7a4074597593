/*
 * Binds layout frag_link_network_config, which holds a SimpleProgressBar, two TextViews, an
 * included bottom row and a RelativeLayout. bind checks them in field order and wraps the included
 * root in CaldeRioStepBtmNewBinding once it is found. It throws a NullPointerException that names
 * the first missing id. The inflate overloads only inflate the layout and hand its root to bind.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkNetworkConfigBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final SimpleProgressBar animLoad;

  public final TextView cancel;

  public final TextView connectTip;

  /**
   * This holds the nested binding for the include. It is found through the id easy_link_step_btm,
   * even though the field has a different name.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final RelativeLayout vezlinkFailedLayoutA;

  private FragLinkNetworkConfigBinding(RelativeLayout rootView, SimpleProgressBar animLoad,
      TextView cancel, TextView connectTip, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      RelativeLayout vezlinkFailedLayoutA) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.cancel = cancel;
    this.connectTip = connectTip;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.vezlinkFailedLayoutA = vezlinkFailedLayoutA;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkNetworkConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkNetworkConfigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. With
    // attachToParent true the parent then adds it, so a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_link_network_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkNetworkConfigBinding bind(View rootView) {
    int id;
    // The five lookups run in this order, and the first null breaks out with id set to that view's
    // id.
    missingId: {
      id = R.id.anim_load;
      SimpleProgressBar animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.connect_tip;
      TextView connectTip = ViewBindings.findChildViewById(rootView, id);
      if (connectTip == null) {
        break missingId;
      }

      // The included root is first found as a plain View and then wrapped by
      // CaldeRioStepBtmNewBinding. The Zolo and phone-connect bindings also use that class.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.vezlink_failed_layoutA;
      RelativeLayout vezlinkFailedLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkFailedLayoutA == null) {
        break missingId;
      }

      // This is reached only when all five views were found. rootView must be a RelativeLayout, or
      // this cast throws.
      return new FragLinkNetworkConfigBinding((RelativeLayout) rootView, animLoad, cancel,
          connectTip, binding_caldeRioStepBtm, vezlinkFailedLayoutA);
    }
    // id still holds the last value assigned, which is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
