package com.galsaza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.blankj.utilcode.util.Utils;

import app.lang.ThemeUtils;

/**
 * The "keep screen on" setting of the device setting pages: a page applies it to its root view,
 * which then keeps the screen awake while shown when the setting is on (off by default).
 */
public class AppearanceUtils {

    public static final AppearanceUtils INSTANCE = new AppearanceUtils();
    static final String PREFS = "appearance";
    static final String KEY_KEEP_SCREEN_ON = "keep_screen_on";

    private AppearanceUtils() {
    }

    private static SharedPreferences prefs() {
        Context c = Utils.getApp();
        return c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isKeepScreenOn() {
        SharedPreferences p = prefs();
        return p != null && p.getBoolean(KEY_KEEP_SCREEN_ON, false);
    }

    public static void setKeepScreenOn(boolean on) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putBoolean(KEY_KEEP_SCREEN_ON, on).apply();
        }
    }

    /** Applies the setting to a page's root view. */
    public static void applyAppearance(View root) {
        if (root != null) {
            root.setKeepScreenOn(isKeepScreenOn());
        }
    }

    public static void applyTo(View root) {
        applyAppearance(root);
    }

    public static class ScreenWakeHelperInstance {

        public static void applyAppearance(View root) {
            AppearanceUtils.applyAppearance(root);
        }

        public static void attach(View root) {
            AppearanceUtils.applyAppearance(root);
        }

        public static void keepScreenOn(View root) {
            AppearanceUtils.applyAppearance(root);
        }

        public static void refresh(View root) {
            AppearanceUtils.applyAppearance(root);
        }

        /** The setting's state as the settings list shows it. */
        public static String getAppearanceDesc() {
            String key = isKeepScreenOn() ? "setting_On" : "setting_Off";
            String text = ThemeUtils.getLocalizedText(key);
            return text == null || text.equals(key) ? (isKeepScreenOn() ? "On" : "Off") : text;
        }
    }
}
