/*
 * Keeps the chosen skin in the private preferences file skin_color_shared, one key per value, each
 * read by a getter and written by a saver. Saves use apply, so the disk write happens later while
 * reads in this process see the new value at once.
 */
package com.galsaza.action.skin;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

/** The chosen skin: its type (0 black, 1 violet, 2 white), package file and package name. */
public final class SkinColorSessions {

    private SkinColorSessions() {
    }

    private static SharedPreferences prefs() {
        return WAApplication.sInstance.getSharedPreferences("skin_color_shared", Context.MODE_PRIVATE);
    }

    /**
     * Gives type 0 when none was saved.
     */
    public static int getSkinType() {
        return prefs().getInt("skin_type", 0);
    }

    public static void saveSkinType(int type) {
        prefs().edit().putInt("skin_type", type).apply();
    }

    public static String getSkinResourcePath() {
        return prefs().getString("skin_resource_path", null);
    }

    public static void saveSkinResourcePath(String path) {
        prefs().edit().putString("skin_resource_path", path).apply();
    }

    public static String getSkinPackName() {
        return prefs().getString("skin_pack_name", null);
    }

    public static void saveSkinPackName(String packName) {
        prefs().edit().putString("skin_pack_name", packName).apply();
    }
}
