/*
 * Stores two permission flags in the private app_permission_shared preference file. One says
 * whether the permission prompt should show and reads true until saved. The other marks the
 * foreground media playback service active and reads false until saved. The outer static methods
 * forward to the nested class, whose preference handle is fetched on first use, so the application
 * instance must exist by then.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

import java.io.Serializable;

public class PermissionSession implements Serializable {

    private static class PermissionPrefs {

        static final SharedPreferences prefs =
                WAApplication.sInstance.getSharedPreferences("app_permission_shared", Context.MODE_PRIVATE);

        public static boolean isPermissionVisible() {
            return prefs.getBoolean("permission_status", true);
        }

        public static boolean isForegroundServiceActive() {
            return prefs.getBoolean("foreground service media playback status", false);
        }

        /**
         * Both setters use commit, so the value is on disk before the call returns.
         */
        public static void setPermissionVisible(boolean visible) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("permission_status", visible);
            editor.commit();
        }

        public static void setForegroundServiceActive(boolean active) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("foreground service media playback status", active);
            editor.commit();
        }

    }

    public static boolean getPermissionVisible() {
        return PermissionPrefs.isPermissionVisible();
    }

    public static boolean getForegroundServiceStatus() {
        return PermissionPrefs.isForegroundServiceActive();
    }

    public static void savePermissionVisible(boolean visible) {
        PermissionPrefs.setPermissionVisible(visible);
    }

    public static void setForegroundServiceStatus(boolean active) {
        PermissionPrefs.setForegroundServiceActive(active);
    }

}
