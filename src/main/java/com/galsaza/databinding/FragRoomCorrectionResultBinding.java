/*
 * Connects the frag_room_correction_result layout to typed fields. inflate builds the tree and
 * optionally adds it to a parent, and bind looks up ten required children in a fixed order. bind
 * returns an instance only when all ten are present, and otherwise throws an exception naming the
 * first one missing. The children include a LineChart from the MPAndroidChart library, an
 * ImageView and four TextViews. The vheader child is held as a nested
 * ItemNavigationBarMuzo2Binding rather than a raw view.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar;

public final class FragRoomCorrectionResultBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts whatever view it gets to LinearLayout before storing it
   * here.
   */
  private final LinearLayout rootView;

  public final Button btnFinished;

  public final LinearLayout contentContainer;

  public final LineChart lineChart;

  public final TextView tvDetail;

  public final TextView tvSuccess;

  public final TextView tvTip;

  public final TextView tvTryagain;

  public final ImageView vResult;

  public final StepBar vStepbar;

  /**
   * Nested binding made from the vheader child; its creation happens inside bind, after the other
   * nine lookups succeed.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragRoomCorrectionResultBinding(LinearLayout rootView,
      Button btnFinished, LinearLayout contentContainer,
      LineChart lineChart, TextView tvDetail, TextView tvSuccess,
      TextView tvTip, TextView tvTryagain, ImageView vResult,
      StepBar vStepbar, ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnFinished = btnFinished;
    this.contentContainer = contentContainer;
    this.lineChart = lineChart;
    this.tvDetail = tvDetail;
    this.tvSuccess = tvSuccess;
    this.tvTip = tvTip;
    this.tvTryagain = tvTryagain;
    this.vResult = vResult;
    this.vStepbar = vStepbar;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragRoomCorrectionResultBinding inflate(LayoutInflater inflater) {
    // Produces a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  public static FragRoomCorrectionResultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, whatever attachToParent says; a non-null parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.frag_room_correction_result, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this line throws NullPointerException before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRoomCorrectionResultBinding bind(View rootView) {
    // Tracks the id under test so the error path after the block can name it.
    int id;
    // Breaking out of this labelled block skips the return and lands on the error path; falling
    // through to the end only happens via the return inside.
    missingId: {
      id = R.id.btn_finished;
      Button btnFinished = ViewBindings.findChildViewById(rootView, id);
      if (btnFinished == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.lineChart;
      // The generic lookup is assigned to LineChart, so a view with this id of another type fails
      // with ClassCastException here instead of breaking.
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_success;
      TextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_tryagain;
      TextView tvTryagain = ViewBindings.findChildViewById(rootView, id);
      if (tvTryagain == null) {
        break missingId;
      }

      id = R.id.v_result;
      ImageView vResult = ViewBindings.findChildViewById(rootView, id);
      if (vResult == null) {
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
      // Runs only once vheader is known to be non-null.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // Arguments follow the constructor order; the four TextViews share a type, so swapping two
      // of them compiles without complaint.
      return new FragRoomCorrectionResultBinding((LinearLayout) rootView, btnFinished,
          contentContainer, lineChart, tvDetail, tvSuccess, tvTip, tvTryagain, vResult, vStepbar,
          binding_vheader);
    }
    // For example, a missing tv_tryagain yields "Missing required view with ID: " plus its
    // package:id/tv_tryagain resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
