/*
 * Binds the frag_link_success_orbitsound layout to eight typed final fields. Compared with the
 * sibling success layouts it has no image view, but it keeps the button, nested step bar,
 * containers, hint, seek bar and tip texts. Both inflate overloads route the inflated tree through
 * bind. bind finds every child by ID in order and builds the instance only when none is missing.
 * If a child is missing, bind throws with that view's name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkSuccessOrbitsoundBinding implements ViewBinding {
  /**
   * bind casts the view it receives to RelativeLayout, so a root of another type fails with a
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final Button btnConnectSuccessNext;

  /**
   * Holds the step bar's own binding, not a View, so its child views are reached through that
   * object's fields.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final RelativeLayout vcontentLayoutModeA;

  public final FrameLayout vezlinkSuccessBox;

  public final TextView vezlinkSuccessHinta;

  public final SeekBar vseekStrength;

  public final TextView wifiStrengthTip;

  public final TextView wifiStrengthTipWifiweak;

  private FragLinkSuccessOrbitsoundBinding(RelativeLayout rootView,
      Button btnConnectSuccessNext, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      RelativeLayout vcontentLayoutModeA, FrameLayout vezlinkSuccessBox,
      TextView vezlinkSuccessHinta, SeekBar vseekStrength,
      TextView wifiStrengthTip, TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessHinta = vezlinkSuccessHinta;
    this.vseekStrength = vseekStrength;
    this.wifiStrengthTip = wifiStrengthTip;
    this.wifiStrengthTipWifiweak = wifiStrengthTipWifiweak;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkSuccessOrbitsoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkSuccessOrbitsoundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the layout's own root for bind while parent only provides
    // layout parameters. Attachment happens in the addView below, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.frag_link_success_orbitsound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkSuccessOrbitsoundBinding bind(View rootView) {
    int id;
    // id tracks the ID currently looked up; the first null result breaks out of this labelled
    // block so id names the missing view.
    missingId: {
      id = R.id.btn_connect_success_next;
      Button btnConnectSuccessNext = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectSuccessNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Bound only after its root is confirmed to exist; exceptions from
      // CaldeRioStepBtmNewBinding.bind leave this method directly.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.vcontent_layout_modeA;
      RelativeLayout vcontentLayoutModeA = ViewBindings.findChildViewById(rootView, id);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      FrameLayout vezlinkSuccessBox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_hinta;
      TextView vezlinkSuccessHinta = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessHinta == null) {
        break missingId;
      }

      id = R.id.vseek_strength;
      SeekBar vseekStrength = ViewBindings.findChildViewById(rootView, id);
      if (vseekStrength == null) {
        break missingId;
      }

      id = R.id.wifi_strength_tip;
      TextView wifiStrengthTip = ViewBindings.findChildViewById(rootView, id);
      if (wifiStrengthTip == null) {
        break missingId;
      }

      id = R.id.wifi_strength_tip_wifiweak;
      TextView wifiStrengthTipWifiweak = ViewBindings.findChildViewById(rootView, id);
      if (wifiStrengthTipWifiweak == null) {
        break missingId;
      }

      return new FragLinkSuccessOrbitsoundBinding((RelativeLayout) rootView, btnConnectSuccessNext,
          binding_caldeRioStepBtm, vcontentLayoutModeA, vezlinkSuccessBox, vezlinkSuccessHinta,
          vseekStrength, wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Example: if vezlink_success_hinta is missing, four lookups pass and the fifth breaks out
    // with id set to R.id.vezlink_success_hinta. getResourceName then gives that view's full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
