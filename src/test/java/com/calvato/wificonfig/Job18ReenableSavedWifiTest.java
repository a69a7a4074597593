package com.calvato.wificonfig;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;

/** Job 18: after a Wi-Fi change settles, the background service enables every saved network again. */
@RunWith(RobolectricTestRunner.class)
public class Job18ReenableSavedWifiTest {
    @Test
    public void savedNetworksAreEnabledOnceConnected() {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ShadowWifiManager shadow = shadowOf(wifi);
        int home = wifi.addNetwork(config("\"Home\""));
        int office = wifi.addNetwork(config("\"Office\""));
        Robolectric.buildService(ReenableAllApsWhenNetworkStateChanged.BackgroundService.class).create();

        app.sendBroadcast(stateChanged(NetworkInfo.DetailedState.DISCONNECTED, NetworkInfo.State.DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("a disconnect is waited out", shadow.isNetworkEnabled(home));

        app.sendBroadcast(stateChanged(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadow.isNetworkEnabled(home));
        assertTrue(shadow.isNetworkEnabled(office));
    }

    private static WifiConfiguration config(String ssid) {
        WifiConfiguration c = new WifiConfiguration();
        c.SSID = ssid;
        return c;
    }

    private static Intent stateChanged(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state);
        return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info);
    }
}
