/*
 * The constructor starts the speaker and points the SSDP router at it through a system property.
 * It then runs a cling UPnP search, takes the first remote device found and enters it in
 * DeviceListManager. A DeviceItem is filled from that device and from the speaker's getStatusEx
 * answer, and is made the application's current device. close undoes these steps, ending with the
 * speaker and the property, and await pumps the main looper for the tests.
 */
package com.galsaza.service;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.model.DeviceProperty;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Shadows;
import org.teleal.cling.UpnpServiceImpl;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.impl.SsdpRouter;

import speaker.StandInSpeaker;

/**
 * Test fixture for the playback, alarm and preset tests: the stand-in speaker on loopback,
 * found over SSDP, put in the app's UPnP device list (as the app's registry listener does) and
 * made the app's current device, with the status the speaker reports.
 */
public class LoopbackSpeaker implements AutoCloseable {
    public final StandInSpeaker speaker;
    public final RemoteDevice device;
    public final DeviceItem item = new DeviceItem();
    private final UpnpServiceImpl upnp;

    public LoopbackSpeaker(String name) throws Exception {
        speaker = new StandInSpeaker(name).start();
        // Set before the UPnP service is built so that its search reaches this speaker; close
        // clears it.
        System.setProperty(SsdpRouter.TARGET_PROPERTY, speaker.ssdpTarget());
        // Capacity 1: offer drops any later device, so the first one found is used.
        BlockingQueue<RemoteDevice> added = new ArrayBlockingQueue<>(1);
        upnp = new UpnpServiceImpl(new DefaultRegistryListener() {
            @Override
            public void remoteDeviceAdded(Registry registry, RemoteDevice d) {
                added.offer(d);
            }
        });
        upnp.getControlPoint().search();
        // Waits up to 10 s; null fails the assert below.
        device = added.poll(10, TimeUnit.SECONDS);
        assertNotNull("speaker not found", device);
        DeviceListManager.getInstance().addOrUpdateUpnpDevice(device);
        item.uuid = device.getIdentity().getUdn().toString();
        item.devInfoExt.setDeviceUUID(item.uuid);
        item.IP = speaker.host();
        item.Name = name;
        // The status is parsed from the speaker's own getStatusEx JSON.
        item.devStatus = DeviceProperty.withJsonConvert(speaker.runCommand("getStatusEx"));
        WAApplication.sInstance.currentDevice = item;
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // Each round idles the main looper and sleeps 20 ms; the condition is checked once more
        // after the deadline, so one met in the last round passes.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    @Override
    public void close() {
        // A provider exists only if the app made one for this uuid during the test.
        DeviceService provider = DlnaServiceProviderPool.getInstance().getProvider(item.uuid);
        if (provider != null) {
            provider.stopService();
            DlnaServiceProviderPool.getInstance().removeProvider(item.uuid);
        }
        WAApplication.sInstance.setCurrentServiceProvider(null);
        WAApplication.sInstance.currentDevice = null;
        DeviceListManager.getInstance().removeUpnpDeviceByUdn(item.uuid);
        upnp.shutdown();
        speaker.stop();
        // The property is cleared last, after the UPnP service and the speaker have stopped.
        System.clearProperty(SsdpRouter.TARGET_PROPERTY);
    }
}
