/*
 * Holds typed references to the two required parts of the layout
 * frag_blelink3_network_select_security: a RecyclerView, and a nested CaldeRioBle3StepBtmBinding
 * built from the child with id easy_link_step_btm. Inflation always ends in bind, which throws on
 * the first child it cannot find, so a returned instance has both fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragBlelink3NetworkSelectSecurityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

  /**
   * Exposed as a bare RecyclerView; nothing here sets an adapter or layout manager, so the caller
   * has to supply both.
   */
  @NonNull
  public final RecyclerView recycleView;

  private FragBlelink3NetworkSelectSecurityBinding(@NonNull RelativeLayout rootView,
      @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragBlelink3NetworkSelectSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragBlelink3NetworkSelectSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, so that bind receives the new root rather than the
    // parent that an attached inflate would return.
    View root = inflater.inflate(R.layout.frag_blelink3_network_select_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragBlelink3NetworkSelectSecurityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The step child is checked before the list, so when both are absent the error names
    // easy_link_step_btm.
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The layout's top element must be a RelativeLayout for this cast to succeed.
      return new FragBlelink3NetworkSelectSecurityBinding((RelativeLayout) rootView,
          binding_caldeRioStepBtm, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
