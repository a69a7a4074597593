/*
 * Binds the frag_directez4_connect_failed layout, whose root is a LinearLayout, to seven required
 * children. inflate always inflates the layout detached, adds it to the parent only on request,
 * then passes the root to bind. bind checks the ids one by one and builds the holder only after
 * all of them resolve. The view under easy_link_step_btm is wrapped in CaldeRioStepBtmNewBinding.
 * A missing id ends in a NullPointerException naming that id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectez4ConnectFailedBinding implements ViewBinding {
  /**
   * Root typed as LinearLayout, which is what getRoot returns.
   */
  private final LinearLayout rootView;

  public final Button btnRetry;

  /**
   * A nested binding created in bind from the child with id easy_link_step_btm.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView imgFailed;

  public final TextView tvInfo1;

  public final TextView tvInfo2;

  public final TextView tvLabel1;

  public final TextView txtDevAddFailed;

  /**
   * Reachable only from bind, so every argument has passed its null check.
   */
  private FragDirectez4ConnectFailedBinding(LinearLayout rootView,
      Button btnRetry, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      ImageView imgFailed, TextView tvInfo1, TextView tvInfo2,
      TextView tvLabel1, TextView txtDevAddFailed) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvLabel1 = tvLabel1;
    this.txtDevAddFailed = txtDevAddFailed;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragDirectez4ConnectFailedBinding inflate(LayoutInflater inflater) {
    // Uses no parent, so the root gets no container-derived layout params.
    return inflate(inflater, null, false);
  }

  public static FragDirectez4ConnectFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and parent only shapes layout params. A true
    // attachToParent adds the root through addView and therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_directez4_connect_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in field order is reported. For example, with img_failed and tv_info2
   * both missing, the message names img_failed.
   */
  public static FragDirectez4ConnectFailedBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_failed;
      TextView txtDevAddFailed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddFailed == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even after all
      // seven children were found.
      return new FragDirectez4ConnectFailedBinding((LinearLayout) rootView, btnRetry,
          binding_caldeRioStepBtm, imgFailed, tvInfo1, tvInfo2, tvLabel1, txtDevAddFailed);
    }
    // Only reached by a break. It converts the id still held in id into its package:type/entry
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
