/*
 * Binds the views of the frag_blelink3_ble_connection_failed layout to one object: a bottom
 * LinearLayout, three buttons (alternative, cancel, next), a content container, an icon, two text
 * views and a nested step-bar binding. The inflate overloads create the view tree and hand its
 * root to bind. bind resolves each child by id in a fixed order and fails on the first one absent.
 * A returned instance therefore always has all of its fields set, and callers use them directly.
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

public final class FragBlelink3BleConnectionFailedBinding implements ViewBinding {
  /**
   * Root of this layout. It must be a RelativeLayout, because bind casts the supplied view to that
   * type when constructing the binding.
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

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Binding of the included step bar. It is not a plain view: bind wraps the view found under
   * easy_link_step_btm in CaldeRioBle3StepBtmBinding.
   */
  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvMessage;

  private FragBlelink3BleConnectionFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btmLayout, @NonNull Button btnAlternative, @NonNull Button btnCancel,
      @NonNull Button btnNext, @NonNull RelativeLayout contentContainer,
      @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm, @NonNull ImageView ivIcon,
      @NonNull TextView tvFailed, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.btnAlternative = btnAlternative;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.contentContainer = contentContainer;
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
  public static FragBlelink3BleConnectionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates without a parent and without attaching. The root keeps
    // only the layout params its own XML allows.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3BleConnectionFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater returns the layout's own root, which bind
    // needs. The parent, if any, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.frag_blelink3_ble_connection_failed, parent, false);
    if (attachToParent) {
      // Manual attach in place of the inflater's own. A null parent with attachToParent true
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3BleConnectionFailedBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so the missing one can be named in the error.
    int id;
    // Lookups start with btm_layout. The first null breaks out with id naming that view, so only
    // one missing view is ever reported per call, even if more are absent.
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

      id = R.id.contentContainer;
      RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The step bar is fetched as a plain View because it is handed to the nested binding's bind
      // rather than stored directly.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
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

      // All lookups succeeded. Each child was cast to its field type as it was found, and the root
      // cast here fails with ClassCastException if the root is not a RelativeLayout.
      return new FragBlelink3BleConnectionFailedBinding((RelativeLayout) rootView, btmLayout,
          btnAlternative, btnCancel, btnNext, contentContainer, binding_caldeRioStepBtm, ivIcon,
          tvFailed, tvMessage);
    }
    // Resolves the last id tried into its full resource name. A missing btn_cancel is thus
    // reported by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
