package com.galsaza.utils;

import android.view.View;

/** Sizes a setup page's main button to the page (see DisplayUtils.adjustButton). */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static void adaptLayout(View root, View button) {
        DisplayUtils.adjustButton(root, button);
    }

    public static void adjustLayout(View root, View button) {
        DisplayUtils.adjustButton(root, button);
    }
}
