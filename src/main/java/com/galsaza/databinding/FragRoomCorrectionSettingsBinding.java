/*
 * Connects the frag_room_correction_settings layout to typed fields for its children. There are
 * two Switches, a LinearLayout group, nine TextViews, a DoubleSlideSeekBar, two SlideSeekBars, a
 * container and a nested header binding. inflate builds and optionally attaches the tree, then
 * hands it to bind. bind checks seventeen ids in a fixed order and stops at the first that cannot
 * be found, throwing an exception that names it. Only when every lookup succeeds does it build the
 * instance, whose final fields keep those exact views.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.roomcorrection.view.DoubleSlideSeekBar;
import com.galsaza.view.pagesdevcenter.roomcorrection.view.SlideSeekBar;

public final class FragRoomCorrectionSettingsBinding implements ViewBinding {
  /**
   * The view bind received, stored after a cast to LinearLayout and returned by getRoot.
   */
  private final LinearLayout rootView;

  public final Switch calibrationOnOff;

  public final LinearLayout contentContainer;

  public final LinearLayout llCalibration;

  public final TextView rightTxt;

  public final Switch switchOnOff;

  public final TextView tvCalibration;

  public final TextView tvCurve;

  public final TextView tvEqualizer;

  public final TextView tvFreq;

  public final TextView tvMaxGain;

  public final TextView tvMaxQ;

  public final TextView tvRoomcorrection;

  public final TextView tvTargetcurve;

  /**
   * Nested binding, not a raw view; it is made from the vheader child partway through bind.
   */
  public final ItemNavigationBarMuzo2Binding vheader;

  /**
   * Typed differently from vseekGain and vseekQ; a layout view of the wrong class under vseek_freq
   * fails with ClassCastException rather than a missing-id error.
   */
  public final DoubleSlideSeekBar vseekFreq;

  public final SlideSeekBar vseekGain;

  public final SlideSeekBar vseekQ;

  private FragRoomCorrectionSettingsBinding(LinearLayout rootView,
      Switch calibrationOnOff, LinearLayout contentContainer,
      LinearLayout llCalibration, TextView rightTxt,
      Switch switchOnOff, TextView tvCalibration, TextView tvCurve,
      TextView tvEqualizer, TextView tvFreq, TextView tvMaxGain,
      TextView tvMaxQ, TextView tvRoomcorrection, TextView tvTargetcurve,
      ItemNavigationBarMuzo2Binding vheader, DoubleSlideSeekBar vseekFreq,
      SlideSeekBar vseekGain, SlideSeekBar vseekQ) {
    this.rootView = rootView;
    this.calibrationOnOff = calibrationOnOff;
    this.contentContainer = contentContainer;
    this.llCalibration = llCalibration;
    this.rightTxt = rightTxt;
    this.switchOnOff = switchOnOff;
    this.tvCalibration = tvCalibration;
    this.tvCurve = tvCurve;
    this.tvEqualizer = tvEqualizer;
    this.tvFreq = tvFreq;
    this.tvMaxGain = tvMaxGain;
    this.tvMaxQ = tvMaxQ;
    this.tvRoomcorrection = tvRoomcorrection;
    this.tvTargetcurve = tvTargetcurve;
    this.vheader = vheader;
    this.vseekFreq = vseekFreq;
    this.vseekGain = vseekGain;
    this.vseekQ = vseekQ;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragRoomCorrectionSettingsBinding inflate(LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  public static FragRoomCorrectionSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false here always; attaching is handled by the branch below, which needs a non-null parent
    // when asked to attach.
    View root = inflater.inflate(R.layout.frag_room_correction_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragRoomCorrectionSettingsBinding bind(View rootView) {
    // Updated before each lookup so that after a break it names the view that was not found.
    int id;
    // Lookups run in roughly alphabetical id order, not field order. When several are missing,
    // only the earliest is reported; with tv_MaxQ and vseek_q both absent, the message names
    // tv_MaxQ.
    missingId: {
      id = R.id.calibration_onOff;
      // Generic lookup; the assignment to Switch fails with ClassCastException if the view under
      // this id is another type.
      Switch calibrationOnOff = ViewBindings.findChildViewById(rootView, id);
      if (calibrationOnOff == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ll_calibration;
      LinearLayout llCalibration = ViewBindings.findChildViewById(rootView, id);
      if (llCalibration == null) {
        break missingId;
      }

      id = R.id.rightTxt;
      TextView rightTxt = ViewBindings.findChildViewById(rootView, id);
      if (rightTxt == null) {
        break missingId;
      }

      id = R.id.switch_onOff;
      Switch switchOnOff = ViewBindings.findChildViewById(rootView, id);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.tv_calibration;
      TextView tvCalibration = ViewBindings.findChildViewById(rootView, id);
      if (tvCalibration == null) {
        break missingId;
      }

      id = R.id.tv_curve;
      TextView tvCurve = ViewBindings.findChildViewById(rootView, id);
      if (tvCurve == null) {
        break missingId;
      }

      id = R.id.tv_equalizer;
      TextView tvEqualizer = ViewBindings.findChildViewById(rootView, id);
      if (tvEqualizer == null) {
        break missingId;
      }

      id = R.id.tv_Freq;
      TextView tvFreq = ViewBindings.findChildViewById(rootView, id);
      if (tvFreq == null) {
        break missingId;
      }

      id = R.id.tv_MaxGain;
      TextView tvMaxGain = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxGain == null) {
        break missingId;
      }

      id = R.id.tv_MaxQ;
      TextView tvMaxQ = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxQ == null) {
        break missingId;
      }

      id = R.id.tv_roomcorrection;
      TextView tvRoomcorrection = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomcorrection == null) {
        break missingId;
      }

      id = R.id.tv_targetcurve;
      TextView tvTargetcurve = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetcurve == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Built before vseek_freq, vseek_gain and vseek_q are checked, so this call has already run
      // even when one of those is later found missing.
      ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

      id = R.id.vseek_freq;
      // Checks for a DoubleSlideSeekBar, unlike the two SlideSeekBar lookups that follow.
      DoubleSlideSeekBar vseekFreq = ViewBindings.findChildViewById(rootView, id);
      if (vseekFreq == null) {
        break missingId;
      }

      id = R.id.vseek_gain;
      SlideSeekBar vseekGain = ViewBindings.findChildViewById(rootView, id);
      if (vseekGain == null) {
        break missingId;
      }

      id = R.id.vseek_q;
      SlideSeekBar vseekQ = ViewBindings.findChildViewById(rootView, id);
      if (vseekQ == null) {
        break missingId;
      }

      // Arguments must match the constructor order exactly. Several TextViews, two Switches and
      // two SlideSeekBars share types, so a swap among them still compiles and silently binds the
      // wrong view to a field.
      return new FragRoomCorrectionSettingsBinding((LinearLayout) rootView, calibrationOnOff,
          contentContainer, llCalibration, rightTxt, switchOnOff, tvCalibration, tvCurve,
          tvEqualizer, tvFreq, tvMaxGain, tvMaxQ, tvRoomcorrection, tvTargetcurve, binding_vheader,
          vseekFreq, vseekGain, vseekQ);
    }
    // On a break, getResourceName turns the stored id into a package:id/entry name. For a missing
    // switch_onOff, the message ends with its package:id/switch_onOff name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
