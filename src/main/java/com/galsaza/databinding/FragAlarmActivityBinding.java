/*
 * Binds a layout whose root FrameLayout is the only view it exposes. inflate passes the inflated
 * root to bind, which checks it for null. It then returns a holder in which rootView and vfrag are
 * the same object.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galsaza.triangle.R;

public final class FragAlarmActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout vfrag;

    private FragAlarmActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout vfrag) {
        this.rootView = rootView;
        this.vfrag = vfrag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAlarmActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAlarmActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_alarm_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAlarmActivityBinding bind(@NonNull View rootView) {
        // No child lookup happens here, so this explicit null check is the only validation before
        // the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // vfrag is the root itself; a root that is not a FrameLayout makes this cast throw
        // ClassCastException.
        FrameLayout vfrag = (FrameLayout) rootView;

        return new FragAlarmActivityBinding((FrameLayout) rootView, vfrag);
    }
}
