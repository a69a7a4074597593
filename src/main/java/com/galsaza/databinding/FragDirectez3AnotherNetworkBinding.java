/*
 * Binds the frag_directez3_another_network layout: a RelativeLayout root holding one button, two
 * labels and a nested step section. Both inflate overloads inflate the layout and pass the result
 * to bind. bind resolves each child, wraps easy_link_step_btm in CaldeRioStepBtmNewBinding, and
 * throws a NullPointerException naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectez3AnotherNetworkBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnDevWifiSetting;

  /**
   * Not a view but the binding built from the easy_link_step_btm child.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  private FragDirectez3AnotherNetworkBinding(RelativeLayout rootView,
      Button btnDevWifiSetting, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      TextView tvLabel1, TextView tvLabel2) {
    this.rootView = rootView;
    this.btnDevWifiSetting = btnDevWifiSetting;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectez3AnotherNetworkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectez3AnotherNetworkBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is this layout's root. parent, if given, only
    // supplies layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.frag_directez3_another_network, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root. Each lookup stores its id first, so a break leaves id
   * naming the first view not found.
   */
  public static FragDirectez3AnotherNetworkBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_dev_wifi_setting;
      Button btnDevWifiSetting = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDevWifiSetting == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Binding happens before the label lookups, so an exception from it surfaces before either
      // label is checked.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.tv_label1;
      TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after every child was found.
      return new FragDirectez3AnotherNetworkBinding((RelativeLayout) rootView, btnDevWifiSetting,
          binding_caldeRioStepBtm, tvLabel1, tvLabel2);
    }
    // Example: if tv_label2 is absent, id equals R.id.tv_label2, and the message ends with its
    // package:id/tv_label2 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
