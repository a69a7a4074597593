/*
 * Inflates or binds the frag_veltabex_search_main layout and gives typed access to its root and
 * six required children. Both inflate overloads lead to bind. bind checks each id in a fixed
 * order, passes the header view on to ItemNavigationBarBinding.bind, and throws on the first id it
 * cannot find. All fields are final and are set once.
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
 * Binding for frag_veltabex_search_main. vheader is exposed as a nested ItemNavigationBarBinding
 * rather than as a raw view.
 */
public final class FragVeltabexSearchMainBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout vcontent;

    public final TextView vemptyHint;

    public final ItemNavigationBarBinding vheader;

    public final RelativeLayout vinfolayout;

    public final PTRListView vlist;

    public final TextView vsearchMsg;

    private FragVeltabexSearchMainBinding(RelativeLayout rootView, RelativeLayout vcontent,
            TextView vemptyHint, ItemNavigationBarBinding vheader,
            RelativeLayout vinfolayout, PTRListView vlist, TextView vsearchMsg) {
        this.rootView = rootView;
        this.vcontent = vcontent;
        this.vemptyHint = vemptyHint;
        this.vheader = vheader;
        this.vinfolayout = vinfolayout;
        this.vlist = vlist;
        this.vsearchMsg = vsearchMsg;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static FragVeltabexSearchMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragVeltabexSearchMainBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // inflate returns the new root itself only because attachToRoot is false. Attaching, when
        // requested, is a separate addView on a parent that must not be null.
        View root = inflater.inflate(R.layout.frag_veltabex_search_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragVeltabexSearchMainBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Each id is stored before its lookup, so on a break it names the first absent view in
            // this order. For example, a missing vcontent is reported even if vlist is missing
            // too.
            id = R.id.vcontent;
            RelativeLayout vcontent = ViewBindings.findChildViewById(rootView, id);
            if (vcontent == null) {
                break missingId;
            }

            id = R.id.vemptyHint;
            TextView vemptyHint = ViewBindings.findChildViewById(rootView, id);
            if (vemptyHint == null) {
                break missingId;
            }

            id = R.id.vheader;
            // Typed as a plain View because it is only passed on, not kept. The null check comes
            // first, so the nested bind never receives null.
            View vheader = ViewBindings.findChildViewById(rootView, id);
            if (vheader == null) {
                break missingId;
            }
            // Anything ItemNavigationBarBinding.bind throws leaves this method unchanged. The
            // nested binding is built before the last three lookups, so it is dropped if any of
            // them fails.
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

            id = R.id.vsearch_msg;
            TextView vsearchMsg = ViewBindings.findChildViewById(rootView, id);
            if (vsearchMsg == null) {
                break missingId;
            }

            // Reached only after all six checks pass, and the root cast is the last step.
            return new FragVeltabexSearchMainBinding((RelativeLayout) rootView, vcontent, vemptyHint, binding_vheader,
                    vinfolayout, vlist, vsearchMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
