/*
 * Wraps the tablet ticket-submission layout: it inflates that layout or takes an already inflated
 * root, finds every required child view by id, and stores them in final fields. Both inflate
 * methods end in bind, which is the only caller of the private constructor. bind checks the views
 * one at a time in a fixed order and stops at the first missing one, throwing an exception that
 * names it. The included header is exposed as its own nested binding, not as a plain View.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.MyEditView;

public final class FragSubmitTicketTabletBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; bind receives it as a View and casts it to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a separate child: bind assigns the root itself to this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final RelativeLayout activityContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final EditText etCustomerName;

  @NonNull
  public final MyEditView etDesc;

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
  public final NestedScrollView nscFeedback;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final RelativeLayout rlTicketType;

  @NonNull
  public final TextView tvFeedbackLabel;

  @NonNull
  public final LinearLayout tvPhoneHintLayout;

  @NonNull
  public final TextView tvTicketType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeHint;

  @NonNull
  public final RecyclerView vRv;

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
   * A nested binding built from the view with id vheader, so the header's children are reached
   * through it rather than through this class.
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

  @NonNull
  public final View vline6;

  /**
   * Private, so bind is the only place instances are made; bind passes in only views it has
   * already checked for null, so every public field is non-null once construction returns.
   */
  private FragSubmitTicketTabletBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityContainer, @NonNull RelativeLayout contentContainer,
      @NonNull EditText etCustomerName, @NonNull MyEditView etDesc, @NonNull EditText etEmail,
      @NonNull EditText etPhone, @NonNull EditText etSubject, @NonNull Button feedbackSendAudiopro,
      @NonNull LinearLayout llContent, @NonNull NestedScrollView nscFeedback,
      @NonNull LinearLayout phoneLayout, @NonNull RelativeLayout rlTicketType,
      @NonNull TextView tvFeedbackLabel, @NonNull LinearLayout tvPhoneHintLayout,
      @NonNull TextView tvTicketType, @NonNull TextView tvTime, @NonNull TextView tvTimeHint,
      @NonNull RecyclerView vRv, @NonNull View veditLine1, @NonNull View veditLine2,
      @NonNull View veditLine3, @NonNull View veditLine4, @NonNull View veditLine5,
      @NonNull ItemNavigationBarBinding vheader, @NonNull View vline1, @NonNull View vline2,
      @NonNull View vline3, @NonNull View vline4, @NonNull View vline5, @NonNull View vline6) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.contentContainer = contentContainer;
    this.etCustomerName = etCustomerName;
    this.etDesc = etDesc;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etSubject = etSubject;
    this.feedbackSendAudiopro = feedbackSendAudiopro;
    this.llContent = llContent;
    this.nscFeedback = nscFeedback;
    this.phoneLayout = phoneLayout;
    this.rlTicketType = rlTicketType;
    this.tvFeedbackLabel = tvFeedbackLabel;
    this.tvPhoneHintLayout = tvPhoneHintLayout;
    this.tvTicketType = tvTicketType;
    this.tvTime = tvTime;
    this.tvTimeHint = tvTimeHint;
    this.vRv = vRv;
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
    this.vline6 = vline6;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater does not build layout params for the root from its
   * layout_ attributes; callers that need those should use the three-argument form.
   */
  @NonNull
  public static FragSubmitTicketTabletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSubmitTicketTabletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and then adds the root by hand if asked; passing
    // parent still lets the inflater create matching layout params. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.frag_submit_ticket_tablet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a layout that lacks any required view fails here rather than
    // when a field is first used.
    return bind(root);
  }

  /**
   * Checks each required view in a fixed order and stops at the first one missing, so only that
   * one is named in the exception even if others are also absent.
   */
  @NonNull
  public static FragSubmitTicketTabletBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labelled block is the single failure exit: any break skips the constructor and falls
    // through to the code after the block, with id still holding the lookup that failed.
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than with the missing-view message.
      RelativeLayout activityContainer = (RelativeLayout) rootView;

      id = R.id.contentContainer;
      // findChildViewById searches below rootView and returns null when no descendant has this id;
      // the typed assignment casts the result, so a view of the wrong class would throw
      // ClassCastException.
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
      MyEditView etDesc = ViewBindings.findChildViewById(rootView, id);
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

      // This fully qualified R is the same class as the imported R, so the id resolves like the
      // others.
      id = com.galsaza.triangle.R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.nsc_feedback;
      NestedScrollView nscFeedback = ViewBindings.findChildViewById(rootView, id);
      if (nscFeedback == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.rl_ticket_type;
      RelativeLayout rlTicketType = ViewBindings.findChildViewById(rootView, id);
      if (rlTicketType == null) {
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

      id = R.id.tv_ticket_type;
      TextView tvTicketType = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketType == null) {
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

      id = R.id.v_rv;
      RecyclerView vRv = ViewBindings.findChildViewById(rootView, id);
      if (vRv == null) {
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
      // The included header is first found as a plain View and checked for null like any other
      // view, and only then handed to its own binding.
      View vheader = ViewBindings.findChildViewById(rootView, id);
      if (vheader == null) {
        break missingId;
      }
      // Any exception thrown by this nested bind leaves the method from here unchanged, because it
      // does not go through the break path below.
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

      id = R.id.vline6;
      View vline6 = ViewBindings.findChildViewById(rootView, id);
      if (vline6 == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root is passed twice, once as rootView
      // and once as activityContainer.
      return new FragSubmitTicketTabletBinding((RelativeLayout) rootView, activityContainer,
          contentContainer, etCustomerName, etDesc, etEmail, etPhone, etSubject,
          feedbackSendAudiopro, llContent, nscFeedback, phoneLayout, rlTicketType, tvFeedbackLabel,
          tvPhoneHintLayout, tvTicketType, tvTime, tvTimeHint, vRv, veditLine1, veditLine2,
          veditLine3, veditLine4, veditLine5, binding_vheader, vline1, vline2, vline3, vline4,
          vline5, vline6);
    }
    // Example: if et_email is absent, id still holds R.id.et_email, getResourceName turns it into
    // its full package:id/et_email form, and the message reads "Missing required view with ID: "
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and of both inflate methods get no
    // compile-time warning; only the message tells which view was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
