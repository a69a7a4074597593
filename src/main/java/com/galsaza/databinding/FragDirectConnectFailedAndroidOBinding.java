/*
 * Binds the view tree of R.layout.frag_direct_connect_failed_android_o to typed public fields.
 * Both inflate overloads end in bind, which looks up nine children of the root by id in a fixed
 * order. The private constructor runs only after every lookup has found its view. The bottom-step
 * section is turned into its own nested binding through CaldeRioStepBtmNewBinding.bind. A missing
 * child stops binding with a NullPointerException that names its id, so no partly filled instance
 * is ever returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

/**
 * Instances come only from bind, and all fields are final, so each binding stays tied to the one
 * view tree it was built from.
 */
public final class FragDirectConnectFailedAndroidOBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Built from the child found under R.id.easy_link_step_btm.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView imgFailed;

  /**
   * Typed as AutofitTextView, as is vtxt1, so the layout must declare that widget for
   * tv_auto_retry and vtxt1; a plain TextView there makes bind throw ClassCastException.
   */
  public final AutofitTextView tvAutoRetry;

  public final TextView tvCancel;

  public final TextView tvRetry;

  public final AutofitTextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxtHelp;

  public final TextView vtxtTop;

  private FragDirectConnectFailedAndroidOBinding(LinearLayout rootView,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, ImageView imgFailed,
      AutofitTextView tvAutoRetry, TextView tvCancel, TextView tvRetry,
      AutofitTextView vtxt1, TextView vtxt2, TextView vtxtHelp,
      TextView vtxtTop) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.tvAutoRetry = tvAutoRetry;
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxtHelp = vtxtHelp;
    this.vtxtTop = vtxtTop;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to produce layout
   * params; use the three-argument form when the future parent is known.
   */
  public static FragDirectConnectFailedAndroidOBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectConnectFailedAndroidOBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false and addView is done below instead. parent then only
    // supplies layout params, and bind gets the inflated root rather than the parent that inflate
    // would return when attaching.
    View root = inflater.inflate(R.layout.frag_direct_connect_failed_android_o, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectConnectFailedAndroidOBinding bind(View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each step stores id before its lookup, so a break leaves id naming the first absent view.
    // For example, if img_failed is missing, the seven later lookups never run and the message
    // below names img_failed.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Any checks on the section's own children happen inside CaldeRioStepBtmNewBinding.bind,
      // before the remaining lookups here.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.tv_auto_retry;
      AutofitTextView tvAutoRetry = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAutoRetry == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      AutofitTextView vtxt1 = (AutofitTextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt1 == null) {
        break missingId;
      }

      id = R.id.vtxt2;
      TextView vtxt2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxt2 == null) {
        break missingId;
      }

      id = R.id.vtxt_help;
      TextView vtxtHelp = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtHelp == null) {
        break missingId;
      }

      id = R.id.vtxt_top;
      TextView vtxtTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vtxtTop == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new FragDirectConnectFailedAndroidOBinding((LinearLayout) rootView,
          binding_caldeRioStepBtm, imgFailed, tvAutoRetry, tvCancel, tvRetry, vtxt1, vtxt2,
          vtxtHelp, vtxtTop);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
