/*
 * Lifecycle callbacks keep two pieces of shared state up to date: a count of started activities
 * and a weak reference to the last resumed one.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Follows the app's activities once registered: how many are started (the app is in front while
 * one is) and which one was resumed last.
 */
public class AppLifecycleRegistry implements Application.ActivityLifecycleCallbacks {

    private static final AppLifecycleRegistry INSTANCE = new AppLifecycleRegistry();

    private int started;
    private WeakReference<Activity> resumed = new WeakReference<>(null);

    private AppLifecycleRegistry() {
    }

    public static AppLifecycleRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Application app) {
        if (app != null) {
            // Unregistering first stops a repeated register from adding this instance twice, which
            // would count every start twice.
            app.unregisterActivityLifecycleCallbacks(this);
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    public void unregister(Application app) {
        if (app != null) {
            app.unregisterActivityLifecycleCallbacks(this);
        }
        // Callbacks stop arriving, so both values are reset; a later register counts only the
        // activities started after it.
        started = 0;
        resumed = new WeakReference<>(null);
    }

    public boolean isInForeground() {
        return started > 0;
    }

    public Activity getCurrentActivity() {
        return resumed.get();
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { }

    @Override public void onActivityStarted(Activity a) {
        started++;
    }

    @Override public void onActivityResumed(Activity a) {
        resumed = new WeakReference<>(a);
    }

    @Override public void onActivityPaused(Activity a) { }

    @Override public void onActivityStopped(Activity a) {
        // Clamped at zero, so a stop without a counted start cannot make the count negative. For
        // example, after registering while one activity is visible, its stop gives max(0, -1) = 0.
        started = Math.max(0, started - 1);
    }

    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }

    @Override public void onActivityDestroyed(Activity a) {
        // Cleared only when the destroyed activity is the one remembered, so destroying a
        // background activity keeps the current one.
        if (resumed.get() == a) {
            resumed = new WeakReference<>(null);
        }
    }
}
