package bonjour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galsaza.service.StandInDiscovery;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mdns.DeviceInfo2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speaker.SpeakerMdns;
import speaker.StandInSpeaker;

/** Job 14: mDNS discovery finds the speaker's announcement and reports it online with its address. */
@RunWith(RobolectricTestRunner.class)
public class Job14MdnsDiscoveryTest {
    private StandInSpeaker speaker;
    private SpeakerMdns mdns;
    private BonjourManager manager;

    @After
    public void tearDown() {
        if (manager != null) {
            manager.disable();
        }
        mdns.stop();
        speaker.stop();
    }

    @Test
    public void announcedSpeakerIsReportedOnline() throws Exception {
        speaker = new StandInSpeaker("Bedroom").start();
        mdns = new SpeakerMdns(speaker).start();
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
        assertTrue(StandInDiscovery.until(() -> !online.isEmpty()));
        assertEquals(speaker.ip(), online.get(0).getIp());
        String uuid = online.get(0).getUuid();
        assertTrue(uuid, !uuid.isEmpty() && speaker.state.uuid.endsWith(uuid));
    }
}
