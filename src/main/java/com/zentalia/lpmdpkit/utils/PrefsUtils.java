/*
 * Null-tolerant wrappers around SharedPreferences. Reads return fixed defaults ("", false or -1)
 * both when the preferences object is null and when the key is absent. Writes and removal do
 * nothing on a null object, and otherwise commit with apply().
 */
package com.zentalia.lpmdpkit.utils;

import android.content.SharedPreferences;

public class PrefsUtils {
    public static String getPrefString(SharedPreferences sharedPreferences,
                                       String key) {
        if (sharedPreferences == null)
            return "";
        // A missing key and a stored "" both come back as "".
        String value = sharedPreferences.getString(key, "");
        return value;
    }

    public static boolean getPrefBoolean(SharedPreferences sharedPreferences,
                                         String key) {
        if (sharedPreferences == null)
            return false;
        return sharedPreferences.getBoolean(key, false);
    }

    /***
     * @return -1, not specify
     */
    public static int getPrefInt(SharedPreferences sharedPreferences,
                                 String key) {
        // A stored -1 cannot be told apart from an absent key or a null preferences object.
        if (sharedPreferences == null)
            return -1;
        return sharedPreferences.getInt(key, -1);
    }

    public static long getPrefLong(SharedPreferences sharedPreferences,
                                   String key) {
        if (sharedPreferences == null)
            return -1;
        // The long reader uses the same -1 sentinel, with the same ambiguity.
        return sharedPreferences.getLong(key, -1);
    }

    public static void removePref(SharedPreferences sharedPreferences,
                                  String key) {
        if (sharedPreferences == null)
            return;
        // apply() updates the in-memory values at once and writes to disk in the background,
        // reporting no success or failure.
        sharedPreferences.edit().remove(key).apply();
    }

    public static void putPrefString(SharedPreferences sharedPreferences,
                                     String key, String value) {
        if (sharedPreferences == null)
            return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Passing a null value makes SharedPreferences treat this as a removal of the key.
        editor.putString(key, value);
        editor.apply();
    }

    public static void putPrefBoolean(SharedPreferences sharedPreferences,
                                      String key, boolean value) {
        if (sharedPreferences == null)
            return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public static void putPrefInt(SharedPreferences sharedPreferences,
                                  String key, int value) {
        if (sharedPreferences == null)
            return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    // Stores the object serialized as JSON
    public static void putPrefObject(SharedPreferences sharedPreferences,
                                     String key, Object object) {
        if (sharedPreferences == null)
            return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The value is stored as a string, so it reads back through getPrefString.
        editor.putString(key, JsonUtils.toJson(object));
        editor.apply();
    }

    public static void putPrefLong(SharedPreferences sharedPreferences,
                                   String key, long value) {
        if (sharedPreferences == null)
            return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }
}
