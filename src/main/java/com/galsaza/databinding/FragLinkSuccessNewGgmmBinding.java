/*
 * Binds the frag_link_success_new_ggmm layout to typed final fields: nine required views, one of
 * which is an included step bar wrapped in its own binding. Whichever inflate overload is used,
 * the tree ends up in bind. bind searches for each child by ID in declaration order and calls the
 * private constructor only after all are found. The first missing view stops the search and
 * produces an exception carrying that view's resource name.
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

public final class FragLinkSuccessNewGgmmBinding implements ViewBinding {
  /**
   * bind casts whatever view it is given to RelativeLayout, so the layout's top element must be
   * that type or binding fails with a ClassCastException.
   */
  private final RelativeLayout rootView;

  public final Button btnConnectSuccessNext;

  /**
   * A nested binding rather than a View; the step bar's children are exposed as that binding's
   * fields.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final RelativeLayout vcontentLayoutModeA;

  public final FrameLayout vezlinkSuccessBox;

  public final TextView vezlinkSuccessHinta;

  public final ImageView vezlinkSuccessImga;

  public final SeekBar vseekStrength;

  public final TextView wifiStrengthTip;

  public final TextView wifiStrengthTipWifiweak;

  private FragLinkSuccessNewGgmmBinding(RelativeLayout rootView,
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

  public static FragLinkSuccessNewGgmmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkSuccessNewGgmmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the returned view is the layout root
    // that bind expects. parent still shapes the layout parameters, and must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_link_success_new_ggmm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkSuccessNewGgmmBinding bind(View rootView) {
    int id;
    // id always records the lookup in progress; a null result breaks out of the labelled block,
    // skipping the constructor and reaching the throw.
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
      // The include's view is bound here, between the other lookups, only after it is confirmed
      // present; any failure inside that bind escapes this method unchanged.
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

      // Reached only when all nine lookups succeeded, so every field of the new instance is
      // non-null.
      return new FragLinkSuccessNewGgmmBinding((RelativeLayout) rootView, btnConnectSuccessNext,
          binding_caldeRioStepBtm, vcontentLayoutModeA, vezlinkSuccessBox, vezlinkSuccessHinta,
          vezlinkSuccessImga, vseekStrength, wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Example: if only wifi_strength_tip_wifiweak is missing, eight lookups pass and the last
    // check breaks out. getResourceName then turns R.id.wifi_strength_tip_wifiweak into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
