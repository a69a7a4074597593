/*
 * Binds the act_device_blelink3_upgrade layout, a RelativeLayout root holding one required
 * FrameLayout, rl_ota_container. inflate builds the layout and hands it to bind, which fails if
 * that container is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActDeviceBlelink3UpgradeBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final FrameLayout rlOtaContainer;

    private ActDeviceBlelink3UpgradeBinding(RelativeLayout rootView, FrameLayout rlOtaContainer) {
        this.rootView = rootView;
        this.rlOtaContainer = rlOtaContainer;
    }

    @Override // viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ActDeviceBlelink3UpgradeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActDeviceBlelink3UpgradeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.act_device_blelink3_upgrade, viewGroup, false);
        // The view is added by hand after inflation, so viewGroup must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActDeviceBlelink3UpgradeBinding bind(View view) {
        // With only one required child, the id is used directly rather than tracked in a variable.
        // The search covers the root's descendants, not the root itself.
        FrameLayout rlOtaContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.rl_ota_container);
        if (rlOtaContainer != null) {
            // The root is cast to RelativeLayout only once the container has been found.
            return new ActDeviceBlelink3UpgradeBinding((RelativeLayout) view, rlOtaContainer);
        }
        // Reached only when rl_ota_container is missing; the message carries its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.rl_ota_container)));
    }
}
