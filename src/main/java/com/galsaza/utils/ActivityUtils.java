package com.galsaza.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity a device setup runs in (weakly), so the setup helpers that outlive a screen
 * (Wi-Fi connection, permission prompts) can reach the current one.
 */
public class ActivityUtils {

    private static WeakReference<Activity> current = new WeakReference<>(null);

    private ActivityUtils() {
    }

    public static void setActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    public static void init(Activity activity) {
        setActivity(activity);
    }

    public static void initActivity(Activity activity) {
        setActivity(activity);
    }

    public static void bindActivity(Activity activity) {
        setActivity(activity);
    }

    public static void setupActivity(Activity activity) {
        setActivity(activity);
    }

    public static void attach(Activity activity) {
        setActivity(activity);
    }

    public static void applyActivityStyle(Activity activity) {
        setActivity(activity);
    }

    /** The activity last set, or null once it is finished or gone. */
    public static Activity getActivity() {
        Activity a = current.get();
        return a == null || a.isFinishing() ? null : a;
    }
}
