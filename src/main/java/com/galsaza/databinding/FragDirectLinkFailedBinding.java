/*
 * Gives typed access to the views of frag_direct_link_failed under a LinearLayout root: a failure
 * image, three text views and a nested step-bar binding. inflate builds the tree and defers to
 * bind. bind resolves each id in turn and wraps the step-bar view in CaldeRioStepBtmNewBinding
 * before it continues. A missing view ends binding with a NullPointerException naming its resource
 * id.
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

public final class FragDirectLinkFailedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView cancelAll;

  /**
   * Wraps the child whose id is easy_link_step_btm; the field name differs from that id.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView imgFailed;

  public final TextView tvfailed;

  public final TextView vtxtRetry;

  private FragDirectLinkFailedBinding(LinearLayout rootView, TextView cancelAll,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, ImageView imgFailed,
      TextView tvfailed, TextView vtxtRetry) {
    this.rootView = rootView;
    this.cancelAll = cancelAll;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.tvfailed = tvfailed;
    this.vtxtRetry = vtxtRetry;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectLinkFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectLinkFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_direct_link_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectLinkFailedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cancel_all;
      TextView cancelAll = ViewBindings.findChildViewById(rootView, id);
      if (cancelAll == null) {
        break missingId;
      }

      // The nested binding is created right after this lookup. So if easy_link_step_btm is present
      // but img_failed is absent, CaldeRioStepBtmNewBinding.bind has already run when the
      // exception is thrown.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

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

      id = R.id.vtxt_retry;
      TextView vtxtRetry = ViewBindings.findChildViewById(rootView, id);
      if (vtxtRetry == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after every lookup succeeds, so a root of
      // another type passes all checks and then fails with ClassCastException.
      return new FragDirectLinkFailedBinding((LinearLayout) rootView, cancelAll,
          binding_caldeRioStepBtm, imgFailed, tvfailed, vtxtRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
