/*
 * Binds the search-history footer layout, a FrameLayout root holding one text view, to a typed
 * field. bind requires that text view to be present and throws a NullPointerException naming its
 * resource id if it is absent. Both inflate overloads go through bind after inflating.
 */
package com.zentalia.lpmsdeezerui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsaza.triangle.R;

public final class ViewDeezerSearchHistoryFootBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView itemDeezerRevealSeeDiscography;

    private ViewDeezerSearchHistoryFootBinding(FrameLayout frameLayout, TextView textView) {
        this.rootView = frameLayout;
        this.itemDeezerRevealSeeDiscography = textView;
    }

    public static ViewDeezerSearchHistoryFootBinding bind(View view) {
        int id = R.id.item_deezer_reveal_see_discography;
        // findChildViewById searches under the given view, and the root is then cast to
        // FrameLayout.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            return new ViewDeezerSearchHistoryFootBinding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ViewDeezerSearchHistoryFootBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is inflated with attachToRoot false and added by hand when z is true, so viewGroup
     * must be non-null in that case.
     */
    public static ViewDeezerSearchHistoryFootBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_deezer_search_history_foot, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
