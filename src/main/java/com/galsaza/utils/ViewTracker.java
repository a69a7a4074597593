package com.galsaza.utils;

import android.view.View;

/** Applies the "keep screen on" setting (AppearanceUtils) to the pages that track their view. */
public class ViewTracker {

    public static final ViewTracker instance = new ViewTracker();

    private ViewTracker() {
    }

    public static void track(View root) {
        AppearanceUtils.applyAppearance(root);
    }

    public static class ScreenWakeHelperInstance {
        public static void trackView(View root) {
            AppearanceUtils.applyAppearance(root);
        }
    }
}
