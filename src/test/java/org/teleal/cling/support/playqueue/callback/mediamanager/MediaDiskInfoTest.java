/*
 * Starts a speaker and points Cling's SSDP search at it through a system property, then waits for
 * the device so each test has its PlayQueue service. diskInfo runs GetMediaDiskInfo through the
 * control point and hands the single reply to parseMediaDiskInfo. The tests compare the parser's
 * "count:name:name" result. Two tests call the parser directly on handwritten text.
 */
package org.teleal.cling.support.playqueue.callback.mediamanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.teleal.cling.UpnpServiceImpl;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UDAServiceType;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.impl.SsdpRouter;
import org.xml.sax.SAXException;

import speaker.StandInSpeaker;

/** GetMediaDiskInfo against the stand-in speaker and the reading of its reply (the TF-card check). */
public class MediaDiskInfoTest {
    private StandInSpeaker speaker;
    private UpnpServiceImpl upnp;
    private Service queue;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Kitchen").start();
        // Set before the service is created and the search is sent, so discovery reaches this
        // speaker. tearDown clears it so later tests search normally.
        System.setProperty(SsdpRouter.TARGET_PROPERTY, speaker.ssdpTarget());
        // The queue has capacity 1; add on a full ArrayBlockingQueue throws, so only the first
        // announced device is kept.
        BlockingQueue<RemoteDevice> added = new ArrayBlockingQueue<>(1);
        upnp = new UpnpServiceImpl(new DefaultRegistryListener() {
            @Override
            public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
                added.add(device);
            }
        });
        upnp.getControlPoint().search();
        // Waits up to 10 s. A null means no device was found, and the assertion fails instead of a
        // later NullPointerException.
        RemoteDevice device = added.poll(10, TimeUnit.SECONDS);
        assertNotNull(device);
        queue = device.findService(new UDAServiceType("PlayQueue"));
    }

    @After
    public void tearDown() {
        upnp.shutdown();
        speaker.stop();
        System.clearProperty(SsdpRouter.TARGET_PROPERTY);
    }

    private String diskInfo() throws Exception {
        // Each callback adds one string: either the Result output or "failed" with the message.
        // poll returns whichever comes first, or null after 10 s, and that value goes to the
        // parser unchanged.
        BlockingQueue<String> result = new ArrayBlockingQueue<>(1);
        upnp.getControlPoint().execute(new GetMediaDiskInfo(queue) {
            @Override
            public void success(ActionInvocation invocation) {
                result.add(invocation.getOutputValue(Result).toString());
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                result.add("failed " + defaultMsg);
            }
        });
        return ParserDowloadXml2ItemInfo.parseMediaDiskInfo(result.poll(10, TimeUnit.SECONDS));
    }

    @Test
    public void aSpeakerWithoutStorageReportsNoDisk() throws Exception {
        // With no disks set, the speaker reports a count of zero and no names after the colon.
        assertEquals("0:", diskInfo());
    }

    @Test
    public void insertedCardsAreCountedAndNamed() throws Exception {
        // mediaDisks in the speaker's state decides its reply; two names give a count of 2
        // followed by each name.
        speaker.state.extra.put("mediaDisks", "TF,USB");
        assertEquals("2:TF:USB", diskInfo());
    }

    @Test
    public void disksAreCountedWithoutDiskNumber() throws Exception {
        // The count 1 comes from the single Disk1 entry, even though no disk-number element is
        // present.
        assertEquals("1:TF", ParserDowloadXml2ItemInfo.parseMediaDiskInfo("<DiskList><Disk1><Name>TF</Name></Disk1></DiskList>"));
    }

    @Test
    public void aReplyThatIsNotXmlIsRefused() throws Exception {
        try {
            ParserDowloadXml2ItemInfo.parseMediaDiskInfo("1:TF");
            // Only reached if the parser accepted plain text instead of throwing.
            fail();
        } catch (SAXException expected) {
            // the caller prints it and reports nothing
        }
    }
}
