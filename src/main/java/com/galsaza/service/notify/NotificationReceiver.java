/*
 * Handles each notification button by its intent action: it opens the app's launcher activity,
 * toggles play and pause, skips back or forward, or stops PingService. The device commands go
 * through the application's active service provider. They do nothing while the application
 * instance or that provider is absent. Play and pause also store the expected play state on the
 * current device, without waiting for the device to report it.
 */
package com.galsaza.service.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.PingService;

import logging.Logger;

/**
 * The buttons of the keep-alive notification (PingService): bring the app to the front, play or
 * pause the current device, previous, next, and close (the notification's service stops).
 */
public class NotificationReceiver extends BroadcastReceiver {
    public static final String ACTION_BACKUP_APP = "com.galsaza.service.ACTION_BACKUP_APP";
    public static final String ACTION_PLAY_BUTTON = "com.galsaza.service.ACTION_PLAY_BUTTON";
    public static final String ACTION_PLAY_PREVIOUS = "com.galsaza.service.ACTION_PLAY_PREVIOUS";
    public static final String ACTION_PLAY_NEXT = "com.galsaza.service.ACTION_PLAY_NEXT";
    public static final String ACTION_CLOSE_APP = "com.galsaza.service.ACTION_CLOSE_APP";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or one without an action is dropped here, so the switch below always gets
        // a non-null action.
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        Logger.d("PingService", "notification action " + action);
        switch (action) {
            case ACTION_BACKUP_APP: {
                // The launch intent is null when the package has no launcher activity, and then
                // nothing opens. NEW_TASK is needed because a receiver's context is not an
                // activity.
                Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (launch != null) {
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    context.startActivity(launch);
                }
                break;
            }
            case ACTION_PLAY_BUTTON:
                togglePlayPause();
                break;
            case ACTION_PLAY_PREVIOUS: {
                DeviceService service = provider();
                if (service != null) service.previous();
                break;
            }
            case ACTION_PLAY_NEXT: {
                DeviceService service = provider();
                if (service != null) service.next();
                break;
            }
            case ACTION_CLOSE_APP:
                // Only PingService is stopped; no activity is finished here.
                context.stopService(new Intent(context, PingService.class));
                break;
            default:
                break;
        }
    }

    /**
     * Null while the application instance is not yet set, so each caller checks before sending a
     * command.
     */
    private static DeviceService provider() {
        return WAApplication.sInstance == null ? null : WAApplication.sInstance.getActiveServiceProvider();
    }

    /** Pause while playing, else play; the expected status is shown at once. */
    private static void togglePlayPause() {
        DeviceService service = provider();
        DeviceItem device = WAApplication.sInstance == null ? null : WAApplication.sInstance.currentDevice;
        // Without a device, or without the extended info that holds the play state, the button
        // does nothing.
        if (service == null || device == null || device.devInfoExt == null) {
            return;
        }
        DeviceInfoExt ext = device.devInfoExt;
        // The constant comes first so a null status falls through to play. Any status but
        // "PLAYING" plays, for example "STOPPED" calls play() and stores "PLAYING".
        if ("PLAYING".equals(ext.getDlnaPlayStatus())) {
            service.pause();
            ext.setDlnaPlayStatusByLocal("PAUSED_PLAYBACK");
        } else {
            service.play();
            ext.setDlnaPlayStatusByLocal("PLAYING");
        }
    }
}
