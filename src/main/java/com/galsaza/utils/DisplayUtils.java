package com.galsaza.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/** Screen sizes, and sizing helpers for text and buttons. */
public class DisplayUtils {

    /** A wide button fills this share of its page's width. */
    static final float BUTTON_WIDTH_SHARE = 0.8f;

    private DisplayUtils() {
    }

    private static DisplayMetrics metrics(Context context) {
        return context == null ? android.content.res.Resources.getSystem().getDisplayMetrics()
                : context.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /** A title may use two thirds of the screen width (the rest holds the buttons beside it). */
    public static int getTitleMaxWidth(Context context) {
        return getScreenWidth(context) * 2 / 3;
    }

    /** Makes the button BUTTON_WIDTH_SHARE of the page's width once the page is laid out. */
    public static void adjustButton(final View root, final View button) {
        if (root == null || button == null) {
            return;
        }
        root.post(() -> {
            int width = root.getWidth() > 0 ? root.getWidth() : getScreenWidth(root.getContext());
            ViewGroup.LayoutParams lp = button.getLayoutParams();
            if (lp != null) {
                lp.width = Math.round(width * BUTTON_WIDTH_SHARE);
                button.setLayoutParams(lp);
            }
        });
    }

    public static void applyButtonStyle(View root, View button) {
        adjustButton(root, button);
    }
}
