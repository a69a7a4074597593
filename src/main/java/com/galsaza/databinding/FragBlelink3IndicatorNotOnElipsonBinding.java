/*
 * Binds the three required views of the frag_blelink3_indicator_not_on_elipson layout to typed
 * final fields. Both inflate overloads end in bind, which resolves btn_next, easy_link_step_btm
 * and tv_label in that order and throws NullPointerException naming the first one missing. The
 * easy_link_step_btm view is handed to CaldeRioBle3StepBtmBinding.bind and kept as that nested
 * binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBlelink3IndicatorNotOnElipsonBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnNext;

  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  public final TextView tvLabel;

  /**
   * Private so only bind creates instances, and only once all three lookups have succeeded.
   */
  private FragBlelink3IndicatorNotOnElipsonBinding(LinearLayout rootView, Button btnNext,
      CaldeRioBle3StepBtmBinding caldeRioStepBtm, TextView tvLabel) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.tvLabel = tvLabel;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragBlelink3IndicatorNotOnElipsonBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  public static FragBlelink3IndicatorNotOnElipsonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; it is attached by addView
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_blelink3_indicator_not_on_elipson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragBlelink3IndicatorNotOnElipsonBinding bind(View rootView) {
    // Breaks out with id set to the first view that could not be found.
    int id;
    // If easy_link_step_btm is missing but btn_next is present, id holds easy_link_step_btm when
    // the block is left, and that name goes into the message.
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

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragBlelink3IndicatorNotOnElipsonBinding((LinearLayout) rootView, btnNext,
          binding_caldeRioStepBtm, tvLabel);
    }
    // The message carries the package:id/name form of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
