package com.galsaza.view.pagesmsccontent.calderio.mz_calderio;

import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.current;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.joinWifi;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.tap;
import static com.galsaza.view.pagesmsccontent.calderio.SetupPages.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.androidwiimusdk.library.smartlinkver2.CaldeRioManager;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.SetupPages;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerSetup;
import speaker.SpeakerSmartLink;
import speaker.StandInSpeaker;

/**
 * Smart-config setup: the start's search finds no speaker, the user adds one, goes past
 * the WPS hint and types the password of the phone's network; the app sends it encoded in
 * datagram lengths, the speaker decodes it, joins and announces itself, and the app lists it.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartConfigTest {
    private StandInSpeaker speaker;
    private SpeakerSmartLink link;

    @After
    public void tearDown() {
        UpnpDeviceManager.getInstance().clear();
        System.clearProperty("org.teleal.cling.ssdp.target");
        System.clearProperty(CaldeRioManager.TARGET_PROPERTY);
        System.clearProperty(CaldeRioManager.LISTEN_PORT_PROPERTY);
        if (link != null) {
            link.stop();
        }
        if (speaker != null) {
            speaker.stop();
        }
    }

    /** Opens setup from the start and goes to the WPS hint (the speaker's side is the test's). */
    public static LinkDeviceAddActivity toWpsPage(StandInSpeaker speaker, String calderioTarget) throws Exception {
        UpnpDeviceManager.getInstance().clear();
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        System.setProperty(CaldeRioManager.TARGET_PROPERTY, calderioTarget);
        System.setProperty(CaldeRioManager.LISTEN_PORT_PROPERTY, String.valueOf(port));
        LinkDeviceAddActivity activity = SetupPages.open(true);
        tap(activity, FragCaldeRioSearchDevices.class, R.id.btn_dev_add);
        assertTrue(until(() -> current(activity) instanceof FragCaldeRioWPS));
        return activity;
    }

    /** Opens setup from the start and goes past the WPS hint to the password page. */
    public static LinkDeviceAddActivity toPasswordPage(StandInSpeaker speaker, String calderioTarget) throws Exception {
        LinkDeviceAddActivity activity = toWpsPage(speaker, calderioTarget);
        tap(activity, FragCaldeRioWPS.class, R.id.veasy_link_next);
        assertTrue(until(() -> current(activity) instanceof FragCaldeRioConfig));
        return activity;
    }

    @Test
    public void theSpeakerJoinsTheNetworkItWasSent() throws Exception {
        speaker = new StandInSpeaker("Pantry").start();
        SpeakerSetup.enterApMode(speaker);
        speaker.state.extra.put("p03:networks", "[{\"ssid\":\"Orchard-Net\",\"password\":\"pear-tree-42\",\"auth\":\"WPA2PSK\",\"encry\":\"AES\"}]");
        link = new SpeakerSmartLink(speaker).start();
        joinWifi("Orchard-Net", "a4:11:22:33:44:55", "127.0.0.1");

        LinkDeviceAddActivity activity = toPasswordPage(speaker, link.target());
        ((EditText) current(activity).requireView().findViewById(R.id.edit_router_pwd)).setText("pear-tree-42");
        tap(activity, FragCaldeRioConfig.class, R.id.vtxt_connect);

        // Once on the phone's network the speaker answers the app's search.
        assertTrue(until(() -> "Orchard-Net".equals(SpeakerSetup.joined(speaker.state))));
        StandInDiscovery.bind(speaker);
        assertTrue(until(() -> current(activity) instanceof FragCaldeRioSuccess));
        assertEquals(speaker.state.uuid, activity.getDeviceItem().uuid);
        assertEquals("Pantry", UpnpDeviceManager.getInstance().findByUuid(speaker.state.uuid).Name);
    }

    /** Setup is closed while the status page waits for the speaker, which shows up afterwards. */
    @Test
    public void closingSetupWhileTheSpeakerJoinsDoesNotCrash() throws Exception {
        speaker = new StandInSpeaker("Pantry").start();
        SpeakerSetup.enterApMode(speaker);
        speaker.state.extra.put("p03:networks", "[{\"ssid\":\"Orchard-Net\",\"password\":\"pear-tree-42\",\"auth\":\"WPA2PSK\",\"encry\":\"AES\"}]");
        link = new SpeakerSmartLink(speaker).start();
        joinWifi("Orchard-Net", "a4:11:22:33:44:55", "127.0.0.1");

        LinkDeviceAddActivity activity = toPasswordPage(speaker, link.target());
        ((EditText) current(activity).requireView().findViewById(R.id.edit_router_pwd)).setText("pear-tree-42");
        tap(activity, FragCaldeRioConfig.class, R.id.vtxt_connect);
        assertTrue(until(() -> current(activity) instanceof FragCaldeRioDeviceStatus));

        AtomicReference<Throwable> crash = new AtomicReference<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.compareAndSet(null, e));
        try {
            SetupPages.close(activity);
            StandInDiscovery.bind(speaker);
            assertNotNull(StandInDiscovery.await(speaker));
            // The status page looked every 2 s.
            Thread.sleep(4000);
            assertNull(crash.get());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
