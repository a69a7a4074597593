package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.current;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.joinWifi;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.tap;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.galsaza.app.ActivityStackManager;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaReadyInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/**
 * WPS setup: from the start's search the user adds a speaker, goes past the WPS hint and
 * connects; the speaker joins the router by its WPS button and announces itself to the phone,
 * which lists it. Finish on the success page of a named speaker with a voice assistant shows
 * its voice page on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WpsSetupTest {
    private StandInSpeaker speaker;

    @After
    public void tearDown() {
        UpnpDeviceManager.getInstance().clear();
        System.clearProperty("org.teleal.cling.ssdp.target");
        System.clearProperty(CaldeRioManager.TARGET_PROPERTY);
        System.clearProperty(CaldeRioManager.LISTEN_PORT_PROPERTY);
        if (speaker != null) {
            speaker.stop();
        }
    }

    @Test
    public void theSpeakerJoinedByWpsIsListed() throws Exception {
        speaker = new StandInSpeaker("Scullery").start();
        LinkDeviceAddActivity activity = toSuccessPage();
        assertEquals(speaker.state.uuid, activity.getDeviceItem().uuid);
        assertEquals("Scullery", UpnpDeviceManager.getInstance().findByUuid(speaker.state.uuid).Name);
    }

    @Test
    public void finishOnANamedVoiceSpeakerShowsItsVoicePage() throws Exception {
        speaker = new StandInSpeaker("Scullery");
        speaker.state.extra.put("status:alexa_ver", "20180604");
        speaker.start();
        // Main screens of earlier tests in this JVM stay on the app's static activity stack; drop them.
        ActivityStackManager.getInstance().finishAllActivities();
        // The app's start: the main screen, with the setup the start opens over it.
        try (MainScreen screen = MainScreen.open()) {
            tap(toSuccessPage(), FragCaldeRioSuccess.class, R.id.veasy_link_next);
            assertTrue("the voice page names the speaker", until(() -> {
                Fragment page = screen.main.getSupportFragmentManager().findFragmentById(R.id.vfrag);
                return page instanceof FragAmazonAlexaReadyInfo && page.getView() != null
                        && "Scullery".contentEquals(((TextView) page.requireView().findViewById(R.id.device_name)).getText());
            }));
        }
    }

    /** From the start's search a WPS setup of the speaker to the success page. */
    private LinkDeviceAddActivity toSuccessPage() throws Exception {
        SpeakerSetup.enterApMode(speaker);
        speaker.state.extra.put("p03:networks", "[{\"ssid\":\"Quarry-Lane\",\"password\":\"flint-stone-7\",\"auth\":\"WPA2PSK\",\"encry\":\"AES\"}]");
        joinWifi("Quarry-Lane", "a4:11:22:33:44:55", "127.0.0.1");

        // No smart-link receiver: what the phone sends goes nowhere.
        LinkDeviceAddActivity activity = SmartConfigTest.toWpsPage(speaker, "127.0.0.1:9");
        assertTrue(((TextView) current(activity).requireView().findViewById(R.id.vezlink_wps_hinta)).getText().toString().contains("setup mode\nThen click"));
        tap(activity, FragCaldeRioWPS.class, R.id.veasy_link_next);
        tap(activity, FragCaldeRioConfig.class, R.id.vtxt_connect);
        // The router's and the speaker's WPS buttons: the speaker joins.
        SpeakerSetup.join(speaker.state, "Quarry-Lane", "flint-stone-7");
        assertTrue(until(() -> "Quarry-Lane".equals(SpeakerSetup.joined(speaker.state))));
        StandInDiscovery.bind(speaker);
        // The speaker repeats its hello until the phone takes it.
        assertTrue("shown " + current(activity), until(() -> hello() && current(activity) instanceof FragCaldeRioSuccess));
        return activity;
    }

    private boolean hello() {
        byte[] hello = ("{\"UUID\":\"" + speaker.state.uuid + "\",\"IP\":\"" + speaker.ip() + "\",\"SECURITY_MODE\":\"http\"}").getBytes(StandardCharsets.UTF_8);
        try (DatagramSocket out = new DatagramSocket()) {
            out.send(new DatagramPacket(hello, hello.length, InetAddress.getLoopbackAddress(),
                    Integer.getInteger(CaldeRioManager.LISTEN_PORT_PROPERTY)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
