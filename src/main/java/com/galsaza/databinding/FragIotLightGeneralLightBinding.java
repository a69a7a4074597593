/*
 * Holds typed references to the views of frag_iot_light_general_light: three RadioButtons and a
 * header wrapped in its own ItemNavigationBarBinding. Callers can inflate the layout through
 * inflate, which always hands the new root to bind, or can pass a root inflated elsewhere straight
 * to bind. bind looks up each required view by id. The private constructor is called only from
 * bind, so every instance has all of its fields set.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotLightGeneralLightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton radioBtn1;

    @NonNull
    public final RadioButton radioBtn2;

    @NonNull
    public final RadioButton radioBtn3;

    @NonNull
    public final ItemNavigationBarBinding vheader;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no argument is null
     * here.
     */
    private FragIotLightGeneralLightBinding(@NonNull LinearLayout rootView,
            @NonNull RadioButton radioBtn1, @NonNull RadioButton radioBtn2,
            @NonNull RadioButton radioBtn3, @NonNull ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.radioBtn1 = radioBtn1;
        this.radioBtn2 = radioBtn2;
        this.radioBtn3 = radioBtn3;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragIotLightGeneralLightBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragIotLightGeneralLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so a given parent only supplies layout params.
        // Attachment, when asked for, happens through addView on the next lines.
        View root = inflater.inflate(R.layout.frag_iot_light_general_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragIotLightGeneralLightBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.radio_btn_1;
            RadioButton radioBtn1 = ViewBindings.findChildViewById(rootView, id);
            if (radioBtn1 == null) {
                break missingId;
            }

            id = R.id.radio_btn_2;
            RadioButton radioBtn2 = ViewBindings.findChildViewById(rootView, id);
            if (radioBtn2 == null) {
                break missingId;
            }

            id = R.id.radio_btn_3;
            RadioButton radioBtn3 = ViewBindings.findChildViewById(rootView, id);
            if (radioBtn3 == null) {
                break missingId;
            }

            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);;

            return new FragIotLightGeneralLightBinding((LinearLayout) rootView, radioBtn1, radioBtn2,
                    radioBtn3, binding_vheader);
        }
        // Reached only through a break, so id holds the last id tried. Example: radio_btn_1 is
        // found and radio_btn_2 is absent, so id is R.id.radio_btn_2 and the exception names it;
        // radio_btn_3 and vheader are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
