/*
 * Binds frag_iot_light_lighting_mode, whose root is a LinearLayout holding a RecyclerView and a
 * header. inflate turns the layout into a view tree and passes it to bind. bind finds the
 * RecyclerView and the header by id, wraps the header in ItemNavigationBarBinding and builds the
 * binding, or throws with the name of the first id it did not find.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotLightLightingModeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ItemNavigationBarBinding vheader;

    private FragIotLightLightingModeBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView list, @NonNull ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.list = list;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragIotLightLightingModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragIotLightLightingModeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params;
        // attachToParent triggers a separate addView.
        View root = inflater.inflate(R.layout.frag_iot_light_lighting_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragIotLightLightingModeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);;

            return new FragIotLightLightingModeBinding((LinearLayout) rootView, list,
                    binding_vheader);
        }
        // Example: if list is present but vheader is absent, id is R.id.vheader here and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
