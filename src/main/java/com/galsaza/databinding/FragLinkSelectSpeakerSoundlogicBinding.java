/*
 * Binds the views of frag_link_select_speaker_soundlogic into typed public fields. These are a
 * connect button, the easy_link_step_btm include as a CaldeRioVaroBtnBinding, a speaker icon,
 * three labels, tv_select_speaker, a content LinearLayout and a success box. bind checks nine ids
 * one after another and throws a NullPointerException for the first one that is absent. Both
 * inflate methods inflate the layout and then delegate to bind. The fields and lookup order match
 * FragLinkSelectSpeakerBinding; only the layout resource differs.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkSelectSpeakerSoundlogicBinding implements ViewBinding {
  /**
   * getRoot returns this exact reference, typed as RelativeLayout because bind casts the root it
   * receives.
   */
  private final RelativeLayout rootView;

  public final Button btnConnectSpeaker;

  public final CaldeRioVaroBtnBinding caldeRioStepBtm;

  public final ImageView ivSpeakerIcon;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvLabel3;

  public final TextView tvSelectSpeaker;

  public final LinearLayout vcontentLayoutModeA;

  public final RelativeLayout vezlinkSuccessBox;

  /**
   * Private and called only from bind once all nine lookups succeed, so callers can use every
   * field without null checks.
   */
  private FragLinkSelectSpeakerSoundlogicBinding(RelativeLayout rootView,
      Button btnConnectSpeaker, CaldeRioVaroBtnBinding caldeRioStepBtm,
      ImageView ivSpeakerIcon, TextView tvLabel1, TextView tvLabel2,
      TextView tvLabel3, TextView tvSelectSpeaker,
      LinearLayout vcontentLayoutModeA, RelativeLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.btnConnectSpeaker = btnConnectSpeaker;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvSelectSpeaker = tvSelectSpeaker;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragLinkSelectSpeakerSoundlogicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides whether the new root joins parent. inflate is always told false, so the
   * view is never added twice.
   */
  public static FragLinkSelectSpeakerSoundlogicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_select_speaker_soundlogic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkSelectSpeakerSoundlogicBinding bind(View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.btn_connect_speaker;
      Button btnConnectSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectSpeaker == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // caldeRioStepBtm holds this wrapper, not the raw included View. The raw view found at
      // easy_link_step_btm is handed to CaldeRioVaroBtnBinding.bind before the icon lookup.
      CaldeRioVaroBtnBinding binding_caldeRioStepBtm = CaldeRioVaroBtnBinding.bind(caldeRioStepBtm);

      id = R.id.iv_speaker_icon;
      ImageView ivSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.tv_label1;
      TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_select_speaker;
      TextView tvSelectSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSpeaker == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeA;
      LinearLayout vcontentLayoutModeA = ViewBindings.findChildViewById(rootView, id);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      RelativeLayout vezlinkSuccessBox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      // The root's type is not checked until this cast. A rootView that contains all nine ids but
      // is not a RelativeLayout passes every lookup and then fails with ClassCastException.
      return new FragLinkSelectSpeakerSoundlogicBinding((RelativeLayout) rootView, btnConnectSpeaker,
          binding_caldeRioStepBtm, ivSpeakerIcon, tvLabel1, tvLabel2, tvLabel3, tvSelectSpeaker,
          vcontentLayoutModeA, vezlinkSuccessBox);
    }
    // Example: with vcontent_layout_modeA missing, seven checks pass and id equals
    // R.id.vcontent_layout_modeA at the break. The thrown message ends with that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
