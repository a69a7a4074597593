/*
 * Binds the view tree of R.layout.frag_direct_connect_success_kitsound, whose root must be a
 * RelativeLayout, to typed public fields. inflate builds the tree, and bind checks nine required
 * children in a fixed order, from btn_connect_success_next to wifi_strength_tip_wifiweak. Only
 * when every lookup succeeds is the private constructor called. The child under easy_link_step_btm
 * is bound through CaldeRioStepBtmNewBinding. Signal strength is shown through a platform SeekBar
 * here rather than the custom StrengthView. The first missing child aborts binding with a
 * NullPointerException naming that id.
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

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All references are final and set in one constructor call, so a binding describes exactly one
 * inflated tree.
 */
public final class FragDirectConnectSuccessKitsoundBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnConnectSuccessNext;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final TextView txtSuccess;

  /**
   * Declared as RelativeLayout, while the other success binding declares this id as LinearLayout;
   * the cast in bind must match this layout's own widget.
   */
  public final RelativeLayout vezlinkSuccessBox;

  public final TextView vezlinkSuccessHinta;

  public final ImageView vezlinkSuccessImga;

  /**
   * A standard SeekBar; bind accepts it or any subclass under vseek_strength.
   */
  public final SeekBar vseekStrength;

  public final TextView wifiStrengthTip;

  public final TextView wifiStrengthTipWifiweak;

  private FragDirectConnectSuccessKitsoundBinding(RelativeLayout rootView,
      Button btnConnectSuccessNext, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      TextView txtSuccess, RelativeLayout vezlinkSuccessBox,
      TextView vezlinkSuccessHinta, ImageView vezlinkSuccessImga,
      SeekBar vseekStrength, TextView wifiStrengthTip,
      TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.txtSuccess = txtSuccess;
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

  /**
   * Uses a null parent and no attaching, so the root's layout params are not derived from a
   * container.
   */
  public static FragDirectConnectSuccessKitsoundBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectConnectSuccessKitsoundBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that root stays the inflated tree. If inflate attached,
    // it would return the parent, and bind would look for children in the wrong view.
    View root = inflater.inflate(R.layout.frag_direct_connect_success_kitsound, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectConnectSuccessKitsoundBinding bind(View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. If vezlink_success_hinta and
      // vseek_strength are both absent, the break after hinta leaves id at
      // R.id.vezlink_success_hinta, and that is the name reported.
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
      // Only the container's presence is checked here; its contents are left to
      // CaldeRioStepBtmNewBinding.bind.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.txt_success;
      TextView txtSuccess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSuccess == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      // A LinearLayout under this id makes the cast throw ClassCastException, not the missing-view
      // exception.
      RelativeLayout vezlinkSuccessBox = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_hinta;
      TextView vezlinkSuccessHinta = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessHinta == null) {
        break missingId;
      }

      id = R.id.vezlink_success_imga;
      ImageView vezlinkSuccessImga = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessImga == null) {
        break missingId;
      }

      id = R.id.vseek_strength;
      // A view under vseek_strength that is not a SeekBar fails the cast before the null check
      // runs.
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

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException
      // after all nine children were found.
      return new FragDirectConnectSuccessKitsoundBinding((RelativeLayout) rootView,
          btnConnectSuccessNext, binding_caldeRioStepBtm, txtSuccess, vezlinkSuccessBox,
          vezlinkSuccessHinta, vezlinkSuccessImga, vseekStrength, wifiStrengthTip,
          wifiStrengthTipWifiweak);
    }
    // Only reached through a break. The failing step's id is resolved to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, and through it from both inflate overloads; no binding is returned for an
    // incomplete tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
