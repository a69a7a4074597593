/*
 * Gives typed access to the views of the frag_blelink3_checking_fw_version layout. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up each required view by ID
 * in a fixed order and wraps the bottom step include in its own binding. It then either calls the
 * private constructor or throws an exception naming the first ID it could not find. The fields are
 * final and never change after construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.utils.CircularProgressBar.developer.SimpleProgressBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink3CheckingFwVersionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

    @NonNull
    public final SimpleProgressBar pbLoading;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvToast;

    private FragBlelink3CheckingFwVersionBinding(@NonNull RelativeLayout rootView,
                                                 @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm,
                                                 @NonNull SimpleProgressBar pbLoading, @NonNull TextView tvCheck,
                                                 @NonNull TextView tvHint, @NonNull TextView tvToast) {
        this.rootView = rootView;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.pbLoading = pbLoading;
        this.tvCheck = tvCheck;
        this.tvHint = tvHint;
        this.tvToast = tvToast;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBlelink3CheckingFwVersionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater drops the root's XML layout params, because there is
        // no container to resolve them against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBlelink3CheckingFwVersionBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the layout params are resolved, and attach stays false
        // here. addView below does the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_blelink3_checking_fw_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragBlelink3CheckingFwVersionBinding bind(@NonNull View rootView) {
        // When a required view is missing, id holds the resource that was not found.
        int id;
        // Any failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the ID being sought.
        missingId: {
            id = R.id.easy_link_step_btm;
            View easy_link_step_btm = ViewBindings.findChildViewById(rootView, id);
            // If the step include is absent, control falls out of the block with id still set to
            // easy_link_step_btm, so the message names that ID.
            if (easy_link_step_btm != null) {
                CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(easy_link_step_btm);
                id = R.id.pb_loading;
                // Each lookup sets id before searching, so the first missing view in this order is
                // the one reported. For example, with tv_check and tv_hint both absent, the error
                // names tv_check.
                SimpleProgressBar pbLoading = (SimpleProgressBar) ViewBindings.findChildViewById(rootView, id);
                if (pbLoading == null) {
                    break missingId;
                }

                id = R.id.tv_check;
                TextView tvCheck = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCheck == null) {
                    break missingId;
                }

                id = R.id.tv_hint;
                TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvHint == null) {
                    break missingId;
                }

                id = R.id.tv_toast;
                TextView tvToast = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvToast == null) {
                    break missingId;
                }

                return new FragBlelink3CheckingFwVersionBinding((RelativeLayout) rootView,
                        binding_caldeRioStepBtm, pbLoading, tvCheck, tvHint, tvToast);
            }
        }
        // getResourceName returns the full name, such as package:id/tv_toast. It throws if the ID
        // cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
