/*
 * Runs DeviceSettingAction.getApScanList against a fresh StandInSpeaker in AP mode and checks what
 * its callback reports. Each test either seeds the speaker's network list or replaces its
 * wlanGetApListEx answer. The scan helper turns the asynchronous callback into a return value by
 * idling the Robolectric main looper while it waits on a latch. setUp and tearDown start and stop
 * a speaker around every test, so an answer replaced in one test does not reach the next.
 */
package com.galsaza.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.model.ApScanItem;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.SsidUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import speaker.SpeakerSetup;
import speaker.StandInSpeaker;

/**
 * The speaker's Wi-Fi list (wlanGetApListEx) as the setup pages get it: hex SSIDs,
 * hidden networks, a cut-off answer, an answer that is no list, and a speaker that does not answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ApScanListParsingTest {
    /**
     * A new speaker for each test; device() copies its uuid and the tests pass its host.
     */
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Porch").start();
        // The speaker is put in AP mode before any scan runs.
        SpeakerSetup.enterApMode(speaker);
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    /**
     * Points a DeviceItem at host, which may carry a ":port" suffix as the last test passes, with
     * the speaker's uuid and "http" as its security.
     */
    private DeviceItem device(String host) {
        DeviceItem device = new DeviceItem();
        device.IP = host;
        device.uuid = speaker.state.uuid;
        device.devStatus.security = "http";
        return device;
    }

    /** The list delivered to onSuccess, or null with the error in failure[0] on onFailure. */
    private List<ApScanItem> scan(DeviceItem device, Throwable[] failure) throws InterruptedException {
        // A list lets the anonymous callback record its result and lets the helper tell an
        // onSuccess call from none.
        final List<List<ApScanItem>> got = new ArrayList<>();
        // One count: the first callback of either kind ends the wait, and only the first result
        // recorded is returned.
        final CountDownLatch done = new CountDownLatch(1);
        DeviceSettingAction.getApScanList(device, new DeviceSettingAction.ApScanCallback() {
            @Override
            public void onFailure(Throwable error) {
                failure[0] = error;
                done.countDown();
            }

            @Override
            public void onSuccess(String response, List<ApScanItem> apScanItems) {
                got.add(apScanItems);
                done.countDown();
            }
        });
        // At most 150 rounds of idling the main looper and waiting 100 ms, about 15 s. Idling runs
        // what has been posted to the main looper, which a bare await would leave pending.
        for (int i = 0; i < 150 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(100, TimeUnit.MILLISECONDS);
        }
        // With no callback in time the test fails here instead of returning null.
        assertEquals("the scan answers", 0, done.getCount());
        // null means onFailure ran and failure[0] holds its error.
        return got.isEmpty() ? null : got.get(0);
    }

    @Test
    public void hexSsidsDecodeAndHiddenNetworksAreNotListed() throws Exception {
        // Three networks, one of them hidden; the list must hold the other two in this order.
        speaker.state.extra.put("p03:networks",
                "[{\"ssid\":\"Caf\u00e9 \u2615\",\"password\":\"pw123456\",\"rssi\":70},"
                        + "{\"ssid\":\"Secret\",\"password\":\"x\",\"hidden\":true},"
                        + "{\"ssid\":\"Open\",\"auth\":\"OPEN\",\"encry\":\"NONE\",\"rssi\":30}]");
        List<ApScanItem> list = scan(device(speaker.host()), new Throwable[1]);
        assertEquals(2, list.size());
        // The list carries SSIDs encoded, and decode must recover the accented and symbol
        // characters.
        assertEquals("Caf\u00e9 \u2615", SsidUtils.decode(list.get(0).SSID));
        assertEquals(70, list.get(0).RSSI);
        assertEquals("Open", SsidUtils.decode(list.get(1).SSID));
        assertEquals("NONE", list.get(1).Encry);
    }

    @Test
    public void aCutOffAnswerKeepsItsCompleteEntries() throws Exception {
        // The answer is cut off inside its third entry, so only two entries are complete.
        speaker.commands.command("wlanGetApListEx", (args, s) -> "{\"res\":\"3\",\"aplist\":[{\"SSID\":\"41\",\"RSSI\":50},"
                + "{\"SSID\":\"42\",\"RSSI\":40},{\"SSID\":\"4");
        List<ApScanItem> list = scan(device(speaker.host()), new Throwable[1]);
        // The parse keeps the complete entries rather than failing or returning nothing.
        assertEquals(2, list.size());
        assertEquals("B", SsidUtils.decode(list.get(1).SSID));
    }

    @Test
    public void anAnswerThatIsNoListGivesAnEmptyList() throws Exception {
        speaker.commands.command("wlanGetApListEx", (args, s) -> "unknown command");
        List<ApScanItem> list = scan(device(speaker.host()), new Throwable[1]);
        // Text that is no list still ends in onSuccess, with an empty list, not in onFailure.
        assertNotNull("an unusable answer is still a success", list);
        assertTrue(list.isEmpty());
    }

    @Test
    public void aSpeakerThatDoesNotAnswerFails() throws Exception {
        int closed;
        // Binds a port on the speaker's address and closes it again, so nothing listens there when
        // the scan connects.
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getByName(speaker.ip()))) {
            closed = s.getLocalPort();
        }
        Throwable[] failure = new Throwable[1];
        List<ApScanItem> list = scan(device(speaker.ip() + ":" + closed), failure);
        // The failure path: no list, and the error is recorded.
        assertEquals(null, list);
        assertNotNull(failure[0]);
    }
}
