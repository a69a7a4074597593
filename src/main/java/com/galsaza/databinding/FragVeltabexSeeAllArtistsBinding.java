/*
 * Gives typed access to the frag_veltabex_see_all_artists layout: its root plus five required
 * children, one held as an ItemNavigationBarBinding. Both inflate methods create the root and hand
 * it to bind, which is the only caller of the private constructor. A missing child stops bind with
 * an exception that names it. The resulting instance never changes its fields.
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
 * Binding for frag_veltabex_see_all_artists. It has the same fields as the album, playlist and track
 * see-all bindings, and the header is kept as a nested binding.
 */
public final class FragVeltabexSeeAllArtistsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout container;

    public final TextView vemptyHint;

    public final ItemNavigationBarBinding vheader;

    public final RelativeLayout vinfolayout;

    public final PTRListView vlist;

    private FragVeltabexSeeAllArtistsBinding(RelativeLayout rootView, RelativeLayout container,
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

    public static FragVeltabexSeeAllArtistsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragVeltabexSeeAllArtistsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return this layout's root, which bind
        // needs. Adding to the parent is a separate step and requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.frag_veltabex_see_all_artists, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragVeltabexSeeAllArtistsBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Assigning id before every lookup lets the code after the block report the exact view
            // that was missing. For example, if container and vemptyHint exist but vheader does
            // not, the name reported is vheader.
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
            // Only the null check is done here. Building the nested header binding is left to
            // ItemNavigationBarBinding.bind, and anything that call throws propagates.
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

            // Reached only when all five lookups returned non-null. The cast of the root to
            // RelativeLayout happens here, last of all.
            return new FragVeltabexSeeAllArtistsBinding((RelativeLayout) rootView, container, vemptyHint,
                    binding_vheader, vinfolayout, vlist);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
