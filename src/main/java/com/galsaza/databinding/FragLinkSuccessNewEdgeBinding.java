/*
 * Binds the frag_link_success_new_edge layout to typed final fields covering nine required
 * children: a button, a nested step-bar binding, two containers, two hint texts, an image, a seek
 * bar and a tip text. The two inflate overloads create the tree and hand it to bind. bind looks up
 * each child by ID, in the same order as the fields, and constructs the binding only after every
 * lookup succeeds. If any view is absent, it throws an exception naming that view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragLinkSuccessNewEdgeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to RelativeLayout, so a root of any other type
   * fails with a ClassCastException before construction.
   */
  private final RelativeLayout rootView;

  public final Button btnConnectSuccessNext;

  /**
   * A binding object for the included step bar, not a View; reach the bar's inner views through
   * its fields.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final RelativeLayout vcontentLayoutModeA;

  public final FrameLayout vezlinkSuccessBox;

  public final TextView vezlinkSuccessHinta;

  public final ImageView vezlinkSuccessImga;

  public final SeekBar vseekStrength;

  public final TextView wifiStrengthTip;

  public final TextView wifiStrengthTipWifiweak;

  private FragLinkSuccessNewEdgeBinding(RelativeLayout rootView,
      Button btnConnectSuccessNext, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      RelativeLayout vcontentLayoutModeA, FrameLayout vezlinkSuccessBox,
      TextView vezlinkSuccessHinta, ImageView vezlinkSuccessImga,
      SeekBar vseekStrength, TextView wifiStrengthTip,
      TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessHinta = vezlinkSuccessHinta;
    this.vezlinkSuccessImga = vezlinkSuccessImga;
    this.vseekStrength = vseekStrength;
    this.wifiStrengthTip = wifiStrengthTip;
    this.wifiStrengthTipWifiweak = wifiStrengthTipWifiweak;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkSuccessNewEdgeBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container,
    // and the caller must attach it.
    return inflate(inflater, null, false);
  }

  public static FragLinkSuccessNewEdgeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters. addView then
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_link_success_new_edge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkSuccessNewEdgeBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, leaving id set to the ID that was not
    // found.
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
      // Runs only once the include's root is known to exist, so CaldeRioStepBtmNewBinding.bind
      // always receives a non-null view.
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

      id = R.id.vezlink_success_imga;
      ImageView vezlinkSuccessImga = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessImga == null) {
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

      return new FragLinkSuccessNewEdgeBinding((RelativeLayout) rootView, btnConnectSuccessNext,
          binding_caldeRioStepBtm, vcontentLayoutModeA, vezlinkSuccessBox, vezlinkSuccessHinta,
          vezlinkSuccessImga, vseekStrength, wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Example: if vezlink_success_box is missing, three lookups pass and id still holds
    // R.id.vezlink_success_box. The message then carries its full resource name from
    // getResourceName, not the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
