/*
 * Wraps the views of the frag_link_speaker_notice layout in typed public fields, so callers reach
 * them without their own id lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind resolves each required child by id, wraps the included easy_link_step_btm view in
 * a CaldeRioVaroBtnBinding, and builds the instance through the private constructor. If any child
 * is absent, bind throws a NullPointerException naming the first missing id instead of returning a
 * partly filled binding.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkSpeakerNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CaldeRioVaroBtnBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivConnOk;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSpeakerNotice;

  @NonNull
  public final ImageView ivWifiIcon;

  @NonNull
  public final ImageView ivWifiLoadIcon;

  @NonNull
  public final RelativeLayout lineWifiIcon;

  @NonNull
  public final TextView tvNotice1;

  @NonNull
  public final TextView tvNotice2;

  @NonNull
  public final TextView tvNotice3;

  private FragLinkSpeakerNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull CaldeRioVaroBtnBinding caldeRioStepBtm, @NonNull ImageView ivConnOk,
      @NonNull ImageView ivLine, @NonNull ImageView ivLogo, @NonNull ImageView ivSpeakerNotice,
      @NonNull ImageView ivWifiIcon, @NonNull ImageView ivWifiLoadIcon,
      @NonNull RelativeLayout lineWifiIcon, @NonNull TextView tvNotice1, @NonNull TextView tvNotice2,
      @NonNull TextView tvNotice3) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivConnOk = ivConnOk;
    this.ivLine = ivLine;
    this.ivLogo = ivLogo;
    this.ivSpeakerNotice = ivSpeakerNotice;
    this.ivWifiIcon = ivWifiIcon;
    this.ivWifiLoadIcon = ivWifiLoadIcon;
    this.lineWifiIcon = lineWifiIcon;
    this.tvNotice1 = tvNotice1;
    this.tvNotice2 = tvNotice2;
    this.tvNotice3 = tvNotice3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkSpeakerNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkSpeakerNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With true, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search the wrong view. Passing parent
    // still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.frag_link_speaker_notice, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent. The view is added before bind runs, so the returned
      // binding already sits in the hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkSpeakerNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed, skips the return and
    // falls through to the throw. Lookups run in the order written, so only the first missing view
    // is reported and later ids are never checked.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Only reached once the include's root was found. The nested bind then works on that root
      // alone, not on this layout's root.
      CaldeRioVaroBtnBinding binding_caldeRioStepBtm = CaldeRioVaroBtnBinding.bind(caldeRioStepBtm);

      id = R.id.iv_conn_ok;
      ImageView ivConnOk = ViewBindings.findChildViewById(rootView, id);
      if (ivConnOk == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_speaker_notice;
      ImageView ivSpeakerNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeakerNotice == null) {
        break missingId;
      }

      id = R.id.iv_wifi_icon;
      ImageView ivWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiIcon == null) {
        break missingId;
      }

      id = R.id.iv_wifi_load_icon;
      ImageView ivWifiLoadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWifiLoadIcon == null) {
        break missingId;
      }

      id = R.id.line_wifi_icon;
      RelativeLayout lineWifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineWifiIcon == null) {
        break missingId;
      }

      id = R.id.tv_notice_1;
      TextView tvNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_notice_2;
      TextView tvNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_notice_3;
      TextView tvNotice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice3 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. A root of another type throws
      // ClassCastException here, even when every child was found.
      return new FragLinkSpeakerNoticeBinding((LinearLayout) rootView, btnNext,
          binding_caldeRioStepBtm, ivConnOk, ivLine, ivLogo, ivSpeakerNotice, ivWifiIcon,
          ivWifiLoadIcon, lineWifiIcon, tvNotice1, tvNotice2, tvNotice3);
    }
    // getResourceName turns the int id into its full resource name. For example, a missing
    // tv_notice_2 leaves id at R.id.tv_notice_2, and the message ends with id/tv_notice_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
