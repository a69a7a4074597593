/*
 * Binds the act_dev_setting layout, whose root FrameLayout is also the vframe view, so bind needs
 * no child lookups at all.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class ActDevSettingBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout vframe;

    private ActDevSettingBinding(FrameLayout rootView, FrameLayout vframe) {
        this.rootView = rootView;
        this.vframe = vframe;
    }

    @Override // viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActDevSettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActDevSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.act_dev_setting, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActDevSettingBinding bind(View view) {
        // A null argument fails here with the message "rootView" instead of passing a null through
        // the cast below.
        Objects.requireNonNull(view, "rootView");
        FrameLayout frameLayout = (FrameLayout) view;
        // The same FrameLayout fills both rootView and vframe, so getRoot() and vframe are one
        // object. A root of any other type throws ClassCastException at the cast above.
        return new ActDevSettingBinding(frameLayout, frameLayout);
    }
}
