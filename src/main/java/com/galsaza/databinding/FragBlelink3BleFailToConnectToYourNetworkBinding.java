/*
 * Binds the views of the frag_blelink3_ble_fail_to_connect_to_your_network layout to one object: a
 * bottom LinearLayout, three buttons, an icon, two text views and a nested step-bar binding. The
 * static inflate methods create the tree and delegate to bind. bind finds every child by id, in a
 * fixed order, before constructing anything. If any lookup returns null, bind throws instead of
 * returning a partial binding, so every field of a returned instance is set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink3BleFailToConnectToYourNetworkBinding implements ViewBinding {
  /**
   * Root of this layout. Its type is fixed by the RelativeLayout cast in bind, which throws
   * ClassCastException for any other root type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btmLayout;

  @NonNull
  public final Button btnAlternative;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  /**
   * Nested binding of the included step bar, built in bind from the view found under
   * easy_link_step_btm.
   */
  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvMessage;

  private FragBlelink3BleFailToConnectToYourNetworkBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btmLayout, @NonNull Button btnAlternative, @NonNull Button btnCancel,
      @NonNull Button btnNext, @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm,
      @NonNull ImageView ivIcon, @NonNull TextView tvFailed, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnAlternative = btnAlternative;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivIcon = ivIcon;
    this.tvFailed = tvFailed;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3BleFailToConnectToYourNetworkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No-parent overload. The root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3BleFailToConnectToYourNetworkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the inflated root, which bind needs, and
    // never the parent. The parent only contributes layout params.
    View root = inflater.inflate(R.layout.frag_blelink3_ble_fail_to_connect_to_your_network, parent, false);
    if (attachToParent) {
      // Attaches only on request. A null parent with attachToParent true throws
      // NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3BleFailToConnectToYourNetworkBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so the missing one can be named in the error.
    int id;
    // Every lookup breaks to the shared error path on null. Lookups run in order, starting with
    // btm_layout, so with several views missing only the first checked is reported.
    missingId: {
      id = R.id.btm_layout;
      LinearLayout btmLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btmLayout == null) {
        break missingId;
      }

      id = R.id.btn_alternative;
      Button btnAlternative = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnAlternative == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Fetched as a plain View, since it is passed on to the nested binding and not stored
      // itself.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested bind runs only after the step bar exists, so a missing step bar is reported
      // under easy_link_step_btm.
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_failed;
      TextView tvFailed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // All lookups passed. Each child already had its cast applied at lookup, and only the root
      // cast remains here.
      return new FragBlelink3BleFailToConnectToYourNetworkBinding((RelativeLayout) rootView,
          btmLayout, btnAlternative, btnCancel, btnNext, binding_caldeRioStepBtm, ivIcon, tvFailed,
          tvMessage);
    }
    // Looks up the resource name of the id that failed, so the thrown message names the view, not
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
