package com.zentalia.ixbenix.common.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Visibility and padding helpers for the common pages. setVisible and setVisibleOrGone show the
 * view when the flag is true and remove it from the layout (GONE) otherwise; setEmptyState hides
 * the page's children while it has nothing to show.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVisibleOrGone(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    /** The root lays itself out below the status bar. */
    public static void initRootView(View root) {
        if (root != null) {
            root.setFitsSystemWindows(true);
            root.requestApplyInsets();
        }
    }

    /** A title bar shown at the top of a full-screen page keeps clear of the status bar. */
    public static void fitTitleBar(View titleBar) {
        initRootView(titleBar);
    }

    /** While empty, the children of the root are hidden (INVISIBLE keeps their space). */
    public static void setEmptyState(View root, boolean empty) {
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            group.getChildAt(i).setVisibility(empty ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
