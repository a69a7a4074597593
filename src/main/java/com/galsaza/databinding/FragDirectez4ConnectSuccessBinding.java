/*
 * Binds the frag_directez4_connect_success layout to eight required children. The fields, widget
 * types and lookup order match FragDirectez3SuccessBinding, but the layout resource is different.
 * inflate builds the tree detached and passes its root to bind. bind resolves each id in turn,
 * wraps the easy_link_step_btm child in CaldeRioStepBtmNewBinding, and returns a holder only if
 * nothing is missing. Otherwise it throws with the name of the first absent id. The root must be a
 * RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectez4ConnectSuccessBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot with its RelativeLayout type.
   */
  private final RelativeLayout rootView;

  public final Button btnConnectSuccessNext;

  /**
   * A CaldeRioStepBtmNewBinding built from the child with id easy_link_step_btm, not a raw view.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final TextView tvConnectNetwork;

  public final LinearLayout vezlinkSuccessBox;

  public final ImageView vezlinkSuccessImga;

  /**
   * A SeekBar, so the lookup for vseek_strength casts to that type and fails on any other widget
   * class.
   */
  public final SeekBar vseekStrength;

  public final TextView wifiStrengthTip;

  public final TextView wifiStrengthTipWifiweak;

  /**
   * Private, with bind as its only caller once every lookup has succeeded.
   */
  private FragDirectez4ConnectSuccessBinding(RelativeLayout rootView,
      Button btnConnectSuccessNext, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      TextView tvConnectNetwork, LinearLayout vezlinkSuccessBox,
      ImageView vezlinkSuccessImga, SeekBar vseekStrength,
      TextView wifiStrengthTip, TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tvConnectNetwork = tvConnectNetwork;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessImga = vezlinkSuccessImga;
    this.vseekStrength = vseekStrength;
    this.wifiStrengthTip = wifiStrengthTip;
    this.wifiStrengthTipWifiweak = wifiStrengthTipWifiweak;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectez4ConnectSuccessBinding inflate(LayoutInflater inflater) {
    // Inflates with a null parent, leaving the root without layout params from a container.
    return inflate(inflater, null, false);
  }

  public static FragDirectez4ConnectSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, and parent only supplies layout params. When
    // attachToParent is true, the root is added next, so parent must not be null.
    View root = inflater.inflate(R.layout.frag_directez4_connect_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field order, so the earliest gap is reported. For example, if
   * vezlink_success_box and wifi_strength_tip are both absent, the message names
   * vezlink_success_box.
   */
  public static FragDirectez4ConnectSuccessBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.btn_connect_success_next;
      Button btnConnectSuccessNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConnectSuccessNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.tv_connect_network;
      TextView tvConnectNetwork = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConnectNetwork == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      LinearLayout vezlinkSuccessBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_imga;
      ImageView vezlinkSuccessImga = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessImga == null) {
        break missingId;
      }

      id = R.id.vseek_strength;
      SeekBar vseekStrength = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (vseekStrength == null) {
        break missingId;
      }

      id = R.id.wifi_strength_tip;
      TextView wifiStrengthTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiStrengthTip == null) {
        break missingId;
      }

      id = R.id.wifi_strength_tip_wifiweak;
      TextView wifiStrengthTipWifiweak = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wifiStrengthTipWifiweak == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes after all lookups, so a wrong root type throws
      // ClassCastException only at this point.
      return new FragDirectez4ConnectSuccessBinding((RelativeLayout) rootView,
          btnConnectSuccessNext, binding_caldeRioStepBtm, tvConnectNetwork, vezlinkSuccessBox,
          vezlinkSuccessImga, vseekStrength, wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Entered only by a break. The remaining id is turned into its package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
