/*
 * Binds the frag_room_correction_audio_check layout under a LinearLayout root. It holds a play
 * Button and ImageView, a content container, two text views, a StepBar and two includes: ll_check,
 * wrapped as LayoutDoubleOptionBinding, and vheader, wrapped as ItemNavigationBarMuzo2Binding.
 * bind looks up the eight ids in order and builds each child binding as soon as its include is
 * found. It constructs this binding only if every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first id that was not found.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.roomcorrection.view.StepBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragRoomCorrectionAudioCheckBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnPlay;

  public final LinearLayout contentContainer;

  public final ImageView ivPlay;

  /**
   * ll_check is an include, so this field is a child binding rather than the include's root view.
   */
  public final LayoutDoubleOptionBinding llCheck;

  public final TextView tvCheck;

  public final TextView tvTip;

  public final StepBar vStepbar;

  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragRoomCorrectionAudioCheckBinding(LinearLayout rootView,
      Button btnPlay, LinearLayout contentContainer, ImageView ivPlay,
      LayoutDoubleOptionBinding llCheck, TextView tvCheck, TextView tvTip,
      StepBar vStepbar, ItemNavigationBarMuzo2Binding vheader) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.contentContainer = contentContainer;
    this.ivPlay = ivPlay;
    this.llCheck = llCheck;
    this.tvCheck = tvCheck;
    this.tvTip = tvTip;
    this.vStepbar = vStepbar;
    this.vheader = vheader;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragRoomCorrectionAudioCheckBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragRoomCorrectionAudioCheckBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root bind expects; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_room_correction_audio_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRoomCorrectionAudioCheckBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first missing view; e.g. if
    // iv_play is absent, btn_play and contentContainer were found but iv_play is reported.
    missingId: {
      id = R.id.btn_play;
      Button btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_check;
      View llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }
      // This child bind runs before tv_check and later views are checked, so anything it throws
      // surfaces first.
      LayoutDoubleOptionBinding binding_llCheck = LayoutDoubleOptionBinding.bind(llCheck);

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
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

      // The cast requires a LinearLayout root, otherwise ClassCastException.
      return new FragRoomCorrectionAudioCheckBinding((LinearLayout) rootView, btnPlay,
          contentContainer, ivPlay, binding_llCheck, tvCheck, tvTip, vStepbar, binding_vheader);
    }
    // getResourceName gives the full resource name for id, which the message appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
