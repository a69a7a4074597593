package com.galsaza.utils;

import java.util.Locale;

/** Colors for HTML texts. */
public class ColorUtil {

    private ColorUtil() {
    }

    /** "#RRGGBB" of a color (the alpha is dropped). */
    public static String colorToHex(int color) {
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }
}
