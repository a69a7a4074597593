/*
 * Gives typed access to the five required views in the frag_subwoofer_measurement layout, whose
 * root is a LinearLayout. inflate builds the tree and passes its root to bind. bind looks up each
 * ID in order and wraps the header view in its own binding. It then either constructs the holder
 * or throws, naming the first absent ID.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragSubwooferMeasurementBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivInfo;

    @NonNull
    public final TextView tvTip1;

    @NonNull
    public final TextView tvTip2;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ItemNavigationBarMuzo2Binding vheader;

    /**
     * Private so that bind is the only source of instances; argument order must match the call at
     * the end of bind.
     */
    private FragSubwooferMeasurementBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInfo,
                                            @NonNull TextView tvTip1, @NonNull TextView tvTip2,
                                            @NonNull TextView tvTitle,
                                            @NonNull ItemNavigationBarMuzo2Binding vheader) {
        this.rootView = rootView;
        this.ivInfo = ivInfo;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTitle = tvTitle;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragSubwooferMeasurementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent. The inflater itself is never asked to
     * attach, so the view handed to bind is always the layout's own root.
     */
    @NonNull
    public static FragSubwooferMeasurementBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_subwoofer_measurement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragSubwooferMeasurementBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first, so a missing view can be reported by name.
        int id;
        // Failed checks break here with id left at the missing view's ID, skipping the return.
        missingId: {
            id = R.id.iv_info;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tv_tip2;
            TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTip2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // The vheader field keeps this nested binding, not the raw View found above.
            ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);

            // Throws ClassCastException if the root is not a LinearLayout, even when all five
            // views were found.
            return new FragSubwooferMeasurementBinding((LinearLayout) rootView, ivInfo, tvTip1, tvTip2,
                    tvTitle, binding_vheader);
        }
        // Converts the numeric ID to its full resource name for the message; only the first
        // missing ID is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
