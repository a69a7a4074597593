/*
 * Covers setup through the speaker's own access point. SetupPages takes the alternate way from the
 * Bluetooth search, puts the phone on the speaker's access point and then picks and joins a home
 * network. The tests check that the speaker ends up on the picked network, that Next on the
 * success page opens naming for a speaker still named after its access point, and that a dismissed
 * loading dialog stops. WAApplication's selected device, the device list and a system property are
 * reset after each test.
 */
package com.galsaza.view.pagesmsccontent.calderio.directez4;

import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.joinWifi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.dialog.WaitingDialog;

import com.galsaza.app.WAApplication;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.SetupPages;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/**
 * Hotspot setup: from the add-device page the user takes the alternate way, joins the
 * speaker's own access point, picks the home network from the speaker's list and types its
 * password; the speaker joins it and, with the phone back home, the app lists it there.
 */
@RunWith(RobolectricTestRunner.class)
public class HotspotSetupTest {
    /**
     * Kept in a field so tearDown can stop it; the dialog test never sets it, so it stays null
     * there.
     */
    private StandInSpeaker speaker;

    @After
    public void tearDown() {
        // selectedDevice is static app state that SetupPages reads for its failure message, so it
        // is cleared to keep one test's device out of the next.
        WAApplication.sInstance.selectedDevice = null;
        UpnpDeviceManager.getInstance().clear();
        System.clearProperty("org.teleal.cling.ssdp.target");
        if (speaker != null) {
            speaker.stop();
        }
    }

    @Test
    public void theSpeakerJoinsThePickedNetwork() throws Exception {
        UpnpDeviceManager.getInstance().clear();
        speaker = new StandInSpeaker("Sunroom").start();
        SpeakerSetup.enterApMode(speaker);
        // The speaker's state gets a JSON array under p03:networks with each network's ssid,
        // password, auth and signal. The test later picks Maple-House from the app's list and
        // types the same password.
        speaker.state.extra.put("p03:networks",
                "[{\"ssid\":\"Maple-House\",\"password\":\"syrup-tap-31\",\"auth\":\"WPA2PSK\",\"encry\":\"AES\",\"rssi\":85,\"channel\":6},"
                        + "{\"ssid\":\"Birch-Guest\",\"password\":\"\",\"auth\":\"OPEN\",\"encry\":\"NONE\",\"rssi\":50,\"channel\":11}]");
        // The phone starts on Office-Net, a network other than the one picked later, so reaching
        // the success page depends on the switches SetupPages makes.
        joinWifi("Office-Net", "a4:11:22:33:44:55", "127.0.0.1");
        StandInDiscovery.bind(speaker);

        LinkDeviceAddActivity activity = SetupPages.open(false);
        // Taps through to the Bluetooth search, takes the alternate way, joins Sunroom_3F1A on the
        // speaker's address and taps Settings. It fails unless discovery lists the speaker there.
        SetupPages.joinSpeakerHotspot(activity, speaker, "Sunroom_3F1A");
        SetupPages.joinHomeNetwork(activity, speaker, "Maple-House", "syrup-tap-31");
        // The device list entry reports Maple-House as its essid, the network picked on the
        // speaker's list.
        assertEquals("Maple-House", UpnpDeviceManager.getInstance().findByUuid(speaker.state.uuid).devStatus.essid);
        assertEquals(speaker.state.uuid, activity.getDeviceItem().uuid);
    }

    /** A speaker still named after its access point: Next on the success page opens the naming page. */
    @Test
    public void nextOnSuccessOpensNamingForAnUnnamedSpeaker() throws Exception {
        UpnpDeviceManager.getInstance().clear();
        // Constructed and started separately, unlike the first test, so the state's ssid can be
        // set before start; the speaker's name and access-point SSID are then both Sunroom_3F1A.
        speaker = new StandInSpeaker("Sunroom_3F1A");
        speaker.state.ssid = "Sunroom_3F1A";
        speaker.start();
        SpeakerSetup.enterApMode(speaker);
        speaker.state.extra.put("p03:networks",
                "[{\"ssid\":\"Maple-House\",\"password\":\"syrup-tap-31\",\"auth\":\"WPA2PSK\",\"encry\":\"AES\",\"rssi\":85,\"channel\":6}]");
        joinWifi("Office-Net", "a4:11:22:33:44:55", "127.0.0.1");
        StandInDiscovery.bind(speaker);

        LinkDeviceAddActivity activity = SetupPages.open(false);
        SetupPages.joinSpeakerHotspot(activity, speaker, "Sunroom_3F1A");
        SetupPages.joinHomeNetwork(activity, speaker, "Maple-House", "syrup-tap-31");
        SetupPages.tap(activity, FragDirectEZ4ConnectSuccess.class, R.id.btn_connect_success_next);
        // getNextStartedActivity hands out each started intent once, in start order, so the poll
        // skips past any other activity and passes only when an intent for AliasSettingActivity
        // appears.
        assertTrue(SetupPages.until(() -> {
            Intent started = shadowOf(activity).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && AliasSettingActivity.class.getName().equals(started.getComponent().getClassName());
        }));
    }

    /** The list's loading dialog stops turning once dismissed, or the main looper never idles again (the test hangs). */
    @Test
    public void theLoadingDialogStopsWhenDismissed() {
        // A fresh setup activity hosts the dialog; no speaker is started, so tearDown only resets
        // the shared state.
        WaitingDialog loading = new WaitingDialog(SetupPages.open(false), R.style.CustomDialog);
        loading.show();
        // The dismiss is posted to run 500 ms later on the main looper rather than right away, so
        // the dialog is showing while it turns.
        new Handler(Looper.getMainLooper()).postDelayed(loading::dismiss, 500);
        // The test passes only if the posted dismiss has run by the time idle() returns and the
        // dialog no longer shows.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
    }
}
