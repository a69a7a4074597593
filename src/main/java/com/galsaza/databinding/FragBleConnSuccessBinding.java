/*
 * Wraps the inflated frag_ble_conn_success layout in a ViewBinding with typed, non-null references
 * to its button, content container, hint views, strength SeekBar and two strength tips. The
 * inflate methods create the layout and pass its root to bind. bind looks up each child by id,
 * wraps the included bottom bar in a CaldeRioStepBtmNewBinding, and builds the instance only when
 * every lookup succeeds. Otherwise it throws with the name of the missing id.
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
 * Built only through bind; the private constructor keeps any instance from holding an unchecked
 * view.
 */
public final class FragBleConnSuccessBinding implements ViewBinding {
  /**
   * Root that bind received, cast to RelativeLayout, and the value that getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each view field matches the snake_case id it was found under, for example vseekStrength from
   * R.id.vseek_strength.
   */
  @NonNull
  public final Button btnConnectSuccessNext;

  @NonNull
  public final RelativeLayout content;

  /**
   * Nested binding for the included layout with id easy_link_step_btm; its views are reached
   * through it.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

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
   * Only assigns fields; bind has already checked each argument for null.
   */
  private FragBleConnSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnConnectSuccessNext, @NonNull RelativeLayout content,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull TextView vezlinkSuccessHinta,
      @NonNull ImageView vezlinkSuccessImga, @NonNull SeekBar vseekStrength,
      @NonNull TextView wifiStrengthTip, @NonNull TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.content = content;
    this.caldeRioStepBtm = caldeRioStepBtm;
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
   * Shortcut for inflate(inflater, null, false), which leaves the root detached and without parent
   * layout params.
   */
  @NonNull
  public static FragBleConnSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, a null parent makes addView throw, so callers must pass one.
   */
  @NonNull
  public static FragBleConnSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next lines rather than to the inflater, which uses parent only to
    // build layout params.
    View root = inflater.inflate(R.layout.frag_ble_conn_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eight children are checked in order, starting with btn_connect_success_next, then content
   * and easy_link_step_btm, and ending with wifi_strength_tip_wifiweak, so the exception always
   * names the earliest missing one.
   */
  @NonNull
  public static FragBleConnSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one ends in the exception below.
    int id;
    // Every failed lookup leaves this labeled block with id set to the failing id.
    missingId: {
      id = R.id.btn_connect_success_next;
      Button btnConnectSuccessNext = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectSuccessNext == null) {
        break missingId;
      }

      // This id comes from com.zentalia.lpmsdbkit.R rather than the app's R. The layout's content
      // view must carry that library id for the lookup to match.
      id = com.galsaza.triangle.R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // The included bottom bar is looked up as a View and wrapped by
      // CaldeRioStepBtmNewBinding.bind.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, before the remaining lookups
      // here.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = 
          CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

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

      // Reached only after all eight lookups succeed; the cast fails with ClassCastException if
      // the root is not a RelativeLayout.
      return new FragBleConnSuccessBinding((RelativeLayout) rootView, btnConnectSuccessNext,
          content, binding_caldeRioStepBtm, vezlinkSuccessHinta, vezlinkSuccessImga, vseekStrength,
          wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // The numeric id becomes a readable name such as package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
