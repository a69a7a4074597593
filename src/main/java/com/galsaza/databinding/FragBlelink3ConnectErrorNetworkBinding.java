/*
 * Gives typed access to the views of the frag_blelink3_connect_error_network layout. Both inflate
 * overloads end in bind. bind checks the button first, then the bottom step include, which it
 * wraps in its own binding, and then the image and two text views, in that order. A complete set
 * goes to the private constructor. A missing view raises a NullPointerException that carries the
 * resource name of the first missing ID.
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

public final class FragBlelink3ConnectErrorNetworkBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Required like every other field. bind never returns an object with this button absent.
     */
    @NonNull
    public final Button btnNext;

    /**
     * Bound from the easy_link_step_btm include, not from an ID matching this field name.
     */
    @NonNull
    public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

    @NonNull
    public final ImageView imgFailed;

    @NonNull
    public final TextView tvFailed;

    @NonNull
    public final TextView tvMessage;

    private FragBlelink3ConnectErrorNetworkBinding(@NonNull RelativeLayout rootView,
                                                   @NonNull Button btnNext, @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm,
                                                   @NonNull ImageView imgFailed, @NonNull TextView tvFailed,
                                                   @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.imgFailed = imgFailed;
        this.tvFailed = tvFailed;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBlelink3ConnectErrorNetworkBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout params from XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBlelink3ConnectErrorNetworkBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_blelink3_connect_error_network, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragBlelink3ConnectErrorNetworkBinding bind(@NonNull View rootView) {
        // When a required view is missing, id holds the resource that was not found.
        int id;
        // A break from this block skips the constructor and lands on the throw, with id left at
        // the failing lookup.
        missingId: {
            // btn_next is checked first, so if it is missing the error names it even when later
            // views are also absent.
            id = R.id.btn_next;
            Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.easy_link_step_btm;
            View easy_link_step_btm = ViewBindings.findChildViewById(rootView, id);
            // If this view is null, control falls past the block with id still set to
            // easy_link_step_btm, and that ID is reported.
            if (easy_link_step_btm != null) {
                CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(easy_link_step_btm);
                id = R.id.img_failed;
                ImageView imgFailed = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgFailed == null) {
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

                // The cast requires the layout root to be a RelativeLayout. Otherwise this line
                // throws ClassCastException.
                return new FragBlelink3ConnectErrorNetworkBinding((RelativeLayout) rootView, btnNext,
                        binding_caldeRioStepBtm, imgFailed, tvFailed, tvMessage);
            }
        }
        // Resolves the numeric ID back to its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
