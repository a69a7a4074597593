/*
 * Enables every saved Wi-Fi network once, after the device reports a Wi-Fi network state other
 * than disconnected, disconnecting or scanning. The nested service registers a receiver for
 * network state broadcasts in onCreate and unregisters it in onDestroy. On the first qualifying
 * broadcast it enables all saved configurations through the static helper, asks to stop itself,
 * and logs the resulting Wi-Fi state. The reenabled flag limits this work to once for each service
 * instance.
 */
package com.calvato.wificonfig;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import java.util.List;

import softap.SoftApLogger;
import softap.WifiManagerUtils;

/**
 *  事件改变后重新读取所有的
 *  网络链接
 */

public class ReenableAllApsWhenNetworkStateChanged {
    /**
     * Passing false to enableNetwork enables each configuration without disabling the others, so
     * all saved networks end up enabled together. A null list from getConfiguredNetworks skips the
     * loop.
     */
    private static void reenableAllAps(Context context) {
        final WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final List<WifiConfiguration> configurations = manager.getConfiguredNetworks();
        if (configurations != null) {
            for (final WifiConfiguration configuration : configurations) {
                manager.enableNetwork(configuration.networkId, false);
            }
        }
    }

    public static class BackgroundService extends Service {
        /**
         * Guards against repeat work, because more broadcasts can arrive after stopSelf is called
         * and before onDestroy unregisters the receiver.
         */
        private boolean reenabled;

        private IntentFilter stateChangeFilter;

        private BroadcastReceiver stateChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {

                    final NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (info != null) {
                        final NetworkInfo.DetailedState state = info.getDetailedState();
                        // Only these three states are ignored. Any other detailed state, such as
                        // CONNECTING or CONNECTED, triggers the one-time re-enable.
                        if (state == NetworkInfo.DetailedState.DISCONNECTED ||
                                state == NetworkInfo.DetailedState.DISCONNECTING ||
                                state == NetworkInfo.DetailedState.SCANNING) {
                            // nothing to do, wait for next state
                        } else if (!reenabled) {
                            // re-enable all APs
                            reenabled = true;
                            reenableAllAps(context);
                            // stopSelf only requests the stop. The receiver stays registered until
                            // onDestroy runs.
                            stopSelf();

                            final WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                            // Logs whether Wi-Fi is enabled, plus the current SSID, IP address and
                            // Wi-Fi info, as they are right after the re-enable.
                            SoftApLogger.logSoftApConfig("-------reenableAllAps----" + (manager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) + "," + manager.getConnectionInfo().getSSID() + " , " + manager.getConnectionInfo().getIpAddress()+","+ WifiManagerUtils.getWifiInfo(context));
                        }
                    }
                }
            }
        };

        @Override
        public void onCreate() {
            super.onCreate();

            // reset state
            reenabled = false;

            // schedule cleanup when NETWORK_STATE_CHANGED_ACTION signalled
            stateChangeFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(stateChangeReceiver, stateChangeFilter);
            SoftApLogger.logSoftApConfig("-------schedule BackgroundService  with ---- NETWORK_STATE_CHANGED_ACTION");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // Pairs with the registration in onCreate. Without it the receiver would outlive the
            // service.
            unregisterReceiver(stateChangeReceiver);
        }

        @Override
        public IBinder onBind(Intent intent) {
            // The service is only started, never bound, so it returns no binder.
            return null;
        }
    }

}
