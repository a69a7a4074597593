/*
 * Binds the views of the frag_link_powered_speaker_notice layout into one object whose public
 * final fields give typed access to them. Callers either inflate the layout through an inflate
 * method or pass an already inflated root to bind. Both paths end in bind, which looks up every
 * required id and throws a NullPointerException naming the first one it cannot find. The
 * easy_link_step_btm view is wrapped in a nested CaldeRioVaroBtnBinding, so caldeRioStepBtm
 * exposes that binding rather than a raw View.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkPoweredSpeakerNoticeBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts the root it receives to RelativeLayout, so
   * the layout's top-level element must be one.
   */
  private final RelativeLayout rootView;

  public final CaldeRioVaroBtnBinding caldeRioStepBtm;

  public final ImageView ivSpeakerIcon;

  public final TextView tvLabel1;

  public final TextView tvLabel2;

  public final TextView tvSpeakerNotice;

  public final LinearLayout vcontentLayoutModeA;

  public final RelativeLayout vezlinkSuccessBox;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded; no field of a returned instance is null.
   */
  private FragLinkPoweredSpeakerNoticeBinding(RelativeLayout rootView,
      CaldeRioVaroBtnBinding caldeRioStepBtm, ImageView ivSpeakerIcon,
      TextView tvLabel1, TextView tvLabel2, TextView tvSpeakerNotice,
      LinearLayout vcontentLayoutModeA, RelativeLayout vezlinkSuccessBox) {
    this.rootView = rootView;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivSpeakerIcon = ivSpeakerIcon;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvSpeakerNotice = tvSpeakerNotice;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the returned root is detached and the caller
   * must add getRoot() to a container itself.
   */
  public static FragLinkPoweredSpeakerNoticeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragLinkPoweredSpeakerNoticeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the view is added below instead. With attachToParent
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_link_powered_speaker_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragLinkPoweredSpeakerNoticeBinding bind(View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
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

      id = R.id.tv_speaker_notice;
      TextView tvSpeakerNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerNotice == null) {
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

      return new FragLinkPoweredSpeakerNoticeBinding((RelativeLayout) rootView, binding_caldeRioStepBtm,
          ivSpeakerIcon, tvLabel1, tvLabel2, tvSpeakerNotice, vcontentLayoutModeA, vezlinkSuccessBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
