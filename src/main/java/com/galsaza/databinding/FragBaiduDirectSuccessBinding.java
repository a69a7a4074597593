/*
 * Binds the connection-success layout: a next button, a success box and image, a SeekBar and two
 * text views, plus the included step-bar sub-layout. inflate builds the view tree and delegates to
 * bind. bind resolves each id in a fixed order and stops at the first one that is absent. An
 * instance is built only when every lookup succeeded, and it keeps no state beyond these
 * references, so it may be discarded with the view tree.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBaiduDirectSuccessBinding implements ViewBinding {
  /**
   * The root type is RelativeLayout for this layout, unlike the LinearLayout roots of the
   * select-mode and WPS bindings; getRoot returns it with that narrower type.
   */
  private final RelativeLayout rootView;

  public final Button btnConnectSuccessNext;

  /**
   * Built from the view with id easy_link_step_btm, the same id the other step-bar bindings use.
   */
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final LinearLayout vezlinkSuccessBox;

  public final ImageView vezlinkSuccessImga;

  /**
   * Only the SeekBar reference is held here; its range and progress come from the layout or from
   * caller code.
   */
  public final SeekBar vseekStrength;

  public final TextView wifiStrengthTip;

  public final TextView wifiStrengthTipWifiweak;

  private FragBaiduDirectSuccessBinding(RelativeLayout rootView,
      Button btnConnectSuccessNext, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      LinearLayout vezlinkSuccessBox, ImageView vezlinkSuccessImga,
      SeekBar vseekStrength, TextView wifiStrengthTip,
      TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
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

  public static FragBaiduDirectSuccessBinding inflate(LayoutInflater inflater) {
    // The no-parent form always passes false, so the attach branch below is never taken and a null
    // parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  public static FragBaiduDirectSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false for attachToRoot lets the root's layout_ attributes be
    // resolved against it, and the explicit addView keeps attaching under the caller's control.
    View root = inflater.inflate(R.layout.frag_baidu_direct_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, because the final cast requires it, and it must contain all
   * seven ids listed below.
   */
  public static FragBaiduDirectSuccessBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_connect_success_next;
      Button btnConnectSuccessNext = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectSuccessNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // The nested bind runs as soon as this view is found, so its own checks happen before
      // vezlink_success_box is even looked up.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.vezlink_success_box;
      LinearLayout vezlinkSuccessBox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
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

      // Every view field passed here has passed its null check, so each of these view references
      // is non-null in the new instance.
      return new FragBaiduDirectSuccessBinding((RelativeLayout) rootView, btnConnectSuccessNext,
          binding_caldeRioStepBtm, vezlinkSuccessBox, vezlinkSuccessImga, vseekStrength,
          wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Because id is reassigned before each lookup, it names exactly the failing view: a missing
    // vseek_strength yields a message ending in its full id/vseek_strength resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
