/*
 * Gives typed access to the views of the frag_send_debug_log_audiopro layout: three EditText
 * fields, a Button, a nested RelativeLayout, a TextView and two included views wrapped in their
 * own binding classes. inflate builds the view tree from the layout and passes its root to bind.
 * bind looks up every required child by id in a fixed order and creates the binding only if all of
 * them are found; otherwise it throws and names the first missing id. The root view is exposed
 * twice, through getRoot and as rlContainer, so it must be a RelativeLayout.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragSendDebugLogAudioproBinding implements ViewBinding {
    /**
     * The view given to bind, kept as a RelativeLayout; getRoot returns it, and it is the same
     * object as rlContainer.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText etDesc;

    @NonNull
    public final EditText etEmail;

    @NonNull
    public final EditText etSubject;

    @NonNull
    public final Button feedbackSendAudiopro;

    @NonNull
    public final RelativeLayout loadingLayout;

    /**
     * Not looked up by id but taken from the root itself, so this and getRoot() refer to one view.
     */
    @NonNull
    public final RelativeLayout rlContainer;

    @NonNull
    public final TextView tvFeedbackLabel;

    /**
     * Wraps the view found under R.id.vheader, which bind passes to ItemNavigationBarBinding.bind.
     */
    @NonNull
    public final ItemNavigationBarBinding vheader;

    @NonNull
    public final DlgCustomLoadingBinding vloading;

    private FragSendDebugLogAudioproBinding(@NonNull RelativeLayout rootView, @NonNull EditText etDesc,
            @NonNull EditText etEmail, @NonNull EditText etSubject, @NonNull Button feedbackSendAudiopro,
            @NonNull RelativeLayout loadingLayout, @NonNull RelativeLayout rlContainer,
            @NonNull TextView tvFeedbackLabel, @NonNull ItemNavigationBarBinding vheader,
            @NonNull DlgCustomLoadingBinding vloading) {
        this.rootView = rootView;
        this.etDesc = etDesc;
        this.etEmail = etEmail;
        this.etSubject = etSubject;
        this.feedbackSendAudiopro = feedbackSendAudiopro;
        this.loadingLayout = loadingLayout;
        this.rlContainer = rlContainer;
        this.tvFeedbackLabel = tvFeedbackLabel;
        this.vheader = vheader;
        this.vloading = vloading;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSendDebugLogAudioproBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached, so the caller must add getRoot() to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragSendDebugLogAudioproBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching
        // happens separately below because inflating with attachToRoot set returns the parent
        // instead of the layout root, and bind needs the layout root.
        View root = inflater.inflate(R.layout.frag_send_debug_log_audiopro, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSendDebugLogAudioproBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Each lookup leaves this block on its first null and skips the constructor; for example,
        // if et_desc and et_email are found but et_subject is not, id equals R.id.et_subject when
        // control reaches the throw.
        missingId: {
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

            id = R.id.loading_layout;
            RelativeLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            // A cast, not a lookup: rootView must be a RelativeLayout, or this throws
            // ClassCastException.
            RelativeLayout rlContainer = (RelativeLayout) rootView;

            id = R.id.tv_feedback_label;
            TextView tvFeedbackLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackLabel == null) {
                break missingId;
            }

            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // The included view is wrapped so that its contents are reached through vheader.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            id = R.id.vloading;
            View vloading = ViewBindings.findChildViewById(rootView, id);
            if (vloading == null) {
                break missingId;
            }
            DlgCustomLoadingBinding binding_vloading = DlgCustomLoadingBinding.bind(vloading);

            return new FragSendDebugLogAudioproBinding((RelativeLayout) rootView, etDesc, etEmail, etSubject,
                    feedbackSendAudiopro, loadingLayout, rlContainer, tvFeedbackLabel, binding_vheader,
                    binding_vloading);
        }
        // Turns the numeric id into its resource name for the message; getResourceName throws
        // Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
