/*
 * Holds the views of a LinearLayout screen: a SeekBar, an ImageButton, two ImageViews, a TextView
 * and a header bound by ItemNavigationBarBinding, all exposed as public final fields. inflate
 * produces the view tree and always hands it to bind, and bind can also be called on a root
 * inflated elsewhere. bind walks six ids in a fixed order and stops at the first one with no
 * matching view, throwing with that id's resource name. Otherwise it passes all the views to the
 * private constructor.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotLightLorraineGeneralLightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SeekBar brightSeekbar;

    @NonNull
    public final ImageButton btnSwitch;

    @NonNull
    public final ImageView imgBright01;

    @NonNull
    public final ImageView imgBright02;

    @NonNull
    public final TextView lorraineIotGeneralBrightness;

    @NonNull
    public final ItemNavigationBarBinding vheader;

    /**
     * The constructor arguments follow the lookup order in bind. All are non-null, because bind
     * reaches this only after every check passes.
     */
    private FragIotLightLorraineGeneralLightBinding(@NonNull LinearLayout rootView,
            @NonNull SeekBar brightSeekbar, @NonNull ImageButton btnSwitch,
            @NonNull ImageView imgBright01, @NonNull ImageView imgBright02,
            @NonNull TextView lorraineIotGeneralBrightness, @NonNull ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.brightSeekbar = brightSeekbar;
        this.btnSwitch = btnSwitch;
        this.imgBright01 = imgBright01;
        this.imgBright02 = imgBright02;
        this.lorraineIotGeneralBrightness = lorraineIotGeneralBrightness;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragIotLightLorraineGeneralLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragIotLightLorraineGeneralLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false. When attachToParent is true the root is added to parent
        // afterwards, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.frag_iot_light_lorraine_general_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragIotLightLorraineGeneralLightBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Views are searched in this order, and the first null ends the search, so later ids
            // are not checked.
            id = R.id.bright_seekbar;
            SeekBar brightSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (brightSeekbar == null) {
                break missingId;
            }

            id = R.id.btn_switch;
            ImageButton btnSwitch = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitch == null) {
                break missingId;
            }

            id = R.id.img_bright_01;
            ImageView imgBright01 = ViewBindings.findChildViewById(rootView, id);
            if (imgBright01 == null) {
                break missingId;
            }

            id = R.id.img_bright_02;
            ImageView imgBright02 = ViewBindings.findChildViewById(rootView, id);
            if (imgBright02 == null) {
                break missingId;
            }

            id = R.id.lorraine_iot_general_brightness;
            TextView lorraineIotGeneralBrightness = ViewBindings.findChildViewById(rootView, id);
            if (lorraineIotGeneralBrightness == null) {
                break missingId;
            }

            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // The header view becomes a nested binding, so callers use vheader's own fields.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);;

            return new FragIotLightLorraineGeneralLightBinding((LinearLayout) rootView, brightSeekbar,
                    btnSwitch, imgBright01, imgBright02, lorraineIotGeneralBrightness,
                    binding_vheader);
        }
        // Example: bright_seekbar and btn_switch are present but img_bright_01 is absent, so id is
        // R.id.img_bright_01 and the message names it; img_bright_02 and everything after it are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
