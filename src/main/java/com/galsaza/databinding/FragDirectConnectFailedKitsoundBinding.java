/*
 * Binds the view tree of R.layout.frag_direct_connect_failed_kitsound to typed public fields.
 * Inflating and binding are split: inflate creates the tree, and bind checks eight required
 * children under the root in a fixed order before calling the private constructor. The child under
 * easy_link_step_btm is wrapped in its own CaldeRioStepBtmNewBinding. If a lookup finds nothing,
 * bind throws a NullPointerException naming that id, and no binding is created.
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

/**
 * Holds final references only; it keeps no other state and cannot be rebound to a different tree.
 */
public final class FragDirectConnectFailedKitsoundBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView imgFailed;

  public final TextView tvCancel;

  public final TextView tvRetry;

  /**
   * Filled from R.id.txt_failed, a child the Edge variant of this layout does not bind.
   */
  public final TextView txtFailed;

  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxtHelp;

  private FragDirectConnectFailedKitsoundBinding(LinearLayout rootView,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, ImageView imgFailed,
      TextView tvCancel, TextView tvRetry, TextView txtFailed,
      TextView vtxt1, TextView vtxt2, TextView vtxtHelp) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
    this.txtFailed = txtFailed;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxtHelp = vtxtHelp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a container's layout params.
   */
  public static FragDirectConnectFailedKitsoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectConnectFailedKitsoundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, which keeps root as the inflated tree rather than the parent
    // it would otherwise return.
    View root = inflater.inflate(R.layout.frag_direct_connect_failed_kitsound, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectConnectFailedKitsoundBinding bind(View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Order matters for the error only. id always holds the id of the lookup that last ran, so if
    // both vtxt1 and vtxt2 are absent, the break after vtxt1 reports vtxt1.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so it checks its own
      // contents before txt_failed and the rest are looked up.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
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

      // A required lookup like the others; a layout without txt_failed fails here even if every
      // later view exists.
      id = R.id.txt_failed;
      TextView txtFailed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFailed == null) {
        break missingId;
      }

      id = R.id.vtxt1;
      TextView vtxt1 = (TextView) ViewBindings.findChildViewById(rootView, id);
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

      // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
      return new FragDirectConnectFailedKitsoundBinding((LinearLayout) rootView,
          binding_caldeRioStepBtm, imgFailed, tvCancel, tvRetry, txtFailed, vtxt1, vtxt2, vtxtHelp);
    }
    // Runs only after a break. It builds the message from the resource name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
