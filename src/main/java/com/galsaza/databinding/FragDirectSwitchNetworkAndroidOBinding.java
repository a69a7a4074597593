/*
 * Binds the frag_direct_switch_network_android_o layout, exposing four required parts under its
 * RelativeLayout root. The inflate overloads inflate the layout and defer to bind. bind fails with
 * a NullPointerException naming the first id it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class FragDirectSwitchNetworkAndroidOBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * A nested binding wrapping the child with id easy_link_step_btm.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView imgWarn;

  public final AutofitTextView tvContinue;

  public final TextView vtxt1;

  private FragDirectSwitchNetworkAndroidOBinding(RelativeLayout rootView,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, ImageView imgWarn,
      AutofitTextView tvContinue, TextView vtxt1) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgWarn = imgWarn;
    this.tvContinue = tvContinue;
    this.vtxt1 = vtxt1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectSwitchNetworkAndroidOBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectSwitchNetworkAndroidOBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, is returned. A non-null
    // parent is required only when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_direct_switch_network_android_o, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order. With the nested section checked first, a missing
   * easy_link_step_btm is reported before any other absent view.
   */
  public static FragDirectSwitchNetworkAndroidOBinding bind(View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup keeps it pointing at the failed view after a break.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img_warn;
      ImageView imgWarn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgWarn == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      AutofitTextView tvContinue = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      // The root cast runs after all four lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new FragDirectSwitchNetworkAndroidOBinding((RelativeLayout) rootView,
          binding_caldeRioStepBtm, imgWarn, tvContinue, vtxt1);
    }
    // Example: if only vtxt1 is absent, the three earlier lookups pass, id equals R.id.vtxt1, and
    // the message ends with its name in package:id/vtxt1 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
