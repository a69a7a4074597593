package com.zentalia.ixbenix.common.utils.broadcast;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.zentalia.ixbenix.common.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Listens, for the whole app, to the system's network changes and posts each as a NetworkAction
 * on the EventBus. init() starts it for the running application (once per application).
 */
public final class SystemActionCenter {
    private static Application registeredWith;
    private static BroadcastReceiver receiver;

    private SystemActionCenter() {
    }

    @SuppressWarnings("deprecation")
    public static synchronized void init() {
        Application app = AppUtils.getApp();
        if (app == null || app == registeredWith) {
            return;
        }
        if (registeredWith != null && receiver != null) {
            registeredWith.unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EventBus.getDefault().post(current(context));
            }
        };
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        registeredWith = app;
    }

    /** The connection as it is now. */
    public static NetworkAction current(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm == null ? null : cm.getNetworkCapabilities(cm.getActiveNetwork());
        boolean connected = caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        boolean wifi = caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        return new NetworkAction(connected, wifi);
    }
}
