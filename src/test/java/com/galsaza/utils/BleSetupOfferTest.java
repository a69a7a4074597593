/*
 * Grants the permissions for scanning over Bluetooth LE, declares the BLE feature, turns location
 * on, makes Wi-Fi active and enables the adapter. It then opens the main screen against a speaker
 * named Attic. A second speaker exists only as a BLE advertiser under the name Den-Setup. The test
 * idles the main looper until that advertisement is heard, then expects the latest popup window to
 * be showing with the advertised name in its title. BLEDialogUtil and BLEManager are singletons,
 * so both are reset after the test.
 */
package com.galsaza.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.FragMenuContentRT;
import com.lp.ble.manager.BLEManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

import speaker.SpeakerBle;
import speaker.StandInSpeaker;

/**
 * Offering a nearby speaker for setup: while the Devices tab is shown the phone scans over
 * Bluetooth, and a speaker that advertises it waits for setup is offered in the setup dialog,
 * under its Bluetooth name.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSetupOfferTest {

    @After
    public void tearDown() {
        BLEDialogUtil.INSTANCE.reset();
        BLEManager.getInstance().release();
    }

    @Test
    public void theDevicesTabOffersASpeakerWaitingForSetup() throws Exception {
        // Also reset first, in case an earlier test left the dialog helper's state behind.
        BLEDialogUtil.INSTANCE.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.READ_MEDIA_AUDIO);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(SpeakerBle.adapter()).setEnabled(true);
        // This speaker is never started, and its network name Den differs from its Bluetooth name,
        // so the title check shows which of the two was used.
        SpeakerBle waiting = new SpeakerBle(new StandInSpeaker("Den"), "Den-Setup", "00:22:6C:01:02:16");
        StandInSpeaker attic = new StandInSpeaker("Attic").start();
        try (MainScreen screen = MainScreen.open(attic)) {
            assertTrue(screen.tab("Device") instanceof FragMenuContentRT);
            boolean heard = false;
            // At most 50 rounds of 200 ms, ten seconds of looper time; advertise reports true once
            // a scan has picked up the advertisement.
            for (int i = 0; i < 50 && !heard; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                heard = waiting.advertise();
            }
            assertTrue("the Devices tab scans for speakers", heard);
            // Another half second of looper time for the offer dialog to be built and shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            PopupWindow offer = shadowOf(app).getLatestPopupWindow();
            assertNotNull(offer);
            assertTrue(offer.isShowing());
            assertEquals("Den-Setup", ((TextView) offer.getContentView().findViewById(R.id.ble_title)).getText().toString());
        } finally {
            // Stopped in finally so a failed assertion does not leave it running.
            attic.stop();
        }
    }
}
