/*
 * Covers joining a network typed in by hand. The speaker's list marks Keeper-Loft hidden, and the
 * phone is first put on Keeper-Loft. After the hotspot steps from SetupPages, the test takes Other
 * network and types the name and password. A 5-character password must leave Next disabled, while
 * the full one is sent. The speaker must join Keeper-Loft, the success page must show and the
 * device list must report that essid.
 */
package com.galsaza.view.pagesmsccontent.calderio.hiddenssid;

import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.current;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.joinWifi;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.tap;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.galsaza.app.WAApplication;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.SetupPages;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4ConnectSuccess;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4WiFiList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/**
 * A hidden network: on the speaker's network list the user takes "Other network" and
 * types the name and password of a network the speaker's scan does not list; the speaker joins
 * it and the app lists it there. A WPA2 password under 8 characters is not taken.
 */
@RunWith(RobolectricTestRunner.class)
public class HiddenNetworkTest {
    /**
     * Kept in a field so tearDown can stop the speaker even when an assertion fails; null if the
     * test failed before starting it.
     */
    private StandInSpeaker speaker;

    @After
    public void tearDown() {
        // Clears the static selected device that SetupPages and the assertion messages read, along
        // with the device list and the system property.
        WAApplication.sInstance.selectedDevice = null;
        UpnpDeviceManager.getInstance().clear();
        System.clearProperty("org.teleal.cling.ssdp.target");
        if (speaker != null) {
            speaker.stop();
        }
    }

    @Test
    public void theSpeakerJoinsTheTypedNetwork() throws Exception {
        UpnpDeviceManager.getInstance().clear();
        speaker = new StandInSpeaker("Lighthouse").start();
        SpeakerSetup.enterApMode(speaker);
        // Keeper-Loft is marked hidden and has no rssi or channel; Harbour is an ordinary listed
        // network. The expected ssid and password are those of Keeper-Loft.
        speaker.state.extra.put("p03:networks",
                "[{\"ssid\":\"Keeper-Loft\",\"password\":\"lamp-oil-2291\",\"auth\":\"WPA2PSK\",\"encry\":\"AES\",\"hidden\":true},"
                        + "{\"ssid\":\"Harbour\",\"password\":\"quay-side-77\",\"auth\":\"WPA2PSK\",\"encry\":\"AES\",\"rssi\":70,\"channel\":3}]");
        // The phone starts on Keeper-Loft; joinSpeakerHotspot then moves it to the speaker's
        // access point.
        joinWifi("Keeper-Loft", "a4:11:22:33:44:55", "127.0.0.1");
        StandInDiscovery.bind(speaker);

        LinkDeviceAddActivity activity = SetupPages.open(false);
        SetupPages.joinSpeakerHotspot(activity, speaker, "Lighthouse_77C0");
        tap(activity, FragDirectEZ4WiFiList.class, R.id.other_network);
        assertTrue(until(() -> current(activity) instanceof FragOtherNetwork));
        View form = current(activity).requireView();
        View next = form.findViewById(R.id.btn_next);
        ((EditText) form.findViewById(R.id.et_ssid)).setText("Keeper-Loft");
        ((EditText) form.findViewById(R.id.et_password)).setText("lamp1");
        assertFalse(next.isEnabled());
        ((EditText) form.findViewById(R.id.et_password)).setText("lamp-oil-2291");
        // Clicked on the same button reference; it is now enabled because the password field holds
        // 13 characters.
        next.performClick();

        assertTrue("shown " + current(activity), until(() -> "Keeper-Loft".equals(SpeakerSetup.joined(speaker.state))));
        // The phone rejoins Keeper-Loft after the speaker has joined it; the success page is
        // awaited only after this move.
        joinWifi("Keeper-Loft", "a4:11:22:33:44:55", "127.0.0.1");
        assertTrue("shown " + current(activity) + " for " + WAApplication.sInstance.selectedDevice, until(() -> current(activity) instanceof FragDirectEZ4ConnectSuccess));
        // The essid in the device list must be the typed name, a network the speaker's scan marked
        // hidden.
        assertEquals("Keeper-Loft", UpnpDeviceManager.getInstance().findByUuid(speaker.state.uuid).devStatus.essid);
    }
}
