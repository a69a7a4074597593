/*
 * Builds a holder for frag_veltabex_see_all_albums with typed references to its root and five
 * required children. Either form of inflate produces the root view and passes it to bind. bind
 * resolves the children one by one, wraps the header in a nested binding, and throws if any child
 * is absent. The fields are final and are set only in the private constructor.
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
 * Binding for frag_veltabex_see_all_albums. It holds the same set of views as the other see-all
 * bindings, with the header wrapped as an ItemNavigationBarBinding.
 */
public final class FragVeltabexSeeAllAlbumsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout container;

    public final TextView vemptyHint;

    public final ItemNavigationBarBinding vheader;

    public final RelativeLayout vinfolayout;

    public final PTRListView vlist;

    private FragVeltabexSeeAllAlbumsBinding(RelativeLayout rootView, RelativeLayout container,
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

    public static FragVeltabexSeeAllAlbumsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragVeltabexSeeAllAlbumsBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view tree is built unattached so that this call returns the layout's root. When
        // attachToParent is true, addView attaches it afterwards, and this fails with
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.frag_veltabex_see_all_albums, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragVeltabexSeeAllAlbumsBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id always holds the id being looked up. After a break, the exception names the first
            // missing view in the order container, vemptyHint, vheader, vinfolayout, vlist.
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
            // Kept as a plain View and checked for null before ItemNavigationBarBinding.bind sees
            // it. Exceptions from that nested bind pass straight through.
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

            // The root is cast to RelativeLayout only once every child has been found, so a
            // missing child is reported before any mismatch in the root's type.
            return new FragVeltabexSeeAllAlbumsBinding((RelativeLayout) rootView, container, vemptyHint, binding_vheader,
                    vinfolayout, vlist);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
