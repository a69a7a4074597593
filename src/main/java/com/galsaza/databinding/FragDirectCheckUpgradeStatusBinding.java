/*
 * Holds typed references to the views of the frag_direct_check_upgrade_status layout, whose root
 * is a RelativeLayout. Both inflate overloads inflate the layout and pass the root to bind, and
 * bind can also be called directly on an inflated root. bind resolves four children in
 * alphabetical order of their id names, builds a nested CaldeRioStepBtmNewBinding from the view
 * with id easy_link_step_btm, and throws at the first id it cannot find.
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

public final class FragDirectCheckUpgradeStatusBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Looked up under id anim_load and cast to SimpleProgressBar, so a layout that uses another view
   * class there fails in bind.
   */
  public final SimpleProgressBar animLoad;

  /**
   * Built from the view with id easy_link_step_btm, not from an id matching this field's name.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final TextView toastInfo;

  public final TextView tvLabel0;

  /**
   * Private, so every instance comes from bind with all four children present.
   */
  private FragDirectCheckUpgradeStatusBinding(RelativeLayout rootView,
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

  public static FragDirectCheckUpgradeStatusBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root gets no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  public static FragDirectCheckUpgradeStatusBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the addView below attaches the root when asked
    // and needs a non-null parent then.
    View root = inflater.inflate(R.layout.frag_direct_check_upgrade_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectCheckUpgradeStatusBinding bind(View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.anim_load;
      SimpleProgressBar animLoad = (SimpleProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (animLoad == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Built before toast_info and tv_label0 are checked, so it is discarded if either is
      // missing.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.toast_info;
      TextView toastInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastInfo == null) {
        break missingId;
      }

      id = R.id.tv_label0;
      TextView tvLabel0 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws.
      return new FragDirectCheckUpgradeStatusBinding((RelativeLayout) rootView, animLoad,
          binding_caldeRioStepBtm, toastInfo, tvLabel0);
    }
    // Names only the first missing id: with toast_info and tv_label0 both absent, the message
    // names toast_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
