/*
 * Gives typed access to the views of the frag_blelink2_setup_mode layout: a next button, the
 * bottom step bar, an icon and one text line, under a LinearLayout root. Both inflate overloads
 * create the tree and then call bind. bind checks each view in order, wraps the step bar in
 * CaldeRioStepBtmNewBinding, and throws at the first view it cannot find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink2SetupModeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * A nested binding rather than a View, built from the child whose id is easy_link_step_btm.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvInfo1;

  /**
   * Only bind calls this, after every argument has been found, so no field is null.
   */
  private FragBlelink2SetupModeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm, @NonNull ImageView ivIcon,
      @NonNull TextView tvInfo1) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivIcon = ivIcon;
    this.tvInfo1 = tvInfo1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2SetupModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2SetupModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; it is added below only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_blelink2_setup_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2SetupModeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // A plain View lookup, because this child is wrapped in its own binding on the next step
      // instead of being stored directly.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragBlelink2SetupModeBinding((LinearLayout) rootView, btnNext, binding_caldeRioStepBtm,
          ivIcon, tvInfo1);
    }
    // Example: with btn_next found but the step bar absent, id holds R.id.easy_link_step_btm, and
    // ivIcon and tvInfo1 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
