/*
 * Binds the view tree of R.layout.frag_direct_connect_success, whose root must be a
 * RelativeLayout, to typed public fields. Both inflate overloads create the tree and hand its root
 * to bind. bind looks up seven children by id, in the order btn_connect_success_next first and
 * wifi_strength_tip_wifiweak last, and calls the private constructor only when all are found. The
 * bottom-step child is wrapped in a nested CaldeRioStepBtmNewBinding. The custom StrengthView is
 * exposed as-is. A missing child ends binding with a NullPointerException naming the id that was
 * not found.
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

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.StrengthView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragDirectConnectSuccessBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the failed-state bindings, so getRoot returns that type
   * without a cast at the call site.
   */
  private final RelativeLayout rootView;

  public final Button btnConnectSuccessNext;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  /**
   * Declared as LinearLayout here, while the Kitsound success binding declares vezlink_success_box
   * as RelativeLayout; each class must match its own layout's widget type.
   */
  public final LinearLayout vezlinkSuccessBox;

  public final ImageView vezlinkSuccessImga;

  public final StrengthView viewStrength;

  public final TextView wifiStrengthTip;

  public final TextView wifiStrengthTipWifiweak;

  private FragDirectConnectSuccessBinding(RelativeLayout rootView,
      Button btnConnectSuccessNext, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      LinearLayout vezlinkSuccessBox, ImageView vezlinkSuccessImga,
      StrengthView viewStrength, TextView wifiStrengthTip,
      TextView wifiStrengthTipWifiweak) {
    this.rootView = rootView;
    this.btnConnectSuccessNext = btnConnectSuccessNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessImga = vezlinkSuccessImga;
    this.viewStrength = viewStrength;
    this.wifiStrengthTip = wifiStrengthTip;
    this.wifiStrengthTipWifiweak = wifiStrengthTipWifiweak;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the RelativeLayout root's layout_* attributes are not turned
   * into layout params.
   */
  public static FragDirectConnectSuccessBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectConnectSuccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the check below, so root is always the inflated RelativeLayout and
    // never the parent.
    View root = inflater.inflate(R.layout.frag_direct_connect_success, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectConnectSuccessBinding bind(View rootView) {
    // Leaving the block means the view with the current id was not found.
    int id;
    missingId: {
      // The button is checked first. If it is missing, id still equals
      // R.id.btn_connect_success_next at the break, and none of the six later lookups run.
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

      // A layout that declares vezlink_success_box as any non-LinearLayout type throws
      // ClassCastException here instead of the missing-view exception.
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

      id = R.id.view_strength;
      // The view must be the StrengthView from com.galsaza.view.custom_view, or the cast throws
      // ClassCastException.
      StrengthView viewStrength = (StrengthView) ViewBindings.findChildViewById(rootView, id);
      if (viewStrength == null) {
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

      // The root cast requires bind to receive a RelativeLayout; a LinearLayout root throws
      // ClassCastException at this point.
      return new FragDirectConnectSuccessBinding((RelativeLayout) rootView, btnConnectSuccessNext,
          binding_caldeRioStepBtm, vezlinkSuccessBox, vezlinkSuccessImga, viewStrength,
          wifiStrengthTip, wifiStrengthTipWifiweak);
    }
    // Reached only by a break. The id left by the failing step is converted to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of inflate or bind see this exception; no binding object exists for a tree with a
    // missing child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
