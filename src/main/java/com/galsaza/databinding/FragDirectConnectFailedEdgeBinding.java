/*
 * Binds the view tree of R.layout.frag_direct_connect_failed_edge to typed public fields. inflate
 * creates the tree and passes its root to bind. bind finds seven children by id in a fixed order
 * and builds the binding only once all are present. A LinearLayout root is required, and the
 * bottom-step section gets its own nested binding. The first missing child ends binding with a
 * NullPointerException that names its id.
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
 * Fields are set once by the private constructor, which only bind calls.
 */
public final class FragDirectConnectFailedEdgeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView imgFailed;

  public final TextView tvCancel;

  public final TextView tvRetry;

  /**
   * Declared as TextView, so any TextView subclass the layout uses for vtxt1 passes the cast.
   */
  public final TextView vtxt1;

  public final TextView vtxt2;

  public final TextView vtxtHelp;

  private FragDirectConnectFailedEdgeBinding(LinearLayout rootView,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, ImageView imgFailed,
      TextView tvCancel, TextView tvRetry, TextView vtxt1,
      TextView vtxt2, TextView vtxtHelp) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.tvCancel = tvCancel;
    this.tvRetry = tvRetry;
    this.vtxt1 = vtxt1;
    this.vtxt2 = vtxt2;
    this.vtxtHelp = vtxtHelp;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent, so the root has no layout params from a
   * container.
   */
  public static FragDirectConnectFailedEdgeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectConnectFailedEdgeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.frag_direct_connect_failed_edge, parent, false);
    // Calling with attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectConnectFailedEdgeBinding bind(View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    // Each id is assigned before its lookup. If tv_retry is absent, id still holds R.id.tv_retry
    // when the break happens, and the three later lookups are skipped.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Created before the later lookups, so a failure inside the nested bind surfaces ahead of
      // any missing id below.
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

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new FragDirectConnectFailedEdgeBinding((LinearLayout) rootView, binding_caldeRioStepBtm,
          imgFailed, tvCancel, tvRetry, vtxt1, vtxt2, vtxtHelp);
    }
    // Only a break gets here. The id left by the failed step is resolved to its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
