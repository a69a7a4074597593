package com.galsaza.lock;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.galsaza.app.WAApplication;

/**
 * The lock-screen player setting: whether the user switched it on, and whether the app may draw
 * over other apps (the permission the lock screen needs), both kept in the preferences.
 */
public class OverlayPermissionManager {

    private static final String PREFS = "lock_screen";
    private static final String KEY_LOCK_ON = "lock_screen_on";
    private static final String KEY_OVERLAY = "overlay_permitted";

    private static final OverlayPermissionManager instance = new OverlayPermissionManager();

    public static OverlayPermissionManager getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return WAApplication.sInstance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The user switched the lock-screen player on. */
    public boolean isLockScreenEnabled() {
        return prefs().getBoolean(KEY_LOCK_ON, false);
    }

    public boolean isEnabled() {
        return isLockScreenEnabled();
    }

    public void setLockScreenOn(boolean on) {
        prefs().edit().putBoolean(KEY_LOCK_ON, on).apply();
    }

    public void setLockActive(boolean on) {
        setLockScreenOn(on);
    }

    /** The overlay permission was granted, as last recorded, and the system still grants it. */
    public boolean hasPermission() {
        return prefs().getBoolean(KEY_OVERLAY, false) && Settings.canDrawOverlays(WAApplication.sInstance);
    }

    public void setOverlayPermitted(boolean permitted) {
        prefs().edit().putBoolean(KEY_OVERLAY, permitted).apply();
    }

    public void setPermissionGranted(boolean granted) {
        setOverlayPermitted(granted);
    }
}
