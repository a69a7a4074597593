/*
 * Binds a layout holding an EmptyRecyclerView, a vcontent2 container and a header binding to final
 * fields. inflate builds the view tree, and bind resolves the three required children, failing on
 * the first one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.EmptyRecyclerView;

public final class FragAlarmsSourceListBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final EmptyRecyclerView recycleView;

    public final RelativeLayout vcontent2;

    public final ItemNavigationBarBinding vheader;

    private FragAlarmsSourceListBinding(RelativeLayout relativeLayout, EmptyRecyclerView emptyRecyclerView, RelativeLayout relativeLayout2, ItemNavigationBarBinding itemNavigationBarBinding) {
        this.rootView = relativeLayout;
        this.recycleView = emptyRecyclerView;
        this.vcontent2 = relativeLayout2;
        this.vheader = itemNavigationBarBinding;
    }

    /**
     * Lookups run in the order recycle_view, vcontent2, vheader, each only if the previous one
     * succeeded, and i names the one that failed. A layout missing both vcontent2 and vheader
     * therefore reports only vcontent2.
     */
    public static FragAlarmsSourceListBinding bind(View view) {
        int i = R.id.recycle_view;
        EmptyRecyclerView emptyRecyclerView = (EmptyRecyclerView) ViewBindings.findChildViewById(view, R.id.recycle_view);
        if (emptyRecyclerView != null) {
            i = R.id.vcontent2;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vcontent2);
            if (relativeLayout != null) {
                i = R.id.vheader;
                View headerView = ViewBindings.findChildViewById(view, R.id.vheader);
                if (headerView != null) {
                    // The root is cast to RelativeLayout only here, after every child is found.
                    // The header view is wrapped by ItemNavigationBarBinding.bind just before
                    // construction.
                    return new FragAlarmsSourceListBinding((RelativeLayout) view, emptyRecyclerView, relativeLayout, ItemNavigationBarBinding.bind(headerView));
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Uses no parent, so the root is neither attached to a container nor given a parent's layout
     * parameters.
     */
    public static FragAlarmsSourceListBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static FragAlarmsSourceListBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_alarms_source_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
