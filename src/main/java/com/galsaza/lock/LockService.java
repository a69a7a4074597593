/*
 * Listens for the screen going off and, if the lock-screen setting is on, starts LPLockActivity.
 * The receiver is registered in onCreate and unregistered in onDestroy, so it lives exactly as
 * long as the service.
 */
package com.galsaza.lock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import logging.Logger;

/**
 * Runs while the lock-screen player is on: when the screen goes off it opens LPLockActivity, so
 * the player shows over the lock screen when the phone wakes.
 */
public class LockService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                return;
            }
            // The setting is read at each screen-off, so switching it off takes effect without
            // restarting the service.
            if (!OverlayPermissionManager.getInstance().isLockScreenEnabled()) {
                return;
            }
            Logger.i("MUZO-UI", "screen off: show the lock screen player");
            Intent lock = new Intent(context, LPLockActivity.class);
            // NEW_TASK is needed to start an activity from a non-activity context;
            // EXCLUDE_FROM_RECENTS keeps the lock screen out of the recent apps list.
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(lock);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        // From Android 13 the export flag is accepted; a receiver that is not exported still gets
        // system broadcasts such as screen off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(screenOffReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenOffReceiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate again and re-registers the receiver.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service runs only when started.
        return null;
    }
}
