/*
 * Binds the views of frag_link_select_speaker_mkplayer: a connect button, a speaker icon, the text
 * views select_txt and tv_select_speaker, a success box and the easy_link_step_btm include. There
 * are no tv_label or vcontent_layout_modeA lookups, so the layout only needs the six ids that bind
 * checks. Inflation flows through inflate into bind, which returns a complete instance or throws
 * for the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of frag_link_select_speaker_mkplayer. Here easy_link_step_btm is bound as
 * CaldeRioStepBtmNewBinding, not CaldeRioVaroBtnBinding, so the included layout must match that
 * binding.
 */
public final class FragLinkSelectSpeakerMkplayerBinding implements ViewBinding {
  /**
   * The root handed to bind, cast to RelativeLayout. getRoot returns this same object, and it is
   * what a caller adds to a container.
   */
  private final RelativeLayout rootView;

  public final Button btnConnectSpeaker;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView ivSpeakerIcon;

  public final TextView selectTxt;

  public final TextView tvSelectSpeaker;

  public final RelativeLayout vezlinkSuccessBox;

  private FragLinkSelectSpeakerMkplayerBinding(RelativeLayout rootView,
      Button btnConnectSpeaker, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      ImageView ivSpeakerIcon, TextView selectTxt,
      TextView tvSelectSpeaker, RelativeLayout vezlinkSuccessBox) {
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

  public static FragLinkSelectSpeakerMkplayerBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  public static FragLinkSelectSpeakerMkplayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_link_select_speaker_mkplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkSelectSpeakerMkplayerBinding bind(View rootView) {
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
      // Built right after the include is found and before iv_speaker_icon is checked, so any
      // exception from CaldeRioStepBtmNewBinding.bind surfaces first.
      CaldeRioStepBtmNewBinding binding_caldeRioStepBtm = CaldeRioStepBtmNewBinding.bind(caldeRioStepBtm);

      id = R.id.iv_speaker_icon;
      ImageView ivSpeakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerIcon == null) {
        break missingId;
      }

      // select_txt is looked up between iv_speaker_icon and tv_select_speaker. If it is absent,
      // the error names select_txt even when later views are also missing.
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
      RelativeLayout vezlinkSuccessBox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      return new FragLinkSelectSpeakerMkplayerBinding((RelativeLayout) rootView, btnConnectSpeaker,
          binding_caldeRioStepBtm, ivSpeakerIcon, selectTxt, tvSelectSpeaker, vezlinkSuccessBox);
    }
    // Only reached through a break out of the labeled block; the successful path returns from
    // inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
