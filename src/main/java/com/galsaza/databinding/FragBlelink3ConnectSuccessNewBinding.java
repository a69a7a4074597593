/*
 * Gives typed access to the views of the frag_blelink3_connect_success_new layout, whose root is a
 * LinearLayout. The inflate overloads produce the root and pass it to bind. bind searches for each
 * required view by ID in a fixed order. It wraps two included sub-layouts, the bottom step include
 * and vimages, in their own bindings. When all lookups succeed it calls the private constructor.
 * Otherwise it throws at the first missing ID, using that ID's resource name.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragBlelink3ConnectSuccessNewBinding implements ViewBinding {
    /**
     * The layout root. bind casts the incoming view to LinearLayout, which fails with
     * ClassCastException for any other root type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final LinearLayout contentContainer;

    /**
     * Bound from the easy_link_step_btm include. The name differs from that ID.
     */
    @NonNull
    public final CaldeRioBle3StepBtmBinding caldeRioStepBtm;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvLabel1;

    @NonNull
    public final TextView tvLabel2;

    @NonNull
    public final TextView tvLabel3;

    @NonNull
    public final TextView tvLabelDes;

    /**
     * Nested binding for the view with ID vimages. It is created only after that view has been
     * found.
     */
    @NonNull
    public final LayoutOobeImgagesBinding vimages;

    /**
     * bind casts the found view to SeekBar, so another widget type at vseek_strength throws
     * ClassCastException.
     */
    @NonNull
    public final SeekBar vseekStrength;

    private FragBlelink3ConnectSuccessNewBinding(@NonNull LinearLayout rootView,
                                                 @NonNull Button btnOk, @NonNull LinearLayout contentContainer,
                                                 @NonNull CaldeRioBle3StepBtmBinding caldeRioStepBtm,
                                                 @NonNull ImageView ivIcon, @NonNull TextView tvLabel1,
                                                 @NonNull TextView tvLabel2, @NonNull TextView tvLabel3,
                                                 @NonNull TextView tvLabelDes, @NonNull LayoutOobeImgagesBinding vimages,
                                                 @NonNull SeekBar vseekStrength) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.contentContainer = contentContainer;
        this.caldeRioStepBtm = caldeRioStepBtm;
        this.ivIcon = ivIcon;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabelDes = tvLabelDes;
        this.vimages = vimages;
        this.vseekStrength = vseekStrength;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragBlelink3ConnectSuccessNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's XML layout params are ignored.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragBlelink3ConnectSuccessNewBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only resolves layout params. addView attaches afterwards and needs a non-null
        // parent if attachToParent is true.
        View root = inflater.inflate(R.layout.frag_blelink3_connect_success_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragBlelink3ConnectSuccessNewBinding bind(@NonNull View rootView) {
        // When a required view is missing, id holds the resource that was not found.
        int id;
        // Each null lookup breaks from this block to the throw, with id still set to the ID being
        // sought.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.easy_link_step_btm;
            View easy_link_step_btm = ViewBindings.findChildViewById(rootView, id);
            // A missing step include falls out of the block with id equal to easy_link_step_btm,
            // so that ID is named.
            if (easy_link_step_btm != null) {
                CaldeRioBle3StepBtmBinding binding_caldeRioStepBtm = CaldeRioBle3StepBtmBinding.bind(easy_link_step_btm);
                id = R.id.iv_icon;
                ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivIcon == null) {
                    break missingId;
                }

                id = R.id.tv_label1;
                TextView tvLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvLabel1 == null) {
                    break missingId;
                }

                id = R.id.tv_label2;
                TextView tvLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvLabel2 == null) {
                    break missingId;
                }

                id = R.id.tv_label3;
                TextView tvLabel3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvLabel3 == null) {
                    break missingId;
                }

                id = R.id.tv_label_des;
                TextView tvLabelDes = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvLabelDes == null) {
                    break missingId;
                }

                // Checked after all the text views. With tv_label3 and vimages both missing, the
                // error names tv_label3.
                id = R.id.vimages;
                View vimages = ViewBindings.findChildViewById(rootView, id);
                if (vimages == null) {
                    break missingId;
                }
                // Runs only after the null check above, so the nested bind always receives a found
                // view.
                LayoutOobeImgagesBinding binding_vimages = LayoutOobeImgagesBinding.bind(vimages);

                id = R.id.vseek_strength;
                SeekBar vseekStrength = (SeekBar) ViewBindings.findChildViewById(rootView, id);
                if (vseekStrength == null) {
                    break missingId;
                }

                // Arguments follow the constructor order. The two nested bindings sit at different
                // positions and must not be swapped.
                return new FragBlelink3ConnectSuccessNewBinding((LinearLayout) rootView, btnOk,
                        contentContainer, binding_caldeRioStepBtm, ivIcon, tvLabel1, tvLabel2,
                        tvLabel3, tvLabelDes, binding_vimages, vseekStrength);
            }
        }
        // Resolves the ID to its full name, such as package:id/vimages. This throws if the ID is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
