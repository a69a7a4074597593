/*
 * Holds typed references to the views of the layout it inflates: two TextViews, a RecyclerView, an
 * ImageView and a header wrapped in ItemNavigationBarMuzo2Binding. Inflating through either
 * inflate overload ends in bind, which looks up the five children in a fixed order. It constructs
 * the holder only if each one is present. Otherwise it raises a NullPointerException carrying the
 * resource name of the first missing id. The LinearLayout returned by getRoot is the view to place
 * in the hierarchy.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class FragAirplayCastBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView airplayTips;

    @NonNull
    public final RecyclerView speakerList;

    @NonNull
    public final TextView speakerListTitle;

    @NonNull
    public final ImageView speakerRefresh;

    @NonNull
    public final ItemNavigationBarMuzo2Binding vheader;

    private FragAirplayCastBinding(@NonNull LinearLayout rootView, @NonNull TextView airplayTips,
            @NonNull RecyclerView speakerList, @NonNull TextView speakerListTitle,
            @NonNull ImageView speakerRefresh,
            @NonNull ItemNavigationBarMuzo2Binding vheader) {
        this.rootView = rootView;
        this.airplayTips = airplayTips;
        this.speakerList = speakerList;
        this.speakerListTitle = speakerListTitle;
        this.speakerRefresh = speakerRefresh;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAirplayCastBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without layout parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAirplayCastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded here, so the inflater returns the layout root rather
        // than the parent it would return when attaching. The view is added manually below, and
        // bind always receives the root.
        View root = inflater.inflate(R.layout.frag_airplay_cast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAirplayCastBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in declaration order, and id is reassigned before each search. The break
        // therefore leaves id naming the view that was null, e.g. speakerList when airplayTips
        // exists but speakerList does not.
        missingId: {
            id = R.id.airplayTips;
            TextView airplayTips = ViewBindings.findChildViewById(rootView, id);
            if (airplayTips == null) {
                break missingId;
            }
            id = R.id.speakerList;
            RecyclerView speakerList = ViewBindings.findChildViewById(rootView, id);
            if (speakerList == null) {
                break missingId;
            }
            id = R.id.speakerListTitle;
            TextView speakerListTitle = ViewBindings.findChildViewById(rootView, id);
            if (speakerListTitle == null) {
                break missingId;
            }
            id = R.id.speakerRefresh;
            ImageView speakerRefresh = ViewBindings.findChildViewById(rootView, id);
            if (speakerRefresh == null) {
                break missingId;
            }
            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // The header is located as a plain View and then bound as a nested binding; the field
            // exposes that binding, not the View itself.
            ItemNavigationBarMuzo2Binding binding_vheader = ItemNavigationBarMuzo2Binding.bind(vheader);
            return new FragAirplayCastBinding((LinearLayout) rootView, airplayTips, speakerList,
                    speakerListTitle, speakerRefresh, binding_vheader);
        }
        // getResourceName turns the int id into a readable package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
