/*
 * Binds the views of frag_iot_light_illumination_light: a ColorArcSeekBar, a SeekBar, two buttons,
 * two ImageViews, a TextView, a RelativeLayout and a header wrapped in ItemNavigationBarBinding.
 * inflate creates the layout and passes the root to bind, which is also the entry point for a root
 * that already exists. bind checks the ids in a fixed order. It either returns a fully populated
 * instance or throws, naming the first id it could not find. The fields are final and public, so
 * callers read the views directly once binding is done.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.ColorArcSeekBar;

public final class FragIotLightIlluminationLightBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ColorArcSeekBar arcseekbar;

    @NonNull
    public final SeekBar brightSeekbar;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ImageButton btnSwitch;

    @NonNull
    public final ImageView imgBright01;

    @NonNull
    public final ImageView imgBright02;

    @NonNull
    public final TextView lorraineIotLightBrightness;

    @NonNull
    public final RelativeLayout seekLayout;

    @NonNull
    public final ItemNavigationBarBinding vheader;

    /**
     * Private, so instances come only from bind, with the arguments in the same order as its
     * lookups.
     */
    private FragIotLightIlluminationLightBinding(@NonNull LinearLayout rootView,
            @NonNull ColorArcSeekBar arcseekbar, @NonNull SeekBar brightSeekbar,
            @NonNull Button btnSave, @NonNull ImageButton btnSwitch, @NonNull ImageView imgBright01,
            @NonNull ImageView imgBright02, @NonNull TextView lorraineIotLightBrightness,
            @NonNull RelativeLayout seekLayout, @NonNull ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.arcseekbar = arcseekbar;
        this.brightSeekbar = brightSeekbar;
        this.btnSave = btnSave;
        this.btnSwitch = btnSwitch;
        this.imgBright01 = imgBright01;
        this.imgBright02 = imgBright02;
        this.lorraineIotLightBrightness = lorraineIotLightBrightness;
        this.seekLayout = seekLayout;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragIotLightIlluminationLightBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragIotLightIlluminationLightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, even when attachToParent is true. The parent only lends
        // layout params, and the view is added by hand below; bind then runs on the same root in
        // either case.
        View root = inflater.inflate(R.layout.frag_iot_light_illumination_light, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragIotLightIlluminationLightBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several are missing;
            // arcseekbar is checked first.
            id = R.id.arcseekbar;
            ColorArcSeekBar arcseekbar = ViewBindings.findChildViewById(rootView, id);
            if (arcseekbar == null) {
                break missingId;
            }

            id = R.id.bright_seekbar;
            SeekBar brightSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (brightSeekbar == null) {
                break missingId;
            }

            id = R.id.btn_save;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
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

            id = R.id.lorraine_iot_light_brightness;
            TextView lorraineIotLightBrightness = ViewBindings.findChildViewById(rootView, id);
            if (lorraineIotLightBrightness == null) {
                break missingId;
            }

            id = R.id.seek_layout;
            RelativeLayout seekLayout = ViewBindings.findChildViewById(rootView, id);
            if (seekLayout == null) {
                break missingId;
            }

            id = R.id.vheader;
            // The header is fetched as a plain View because only ItemNavigationBarBinding.bind
            // needs its type.
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // Wraps the header in its own binding, so callers reach its children through vheader.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);;

            return new FragIotLightIlluminationLightBinding((LinearLayout) rootView, arcseekbar,
                    brightSeekbar, btnSave, btnSwitch, imgBright01, imgBright02,
                    lorraineIotLightBrightness, seekLayout, binding_vheader);
        }
        // id still holds the id whose lookup returned null. Example: if only seek_layout is
        // absent, every earlier lookup succeeds, id is R.id.seek_layout, and vheader is never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means no binding is ever returned with a null field, which keeps the
        // @NonNull contract on every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
