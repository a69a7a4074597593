/*
 * Gives typed access to the views of the frag_send_debug_log layout: five EditText fields, a
 * Button, several LinearLayout and TextView containers, two sets of five plain View references and
 * an included header wrapped in ItemNavigationBarBinding. inflate builds the tree from the layout
 * and hands its root to bind. bind looks up each of the required children by id, one after
 * another, and builds the object only if every lookup succeeds. When a lookup fails, bind throws a
 * NullPointerException naming the id it was looking for at that moment. The root must be a
 * RelativeLayout, because it serves both as getRoot() and as rlContainer.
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

public final class FragSendDebugLogBinding implements ViewBinding {
    /**
     * The view passed to bind, stored as a RelativeLayout; getRoot returns it, and it is the same
     * object as rlContainer.
     */
    @NonNull
    private final RelativeLayout rootView;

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
     * Not found by id but taken from the root view itself, so changing its type in the layout
     * means changing the root's type too.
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

    /**
     * veditLine1 to veditLine5 are plain View references, each found under its own id; bind fails
     * if any of the five is absent.
     */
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
     * Wraps the view found under R.id.vheader, built by passing that view to
     * ItemNavigationBarBinding.bind.
     */
    @NonNull
    public final ItemNavigationBarBinding vheader;

    /**
     * vline1 to vline5 follow the same rule as the vedit lines: each needs its own id present, or
     * bind throws.
     */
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
     * Reached only from bind, after every lookup has succeeded. Argument order must follow the
     * parameter list exactly, because many arguments share the type View or TextView and a swap
     * would still compile.
     */
    private FragSendDebugLogBinding(@NonNull RelativeLayout rootView, @NonNull EditText etCustomerName,
            @NonNull EditText etDesc, @NonNull EditText etEmail, @NonNull EditText etPhone,
            @NonNull EditText etSubject, @NonNull Button feedbackSendAudiopro, @NonNull LinearLayout llContent,
            @NonNull LinearLayout phoneLayout, @NonNull RelativeLayout rlContainer,
            @NonNull TextView tvFeedbackBottom, @NonNull TextView tvFeedbackLabel,
            @NonNull LinearLayout tvPhoneHintLayout, @NonNull TextView tvTime, @NonNull TextView tvTimeHint,
            @NonNull View veditLine1, @NonNull View veditLine2, @NonNull View veditLine3, @NonNull View veditLine4,
            @NonNull View veditLine5, @NonNull ItemNavigationBarBinding vheader, @NonNull View vline1,
            @NonNull View vline2, @NonNull View vline3, @NonNull View vline4, @NonNull View vline5) {
        this.rootView = rootView;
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
    public static FragSendDebugLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // container; the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSendDebugLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is supplied only so the inflater can build layout params for it. Attaching
        // happens below, because inflating with attachToRoot set returns the parent, while bind
        // needs the layout's own root.
        View root = inflater.inflate(R.layout.frag_send_debug_log, parent, false);
        // If attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSendDebugLogBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so when control breaks out of the block this holds the id
        // that was not found.
        int id;
        // The first null result leaves this block and skips the constructor; for example, with
        // et_customer_name present and et_desc absent, control reaches the throw with id set to
        // R.id.et_desc.
        missingId: {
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

            // The fully qualified name refers to the same R class as the import, so this lookup
            // behaves like the others.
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

            // rootView is cast rather than searched; a root of any other type throws
            // ClassCastException here, before the remaining lookups run.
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
            // The included header is wrapped in its own binding as soon as it is found, before the
            // later lookups; a failure in any later lookup discards that wrapper.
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

            // At this point all required views are non-null, which matches the @NonNull
            // annotations on every field.
            return new FragSendDebugLogBinding((RelativeLayout) rootView, etCustomerName, etDesc, etEmail,
                    etPhone, etSubject, feedbackSendAudiopro, llContent, phoneLayout, rlContainer,
                    tvFeedbackBottom, tvFeedbackLabel, tvPhoneHintLayout, tvTime, tvTimeHint, veditLine1,
                    veditLine2, veditLine3, veditLine4, veditLine5, binding_vheader, vline1, vline2, vline3,
                    vline4, vline5);
        }
        // Converts the numeric id of the failed lookup into its resource name for the message;
        // getResourceName throws Resources.NotFoundException for an id that has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
