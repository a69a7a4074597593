/*
 * Binds frag_iot_light_setting, a LinearLayout root with a ListView at R.id.list and a header
 * wrapped in ItemNavigationBarBinding. inflate feeds the new root to bind, which returns the
 * binding only when both ids resolve.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragIotLightSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a ListView, while the lighting-mode and situational-mode bindings hold a
     * RecyclerView under the same R.id.list.
     */
    @NonNull
    public final ListView list;

    @NonNull
    public final ItemNavigationBarBinding vheader;

    private FragIotLightSettingBinding(@NonNull LinearLayout rootView, @NonNull ListView list,
            @NonNull ItemNavigationBarBinding vheader) {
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
    public static FragIotLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragIotLightSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching is left to the addView below and
        // happens only when attachToParent is true.
        View root = inflater.inflate(R.layout.frag_iot_light_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragIotLightSettingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // list is checked before vheader, so when both are missing the error names list.
            id = R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);;

            // Casts the root to LinearLayout. A root of any other type throws ClassCastException
            // instead of the missing-view error.
            return new FragIotLightSettingBinding((LinearLayout) rootView, list, binding_vheader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
