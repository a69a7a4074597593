/*
 * Creates the binding for frag_veltabex_see_all_playlist by inflating that layout or taking an
 * existing root, then resolving five children under it. The inflate overloads converge on bind,
 * which checks the ids in a fixed order and builds the instance through the private constructor
 * only if all are present. Otherwise it throws, and no partly filled object is returned.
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
 * Binding for frag_veltabex_see_all_playlist. Every view is required, and vheader is exposed only
 * through its nested ItemNavigationBarBinding.
 */
public final class FragVeltabexSeeAllPlaylistBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout container;

    public final TextView vemptyHint;

    public final ItemNavigationBarBinding vheader;

    public final RelativeLayout vinfolayout;

    public final PTRListView vlist;

    private FragVeltabexSeeAllPlaylistBinding(RelativeLayout rootView, RelativeLayout container,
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

    public static FragVeltabexSeeAllPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragVeltabexSeeAllPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The call never attaches during inflation, so it returns the layout root rather than the
        // parent. The manual addView that follows needs parent to be non-null when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.frag_veltabex_see_all_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragVeltabexSeeAllPlaylistBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id tracks the current lookup. If container is missing, the break leaves id equal to
            // R.id.container, and that name goes into the exception message.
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
            // Looked up as a plain View and checked for null first. The nested binding built from
            // it on the next line is what the vheader field stores.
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

            // The root is cast only after every check has passed, so a wrong root type with all
            // children present shows up here as ClassCastException.
            return new FragVeltabexSeeAllPlaylistBinding((RelativeLayout) rootView, container, vemptyHint,
                    binding_vheader, vinfolayout, vlist);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
