/*
 * Connects the frag_room_correction_sweep layout to typed fields for a button, two TextViews, a
 * container, a StepBar and a nested header binding. inflate turns the layout into a view tree,
 * optionally adds it to a parent, and passes it to bind. bind looks up each child in a fixed order
 * and returns a filled instance only if all six exist. Otherwise it throws an exception naming the
 * first missing id.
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
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar;

public final class FragRoomCorrectionSweepBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts whatever view it gets to LinearLayout before storing it
   * here.
   */
  private final LinearLayout rootView;

  public final Button btnNext;

  public final LinearLayout contentContainer;

  public final TextView tvSweep;

  public final TextView tvTip;

  public final StepBar vStepbar;

  /**
   * Wraps the vheader child through ItemNavigationBarMuzo2Binding.bind rather than exposing the
   * view directly.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragRoomCorrectionSweepBinding(LinearLayout rootView, Button btnNext,
      LinearLayout contentContainer, TextView tvSweep, TextView tvTip,
      StepBar vStepbar, ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentContainer = contentContainer;
    this.tvSweep = tvSweep;
    this.tvTip = tvTip;
    this.vStepbar = vStepbar;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragRoomCorrectionSweepBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  public static FragRoomCorrectionSweepBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; a given parent only informs layout params.
    View root = inflater.inflate(R.layout.frag_room_correction_sweep, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRoomCorrectionSweepBinding bind(View rootView) {
    // Holds the current lookup's id so the code after the block can report it.
    int id;
    // A null result from any lookup breaks out, skipping the rest. Order is btn_next,
    // contentContainer, tv_sweep, tv_tip, v_stepbar, vheader, and the earliest missing one is
    // reported.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.tv_sweep;
      TextView tvSweep = ViewBindings.findChildViewById(rootView, id);
      if (tvSweep == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_stepbar;
      StepBar vStepbar = ViewBindings.findChildViewById(rootView, id);
      if (vStepbar == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new FragRoomCorrectionSweepBinding((LinearLayout) rootView, btnNext, contentContainer,
          tvSweep, tvTip, vStepbar, binding_vheader);
    }
    // For a missing tv_sweep, the exception text is "Missing required view with ID: " followed by
    // its package:id/tv_sweep resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
