/*
 * Collects the views of frag_direct_link_select_speaker under a RelativeLayout root: a connect
 * button, a speaker icon, three text views, a LinearLayout box and a nested step-bar binding.
 * inflate creates the tree from the layout and passes it to bind, and bind can also be called on a
 * tree inflated elsewhere. Lookups run in field order, each one a precondition for the next, and
 * the instance is built only once all seven children are found.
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

public final class FragDirectLinkSelectSpeakerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final Button btnConnectSpeaker;

  public final CaldeRioStepBtmNewBinding caldeRioStepBtm;

  public final ImageView ivSpeakerIcon;

  public final TextView selectTxt;

  public final TextView tvHint;

  public final TextView tvSelectSpeaker;

  /**
   * Typed as LinearLayout because findChildViewById is generic. If the view under
   * vezlink_success_box is another type, the assignment fails with ClassCastException rather than
   * at the null check.
   */
  public final LinearLayout vezlinkSuccessBox;

  private FragDirectLinkSelectSpeakerBinding(RelativeLayout rootView,
      Button btnConnectSpeaker, CaldeRioStepBtmNewBinding caldeRioStepBtm,
      ImageView ivSpeakerIcon, TextView selectTxt, TextView tvHint,
      TextView tvSelectSpeaker, LinearLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.btnConnectSpeaker = btnConnectSpeaker;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.selectTxt = selectTxt;
    this.tvHint = tvHint;
    this.tvSelectSpeaker = tvSelectSpeaker;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragDirectLinkSelectSpeakerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragDirectLinkSelectSpeakerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_direct_link_select_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragDirectLinkSelectSpeakerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_connect_speaker;
      Button btnConnectSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectSpeaker == null) {
        break missingId;
      }

      // Uses the id easy_link_step_btm for the caldeRioStepBtm field, and wraps the view as a
      // CaldeRioStepBtmNewBinding before the remaining lookups.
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

      // This required lookup sets this binding apart from
      // FragDirectLinkSelectSpeakerSoundlogicBinding, which has no tvHint field, so a tree without
      // tv_hint cannot be bound here.
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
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

      return new FragDirectLinkSelectSpeakerBinding((RelativeLayout) rootView, btnConnectSpeaker,
          binding_caldeRioStepBtm, ivSpeakerIcon, selectTxt, tvHint, tvSelectSpeaker,
          vezlinkSuccessBox);
    }
    // With seven ids checked in order, a tree missing both tv_hint and vezlink_success_box reports
    // tv_hint, because the break happens at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
