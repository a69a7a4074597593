/*
 * Gives typed access to the views of the frag_blelink3_connect_failed layout. The inflate
 * overloads create the view tree and pass its root to bind. bind looks up two buttons, a content
 * container, the bottom step include and four further views in a fixed order. It wraps the include
 * in its own binding and hands the results to the private constructor. If any lookup comes back
 * null, it stops at that point and throws with that view's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink3ConnectFailedBinding implements ViewBinding {
    /**
     * The layout root. bind casts it to RelativeLayout, so it must be that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnAlternative;

    @NonNull
    public final Button btnRetry;

    /**
     * Expected to be a RelativeLayout. bind casts the found view, so a different widget type with
     * this ID throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final RelativeLayout contentContainer;

    /**
     * Bound from the easy_link_step_btm include. The nested binding exists only if that include
     * was found.
     */
    @NonNull
    public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

    @NonNull
    public final ImageView imgFailed;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvFailed;

    @NonNull
    public final TextView tvMessage;

    private FragBlelink3ConnectFailedBinding(@NonNull RelativeLayout rootView,
                                             @NonNull Button btnAlternative, @NonNull Button btnRetry,
                                             @NonNull RelativeLayout contentContainer,
                                             @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm,
                                             @NonNull ImageView imgFailed, @NonNull TextView tvCancel,
                                             @NonNull TextView tvFailed, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnAlternative = btnAlternative;
        this.btnRetry = btnRetry;
        this.contentContainer = contentContainer;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.imgFailed = imgFailed;
        this.tvCancel = tvCancel;
        this.tvFailed = tvFailed;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBlelink3ConnectFailedBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the root's XML layout params are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBlelink3ConnectFailedBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to resolve layout params. addView attaches the root afterwards,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_blelink3_connect_failed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragBlelink3ConnectFailedBinding bind(@NonNull View rootView) {
        // When a required view is missing, id holds the resource that was not found.
        int id;
        // Each failed lookup breaks out of this block to the throw below, with id holding the ID
        // that was not found.
        missingId: {
            id = R.id.btn_alternative;
            Button btnAlternative = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnAlternative == null) {
                break missingId;
            }

            id = R.id.btn_retry;
            Button btnRetry = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            // Checked before the step include. If both are missing, the error names
            // contentContainer.
            id = R.id.contentContainer;
            RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.easy_link_step_btm;
            View easy_link_step_btm = ViewBindings.findChildViewById(rootView, id);
            // When this include is absent, control falls out of the block and the message names
            // easy_link_step_btm.
            if (easy_link_step_btm != null) {
                CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(easy_link_step_btm);
                id = R.id.img_failed;
                ImageView imgFailed = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgFailed == null) {
                    break missingId;
                }

                // tv_cancel is checked before tv_failed and tv_message, so if all three are absent
                // only tv_cancel is reported.
                id = R.id.tv_cancel;
                TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCancel == null) {
                    break missingId;
                }

                id = R.id.tv_failed;
                TextView tvFailed = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvFailed == null) {
                    break missingId;
                }

                id = R.id.tv_message;
                TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvMessage == null) {
                    break missingId;
                }

                // Arguments follow the constructor's order. Swapping two views of the same type
                // would compile but bind the wrong widget.
                return new FragBlelink3ConnectFailedBinding((RelativeLayout) rootView,
                        btnAlternative, btnRetry, contentContainer, binding_caldeRioStepBtm,
                        imgFailed, tvCancel, tvFailed, tvMessage);
            }
        }
        // getResourceName gives the full name, such as package:id/tv_message, and throws if the ID
        // is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
