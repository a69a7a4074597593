/*
 * Binds the frag_directez3_success layout to typed fields. Either inflate overload builds the view
 * tree and passes its root to bind, which looks up eight required children by id and stores them
 * in one immutable holder. The root must be a RelativeLayout. The child with id easy_link_step_btm
 * is wrapped by CaldeRioStepBtmNewBinding before it is stored. If any required child is absent,
 * bind throws instead of building the holder, so a caller gets either every field non-null or an
 * exception.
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

public final class FragDirectez3SuccessBinding implements ViewBinding {
  /**
   * Private root of the bound tree, handed out only through getRoot with its RelativeLayout type
   * kept.
   */
  private final RelativeLayout rootView;

  public final Button btnConnectSuccessNext;

  /**
   * A nested binding rather than a plain view, built from the child whose id is
   * easy_link_step_btm.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final TextView tvConnectNetwork;

  public final LinearLayout vezlinkSuccessBox;

  public final ImageView vezlinkSuccessImga;

  public final SeekBar vseekStrength;

  public final TextView wifiStrengthTip;

  public final TextView wifiStrengthTipWifiweak;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private FragDirectez3SuccessBinding(RelativeLayout rootView,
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

  public static FragDirectez3SuccessBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller has
    // to add it somewhere itself.
    return inflate(inflater, null, false);
  }

  public static FragDirectez3SuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached (false), and parent only supplies layout params. When
    // attachToParent is true, the root is added on the next line, so parent must then be non-null.
    View root = inflater.inflate(R.layout.frag_directez3_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere. Lookups run in field order, so the first absent id is
   * the one reported. For example, if tv_connect_network and vseek_strength are both missing, the
   * exception names tv_connect_network.
   */
  public static FragDirectez3SuccessBinding bind(View rootView) {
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

      // A root that is not a RelativeLayout fails this cast with ClassCastException, even after
      // every child was found.
      return new FragDirectez3SuccessBinding((RelativeLayout) rootView, btnConnectSuccessNext,
          binding_caldeRioStepBtm, tvConnectNetwork, vezlinkSuccessBox, vezlinkSuccessImga,
          vseekStrength, wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
