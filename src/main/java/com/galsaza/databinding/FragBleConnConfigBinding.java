/*
 * Maps layout frag_ble_conn_config onto typed fields, with the included step layout wrapped in
 * CaldeRioStepBtmNewBinding. inflate produces the layout and delegates to bind. bind looks up nine
 * required IDs in sequence and builds the nested binding as soon as its root is found. It throws
 * naming the first ID it cannot find. Instances are immutable: every field is final and set once
 * by the private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RaceLamp;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBleConnConfigBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnCancel;

  /**
   * Looked up by R.id.easy_link_step_btm rather than by an ID named after this field.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView tip1;

  public final TextView tip2;

  public final TextView tip3;

  /**
   * Declared as RaceLamp, so the view at R.id.tip4 must be that type. A view of a different type
   * fails with ClassCastException on assignment in bind.
   */
  public final RaceLamp tip4;

  public final TextView tip5;

  public final ImageView vimgWifiIcon;

  public final TextView vtxtWifiName;

  private FragBleConnConfigBinding(RelativeLayout rootView, Button btnCancel,
      CaldeRioStepBtmNewBinding caldeRioStepBtm, ImageView tip1,
      TextView tip2, TextView tip3, RaceLamp tip4, TextView tip5,
      ImageView vimgWifiIcon, TextView vtxtWifiName) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.tip4 = tip4;
    this.tip5 = tip5;
    this.vimgWifiIcon = vimgWifiIcon;
    this.vtxtWifiName = vtxtWifiName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragBleConnConfigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragBleConnConfigBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false, so the inflater only uses parent for layout parameters. The manual addView
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_ble_conn_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBleConnConfigBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested bind is built before tip1 is checked, so a missing view inside the step layout
      // is reported before any missing tip.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.tip1;
      ImageView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      TextView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.tip4;
      RaceLamp tip4 = ViewBindings.findChildViewById(rootView, id);
      if (tip4 == null) {
        break missingId;
      }

      id = R.id.tip5;
      TextView tip5 = ViewBindings.findChildViewById(rootView, id);
      if (tip5 == null) {
        break missingId;
      }

      id = R.id.vimg_wifi_icon;
      ImageView vimgWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (vimgWifiIcon == null) {
        break missingId;
      }

      id = R.id.vtxt_wifi_name;
      TextView vtxtWifiName = ViewBindings.findChildViewById(rootView, id);
      if (vtxtWifiName == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The root must be a RelativeLayout for the
      // cast.
      return new FragBleConnConfigBinding((RelativeLayout) rootView, btnCancel,
          binding_caldeRioStepBtm, tip1, tip2, tip3, tip4, tip5, vimgWifiIcon, vtxtWifiName);
    }
    // For a missing tip3, for instance, id holds R.id.tip3 and the message ends with a name like
    // package:id/tip3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
