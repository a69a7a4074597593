/*
 * Binds the layout frag_blelink3_poweron, whose LinearLayout root holds a next button, a GifView,
 * an icon, a label, and the step child that becomes a nested CaldeRioBle3StepBtmBinding. Instances
 * come only through inflate or bind. bind fetches the five children in order and throws, naming
 * the first missing id, so every field of a returned instance is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.GifView;

public final class FragBlelink3PoweronBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  /**
   * Typed as GifView, so the lookup result is assigned to that class directly; a view of another
   * class under id gif throws ClassCastException at the assignment.
   */
  @NonNull
  public final GifView gif;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvLabel;

  private FragBlelink3PoweronBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm, @NonNull GifView gif,
      @NonNull ImageView ivIcon, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.gif = gif;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3PoweronBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, without a parent to resolve its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3PoweronBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is never attached during inflation, so the view returned is the layout root; bind
    // requires that root, not the parent.
    View root = inflater.inflate(R.layout.frag_blelink3_poweron, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3PoweronBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, if btn_next and easy_link_step_btm are found but gif is not, id still equals
    // R.id.gif when the block is left, and that name appears in the message.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.gif;
      GifView gif = ViewBindings.findChildViewById(rootView, id);
      if (gif == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new FragBlelink3PoweronBinding((LinearLayout) rootView, btnNext, binding_caldeRioStepBtm,
          gif, ivIcon, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
