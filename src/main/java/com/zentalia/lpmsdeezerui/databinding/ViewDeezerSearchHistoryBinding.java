/*
 * Wraps a search-history layout whose root is a FrameLayout and which has no child views bound to
 * fields. It is built either by inflating the layout or from an existing view.
 */
package com.zentalia.lpmsdeezerui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import com.galsaza.triangle.R;

public final class ViewDeezerSearchHistoryBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ViewDeezerSearchHistoryBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    public static ViewDeezerSearchHistoryBinding bind(View view) {
        // A null view fails here with the message "rootView" before the FrameLayout cast runs.
        Objects.requireNonNull(view, "rootView");
        return new ViewDeezerSearchHistoryBinding((FrameLayout) view);
    }

    public static ViewDeezerSearchHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null because addView is called on it.
     */
    public static ViewDeezerSearchHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_deezer_search_history, viewGroup, false);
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
