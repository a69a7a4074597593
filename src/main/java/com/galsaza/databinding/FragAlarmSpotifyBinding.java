/*
 * Binds a layout holding an EmptyRecyclerView, an empty-state text, a vcontent2 container and the
 * header binding to final fields. inflate creates the view tree, and bind resolves four required
 * children from it, throwing on the first one that is absent.
 */
package com.galsaza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;
import com.galsaza.view.custom_view.EmptyRecyclerView;

public final class FragAlarmSpotifyBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final EmptyRecyclerView recycleView;

    public final TextView tvAlarmEmpty;

    public final RelativeLayout vcontent2;

    public final ItemNavigationBarBinding vheader;

    private FragAlarmSpotifyBinding(RelativeLayout relativeLayout, EmptyRecyclerView emptyRecyclerView, TextView textView, RelativeLayout relativeLayout2, ItemNavigationBarBinding itemNavigationBarBinding) {
        this.rootView = relativeLayout;
        this.recycleView = emptyRecyclerView;
        this.tvAlarmEmpty = textView;
        this.vcontent2 = relativeLayout2;
        this.vheader = itemNavigationBarBinding;
    }

    /**
     * Checks recycle_view, tv_alarm_empty, vcontent2 and vheader in that order, and i records the
     * current ID. If tv_alarm_empty is missing, for example, the exception names tv_alarm_empty,
     * and vcontent2 and vheader go unchecked.
     */
    public static FragAlarmSpotifyBinding bind(View view) {
        int i = R.id.recycle_view;
        EmptyRecyclerView emptyRecyclerView = (EmptyRecyclerView) ViewBindings.findChildViewById(view, R.id.recycle_view);
        if (emptyRecyclerView != null) {
            i = R.id.tv_alarm_empty;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_alarm_empty);
            if (textView != null) {
                i = R.id.vcontent2;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.vcontent2);
                if (relativeLayout != null) {
                    i = R.id.vheader;
                    View headerView = ViewBindings.findChildViewById(view, R.id.vheader);
                    if (headerView != null) {
                        // The root cast happens only here, after all four lookups succeed. A root
                        // of the wrong type therefore fails with ClassCastException rather than
                        // with the missing-view message.
                        return new FragAlarmSpotifyBinding((RelativeLayout) view, emptyRecyclerView, textView, relativeLayout, ItemNavigationBarBinding.bind(headerView));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragAlarmSpotifyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent only lends layout parameters during inflation. When z is true, adding the root to
     * viewGroup is a separate step and needs viewGroup to be non-null.
     */
    public static FragAlarmSpotifyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.frag_alarm_spotify, viewGroup, false);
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
