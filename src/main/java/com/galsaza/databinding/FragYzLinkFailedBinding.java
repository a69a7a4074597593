/*
 * Binds the connection-failed layout frag_yz_link_failed: the shared step bar include wrapped in a
 * CaldeRioStepBtmBinding, a failure image and three text views. inflate builds the view tree and
 * passes it to bind. bind checks the include first and the remaining ids in order, and throws a
 * NullPointerException for the first one that is absent.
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

/**
 * 易联模式 - 连接失败
 */
public final class FragYzLinkFailedBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Wraps the view found under easy_link_step_btm. The include's own views are reached through
   * this nested binding, not through fields of this class.
   */
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  public final ImageView imgFailed;

  public final TextView txtAlternativeLabel;

  public final TextView txtDevAddFailed;

  public final TextView txtDevWifiname;

  private FragYzLinkFailedBinding(RelativeLayout rootView,
      CaldeRioStepBtmBinding caldeRioStepBtm, ImageView imgFailed,
      TextView txtAlternativeLabel, TextView txtDevAddFailed,
      TextView txtDevWifiname) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgFailed = imgFailed;
    this.txtAlternativeLabel = txtAlternativeLabel;
    this.txtDevAddFailed = txtDevAddFailed;
    this.txtDevWifiname = txtDevWifiname;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragYzLinkFailedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true adds the view to the parent by hand and so needs a non-null parent.
   * Otherwise the parent only lends layout parameters.
   */
  public static FragYzLinkFailedBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_yz_link_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null lookup jumps past the constructor, and id still holds the id that was not found.
   */
  public static FragYzLinkFailedBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.img_failed;
      ImageView imgFailed = ViewBindings.findChildViewById(rootView, id);
      if (imgFailed == null) {
        break missingId;
      }

      id = R.id.txt_alternative_label;
      TextView txtAlternativeLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtAlternativeLabel == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_failed;
      TextView txtDevAddFailed = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddFailed == null) {
        break missingId;
      }

      // This is the last check, and bind reaches the constructor only after it succeeds.
      id = R.id.txt_dev_wifiname;
      TextView txtDevWifiname = ViewBindings.findChildViewById(rootView, id);
      if (txtDevWifiname == null) {
        break missingId;
      }

      return new FragYzLinkFailedBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          imgFailed, txtAlternativeLabel, txtDevAddFailed, txtDevWifiname);
    }
    // Example: if img_failed is absent, the nested bind has already succeeded, id is
    // R.id.img_failed, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
