/*
 * Binds the views of the frag_blelink3_ble_dhcp_timeout layout to one object: a bottom
 * LinearLayout, alternative, cancel and next buttons, an icon, two text views and a nested
 * step-bar binding. It holds no content container field. inflate creates the tree and calls bind.
 * bind finds each child by id in a fixed order and either returns a fully populated binding or
 * throws naming the first view it could not find.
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

public final class FragBlelink3BleDhcpTimeoutBinding implements ViewBinding {
  /**
   * Root view. bind casts whatever view it is given to RelativeLayout, so the layout's root must
   * be of that type.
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
   * Wraps the included step bar found under easy_link_step_btm in its own binding.
   */
  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFailed;

  @NonNull
  public final TextView tvMessage;

  private FragBlelink3BleDhcpTimeoutBinding(@NonNull RelativeLayout rootView,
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
  public static FragBlelink3BleDhcpTimeoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3BleDhcpTimeoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root instead of the parent. The parent
    // still lets the root get matching layout params.
    View root = inflater.inflate(R.layout.frag_blelink3_ble_dhcp_timeout, parent, false);
    if (attachToParent) {
      // Attaching here rather than in the inflater keeps root pointing at the inflated view. With
      // a null parent and attachToParent true this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3BleDhcpTimeoutBinding bind(@NonNull View rootView) {
    // Tracks the id of each required view so the missing one can be named in the error.
    int id;
    // The labeled block lets every lookup share one error path. The first null breaks out, and the
    // id set just before it is the one reported. btm_layout is checked first.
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

      // The step bar is kept as a plain View only long enough to build the nested binding from it.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Runs only after the step bar was found, so a missing step bar is reported under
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

      // Reached only when all eight children were found. The root cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new FragBlelink3BleDhcpTimeoutBinding((RelativeLayout) rootView, btmLayout,
          btnAlternative, btnCancel, btnNext, binding_caldeRioStepBtm, ivIcon, tvFailed, tvMessage);
    }
    // Converts the failing id into its full resource name for the message, such as the entry
    // tv_message when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
