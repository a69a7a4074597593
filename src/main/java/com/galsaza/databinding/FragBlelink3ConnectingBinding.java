/*
 * Gives typed access to the views of the frag_blelink3_connecting layout, whose root is a
 * FrameLayout. Both inflate overloads end in bind. bind finds a cancel button, a content
 * container, the bottom step include, a RaceLamp view and two labels, always in that order. It
 * wraps the include in its own binding before passing everything to the private constructor. A
 * missing view stops the search and raises an exception carrying that ID's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.RaceLamp;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink3ConnectingBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final LinearLayout contentContainer;

    /**
     * Nested binding built from the easy_link_step_btm include. It does not come from an ID
     * matching this field name.
     */
    @NonNull
    public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

    /**
     * Bound to race_wave and cast to RaceLamp, so the layout must declare that exact view class or
     * a subclass at that ID.
     */
    @NonNull
    public final RaceLamp raceWave;

    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvLabel2;

    private FragBlelink3ConnectingBinding(@NonNull FrameLayout rootView, @NonNull Button btnCancel,
                                          @NonNull LinearLayout contentContainer,
                                          @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm,
                                          @NonNull RaceLamp raceWave, @NonNull TextView tvLabel1,
                                          @NonNull TextView tvLabel2) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.contentContainer = contentContainer;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.raceWave = raceWave;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBlelink3ConnectingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout params from XML are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBlelink3ConnectingBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only. addView below attaches the root, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_blelink3_connecting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragBlelink3ConnectingBinding bind(@NonNull View rootView) {
        // When a required view is missing, id holds the resource that was not found.
        int id;
        // A break from this labeled block skips the constructor, leaving id at the lookup that
        // failed.
        missingId: {
            // btn_cancel is searched first. If it is missing, the error names it even when later
            // views are also absent.
            id = R.id.btn_cancel;
            Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.easy_link_step_btm;
            View easy_link_step_btm = ViewBindings.findChildViewById(rootView, id);
            // If the include is absent, control falls out of the block and the message names
            // easy_link_step_btm.
            if (easy_link_step_btm != null) {
                CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(easy_link_step_btm);
                id = R.id.race_wave;
                RaceLamp raceWave = (RaceLamp) ViewBindings.findChildViewById(rootView, id);
                if (raceWave == null) {
                    break missingId;
                }

                id = R.id.tv_label1;
                TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvLabel1 == null) {
                    break missingId;
                }

                // The last lookup. Reaching the constructor means every required view was found.
                id = R.id.tv_label2;
                TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvLabel2 == null) {
                    break missingId;
                }

                // Both labels are TextViews, so swapping them here would compile but bind the
                // wrong view.
                return new FragBlelink3ConnectingBinding((FrameLayout) rootView, btnCancel,
                        contentContainer, binding_caldeRioStepBtm, raceWave, tvLabel1, tvLabel2);
            }
        }
        // getResourceName maps the ID to its full name for the message and throws if the ID is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
