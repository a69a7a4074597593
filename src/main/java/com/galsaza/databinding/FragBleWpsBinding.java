/*
 * Binds the frag_ble_wps layout, a RelativeLayout root, to a holder of ten required children:
 * buttons, text and image views, container layouts and a nested CaldeRioStepBtmNewBinding. A
 * caller uses one of the inflate overloads, or calls bind on a view it already has. Either way,
 * bind resolves each child by id in a fixed order and returns the holder only when every lookup
 * succeeds. A missing child aborts with an exception that names its id. getRoot hands back the top
 * RelativeLayout for use as the screen's content view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBleWpsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGps;

  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final Button next;

  @NonNull
  public final RelativeLayout rlGps;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final TextView tvGpsHint;

  @NonNull
  public final FrameLayout vcontentBox;

  @NonNull
  public final RelativeLayout vcontentLayoutModeA;

  @NonNull
  public final ImageView vezlinkWpsBoxa;

  @NonNull
  public final TextView vezlinkWpsHinta;

  private FragBleWpsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGps,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull Button next,
      @NonNull RelativeLayout rlGps, @NonNull ImageView tip1, @NonNull TextView tvGpsHint,
      @NonNull FrameLayout vcontentBox, @NonNull RelativeLayout vcontentLayoutModeA,
      @NonNull ImageView vezlinkWpsBoxa, @NonNull TextView vezlinkWpsHinta) {
    this.rootView = rootView;
    this.btnGps = btnGps;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.next = next;
    this.rlGps = rlGps;
    this.tip1 = tip1;
    this.tvGpsHint = tvGpsHint;
    this.vcontentBox = vcontentBox;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkWpsBoxa = vezlinkWpsBoxa;
    this.vezlinkWpsHinta = vezlinkWpsHinta;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBleWpsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent, so the root's XML layout params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBleWpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; with a parent the root gets matching layout
    // params, and the optional attach is done separately below.
    View root = inflater.inflate(R.layout.frag_ble_wps, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then calls addView on parent directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBleWpsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: any null lookup breaks out with id still holding
    // the id just tried. For instance, if rl_gps is absent, btn_gps, easy_link_step_btm and next
    // have already been found, id equals R.id.rl_gps, and nothing after it is looked up.
    missingId: {
      id = R.id.btn_gps;
      Button btnGps = ViewBindings.findChildViewById(rootView, id);
      if (btnGps == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Binding the nested block happens before the remaining lookups, so it is created even if a
      // later child turns out to be missing.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.rl_gps;
      RelativeLayout rlGps = ViewBindings.findChildViewById(rootView, id);
      if (rlGps == null) {
        break missingId;
      }

      id = R.id.tip1;
      ImageView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tv_gps_hint;
      TextView tvGpsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsHint == null) {
        break missingId;
      }

      id = R.id.vcontent_box;
      FrameLayout vcontentBox = ViewBindings.findChildViewById(rootView, id);
      if (vcontentBox == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeA;
      RelativeLayout vcontentLayoutModeA = ViewBindings.findChildViewById(rootView, id);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_boxa;
      ImageView vezlinkWpsBoxa = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkWpsBoxa == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_hinta;
      TextView vezlinkWpsHinta = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkWpsHinta == null) {
        break missingId;
      }

      // The argument order must match the private constructor; the cast assumes the layout root is
      // a RelativeLayout.
      return new FragBleWpsBinding((RelativeLayout) rootView, btnGps, binding_caldeRioStepBtm, next,
          rlGps, tip1, tvGpsHint, vcontentBox, vcontentLayoutModeA, vezlinkWpsBoxa, vezlinkWpsHinta);
    }
    // Converts the failing id to its resource name so the thrown NullPointerException says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
