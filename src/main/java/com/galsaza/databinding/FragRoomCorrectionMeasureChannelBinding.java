/*
 * Wraps the frag_room_correction_measure_channel layout with the same fields, lookup order and
 * LinearLayout root as FragRoomCorrectionMeasureBinding, so a page can switch between the two
 * layouts and keep the same field names. Both inflate overloads end in bind, which resolves each
 * required child by ID in order and calls the private constructor only after all are found. The
 * first missing child stops binding with a NullPointerException carrying its resource name.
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
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar;

public final class FragRoomCorrectionMeasureChannelBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a LinearLayout, the type bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvMicrophone;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView vPlaying;

  @NonNull
  public final StepBar vStepbar;

  /**
   * Holds the binding object built from the vheader view in bind, not the View itself.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has passed.
   */
  private FragRoomCorrectionMeasureChannelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnNext, @NonNull LinearLayout contentContainer, @NonNull TextView tvCheck,
      @NonNull TextView tvMicrophone, @NonNull TextView tvTip, @NonNull ImageView vPlaying,
      @NonNull StepBar vStepbar, @NonNull ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.contentContainer = contentContainer;
    this.tvCheck = tvCheck;
    this.tvMicrophone = tvMicrophone;
    this.tvTip = tvTip;
    this.vPlaying = vPlaying;
    this.vStepbar = vStepbar;
    this.vheader = vheader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRoomCorrectionMeasureChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRoomCorrectionMeasureChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below instead, so the parent still supplies layout parameters;
    // with attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_room_correction_measure_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if it throws, the view stays added to parent.
    return bind(root);
  }

  @NonNull
  public static FragRoomCorrectionMeasureChannelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Labeled block: the first null lookup breaks out with id left on that view's ID. Example: if
    // tv_microphone is missing, btn_next, contentContainer and tv_check resolve, id equals
    // R.id.tv_microphone at the break, and the message ends with a name of the form
    // package:id/tv_microphone.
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

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tv_microphone;
      TextView tvMicrophone = ViewBindings.findChildViewById(rootView, id);
      if (tvMicrophone == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vPlaying;
      ImageView vPlaying = ViewBindings.findChildViewById(rootView, id);
      if (vPlaying == null) {
        break missingId;
      }

      id = R.id.v_stepbar;
      // Generic lookup cast to StepBar on assignment; a view of another class at this ID throws
      // ClassCastException, not the missing-view exception.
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups succeeded.
      return new FragRoomCorrectionMeasureChannelBinding((LinearLayout) rootView, btnNext,
          contentContainer, tvCheck, tvMicrophone, tvTip, vPlaying, vStepbar, binding_vheader);
    }
    // Reached only through a break; getResourceName turns the failed ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
