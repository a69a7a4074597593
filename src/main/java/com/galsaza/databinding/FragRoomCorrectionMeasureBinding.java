/*
 * Wraps the frag_room_correction_measure layout and exposes its next button, three text views, an
 * ImageView, a StepBar and a nested header binding. The fields, lookup order and root type match
 * FragRoomCorrectionMeasureChannelBinding; only the inflated layout differs. inflate feeds into
 * bind, which resolves each child by ID in order and builds the instance only when all are found.
 * Otherwise it throws a NullPointerException naming the first ID that is missing.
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

public final class FragRoomCorrectionMeasureBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayout, matching the cast in bind.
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

  /**
   * The generic lookup in bind casts to StepBar on assignment, so a view of a different class at
   * v_stepbar throws ClassCastException instead of reaching the missing-view path.
   */
  @NonNull
  public final StepBar vStepbar;

  /**
   * Holds the nested binding built from the vheader view, not the raw View.
   */
  @NonNull
  public final ItemNavigationBarMuzo2Binding vheader;

  private FragRoomCorrectionMeasureBinding(@NonNull LinearLayout rootView,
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
  public static FragRoomCorrectionMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRoomCorrectionMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view manually below, so the parent still supplies layout
    // parameters; parent must be non-null when attachToParent is true, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.frag_room_correction_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a lookup failure leaves the view already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragRoomCorrectionMeasureBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Labeled block: a null lookup breaks out with id still naming that view. Example: if vPlaying
    // is absent, the five lookups before it succeed, id equals R.id.vPlaying at the break, and the
    // message ends with a name of the form package:id/vPlaying.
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
      StepBar vStepbar = ViewBindings.findChildViewById(rootView, id);
      if (vStepbar == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      // This null check comes before the nested bind, so that bind only ever receives a found
      // view.
      if (vheader == null) {
        break missingId;
      }
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here, after all lookups succeeded.
      return new FragRoomCorrectionMeasureBinding((LinearLayout) rootView, btnNext, contentContainer,
          tvCheck, tvMicrophone, tvTip, vPlaying, vStepbar, binding_vheader);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name of the
    // failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
