/*
 * Tests the app's mDNS discovery in two ways. The first drives NsdMultiServiceTypeManager through
 * Robolectric's ShadowNsdManager, calling the registered discovery and resolve listeners directly
 * to play out a Wi-Fi drop during resolution and a later announcement. The second starts a speaker
 * with its own mDNS responder, points discovery at it through the dnssd.target system property,
 * and waits for BonjourManager to report the device online. Teardown only stops the manager,
 * responder and speaker that a test actually created.
 */
package bonjour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import app.nsd.NsdMultiServiceTypeManager;

import com.galsaza.service.StandInDiscovery;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mdns.DeviceInfo2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNsdManager;

import speaker.SpeakerMdns;
import speaker.StandInSpeaker;

/** mDNS discovery finds the speaker's announcement and reports it online with its address. */
@RunWith(RobolectricTestRunner.class)
public class MdnsDiscoveryTest {
    private StandInSpeaker speaker;
    private SpeakerMdns mdns;
    private BonjourManager manager;

    @After
    public void tearDown() {
        // Null in the system-NSD test, which cleans up in its own finally block.
        if (manager != null) {
            manager.disable();
        }
        if (mdns != null) {
            mdns.stop();
            // The responder and the speaker are created together, so the mdns check covers both.
            speaker.stop();
        }
    }

    private static NsdServiceInfo service(String name) {
        // Only the name and type are set: the shape in which a found service reaches the
        // listeners.
        NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType("_zentalia._tcp");
        return info;
    }

    /** System NSD: Wi-Fi drops while a speaker is being resolved; once it is back, a speaker announcing is resolved. */
    @Test
    public void aSpeakerFoundAfterWifiReturnsIsResolved() {
        ShadowNsdManager system = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NsdManager.class));
        // The manager is a shared instance, so the finally block disables it and the next use
        // starts from off.
        NsdMultiServiceTypeManager nsd = NsdMultiServiceTypeManager.getInstance().setServiceTypes(Collections.singletonList("_zentalia._tcp"));
        nsd.enable();
        try {
            // two speakers announce; Wi-Fi drops while the first is being resolved
            system.getDiscoveryListeners("_zentalia._tcp").get(0).onServiceFound(service("Kitchen"));
            system.getDiscoveryListeners("_zentalia._tcp").get(0).onServiceFound(service("Hall"));
            NsdManager.ResolveListener resolve = system.getResolveListeners(service("Kitchen")).get(0);
            // Kitchen's resolve is still open when the manager is paused.
            nsd.pause();
            // The failure arrives after the pause, as a resolve cut short by the drop would.
            resolve.onResolveFailed(service("Kitchen"), NsdManager.FAILURE_INTERNAL_ERROR);
            ShadowNsdManager.reset(); // the system forgets the finished resolve and the stopped discovery
            // Wi-Fi is back and a speaker announces
            nsd.resume();
            system.getDiscoveryListeners("_zentalia._tcp").get(0).onServiceFound(service("Den"));
            // A resolve listener for Den shows that resolution carried on after the failed resolve
            // and the pause.
            assertNotNull("Den is resolved", system.getResolveListeners(service("Den")));
        } finally {
            nsd.disable();
        }
    }

    @Test
    public void announcedSpeakerIsReportedOnline() throws Exception {
        speaker = new StandInSpeaker("Bedroom").start();
        mdns = new SpeakerMdns(speaker).start();
        // Points the discovery at the test responder.
        System.setProperty("dnssd.target", mdns.target());
        List<DeviceInfo2> online = new CopyOnWriteArrayList<>();
        manager = new BonjourManager(RuntimeEnvironment.getApplication(), new DeviceCallback() {
            @Override
            public void onDeviceOnline(DeviceInfo2 deviceInfo) {
                online.add(deviceInfo);
            }

            @Override
            public void onDeviceFound(DeviceInfo2 deviceInfo) {
            }

            @Override
            public void onDeviceUpdated(DeviceInfo2 deviceInfo) {
            }

            @Override
            public void onDeviceReady(DeviceInfo2 deviceInfo) {
            }

            @Override
            public void onDeviceRemoved(DeviceInfo2 deviceInfo) {
            }

            @Override
            public void logInfo(String tag, String msg) {
            }
        });
        manager.enable();
        manager.onWifiConnected("Home", "");
        // Waits for the first online report from the callback list, which is safe to fill from
        // another thread.
        assertTrue(StandInDiscovery.until(() -> !online.isEmpty()));
        assertEquals(speaker.ip(), online.get(0).getIp());
        String uuid = online.get(0).getUuid();
        // The reported UUID need only be a suffix of the speaker's full one. An empty UUID is
        // refused separately, since every string ends with "".
        assertTrue(uuid, !uuid.isEmpty() && speaker.state.uuid.endsWith(uuid));
    }
}
