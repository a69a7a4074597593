package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

/**
 * A view binding for a single layout file.
 */
public final class ActivityDeviceSettingBinding implements ViewBinding {
    /**
     * The root view where all of the views which are bound exist.
     */
    @NonNull
    private final FrameLayout rootView;

    public final FrameLayout flRoot;

    public final LinearLayout llContent;

    public final RecyclerView rvSetting;

    public final ItemNavigationBarBinding vheader;

    private ActivityDeviceSettingBinding(
            @NonNull FrameLayout rootView,
            FrameLayout flRoot,
            LinearLayout llContent,
            RecyclerView rvSetting,
            ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.flRoot = flRoot;
        this.llContent = llContent;
        this.rvSetting = rvSetting;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Creates and binds a new instance of ActivityDeviceSettingBinding for the layout
     * com.galsaza.triangle.R.layout.activity_device_setting
     * @return A new fully bound binding.
     */
    public static ActivityDeviceSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Creates and binds a new instance of ActivityDeviceSettingBinding for the layout
     * com.galsaza.triangle.R.layout.activity_device_setting
     * @return A new fully bound binding.
     */
    @NonNull
    public static ActivityDeviceSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The layout is named with the fully qualified class, because the short R in this file is
        // the imported class.
        View view = inflater.inflate(com.galsaza.triangle.R.layout.activity_device_setting, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup throws NullPointerException.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Binds the provided views into a new instance of ActivityDeviceSettingBinding
     * @return A new fully bound binding.
     * @throws NullPointerException if any of the views for binding are null.
     */
    @NonNull
    public static ActivityDeviceSettingBinding bind(@NonNull View rootView) {
        // flRoot is the root, cast before the block because the child search skips the root. A
        // non-FrameLayout root throws ClassCastException first.
        FrameLayout flRoot = (FrameLayout) rootView;
        int id;
        missingId: {
            // The short R here is the imported class, so this ID constant comes from it. The other
            // IDs are fully qualified.
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, R.id.ll_content);
            if (llContent == null) {
                id = R.id.ll_content;
                break missingId;
            }
            RecyclerView rvSetting = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.rv_setting);
            if (rvSetting == null) {
                id = com.galsaza.triangle.R.id.rv_setting;
                break missingId;
            }
            View vheader = ViewBindings.findChildViewById(rootView, com.galsaza.triangle.R.id.vheader);
            if (vheader == null) {
                id = com.galsaza.triangle.R.id.vheader;
                break missingId;
            }
            // The header is bound last, so its own missing-view exception appears only after
            // ll_content and rv_setting are found.
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);
            return new ActivityDeviceSettingBinding((FrameLayout) rootView, flRoot, llContent,
                    rvSetting, binding_vheader);
        }
        // Reached only through a break, so id is always assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
