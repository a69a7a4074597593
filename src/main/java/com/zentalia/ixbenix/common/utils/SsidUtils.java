package com.zentalia.ixbenix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small settings kept across runs (the NAS index options, the USB scan list): values by key in the
 * app's private preferences. A key never set reads as false, 0 or "".
 */
public final class SsidUtils {
    private static final String FILE = "ixbenix_common";

    private SsidUtils() {
    }

    private static SharedPreferences prefs() {
        return AppUtils.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static int getInt(String key) {
        return prefs().getInt(key, 0);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    /** Stores a boolean, number or text (anything else as its text); null removes the key. */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
