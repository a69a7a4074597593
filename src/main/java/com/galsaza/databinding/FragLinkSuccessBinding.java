/*
 * Binds the frag_link_success layout: a RelativeLayout root holding two content variants, modeA
 * and modeB, each with its own hint text and image, plus buttons and the included
 * easy_link_step_btm block. inflate creates the layout and passes the root to bind. bind fetches
 * each id in order, wraps the include in a CaldeRioStepBtmBinding, and hands everything to the
 * private constructor. Both variants are required at bind time, so the layout must contain both
 * even if only one is shown. The first missing view aborts binding with a NullPointerException
 * that names it.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddAnother;

  @NonNull
  public final Button btnNotNow;

  /**
   * Unlike the status-or-success binding, this one binds easy_link_step_btm as
   * CaldeRioStepBtmBinding. The type follows which layout this file includes under that id.
   */
  @NonNull
  public final CaldeRioStepBtmBinding caldeRioStepBtm;

  /**
   * Paired with vcontentLayoutModeB. Each has its own hint and image fields, suffixed a and b, so
   * code switching between modes touches the matching set.
   */
  @NonNull
  public final RelativeLayout vcontentLayoutModeA;

  @NonNull
  public final RelativeLayout vcontentLayoutModeB;

  @NonNull
  public final FrameLayout vezlinkSuccessBox;

  @NonNull
  public final TextView vezlinkSuccessHinta;

  @NonNull
  public final TextView vezlinkSuccessHintb;

  @NonNull
  public final ImageView vezlinkSuccessImga;

  @NonNull
  public final ImageView vezlinkSuccessImgb;

  @NonNull
  public final Button vezlinkWpsNexte;

  private FragLinkSuccessBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddAnother,
      @NonNull Button btnNotNow, @NonNull CaldeRioStepBtmBinding caldeRioStepBtm,
      @NonNull RelativeLayout vcontentLayoutModeA, @NonNull RelativeLayout vcontentLayoutModeB,
      @NonNull FrameLayout vezlinkSuccessBox, @NonNull TextView vezlinkSuccessHinta,
      @NonNull TextView vezlinkSuccessHintb, @NonNull ImageView vezlinkSuccessImga,
      @NonNull ImageView vezlinkSuccessImgb, @NonNull Button vezlinkWpsNexte) {
    this.rootView = rootView;
    this.btnAddAnother = btnAddAnother;
    this.btnNotNow = btnNotNow;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.vcontentLayoutModeA = vcontentLayoutModeA;
    this.vcontentLayoutModeB = vcontentLayoutModeB;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessHinta = vezlinkSuccessHinta;
    this.vezlinkSuccessHintb = vezlinkSuccessHintb;
    this.vezlinkSuccessImga = vezlinkSuccessImga;
    this.vezlinkSuccessImgb = vezlinkSuccessImgb;
    this.vezlinkWpsNexte = vezlinkWpsNexte;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root detached and without layout params from a
    // container, until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater. Otherwise the call would return the parent,
    // and bind would search it instead of this layout's root.
    View root = inflater.inflate(R.layout.frag_link_success, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails on this call. Callers that attach
      // must supply the container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return below and jumps to the throw, with id still set to the lookup that
    // failed. Because checks stop at the first gap, a layout missing both modeA and modeB reports
    // only vcontent_layout_modeA.
    missingId: {
      id = R.id.btn_add_another;
      Button btnAddAnother = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAnother == null) {
        break missingId;
      }

      id = R.id.btn_not_now;
      Button btnNotNow = ViewBindings.findChildViewById(rootView, id);
      if (btnNotNow == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // The nested bind only sees the include's root, so ids inside the included layout are
      // checked there rather than by this method.
      CaldeRioStepBtmBinding binding_caldeRioStepBtm = CaldeRioStepBtmBinding.bind(caldeRioStepBtm);

      id = R.id.vcontent_layout_modeA;
      RelativeLayout vcontentLayoutModeA = ViewBindings.findChildViewById(rootView, id);
      if (vcontentLayoutModeA == null) {
        break missingId;
      }

      id = R.id.vcontent_layout_modeB;
      RelativeLayout vcontentLayoutModeB = ViewBindings.findChildViewById(rootView, id);
      if (vcontentLayoutModeB == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      FrameLayout vezlinkSuccessBox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_hinta;
      TextView vezlinkSuccessHinta = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessHinta == null) {
        break missingId;
      }

      id = R.id.vezlink_success_hintb;
      TextView vezlinkSuccessHintb = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessHintb == null) {
        break missingId;
      }

      id = R.id.vezlink_success_imga;
      ImageView vezlinkSuccessImga = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessImga == null) {
        break missingId;
      }

      id = R.id.vezlink_success_imgb;
      ImageView vezlinkSuccessImgb = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessImgb == null) {
        break missingId;
      }

      id = R.id.vezlink_wps_nexte;
      Button vezlinkWpsNexte = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkWpsNexte == null) {
        break missingId;
      }

      // The cast holds only while the layout root is a RelativeLayout. Any other root type throws
      // ClassCastException after all children were found.
      return new FragLinkSuccessBinding((RelativeLayout) rootView, btnAddAnother, btnNotNow,
          binding_caldeRioStepBtm, vcontentLayoutModeA, vcontentLayoutModeB, vezlinkSuccessBox,
          vezlinkSuccessHinta, vezlinkSuccessHintb, vezlinkSuccessImga, vezlinkSuccessImgb,
          vezlinkWpsNexte);
    }
    // Maps the failed id to its resource name. For example, a missing vezlink_wps_nexte gives a
    // message ending in id/vezlink_wps_nexte.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
