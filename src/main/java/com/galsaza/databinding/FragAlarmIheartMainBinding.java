/*
 * Holds typed references to the views of the layout it inflates: a tab area bound through
 * ItemTabRadiogroup2RadiobtnsBinding, a content RelativeLayout, a header bound through
 * ItemNavigationBarBinding, and a FrameLayout. Either inflate overload passes the inflated root to
 * bind. bind finds the four children by id and wraps the two subtrees in their own bindings. It
 * returns the holder only if none is missing, and otherwise throws naming the first missing id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAlarmIheartMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Nested binding for the tab subtree; its own views are reached through this object.
     */
    @NonNull
    public final ItemTabRadiogroup2RadiobtnsBinding radiobtnsLayout;

    @NonNull
    public final RelativeLayout vcontent;

    @NonNull
    public final ItemNavigationBarBinding vheader;

    @NonNull
    public final FrameLayout viheartContent;

    private FragAlarmIheartMainBinding(@NonNull RelativeLayout rootView,
            @NonNull ItemTabRadiogroup2RadiobtnsBinding radiobtnsLayout,
            @NonNull RelativeLayout vcontent, @NonNull ItemNavigationBarBinding vheader,
            @NonNull FrameLayout viheartContent) {
        this.rootView = rootView;
        this.radiobtnsLayout = radiobtnsLayout;
        this.vcontent = vcontent;
        this.vheader = vheader;
        this.viheartContent = viheartContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAlarmIheartMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAlarmIheartMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for layout parameters. The view is attached by hand below when
        // requested, so bind always works on the layout root.
        View root = inflater.inflate(R.layout.frag_alarm_iheart_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAlarmIheartMainBinding bind(@NonNull View rootView) {
        int id;
        // id changes just before each search, so the break exits with it on the first null lookup.
        // With radiobtns_layout present and vcontent absent, the message names vcontent.
        missingId: {
            id = R.id.radiobtns_layout;
            View radiobtnsLayout = ViewBindings.findChildViewById(rootView, id);
            if (radiobtnsLayout == null) {
                break missingId;
            }
            // Found as a plain View so it can be handed to the nested binding's bind; only the
            // nested binding is kept in the holder.
            ItemTabRadiogroup2RadiobtnsBinding binding_radiobtnsLayout = ItemTabRadiogroup2RadiobtnsBinding.bind(radiobtnsLayout);
            id = R.id.vcontent;
            RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
            if (vcontent == null) {
                break missingId;
            }
            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);
            id = R.id.viheart_content;
            FrameLayout viheartContent = ViewBindings.findChildViewById(rootView, id);
            if (viheartContent == null) {
                break missingId;
            }
            return new FragAlarmIheartMainBinding((RelativeLayout) rootView,
                    binding_radiobtnsLayout, vcontent, binding_vheader, viheartContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
