/*
 * Holds typed references to the views of the layout it inflates: a Switch, several TextViews and
 * layouts, an ImageView and a header bound through ItemNavigationBarMuzo2Binding. Either inflate
 * overload feeds the inflated root to bind. bind looks up eight children by id in a fixed order
 * and treats the root LinearLayout as vlayout. It returns the holder only if nothing is missing;
 * any absent view stops the search and produces a NullPointerException naming that view's resource
 * id.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAlarmDurationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final Switch onOff;

    /**
     * Nested binding for the header subtree, not the header View itself.
     */
    @NonNull
    public final ItemNavigationBarMuzo2Binding vheader;

    /**
     * Same object as the root returned by getRoot; bind takes it by cast, not by id lookup.
     */
    @NonNull
    public final LinearLayout vlayout;

    @NonNull
    public final RelativeLayout vlayout1;

    @NonNull
    public final RelativeLayout vlayout2;

    @NonNull
    public final ImageView vprev;

    @NonNull
    public final TextView vtxt1;

    @NonNull
    public final TextView vtxt2;

    private FragAlarmDurationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView durationText, @NonNull Switch onOff,
            @NonNull ItemNavigationBarMuzo2Binding vheader, @NonNull LinearLayout vlayout,
            @NonNull RelativeLayout vlayout1, @NonNull RelativeLayout vlayout2,
            @NonNull ImageView vprev, @NonNull TextView vtxt1, @NonNull TextView vtxt2) {
        this.rootView = rootView;
        this.durationText = durationText;
        this.onOff = onOff;
        this.vheader = vheader;
        this.vlayout = vlayout;
        this.vlayout1 = vlayout1;
        this.vlayout2 = vlayout2;
        this.vprev = vprev;
        this.vtxt1 = vtxt1;
        this.vtxt2 = vtxt2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAlarmDurationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAlarmDurationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached, so bind gets the layout root. When attachToParent is true
        // the root is added below, and a null parent then fails in addView.
        View root = inflater.inflate(R.layout.frag_alarm_duration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAlarmDurationBinding bind(@NonNull View rootView) {
        int id;
        // Each id assignment precedes its search, so the break exits with id set to the first view
        // that came back null. With duration_text and onOff present but vheader absent, the
        // message names vheader and vlayout1 onward are skipped.
        missingId: {
            id = R.id.duration_text;
            TextView durationText = ViewBindings.findChildViewById(rootView, id);
            if (durationText == null) {
                break missingId;
            }
            id = R.id.onOff;
            Switch onOff = ViewBindings.findChildViewById(rootView, id);
            if (onOff == null) {
                break missingId;
            }
            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);
            // The root is the vlayout view, so it is cast directly instead of searched;
            // ViewBindings.findChildViewById looks only below rootView and would not match it. A
            // root that is not a LinearLayout throws ClassCastException here, after three lookups
            // but before the rest.
            LinearLayout vlayout = (LinearLayout) rootView;
            id = R.id.vlayout1;
            RelativeLayout vlayout1 = ViewBindings.findChildViewById(rootView, id);
            if (vlayout1 == null) {
                break missingId;
            }
            id = R.id.vlayout2;
            RelativeLayout vlayout2 = ViewBindings.findChildViewById(rootView, id);
            if (vlayout2 == null) {
                break missingId;
            }
            id = R.id.vprev;
            ImageView vprev = ViewBindings.findChildViewById(rootView, id);
            if (vprev == null) {
                break missingId;
            }
            id = R.id.vtxt1;
            TextView vtxt1 = ViewBindings.findChildViewById(rootView, id);
            if (vtxt1 == null) {
                break missingId;
            }
            id = R.id.vtxt2;
            TextView vtxt2 = ViewBindings.findChildViewById(rootView, id);
            if (vtxt2 == null) {
                break missingId;
            }
            return new FragAlarmDurationBinding((LinearLayout) rootView, durationText, onOff,
                    binding_vheader, vlayout, vlayout1, vlayout2, vprev, vtxt1, vtxt2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
