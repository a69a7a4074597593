/*
 * Wraps the inflated frag_ble_conn_success_zolo layout in a ViewBinding with typed, non-null
 * references to its required children. It holds the same button, hint, SeekBar and tip views as
 * the other success binding, but has imgHint and topHint in place of a content container. The
 * inflate methods produce a root and pass it to bind. bind finds each child by id and wraps the
 * included bottom bar in a CaldeRioStepBtmNewBinding, then calls the private constructor. A
 * missing id stops it with an exception naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Only bind can create instances, so every instance has passed all the null checks.
 */
public final class FragBleConnSuccessZoloBinding implements ViewBinding {
  /**
   * Layout root given to bind, cast to RelativeLayout, and returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each view field comes from the id of the matching snake_case name, for example topHint from
   * R.id.top_hint.
   */
  @NonNull
  public final Button btnConnectSuccessNext;

  /**
   * Binding for the included layout whose id is easy_link_step_btm, not an id named after this
   * field.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView imgHint;

  @NonNull
  public final RelativeLayout topHint;

  @NonNull
  public final TextView vezlinkSuccessHinta;

  @NonNull
  public final ImageView vezlinkSuccessImga;

  @NonNull
  public final SeekBar vseekStrength;

  @NonNull
  public final TextView wifiStrengthTip;

  @NonNull
  public final TextView wifiStrengthTipWifiweak;

  /**
   * Stores the references; validation is done entirely in bind.
   */
  private FragBleConnSuccessZoloBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnectSuccessNext, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull ImageView imgHint, @NonNull RelativeLayout topHint,
      @NonNull TextView vezlinkSuccessHinta, @NonNull ImageView vezlinkSuccessImga,
      @NonNull SeekBar vseekStrength, @NonNull TextView wifiStrengthTip,
      @NonNull TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.imgHint = imgHint;
    this.topHint = topHint;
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

  /**
   * Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
   */
  @NonNull
  public static FragBleConnSuccessZoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails at addView, so a parent is required in
   * that case.
   */
  @NonNull
  public static FragBleConnSuccessZoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that parent only supplies layout params; attaching
    // happens just below.
    View root = inflater.inflate(R.layout.frag_ble_conn_success_zolo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine children are looked up in order, from btn_connect_success_next through
   * easy_link_step_btm, img_hint and top_hint to wifi_strength_tip_wifiweak; the first one absent
   * is the one reported.
   */
  @NonNull
  public static FragBleConnSuccessZoloBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // Breaking out of this block leaves id at the value that failed, which the code after it
    // reports.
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
      // Wraps the found include root so its inner views are bound as one unit.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = 
          CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.img_hint;
      ImageView imgHint = ViewBindings.findChildViewById(rootView, id);
      if (imgHint == null) {
        break missingId;
      }

      id = R.id.top_hint;
      RelativeLayout topHint = ViewBindings.findChildViewById(rootView, id);
      if (topHint == null) {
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

      // Reached only if all nine lookups succeed; a root that is not a RelativeLayout fails here
      // with ClassCastException.
      return new FragBleConnSuccessZoloBinding((RelativeLayout) rootView, btnConnectSuccessNext,
          binding_caldeRioStepBtm, imgHint, topHint, vezlinkSuccessHinta, vezlinkSuccessImga,
          vseekStrength, wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Resolves the failing numeric id to a name of the form package:id/entry for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
