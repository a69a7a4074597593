/*
 * start and cancel build the same kind of PendingIntent through intent(), an explicit broadcast to
 * this package with the given action. cancel finds the alarm only because it builds an equal
 * intent.
 */
package com.galsaza.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/** A broadcast of the given action repeated by the AlarmManager (the app's periodic checks). */
public class RepeatingAlarm {

    private RepeatingAlarm() {
    }

    private static PendingIntent intent(Context context, String action, int requestCode) {
        Intent i = new Intent(action).setPackage(context.getPackageName());
        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent for the same action and request
        // code. FLAG_IMMUTABLE is required for apps that target Android 12 and later.
        return PendingIntent.getBroadcast(context, requestCode, i,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** Broadcasts action first at triggerAtMillis (wall clock), then every intervalMillis. */
    public static void start(Context context, long triggerAtMillis, long intervalMillis, String action, int requestCode) {
        AlarmManager am = context == null ? null : (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        am.setRepeating(AlarmManager.RTC, triggerAtMillis, intervalMillis, intent(context, action, requestCode));
    }

    public static void cancel(Context context, String action) {
        AlarmManager am = context == null ? null : (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) {
            return;
        }
        // The request code is always 0 here, so this matches only an alarm that was started with
        // request code 0.
        am.cancel(intent(context, action, 0));
    }
}
