/*
 * Binds frag_direct_link_select_speaker_soundlogic under a RelativeLayout root: a connect button,
 * a speaker icon, two text views, a LinearLayout box and a nested step-bar binding. Its fields
 * match FragDirectLinkSelectSpeakerBinding, except that no tv_hint view is looked up, so code that
 * uses that binding's tvHint cannot use this one. Control runs from inflate to bind and then to
 * the private constructor, which stores the views already checked.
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

public final class FragDirectLinkSelectSpeakerSoundlogicBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnConnectSpeaker;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView ivSpeakerIcon;

  public final TextView selectTxt;

  public final TextView tvSelectSpeaker;

  public final LinearLayout vezlinkSuccessBox;

  /**
   * Private, so an instance exists only after bind has found every view; each argument is non-null
   * by then.
   */
  private FragDirectLinkSelectSpeakerSoundlogicBinding(RelativeLayout rootView,
      Button btnConnectSpeaker, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      ImageView ivSpeakerIcon, TextView selectTxt,
      TextView tvSelectSpeaker, LinearLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.btnConnectSpeaker = btnConnectSpeaker;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.selectTxt = selectTxt;
    this.tvSelectSpeaker = tvSelectSpeaker;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectLinkSelectSpeakerSoundlogicBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Shared path for both inflate overloads; the one-argument form calls it with null and false.
   */
  public static FragDirectLinkSelectSpeakerSoundlogicBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_direct_link_select_speaker_soundlogic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectLinkSelectSpeakerSoundlogicBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_connect_speaker;
      Button btnConnectSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectSpeaker == null) {
        break missingId;
      }

      // If this child is missing, the recorded id is easy_link_step_btm and
      // CaldeRioStepBtmNewBinding.bind is never called.
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.iv_speaker_icon;
      ImageView ivSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerIcon == null) {
        break missingId;
      }

      id = R.id.select_txt;
      TextView selectTxt = ViewBindings.findChildViewById(rootView, id);
      if (selectTxt == null) {
        break missingId;
      }

      id = R.id.tv_select_speaker;
      TextView tvSelectSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectSpeaker == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      LinearLayout vezlinkSuccessBox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens after all six lookups, so a root of another type still
      // reports any missing id first.
      return new FragDirectLinkSelectSpeakerSoundlogicBinding((RelativeLayout) rootView,
          btnConnectSpeaker, binding_caldeRioStepBtm, ivSpeakerIcon, selectTxt, tvSelectSpeaker,
          vezlinkSuccessBox);
    }
    // getResourceName turns the numeric id into its full package:type/name string for the message,
    // which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
