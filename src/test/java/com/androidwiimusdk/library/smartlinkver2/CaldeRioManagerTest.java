package com.androidwiimusdk.library.smartlinkver2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.androidwiimusdk.library.smartlinkver2.matcheasylink.bc18983.ProductType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Smart-link setup against a listening "speaker" on loopback (the calderio.* settings): the Wi-Fi
 * name and password arrive encoded in datagram lengths, and the speaker's announcement reaches
 * the listener.
 */
@RunWith(RobolectricTestRunner.class)
public class CaldeRioManagerTest {

    @After
    public void clearSettings() {
        System.clearProperty(CaldeRioManager.TARGET_PROPERTY);
        System.clearProperty(CaldeRioManager.LISTEN_PORT_PROPERTY);
    }

    /** Reads datagram lengths until one whole frame after a sync, then decodes it. */
    private static byte[] receiveFrame(DatagramSocket speaker) throws Exception {
        byte[] buffer = new byte[2000];
        List<Integer> lengths = new ArrayList<>();
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            speaker.receive(packet);
            lengths.add(packet.getLength());
            int n = lengths.size();
            if (n >= 3 && lengths.get(n - 3) == 1200 && lengths.get(n - 2) == 1201 && lengths.get(n - 1) == 1202 && n > 3) {
                // the previous sync started a complete frame
                int start = lengths.subList(0, n - 3).lastIndexOf(1202) + 1;
                if (start > 0) {
                    ByteArrayOutputStream frame = new ByteArrayOutputStream();
                    for (int length : lengths.subList(start, n - 3)) {
                        frame.write(length - 256);
                    }
                    return frame.toByteArray();
                }
            }
        }
        throw new AssertionError("no frame");
    }

    @Test
    public void sendsCredentialsAndReportsTheAnnouncingSpeaker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);

        int listenPort;
        try (ServerSocket probe = new ServerSocket(0)) {
            listenPort = probe.getLocalPort();
        }
        try (DatagramSocket speaker = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            speaker.setSoTimeout(5000);
            System.setProperty(CaldeRioManager.TARGET_PROPERTY, "127.0.0.1:" + speaker.getLocalPort());
            System.setProperty(CaldeRioManager.LISTEN_PORT_PROPERTY, String.valueOf(listenPort));

            CaldeRioManager manager = new CaldeRioManager(app);
            final List<Map> found = new ArrayList<>();
            final List<String> ips = new ArrayList<>();
            manager.setProductType(ProductType.MAINMUZO);
            manager.setOnDeviceFoundListener(found::add);
            manager.setCaldeRioListener(new CaldeRioListener() {
                @Override
                public void onIpReceived(String ip) {
                    ips.add(ip);
                }
            });
            manager.startCaldeRio("secret");

            byte[] frame = receiveFrame(speaker);
            assertEquals(1, frame[0]);
            assertEquals(4, frame[1]);
            assertEquals("Home", new String(frame, 2, 4, StandardCharsets.UTF_8));
            assertEquals(6, frame[6]);
            assertEquals("secret", new String(frame, 7, 6, StandardCharsets.UTF_8));
            byte[] body = new byte[frame.length - 1];
            System.arraycopy(frame, 0, body, 0, body.length);
            assertEquals(CaldeRioManager.crc8(body), frame[frame.length - 1] & 0xff);

            byte[] hello = "{\"UUID\":\"uuid-42\",\"SECURITY_MODE\":\"2\"}".getBytes(StandardCharsets.UTF_8);
            speaker.send(new DatagramPacket(hello, hello.length, InetAddress.getLoopbackAddress(), listenPort));
            long end = System.currentTimeMillis() + 5000;
            while (found.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            manager.release();

            assertEquals(1, found.size());
            assertEquals("uuid-42", found.get(0).get("UUID"));
            assertEquals("127.0.0.1", found.get(0).get("IP"));
            assertEquals("2", found.get(0).get("SECURITY_MODE"));
            assertEquals("127.0.0.1", ips.get(0));
        }
    }

    @Test
    public void announcementsNeedAUuid() {
        assertNull(CaldeRioManager.parseAnnouncement("{\"IP\":\"10.1.1.1\"}", "127.0.0.1"));
        assertNull(CaldeRioManager.parseAnnouncement("hello", "127.0.0.1"));
        Map<String, String> device = CaldeRioManager.parseAnnouncement("{\"UUID\":\"u\",\"IP\":\"10.1.1.1\"}", "127.0.0.1");
        assertNotNull(device);
        assertEquals("10.1.1.1", device.get("IP"));
        assertEquals("", device.get("SECURITY_MODE"));
    }
}
