package com.menucontroller.drawermenu.library;

import android.content.Context;
import android.util.DisplayMetrics;

/** Sizes the slide-in menus are laid out with. */
public final class MenuDrawer {
    private MenuDrawer() {
    }

    /** Screen measures in pixels. */
    public static final class Metrics {
        private Metrics() {
        }

        /** The screen width: how far the top menu reaches across. */
        public static int getTopOffset(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.widthPixels;
        }

        /** The screen height: how far the bottom menu can rise. */
        public static int getBottomOffset(Context context) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.heightPixels;
        }

        public static int getStatusBarHeight(Context context) {
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
        }
    }
}
