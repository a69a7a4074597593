package com.calvato.wificonfig;

import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.joinWifi;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.until;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiManager;

import softap.SoftApProvisioner;
import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/**
 * Job 18: setup joins the speaker's hotspot with the other saved networks disabled and starts the
 * background service; once the phone has settled on a network (a disconnect is waited out) every
 * saved network is enabled again.
 */
@RunWith(RobolectricTestRunner.class)
public class Job18ReenableSavedWifiTest {
    private StandInSpeaker speaker;

    @After
    public void tearDown() {
        if (speaker != null) {
            speaker.stop();
        }
    }

    @Test
    public void savedNetworksAreEnabledAgainAfterSetup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        ShadowWifiManager shadow = shadowOf(wifi);
        speaker = new StandInSpeaker("Hall").start();
        SpeakerSetup.enterApMode(speaker);
        joinWifi("StandInHome", "a4:11:22:33:44:55", "127.0.0.1");
        int home = wifi.addNetwork(config("\"StandInHome\""));
        int office = wifi.addNetwork(config("\"Office\""));
        ScanResult hotspot = new ScanResult();
        hotspot.SSID = "Hall_1A2B";

        SoftApProvisioner provisioner = new SoftApProvisioner(app);
        provisioner.selectScanResult(hotspot);
        provisioner.provisionWithPassword("setup", "standin-pass");
        assertTrue(until(() -> shadow.getLastEnabledNetwork() != null));
        String service = ReenableAllApsWhenNetworkStateChanged.BackgroundService.class.getName();
        Intent started;
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !service.equals(started.getComponent().getClassName()));
        assertNotNull("setup starts the service", started);
        Robolectric.buildService(ReenableAllApsWhenNetworkStateChanged.BackgroundService.class, started).create();
        // What enableNetwork(id, true) does on a phone: the others are disabled, the phone leaves home.
        wifi.disableNetwork(home);
        wifi.disableNetwork(office);
        NetworkInfo left = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, left));
        until(() -> true);
        assertFalse("a disconnect is waited out", shadow.isNetworkEnabled(home));

        joinWifi("Hall_1A2B", "00:22:6c:1a:2b:01", speaker.ip());
        assertTrue(until(() -> "StandInHome".equals(SpeakerSetup.joined(speaker.state))));
        assertTrue(shadow.isNetworkEnabled(home));
        assertTrue(shadow.isNetworkEnabled(office));
    }

    private static WifiConfiguration config(String ssid) {
        WifiConfiguration c = new WifiConfiguration();
        c.SSID = ssid;
        return c;
    }
}
