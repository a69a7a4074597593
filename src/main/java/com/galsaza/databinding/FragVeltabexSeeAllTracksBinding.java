/*
 * Binds the frag_veltabex_see_all_tracks layout to an object holding its root and five required
 * children as final fields. inflate creates the root, may attach it, and calls bind. bind finds
 * each child in turn, wraps the header in an ItemNavigationBarBinding, and throws if any child is
 * absent. No field changes after construction.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.triangle.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for frag_veltabex_see_all_tracks. It has the same view set as the other see-all bindings,
 * with the header held as an ItemNavigationBarBinding.
 */
public final class FragVeltabexSeeAllTracksBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout container;

    public final TextView vemptyHint;

    public final ItemNavigationBarBinding vheader;

    public final RelativeLayout vinfolayout;

    public final PTRListView vlist;

    private FragVeltabexSeeAllTracksBinding(RelativeLayout rootView, RelativeLayout container,
            TextView vemptyHint, ItemNavigationBarBinding vheader,
            RelativeLayout vinfolayout, PTRListView vlist) {
        this.rootView = rootView;
        this.container = container;
        this.vemptyHint = vemptyHint;
        this.vheader = vheader;
        this.vinfolayout = vinfolayout;
        this.vlist = vlist;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragVeltabexSeeAllTracksBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragVeltabexSeeAllTracksBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Because attachToRoot is false, inflate returns this layout's root and not the parent. A
        // caller that passes true with a null parent gets a NullPointerException from addView.
        View root = inflater.inflate(R.layout.frag_veltabex_see_all_tracks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragVeltabexSeeAllTracksBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The lookups set id first, so after a break id is the first absent view in the order
            // container, vemptyHint, vheader, vinfolayout, vlist. For example, if both vinfolayout
            // and vlist are missing, vinfolayout is reported.
            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.vemptyHint;
            TextView vemptyHint = ViewBindings.findChildViewById(rootView, id);
            if (vemptyHint == null) {
                break missingId;
            }

            id = R.id.vheader;
            // The null check keeps ItemNavigationBarBinding.bind from ever receiving null. Its own
            // exceptions are not caught here.
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            ItemNavigationBarBinding binding_vheader = ItemNavigationBarBinding.bind(vheader);

            id = R.id.vinfolayout;
            RelativeLayout vinfolayout = ViewBindings.findChildViewById(rootView, id);
            if (vinfolayout == null) {
                break missingId;
            }

            id = R.id.vlist;
            PTRListView vlist = ViewBindings.findChildViewById(rootView, id);
            if (vlist == null) {
                break missingId;
            }

            // Runs only once every lookup has succeeded. The RelativeLayout cast on the root is
            // the final step.
            return new FragVeltabexSeeAllTracksBinding((RelativeLayout) rootView, container, vemptyHint, binding_vheader,
                    vinfolayout, vlist);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
