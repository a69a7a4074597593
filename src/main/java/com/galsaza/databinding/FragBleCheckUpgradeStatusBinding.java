/*
 * Binds layout frag_ble_check_upgrade_status, whose RelativeLayout root holds a progress bar, text
 * views and an included step layout. inflate creates the layout and defers to bind. bind resolves
 * four required IDs in order and throws at the first absent one.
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

/**
 * Holds the required views of frag_ble_check_upgrade_status. caldeRioStepBtm is a nested binding
 * for an included layout, not a plain View.
 */
public final class FragBleCheckUpgradeStatusBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final SimpleProgressBar animLoad;

  /**
   * Found under R.id.easy_link_step_btm, not an ID matching the field name, so a layout change
   * must keep that ID.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final TextView toastInfo;

  public final TextView tvLabel0;

  private FragBleCheckUpgradeStatusBinding(RelativeLayout rootView,
      SimpleProgressBar animLoad, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      TextView toastInfo, TextView tvLabel0) {
    this.rootView = rootView;
    this.animLoad = animLoad;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.toastInfo = toastInfo;
    this.tvLabel0 = tvLabel0;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBleCheckUpgradeStatusBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBleCheckUpgradeStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so inflation only borrows parent's layout parameters.
    // Attaching, when asked for, is done next and needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_ble_check_upgrade_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBleCheckUpgradeStatusBinding bind(View rootView) {
    int id;
    missingId: {
      // The order of lookups decides which missing view is reported when several are absent:
      // anim_load first, tv_label0 last.
      id = R.id.anim_load;
      SimpleProgressBar animLoad = ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates as it is, bypassing this method's own
      // missing-ID message.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.toast_info;
      TextView toastInfo = ViewBindings.findChildViewById(rootView, id);
      if (toastInfo == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      return new FragBleCheckUpgradeStatusBinding((RelativeLayout) rootView, animLoad,
          binding_caldeRioStepBtm, toastInfo, tvLabel0);
    }
    // id still holds the ID of the failed lookup, so getResourceName names that view, for example
    // package:id/toast_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
