package org.teleal.cling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.controlpoint.SubscriptionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.gena.CancelReason;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.RemoteDeviceIdentity;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.model.types.UDN;
import org.teleal.cling.protocol.UdnRecords;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.support.renderingcontrol.callback.GetVolume;
import org.teleal.cling.support.renderingcontrol.callback.SetVolume;
import org.teleal.cling.transport.impl.DatagramProcessorImpl;
import org.teleal.cling.transport.impl.SsdpRouter;

import speaker.StandInSpeaker;

/** The UPnP stand-in against the stand-in speaker on loopback. */
public class ClingStandInTest {
    private StandInSpeaker speaker;
    private UpnpServiceImpl upnp;
    private final BlockingQueue<RemoteDevice> added = new ArrayBlockingQueue<>(10);

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Kitchen").start();
        System.setProperty(SsdpRouter.TARGET_PROPERTY, speaker.ssdpTarget());
        upnp = new UpnpServiceImpl(new DefaultRegistryListener() {
            @Override
            public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
                added.add(device);
            }
        });
    }

    @After
    public void tearDown() {
        upnp.shutdown();
        speaker.stop();
        System.clearProperty(SsdpRouter.TARGET_PROPERTY);
    }

    private RemoteDevice discover() throws Exception {
        upnp.getControlPoint().search();
        RemoteDevice d = added.poll(10, TimeUnit.SECONDS);
        assertNotNull("speaker not found over SSDP", d);
        return d;
    }

    @Test
    public void searchFindsSpeakerAndReadsDescription() throws Exception {
        RemoteDevice d = discover();
        assertEquals(speaker.state.uuid, d.getIdentity().getUdn().toString());
        assertEquals("Kitchen", d.getDetails().getFriendlyName());
        assertEquals("MediaRenderer", d.getType().getType());
        assertTrue(d.getIdentity().toString().endsWith("Descriptor: " + speaker.location()));
        Service av = d.findService(new UDAServiceType("AVTransport"));
        assertNotNull(av.getAction("Play"));
        assertNull(av.getAction("NoSuchAction"));
        assertEquals("Kitchen", UdnRecords.getInstance().getName(speaker.state.uuid));
        assertEquals(d, upnp.getRegistry().getRemoteDevice(new UDN(speaker.state.uuid), true));
    }

    @Test
    public void setVolumeThenGetVolumeReadsItBack() throws Exception {
        Service rc = discover().findService(new UDAServiceType("RenderingControl"));
        CountDownLatch set = new CountDownLatch(1);
        upnp.getControlPoint().execute(new SetVolume(rc, 42) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }

            @Override
            public void success(ActionInvocation invocation) {
                set.countDown();
            }
        });
        assertTrue(set.await(10, TimeUnit.SECONDS));
        BlockingQueue<Integer> volume = new ArrayBlockingQueue<>(1);
        upnp.getControlPoint().execute(new GetVolume(rc) {
            @Override
            public void received(ActionInvocation invocation, int currentVolume) {
                volume.add(currentVolume);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
            }
        });
        assertEquals(Integer.valueOf(42), volume.poll(10, TimeUnit.SECONDS));
        assertEquals(42, speaker.state.volume);
    }

    @Test
    public void refusedActionReachesFailureWithTheDevicesError() throws Exception {
        Service rc = discover().findService(new UDAServiceType("RenderingControl"));
        BlockingQueue<String> failure = new ArrayBlockingQueue<>(1);
        upnp.getControlPoint().execute(new SetVolume(rc, 150) {
            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failure.add(operation.getStatusCode() + " " + invocation.getFailure().getErrorCode());
            }

            @Override
            public void success(ActionInvocation invocation) {
                failure.add("success");
            }
        });
        assertEquals("500 402", failure.poll(10, TimeUnit.SECONDS));
        assertEquals(30, speaker.state.volume);
    }

    @Test
    public void missingActionFailsWithoutSending() throws Exception {
        Service rc = discover().findService(new UDAServiceType("RenderingControl"));
        BlockingQueue<String> failure = new ArrayBlockingQueue<>(1);
        upnp.getControlPoint().execute(new ActionCallback(new ActionInvocation(rc.getAction("NoSuchAction"))) {
            @Override
            public void success(ActionInvocation invocation) {
                failure.add("success");
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                failure.add(defaultMsg);
            }
        });
        assertTrue(failure.poll(10, TimeUnit.SECONDS).contains("No such action"));
    }

    @Test
    public void subscriptionReceivesVolumeEvents() throws Exception {
        Service rc = discover().findService(new UDAServiceType("RenderingControl"));
        BlockingQueue<String> events = new ArrayBlockingQueue<>(10);
        SubscriptionCallback sub = new SubscriptionCallback(rc) {
            @Override
            protected void failed(GENASubscription s, UpnpResponse r, Exception e, String msg) {
                events.add("failed " + msg);
            }

            @Override
            protected void established(GENASubscription s) {
            }

            @Override
            protected void ended(GENASubscription s, CancelReason reason, UpnpResponse r) {
            }

            @Override
            protected void eventReceived(GENASubscription s) {
                events.add(String.valueOf(s.getCurrentValues().get("LastChange")));
            }

            @Override
            protected void eventsMissed(GENASubscription s, int n) {
            }
        };
        upnp.getControlPoint().execute(sub);
        assertTrue(events.poll(10, TimeUnit.SECONDS).contains("<Volume channel=\"Master\" val=\"30\"/>"));
        assertEquals("OK", speaker.runCommand("setPlayerCmd:vol:55"));
        String event = events.poll(10, TimeUnit.SECONDS);
        assertTrue(event, event.contains("val=\"55\""));
        sub.end();
    }

    @Test
    public void httpApiKeepsStateBetweenCommands() throws Exception {
        assertEquals("OK", get("setPlayerCmd:vol:40"));
        assertEquals("OK", get("setPlayerCmd:mute:1"));
        String status = get("getPlayerStatus");
        assertTrue(status, status.contains("\"vol\":\"40\"") && status.contains("\"mute\":\"1\""));
        assertEquals("Failed", get("setPlayerCmd:vol:101"));
        assertEquals("unknown command", get("noSuchCommand"));
        assertTrue(get("getStatusEx").contains("\"DeviceName\":\"Kitchen\""));
    }

    @Test
    public void routerTakesAnAnnouncementBuiltByTheApp() throws Exception {
        String text = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nLOCATION: " + speaker.location()
                + "\r\nServiceName: ##hexStr##4B69746368656E\r\nSERVER: Linux/2.6.21 tok\r\nST: urn:schemas-upnp-org:device:MediaRenderer:1\r\nUSN: "
                + speaker.state.uuid + "::urn:schemas-upnp-org:device:MediaRenderer:1\r\nDEVICE-SOURCE: mdns\r\n\r\n";
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        upnp.getRouter().received(new DatagramProcessorImpl().read(InetAddress.getByName(speaker.ip()), new DatagramPacket(data, data.length)));
        RemoteDevice d = added.poll(10, TimeUnit.SECONDS);
        assertNotNull(d);
        assertEquals("mdns", UdnRecords.getInstance().getSource(speaker.state.uuid));
        assertEquals("tok", UdnRecords.getInstance().getSecurity(speaker.state.uuid));
        assertTrue(((RemoteDeviceIdentity) d.getIdentity()).getDescriptorURL().toString().contains(speaker.ip()));
    }

    private String get(String command) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + speaker.host() + "/httpapi.asp?command=" + command).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
