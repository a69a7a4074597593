/*
 * Gives typed access to the views of the frag_directez3_connect_failed layout, whose root is a
 * LinearLayout. Both inflate methods build the view tree and pass it to bind. bind finds each
 * required child by id, wraps the included step bar in its own CaldeRioStepBtmNewBinding, and
 * hands everything to the private constructor. bind returns a binding only when every lookup
 * succeeds and throws otherwise, so callers never receive a partly filled instance. The public
 * fields are final and set once, so a binding stays tied to the single view tree it was built
 * from.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectez3ConnectFailedBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnRetry;

  /**
   * Binding for the included step bar. It is looked up under id easy_link_step_btm, not under an
   * id that matches this field's name.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView imgFailed;

  public final RelativeLayout rlTip1;

  public final RelativeLayout rlTip2;

  public final TextView tvInfo1;

  public final TextView tvInfo2;

  public final TextView tvLabel1;

  /**
   * Private, so instances come only from bind, after every lookup has returned a non-null view.
   */
  private FragDirectez3ConnectFailedBinding(LinearLayout rootView,
      Button btnRetry, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      ImageView imgFailed, RelativeLayout rlTip1, RelativeLayout rlTip2,
      TextView tvInfo1, TextView tvInfo2, TextView tvLabel1) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.rlTip1 = rlTip1;
    this.rlTip2 = rlTip2;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvLabel1 = tvLabel1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectez3ConnectFailedBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragDirectez3ConnectFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // attachment to the check below. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.frag_directez3_connect_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectez3ConnectFailedBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this block to the throw below, with id still holding the id
    // that failed. Only the first missing view is reported: if both tv_info1 and tv_label1 are
    // absent, the message names tv_info1, because the tv_label1 lookup never runs.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The found container is not kept as a raw View. It is passed to the step bar's own bind,
      // and this binding stores the result.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.rl_tip1;
      RelativeLayout rlTip1 = ViewBindings.findChildViewById(rootView, id);
      if (rlTip1 == null) {
        break missingId;
      }

      id = R.id.rl_tip2;
      RelativeLayout rlTip2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTip2 == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout, so a root taken from
      // another layout fails here with a ClassCastException.
      return new FragDirectez3ConnectFailedBinding((LinearLayout) rootView, btnRetry,
          binding_caldeRioStepBtm, imgFailed, rlTip1, rlTip2, tvInfo1, tvInfo2, tvLabel1);
    }
    // Converts the int id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
