package com.galsaza.utils;

import android.view.ViewGroup;

/** Applies the app's look to a whole window's view tree. */
public final class ViewTreeUtils {
    private ViewTreeUtils() {
    }

    /** Sets the app fonts on every text view under root (see {@link ViewUtils#applyFontsToTree}). */
    public static void applyToViewTree(ViewGroup root) {
        if (root != null) {
            ViewUtils.applyFontsToTree(root);
        }
    }
}
