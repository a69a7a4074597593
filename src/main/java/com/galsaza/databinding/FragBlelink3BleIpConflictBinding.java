/*
 * Binds the views of the frag_blelink3_ble_ip_conflict layout to one object: a bottom
 * LinearLayout, alternative, cancel and next buttons, an icon, two text views and a nested
 * step-bar binding. inflate builds the view tree and passes its root to bind. bind looks up every
 * child by id in a fixed order. It either returns a binding with all fields filled or throws
 * naming the first view it could not find.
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

public final class FragBlelink3BleIpConflictBinding implements ViewBinding {
  /**
   * Layout root. bind casts the supplied view to RelativeLayout, so any other root type fails with
   * ClassCastException.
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
   * Holds the included step bar as its own binding, created from the view found under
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

  private FragBlelink3BleIpConflictBinding(@NonNull RelativeLayout rootView,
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
  public static FragBlelink3BleIpConflictBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching. The root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3BleIpConflictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root, not the parent. The parent,
    // if given, only supplies layout params.
    View root = inflater.inflate(R.layout.frag_blelink3_ble_ip_conflict, parent, false);
    if (attachToParent) {
      // Manual attach. If attachToParent is true and parent is null, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3BleIpConflictBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so the missing one can be named in the error.
    int id;
    // The first null lookup breaks out, leaving id on that view. Because btm_layout is checked
    // first, it is reported ahead of any other absent view.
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

      // Kept as a plain View because only the nested binding built from it is stored.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Reached only when the step bar was found, so a missing step bar is reported under
      // easy_link_step_btm.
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

      // Every child was found. The root cast here throws ClassCastException if the layout's root
      // is not a RelativeLayout.
      return new FragBlelink3BleIpConflictBinding((RelativeLayout) rootView, btmLayout,
          btnAlternative, btnCancel, btnNext, binding_caldeRioStepBtm, ivIcon, tvFailed, tvMessage);
    }
    // Turns the failing id into its full resource name, so a missing tv_failed is reported by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
