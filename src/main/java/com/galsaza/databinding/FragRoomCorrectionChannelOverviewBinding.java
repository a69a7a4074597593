/*
 * Wraps the frag_room_correction_channel_overview layout and hands out typed references to its
 * views, including two LineChart views, a StepBar and a nested header binding. Both inflate
 * overloads end in bind. bind resolves every required child by ID in a fixed order and only then
 * calls the private constructor, so every public field is set once and is non-null after
 * construction. The first ID that cannot be found stops binding with a NullPointerException naming
 * that ID, and no partly filled object is returned.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar;

public final class FragRoomCorrectionChannelOverviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout rather than a
   * plain View, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LineChart leftLineChart;

  @NonNull
  public final LineChart rightLineChart;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvLeftDetail;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvRightDetail;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final StepBar vStepbar;

  /**
   * Holds the binding object that bind builds from the vheader view, not the raw View itself.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after every
   * lookup has succeeded.
   */
  private FragRoomCorrectionChannelOverviewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull LinearLayout contentContainer,
      @NonNull LineChart leftLineChart, @NonNull LineChart rightLineChart,
      @NonNull TextView tvLeft, @NonNull TextView tvLeftDetail, @NonNull TextView tvRetry,
      @NonNull TextView tvRight, @NonNull TextView tvRightDetail, @NonNull TextView tvTip,
      @NonNull TextView tvTitle, @NonNull StepBar vStepbar,
      @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentContainer = contentContainer;
    this.leftLineChart = leftLineChart;
    this.rightLineChart = rightLineChart;
    this.tvLeft = tvLeft;
    this.tvLeftDetail = tvLeftDetail;
    this.tvRetry = tvRetry;
    this.tvRight = tvRight;
    this.tvRightDetail = tvRightDetail;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vStepbar = vStepbar;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater gives the root no layout parameters from a
   * container; use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragRoomCorrectionChannelOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRoomCorrectionChannelOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the attach flag and adds the view below instead, so the parent still
    // supplies layout parameters during inflation while attaching stays under this method's
    // control. When attachToParent is true, parent must be non-null, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.frag_room_correction_channel_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a lookup fails the view has already been added to parent
    // when the exception leaves this method.
    return bind(root);
  }

  @NonNull
  public static FragRoomCorrectionChannelOverviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Labeled block: a lookup that returns null breaks out with id still naming that view, which
    // skips the constructor and falls through to the throw. Example: if tv_retry is absent, the
    // first six lookups succeed, id equals R.id.tv_retry at the break, and the message ends with a
    // name of the form package:id/tv_retry.
    missingId: {
      id = R.id.btn_next;
      // findChildViewById is generic, so the found view is cast to Button on assignment; a view of
      // another type at this ID fails with ClassCastException instead of returning null.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.left_lineChart;
      LineChart leftLineChart = ViewBindings.findChildViewById(rootView, id);
      if (leftLineChart == null) {
        break missingId;
      }

      id = R.id.right_lineChart;
      LineChart rightLineChart = ViewBindings.findChildViewById(rootView, id);
      if (rightLineChart == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_left_detail;
      TextView tvLeftDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftDetail == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_right_detail;
      TextView tvRightDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvRightDetail == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_stepbar;
      StepBar vStepbar = ViewBindings.findChildViewById(rootView, id);
      if (vStepbar == null) {
        break missingId;
      }

      id = R.id.vheader;
      // Looked up as a plain View because only the nested binding needs it; that binding's bind
      // call runs only after this null check passes.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast assumes the layout's root is a RelativeLayout; a root of another type passed to
      // bind raises ClassCastException here, after all lookups have already succeeded.
      return new FragRoomCorrectionChannelOverviewBinding((RelativeLayout) rootView, btnNext,
          contentContainer, leftLineChart, rightLineChart, tvLeft, tvLeftDetail, tvRetry, tvRight,
          tvRightDetail, tvTip, tvTitle, vStepbar, binding_vheader);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
