/*
 * Binds the tablet debug-log feedback layout to typed fields, so callers can reach its text
 * inputs, send button, labels and divider views without repeated lookups. Callers either inflate
 * the layout through one of the two inflate overloads or hand an already-inflated root to bind,
 * and both paths end in bind. bind looks up each child by id in a fixed order. The private
 * constructor only stores what bind found, so every instance holds non-null references drawn from
 * one view tree. If a required child is absent, bind throws instead of returning a partial
 * binding.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * Instances are immutable holders: every view reference is final and set once by the constructor,
 * which only bind calls.
 */
public final class FragSendDebugLogTabletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final EditText etCustomerName;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSubject;

  @NonNull
  public final Button feedbackSendAudiopro;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout phoneLayout;

  /**
   * Not looked up by id: bind reuses the root view itself here, so this field and getRoot always
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvFeedbackBottom;

  @NonNull
  public final TextView tvFeedbackLabel;

  @NonNull
  public final LinearLayout tvPhoneHintLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeHint;

  @NonNull
  public final View veditLine1;

  @NonNull
  public final View veditLine2;

  @NonNull
  public final View veditLine3;

  @NonNull
  public final View veditLine4;

  @NonNull
  public final View veditLine5;

  /**
   * Holds the binding for the included navigation bar rather than the raw view, so callers reach
   * the bar's own children through it.
   */
  @NonNull
  public final ItemNavigationBarBinding vheader;

  @NonNull
  public final View vline1;

  @NonNull
  public final View vline2;

  @NonNull
  public final View vline3;

  @NonNull
  public final View vline4;

  @NonNull
  public final View vline5;

  /**
   * Private, so bind is the only way to build an instance, which keeps every field non-null.
   */
  private FragSendDebugLogTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentContainer, @NonNull EditText etCustomerName,
      @NonNull EditText etDesc, @NonNull EditText etEmail, @NonNull EditText etPhone,
      @NonNull EditText etSubject, @NonNull Button feedbackSendAudiopro,
      @NonNull LinearLayout llContent, @NonNull LinearLayout phoneLayout,
      @NonNull RelativeLayout rlContainer, @NonNull TextView tvFeedbackBottom,
      @NonNull TextView tvFeedbackLabel, @NonNull LinearLayout tvPhoneHintLayout,
      @NonNull TextView tvTime, @NonNull TextView tvTimeHint, @NonNull View veditLine1,
      @NonNull View veditLine2, @NonNull View veditLine3, @NonNull View veditLine4,
      @NonNull View veditLine5, @NonNull ItemNavigationBarBinding vheader, @NonNull View vline1,
      @NonNull View vline2, @NonNull View vline3, @NonNull View vline4, @NonNull View vline5) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.etCustomerName = etCustomerName;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etSubject = etSubject;
    this.feedbackSendAudiopro = feedbackSendAudiopro;
    this.llContent = llContent;
    this.phoneLayout = phoneLayout;
    this.rlContainer = rlContainer;
    this.tvFeedbackBottom = tvFeedbackBottom;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.tvPhoneHintLayout = tvPhoneHintLayout;
    this.tvTime = tvTime;
    this.tvTimeHint = tvTimeHint;
    this.veditLine1 = veditLine1;
    this.veditLine2 = veditLine2;
    this.veditLine3 = veditLine3;
    this.veditLine4 = veditLine4;
    this.veditLine5 = veditLine5;
    this.vheader = vheader;
    this.vline1 = vline1;
    this.vline2 = vline2;
    this.vline3 = vline3;
    this.vline4 = vline4;
    this.vline5 = vline5;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSendDebugLogTabletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSendDebugLogTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its layout parameters apply, but attachment is always false here and
    // is handled below; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.frag_send_debug_log_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so a missing child is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Requires rootView to be this layout's RelativeLayout root. Lookups go in a fixed order and
   * stop at the first miss, so if both et_email and vline3 are absent, the error names et_email
   * only.
   */
  @NonNull
  public static FragSendDebugLogTabletBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.et_customer_name;
      EditText etCustomerName = ViewBindings.findChildViewById(rootView, id);
      if (etCustomerName == null) {
        break missingId;
      }

      id = R.id.et_desc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_subject;
      EditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.feedback_send_audiopro;
      Button feedbackSendAudiopro = ViewBindings.findChildViewById(rootView, id);
      if (feedbackSendAudiopro == null) {
        break missingId;
      }

      id = com.galsaza.triangle.R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups. A root that is not a RelativeLayout fails
      // here with ClassCastException after phone_layout is found, rather than with the
      // missing-view error.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_feedback_bottom;
      TextView tvFeedbackBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackBottom == null) {
        break missingId;
      }

      id = R.id.tv_feedback_label;
      TextView tvFeedbackLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackLabel == null) {
        break missingId;
      }

      id = R.id.tv_phone_hint_layout;
      LinearLayout tvPhoneHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneHintLayout == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_hint;
      TextView tvTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHint == null) {
        break missingId;
      }

      id = R.id.vedit_line1;
      View veditLine1 = ViewBindings.findChildViewById(rootView, id);
      if (veditLine1 == null) {
        break missingId;
      }

      id = R.id.vedit_line2;
      View veditLine2 = ViewBindings.findChildViewById(rootView, id);
      if (veditLine2 == null) {
        break missingId;
      }

      id = R.id.vedit_line3;
      View veditLine3 = ViewBindings.findChildViewById(rootView, id);
      if (veditLine3 == null) {
        break missingId;
      }

      id = R.id.vedit_line4;
      View veditLine4 = ViewBindings.findChildViewById(rootView, id);
      if (veditLine4 == null) {
        break missingId;
      }

      id = R.id.vedit_line5;
      View veditLine5 = ViewBindings.findChildViewById(rootView, id);
      if (veditLine5 == null) {
        break missingId;
      }

      id = R.id.vheader;
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Built as soon as the include is found, so whatever ItemNavigationBarBinding.bind does with
      // that view happens before the vline lookups run.
      ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

      id = R.id.vline1;
      View vline1 = ViewBindings.findChildViewById(rootView, id);
      if (vline1 == null) {
        break missingId;
      }

      id = R.id.vline2;
      View vline2 = ViewBindings.findChildViewById(rootView, id);
      if (vline2 == null) {
        break missingId;
      }

      id = R.id.vline3;
      View vline3 = ViewBindings.findChildViewById(rootView, id);
      if (vline3 == null) {
        break missingId;
      }

      id = R.id.vline4;
      View vline4 = ViewBindings.findChildViewById(rootView, id);
      if (vline4 == null) {
        break missingId;
      }

      id = R.id.vline5;
      View vline5 = ViewBindings.findChildViewById(rootView, id);
      if (vline5 == null) {
        break missingId;
      }

      // Passes the cast root again as the rootView argument, and binding_vheader in place of the
      // raw vheader view.
      return new FragSendDebugLogTabletBinding((RelativeLayout) rootView, contentContainer,
          etCustomerName, etDesc, etEmail, etPhone, etSubject, feedbackSendAudiopro, llContent,
          phoneLayout, rlContainer, tvFeedbackBottom, tvFeedbackLabel, tvPhoneHintLayout, tvTime,
          tvTimeHint, veditLine1, veditLine2, veditLine3, veditLine4, veditLine5, binding_vheader,
          vline1, vline2, vline3, vline4, vline5);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // turns it into a package:type/name string and throws Resources.NotFoundException if the id
    // has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException with the resource name appended; for example, a missing
    // tv_time yields "Missing required view with ID: " followed by its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
