/*
 * Holds typed references to the views of the layout it inflates: a ListView, the root LinearLayout
 * exposed again as lineContainer, and a header bound through ItemNavigationBarBinding. inflate
 * passes the inflated root to bind. bind requires the list and header to be found, and otherwise
 * throws a NullPointerException naming the first missing id.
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

public final class FragAlarmMusicMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView frgTtmusicListview;

    /**
     * Same LinearLayout instance as rootView; bind takes it by cast, not by lookup.
     */
    @NonNull
    public final LinearLayout lineContainer;

    @NonNull
    public final ItemNavigationBarBinding vheader;

    private FragAlarmMusicMenuBinding(@NonNull LinearLayout rootView,
            @NonNull ListView frgTtmusicListview, @NonNull LinearLayout lineContainer,
            @NonNull ItemNavigationBarBinding vheader) {
        this.rootView = rootView;
        this.frgTtmusicListview = frgTtmusicListview;
        this.lineContainer = lineContainer;
        this.vheader = vheader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragAlarmMusicMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragAlarmMusicMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached; attaching happens by the addView below, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.frag_alarm_music_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragAlarmMusicMenuBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so if frg_ttmusic_listview is missing the message
        // names it and vheader is never looked for.
        missingId: {
            id = R.id.frg_ttmusic_listview;
            ListView frgTtmusicListview = ViewBindings.findChildViewById(rootView, id);
            if (frgTtmusicListview == null) {
                break missingId;
            }
            // The root is the lineContainer view and is cast here. A root that is not a
            // LinearLayout throws ClassCastException after the list lookup succeeded but before
            // vheader is checked.
            LinearLayout lineContainer = (LinearLayout) rootView;

            id = R.id.vheader;
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);
            return new FragAlarmMusicMenuBinding((LinearLayout) rootView, frgTtmusicListview,
                    lineContainer, binding_vheader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
