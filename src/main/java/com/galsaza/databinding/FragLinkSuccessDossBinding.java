/*
 * Binds the eleven required children of the frag_link_success_doss layout, including a SeekBar and
 * two signal-strength tip texts, to final fields beside its RelativeLayout root. inflate creates
 * the layout and calls bind. bind looks up each id in a fixed order, wraps the included
 * easy_link_step_btm in a CaldeRioStepBtmBinding, and constructs the instance. Several ids, such
 * as vcontent_layout_modeA and vezlink_success_hinta, are also used by the plain success binding.
 * Lookups stay within the root each bind receives, so the two layouts do not interfere.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkSuccessDossBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnConnectSuccessNext;

  /**
   * Shares its type and include id with the plain success binding, so both layouts must include
   * the same nested layout under easy_link_step_btm.
   */
  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgSuccess;

  @NonNull
  public final TextView txtDevAddSuccess;

  @NonNull
  public final TextView txtDevHint;

  @NonNull
  public final RelativeLayout vcontentLayoutModeA;

  @NonNull
  public final TextView vezlinkSuccessHinta;

  @NonNull
  public final ImageView vezlinkSuccessImga;

  /**
   * Typed as SeekBar, so callers can read or set progress directly without casting.
   */
  @NonNull
  public final SeekBar vseekStrength;

  @NonNull
  public final TextView wifiStrengthTip;

  @NonNull
  public final TextView wifiStrengthTipWifiweak;

  private FragLinkSuccessDossBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnectSuccessNext, @NonNull CaldeRioStepBtmBinding caldeRioStepBtm,
      @NonNull ImageView imgSuccess, @NonNull TextView txtDevAddSuccess,
      @NonNull TextView txtDevHint, @NonNull RelativeLayout vcontentLayoutModeA,
      @NonNull TextView vezlinkSuccessHinta, @NonNull ImageView vezlinkSuccessImga,
      @NonNull SeekBar vseekStrength, @NonNull TextView wifiStrengthTip,
      @NonNull TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgSuccess = imgSuccess;
    this.txtDevAddSuccess = txtDevAddSuccess;
    this.txtDevHint = txtDevHint;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkSuccessHinta = vezlinkSuccessHinta;
    this.vezlinkSuccessImga = vezlinkSuccessImga;
    this.vseekStrength = vseekStrength;
    this.wifiStrengthTip = wifiStrengthTip;
    this.wifiStrengthTipWifiweak = wifiStrengthTipWifiweak;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkSuccessDossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkSuccessDossBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, so bind searches this layout's root rather than a parent
    // returned by an attaching inflate.
    View root = inflater.inflate(R.layout.frag_link_success_doss, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent. Adding happens before bind, so the returned
      // binding's root is already in the hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkSuccessDossBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first failed lookup breaks out with id still naming it, and no later id is checked. If
    // txt_dev_hint is missing, the earlier views found are discarded and only txt_dev_hint is
    // reported.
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
      // The nested bind resolves the views inside the included layout, starting from the include's
      // root found just above.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.img_success;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.txt_dev_add_success;
      TextView txtDevAddSuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAddSuccess == null) {
        break missingId;
      }

      id = R.id.txt_dev_hint;
      TextView txtDevHint = ViewBindings.findChildViewById(rootView, id);
      if (txtDevHint == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeA;
      RelativeLayout vcontentLayoutModeA = ViewBindings.findChildViewById(rootView, id);
      if (vcontentLayoutModeA == null) {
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
      // findChildViewById is generic, so the result is cast on assignment. If the XML places a
      // different widget type under vseek_strength, this line throws ClassCastException instead of
      // taking the missing-id path.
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

      // All eleven lookups succeeded. The cast still requires the layout root to be a
      // RelativeLayout.
      return new FragLinkSuccessDossBinding((RelativeLayout) rootView, btnConnectSuccessNext,
          binding_caldeRioStepBtm, imgSuccess, txtDevAddSuccess, txtDevHint, vcontentLayoutModeA,
          vezlinkSuccessHinta, vezlinkSuccessImga, vseekStrength, wifiStrengthTip,
          wifiStrengthTipWifiweak);
    }
    // Turns the failed id into its resource name. A missing wifi_strength_tip_wifiweak yields a
    // message ending in id/wifi_strength_tip_wifiweak.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
