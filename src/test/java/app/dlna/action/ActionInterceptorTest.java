/*
 * Runs the discovery follow-up against a StandInSpeaker that is started before each test and
 * stopped after it. DiscoveryFinder.describe reads the speaker's location into a DeviceInfo.
 * RenderingControlInterceptor.intercept then runs the RenderingControl action on it and stores a
 * ControlDeviceInfo on the device as a tag keyed by class. The fault test builds a DeviceInfo by
 * hand whose one service lists an action name that the interceptor is overridden to call. The last
 * test feeds SSDP messages, built as loopback datagrams, to DiscoveryFinder.find and checks the
 * finder's record for that UDN.
 */
package app.dlna.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.ActionInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.Argument;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.ControlDeviceInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.DeviceInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.device.info.ServiceInfo;
import com.zentalia.ixbenix.common.support.dlna.discovery.finder.info.DiscoveryInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import speaker.StandInSpeaker;
import ta.DiscoveryFinder;

/**
 * The DLNA discovery's follow-up on a found speaker: its description and SCPDs read into
 * a DeviceInfo, and the RenderingControl action GetControlDeviceInfo run over SOAP with its
 * answer kept on the device; a failing action leaves no result.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionInterceptorTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Kitchen").start();
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void controlDeviceInfoIsReadFromTheSpeaker() throws Exception {
        // Set on the speaker before it is described and expected back in the parsed answer: volume
        // 37, and groupRole "slave" making isSlave() true.
        speaker.state.volume = 37;
        speaker.state.groupRole = "slave";
        DeviceInfo device = DiscoveryFinder.getInstance().describe(speaker.location());
        assertEquals(speaker.state.uuid, device.getUdn());
        assertNotNull(device.findService("RenderingControl").findAction("GetControlDeviceInfo"));

        new RenderingControlInterceptor().intercept(device);

        // The action's result is read from the device's tag, not from what intercept returns.
        ControlDeviceInfo info = device.getTag(ControlDeviceInfo.class);
        assertNotNull(info);
        assertEquals(37, info.getVolume());
        assertTrue(info.isSlave());
    }

    @Test
    public void aFaultLeavesNoTag() throws Exception {
        DeviceInfo described = DiscoveryFinder.getInstance().describe(speaker.location());
        // The real control URL is reused so the request reaches the speaker, which then refuses
        // the unknown action.
        String controlUrl = described.findService("RenderingControl").getControlUrl();
        // An action the service lists but the speaker refuses (UPnP fault 401).
        DeviceInfo device = new DeviceInfo(described.getType(), described.getUdn(), "Kitchen", speaker.location());
        device.addService(new ServiceInfo("urn:schemas-upnp-org:service:RenderingControl:1", controlUrl)
                .addAction(new ActionInfo("GetControlDeviceInfo2")
                        .addArgument(new Argument("InstanceID", "in", "A_ARG_TYPE_InstanceID"))));

        // The anonymous subclass changes only the action name. Everything else in the
        // interceptor's path stays as in the first test.
        DeviceInfo result = new RenderingControlInterceptor() {
            @Override
            protected String getActionName() {
                return "GetControlDeviceInfo2";
            }
        }.intercept(device);

        // On a failed action, intercept still returns the same device, just without a tag.
        assertSame(device, result);
        assertNull(device.getTag(ControlDeviceInfo.class));
    }

    @Test
    public void findKeepsAFoundSpeakerUntilItSaysByeBye() throws Exception {
        DiscoveryFinder finder = DiscoveryFinder.getInstance();
        // Search response with ST, USN in the form uuid::device type, and LOCATION, so find can
        // record the device under its uuid.
        DeviceInfo first = finder.find(ssdp("HTTP/1.1 200 OK\r\nST: " + StandInSpeaker.DEVICE_TYPE
                + "\r\nUSN: " + speaker.state.uuid + "::" + StandInSpeaker.DEVICE_TYPE
                + "\r\nLOCATION: " + speaker.location() + "\r\n\r\n"));
        assertNotNull(first);
        assertSame(first, finder.getDevice(speaker.state.uuid));

        // A byebye NOTIFY with the same USN makes find return null and removes the finder's record
        // for that uuid.
        assertNull(finder.find(ssdp("NOTIFY * HTTP/1.1\r\nNT: " + StandInSpeaker.DEVICE_TYPE
                + "\r\nNTS: ssdp:byebye\r\nUSN: " + speaker.state.uuid + "::" + StandInSpeaker.DEVICE_TYPE + "\r\n\r\n")));
        assertNull(finder.getDevice(speaker.state.uuid));
    }

    /**
     * Encodes the text as UTF-8 into a datagram from the loopback address on port 1900, the
     * standard SSDP port, for DiscoveryInfo.from to parse.
     */
    private static DiscoveryInfo ssdp(String message) throws Exception {
        byte[] bytes = message.getBytes(StandardCharsets.UTF_8);
        return DiscoveryInfo.from(new DatagramPacket(bytes, bytes.length, InetAddress.getLoopbackAddress(), 1900));
    }
}
