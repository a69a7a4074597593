/*
 * Gives typed access to the views of the frag_blelink2_trouble_shooting layout: a continue button,
 * the bottom step bar, five text lines and four views typed only as View. With eleven lookups this
 * is the largest of these screens; bind runs them in a fixed order and returns only when all of
 * them succeed. The first missing id is turned into a resource name and thrown as a
 * NullPointerException, so later gaps stay unreported until that one is resolved. The step bar is
 * kept as a nested CaldeRioStepBtmNewBinding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink2TroubleShootingBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnContinue;

  /**
   * A nested binding rather than a View, built from the child with id easy_link_step_btm.
   */
  @NonNull
  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  @NonNull
  public final TextView tvInfo1;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvInfo3;

  @NonNull
  public final TextView tvInfo4;

  @NonNull
  public final TextView tvInfo5;

  /**
   * vNum1 through vNum4 are typed as plain View, so any view class under those ids is accepted
   * without a cast.
   */
  @NonNull
  public final View vNum1;

  @NonNull
  public final View vNum2;

  @NonNull
  public final View vNum3;

  @NonNull
  public final View vNum4;

  /**
   * Several parameters share a type, such as five TextViews and four Views, so a swapped argument
   * in bind's call would still compile; the order must match the fields.
   */
  private FragBlelink2TroubleShootingBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnContinue, @NonNull CaldeRioStepBtmNewBinding caldeRioStepBtm,
      @NonNull TextView tvInfo1, @NonNull TextView tvInfo2, @NonNull TextView tvInfo3,
      @NonNull TextView tvInfo4, @NonNull TextView tvInfo5, @NonNull View vNum1,
      @NonNull View vNum2, @NonNull View vNum3, @NonNull View vNum4) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tvInfo1 = tvInfo1;
    this.tvInfo2 = tvInfo2;
    this.tvInfo3 = tvInfo3;
    this.tvInfo4 = tvInfo4;
    this.tvInfo5 = tvInfo5;
    this.vNum1 = vNum1;
    this.vNum2 = vNum2;
    this.vNum3 = vNum3;
    this.vNum4 = vNum4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink2TroubleShootingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink2TroubleShootingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent adds the root below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.frag_blelink2_trouble_shooting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink2TroubleShootingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      // Looked up as a plain View because the next step wraps it in its own binding.
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.tv_info1;
      TextView tvInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_info3;
      TextView tvInfo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo3 == null) {
        break missingId;
      }

      id = R.id.tv_info4;
      TextView tvInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo4 == null) {
        break missingId;
      }

      id = R.id.tv_info5;
      TextView tvInfo5 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo5 == null) {
        break missingId;
      }

      id = R.id.v_num1;
      // Assigning to View accepts any class, so for these four ids only a missing view can stop
      // bind, never a type mismatch.
      View vNum1 = ViewBindings.findChildViewById(rootView, id);
      if (vNum1 == null) {
        break missingId;
      }

      id = R.id.v_num2;
      View vNum2 = ViewBindings.findChildViewById(rootView, id);
      if (vNum2 == null) {
        break missingId;
      }

      id = R.id.v_num3;
      View vNum3 = ViewBindings.findChildViewById(rootView, id);
      if (vNum3 == null) {
        break missingId;
      }

      id = R.id.v_num4;
      View vNum4 = ViewBindings.findChildViewById(rootView, id);
      if (vNum4 == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragBlelink2TroubleShootingBinding((RelativeLayout) rootView, btnContinue,
          binding_caldeRioStepBtm, tvInfo1, tvInfo2, tvInfo3, tvInfo4, tvInfo5, vNum1, vNum2, vNum3,
          vNum4);
    }
    // Example: if v_num3 and v_num4 are both missing, only v_num3 is reported, because the break
    // happens before v_num4 is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
