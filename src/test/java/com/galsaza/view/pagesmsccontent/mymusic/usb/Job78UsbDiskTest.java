package com.galsaza.view.pagesmsccontent.mymusic.usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.service.DeviceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.UpnpServiceImpl;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.impl.SsdpRouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import speaker.StandInSpeaker;

/** Job 78: the USB page lists the disk in the speaker (top level, then a folder) over the speaker's play queue service. */
@RunWith(RobolectricTestRunner.class)
public class Job78UsbDiskTest {
    private StandInSpeaker speaker;
    private UpnpServiceImpl upnp;
    private DeviceService service;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Kitchen").start();
        System.setProperty(SsdpRouter.TARGET_PROPERTY, speaker.ssdpTarget());
        BlockingQueue<RemoteDevice> added = new ArrayBlockingQueue<>(1);
        upnp = new UpnpServiceImpl(new DefaultRegistryListener() {
            @Override
            public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
                added.add(device);
            }
        });
        upnp.getControlPoint().search();
        RemoteDevice device = added.poll(10, TimeUnit.SECONDS);
        assertNotNull(device);
        DeviceListManager.getInstance().addOrUpdateUpnpDevice(device);
        DeviceItem item = new DeviceItem();
        item.uuid = speaker.state.uuid;
        item.IP = speaker.host();
        item.Name = "Kitchen";
        service = new DeviceService(item);
    }

    @After
    public void tearDown() {
        DeviceListManager.getInstance().clearUpnpDevices();
        upnp.shutdown();
        speaker.stop();
        System.clearProperty(SsdpRouter.TARGET_PROPERTY);
    }

    private static List<USBDiskContentItem> await(AtomicReference<Object> box) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (box.get() instanceof Throwable) {
            throw new AssertionError((Throwable) box.get());
        }
        @SuppressWarnings("unchecked") List<USBDiskContentItem> items = (List<USBDiskContentItem>) box.get();
        assertNotNull(items);
        return items;
    }

    private static DeviceService.ContentLoadCallback into(AtomicReference<Object> box) {
        return new DeviceService.ContentLoadCallback() {
            @Override
            public void onSuccess(List<USBDiskContentItem> items) {
                box.set(items);
            }

            @Override
            public void onFailure(Throwable t) {
                box.set(t);
            }
        };
    }

    private static List<String> names(List<USBDiskContentItem> items) {
        List<String> names = new ArrayList<>();
        for (USBDiskContentItem item : items) {
            names.add(item.name);
        }
        return names;
    }

    @Test
    public void listsTheDiskAndOneOfItsFolders() throws Exception {
        AtomicReference<Object> root = new AtomicReference<>();
        service.browseUsbDiskRoot(into(root));
        List<USBDiskContentItem> top = await(root);
        assertEquals(Arrays.asList("Music", "Intro"), names(top));

        AtomicReference<Object> music = new AtomicReference<>();
        service.browseUsbDiskFolder(top.get(0), into(music));
        assertEquals(Arrays.asList("Rock", "Jazz"), names(await(music)));
    }
}
