/*
 * Exposes the twenty required child views of the frag_link_status_or_success layout, plus its
 * RelativeLayout root, as final typed fields. inflate creates the layout and passes its root to
 * bind, which looks up each id in turn and wraps the included easy_link_step_btm view in a
 * CaldeRioVaroBtnBinding. The waiting, failure, success-hint and add-another panels are all
 * required together, so the layout must hold every state's views at once. Which panel is shown is
 * left to callers. bind returns a complete binding or throws naming the first absent id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragLinkStatusOrSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddAnother;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final Button btnSkip;

  /**
   * Same include id and binding type as in the speaker-notice binding. The success-only bindings
   * wrap this id in CaldeRioStepBtmBinding instead, so the type here follows this layout's
   * include.
   */
  @NonNull
  public final CaldeRioVaroBtnBinding caldeRioStepBtm;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ImageView ivWating;

  @NonNull
  public final LinearLayout lineAddAnother;

  @NonNull
  public final LinearLayout lineFail;

  @NonNull
  public final LinearLayout lineSucHint;

  /**
   * Together with lineFail, lineSucHint and lineAddAnother, this field is non-null whenever a
   * binding exists. Deleting any one panel from the XML makes bind throw for every caller, not
   * just for the state that panel serves.
   */
  @NonNull
  public final LinearLayout lineWait;

  @NonNull
  public final RelativeLayout rlRetry;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvProgressHint;

  /**
   * A RelativeLayout like the root, but a separate child found by id. Content added here stays
   * inside it rather than beside the root's other children.
   */
  @NonNull
  public final RelativeLayout vcontentLayout;

  @NonNull
  public final FrameLayout vezlinkSuccessBox;

  @NonNull
  public final TextView vezlinkSuccessHintb;

  private FragLinkStatusOrSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddAnother, @NonNull Button btnNotNow, @NonNull Button btnRetry,
      @NonNull Button btnSkip, @NonNull CaldeRioVaroBtnBinding caldeRioStepBtm,
      @NonNull ImageView ivSuccess, @NonNull ImageView ivWating,
      @NonNull LinearLayout lineAddAnother, @NonNull LinearLayout lineFail,
      @NonNull LinearLayout lineSucHint, @NonNull LinearLayout lineWait,
      @NonNull RelativeLayout rlRetry, @NonNull TextView tvLabel1, @NonNull TextView tvLabel2,
      @NonNull TextView tvLabel3, @NonNull TextView tvLabel4, @NonNull TextView tvProgressHint,
      @NonNull RelativeLayout vcontentLayout, @NonNull FrameLayout vezlinkSuccessBox,
      @NonNull TextView vezlinkSuccessHintb) {
    this.rootView = rootView;
    this.btnAddAnother = btnAddAnother;
    this.btnNotNow = btnNotNow;
    this.btnRetry = btnRetry;
    this.btnSkip = btnSkip;
    this.caldeRioStepBtm = caldeRioStepBtm;
    this.ivSuccess = ivSuccess;
    this.ivWating = ivWating;
    this.lineAddAnother = lineAddAnother;
    this.lineFail = lineFail;
    this.lineSucHint = lineSucHint;
    this.lineWait = lineWait;
    this.rlRetry = rlRetry;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvProgressHint = tvProgressHint;
    this.vcontentLayout = vcontentLayout;
    this.vezlinkSuccessBox = vezlinkSuccessBox;
    this.vezlinkSuccessHintb = vezlinkSuccessHintb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragLinkStatusOrSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragLinkStatusOrSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root and not the parent. This
    // is the view bind expects to search.
    View root = inflater.inflate(R.layout.frag_link_status_or_success, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true. The root is added before bind, so
      // lookups run on a view already in the hierarchy.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragLinkStatusOrSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out with id naming that view. For example, if btn_retry is
    // absent, btnAddAnother and btnNotNow have already been found but are dropped. The throw then
    // names btn_retry, and btn_skip and the ids after it are never checked.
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

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.easy_link_step_btm;
      View caldeRioStepBtm = ViewBindings.findChildViewById(rootView, id);
      if (caldeRioStepBtm == null) {
        break missingId;
      }
      // Built only after the include's root exists. Views inside the included layout are resolved
      // by the nested bind, not by the lookups here.
      CaldeRioVaroBtnBinding binding_caldeRioStepBtm = CaldeRioVaroBtnBinding.bind(caldeRioStepBtm);

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.iv_wating;
      ImageView ivWating = ViewBindings.findChildViewById(rootView, id);
      if (ivWating == null) {
        break missingId;
      }

      id = R.id.line_add_another;
      LinearLayout lineAddAnother = ViewBindings.findChildViewById(rootView, id);
      if (lineAddAnother == null) {
        break missingId;
      }

      id = R.id.line_fail;
      LinearLayout lineFail = ViewBindings.findChildViewById(rootView, id);
      if (lineFail == null) {
        break missingId;
      }

      id = R.id.line_suc_hint;
      LinearLayout lineSucHint = ViewBindings.findChildViewById(rootView, id);
      if (lineSucHint == null) {
        break missingId;
      }

      id = R.id.line_wait;
      LinearLayout lineWait = ViewBindings.findChildViewById(rootView, id);
      if (lineWait == null) {
        break missingId;
      }

      id = R.id.rl_retry;
      RelativeLayout rlRetry = ViewBindings.findChildViewById(rootView, id);
      if (rlRetry == null) {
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

      id = R.id.tv_label4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView tvProgressHint = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressHint == null) {
        break missingId;
      }

      id = R.id.vcontent_layout;
      RelativeLayout vcontentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vcontentLayout == null) {
        break missingId;
      }

      id = R.id.vezlink_success_box;
      FrameLayout vezlinkSuccessBox = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessBox == null) {
        break missingId;
      }

      id = R.id.vezlink_success_hintb;
      TextView vezlinkSuccessHintb = ViewBindings.findChildViewById(rootView, id);
      if (vezlinkSuccessHintb == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast requires the layout root to be a
      // RelativeLayout, or a ClassCastException is thrown here.
      return new FragLinkStatusOrSuccessBinding((RelativeLayout) rootView, btnAddAnother,
          btnNotNow, btnRetry, btnSkip, binding_caldeRioStepBtm, ivSuccess, ivWating,
          lineAddAnother, lineFail, lineSucHint, lineWait, rlRetry, tvLabel1, tvLabel2, tvLabel3,
          tvLabel4, tvProgressHint, vcontentLayout, vezlinkSuccessBox, vezlinkSuccessHintb);
    }
    // The int id is turned back into its resource name for the message. A missing
    // vezlink_success_hintb yields a message ending in id/vezlink_success_hintb.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
