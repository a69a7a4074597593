package com.galsaza.view.pagesmsccontent.radiodouban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceListManager;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.teleal.cling.UpnpServiceImpl;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.DefaultRegistryListener;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.impl.SsdpRouter;

import douban.ui.DoubanLoginService;
import speaker.StandInSpeaker;

/** Job 99: the CN personal radio's sign-in (FragTabDoubanAppChls, DoubanLoginService) signs the speaker in. */
@RunWith(RobolectricTestRunner.class)
public class Job99PersonalRadioSignInTest {

    private StandInSpeaker speaker;
    private UpnpServiceImpl upnp;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Study").start();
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
        // As the app keeps a found speaker: in its device list and as the current device.
        DeviceListManager.getInstance().addOrUpdateUpnpDevice(device);
        DeviceItem item = new DeviceItem();
        item.uuid = device.getIdentity().getUdn().toString();
        item.devStatus.uuid = item.uuid;
        WAApplication.sInstance.currentDevice = item;
    }

    @After
    public void tearDown() {
        WAApplication.sInstance.currentDevice = null;
        DeviceListManager.getInstance().clearUpnpDevices();
        upnp.shutdown();
        speaker.stop();
        System.clearProperty(SsdpRouter.TARGET_PROPERTY);
    }

    @Test
    public void signInReachesTheSpeaker() throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        new DoubanLoginService().verifyLogin("listener@example.com", "secret", new DoubanLoginService.LoginCallback() {
            @Override
            public void onSuccess() {
                result.set("ok");
            }

            @Override
            public void onFailure(Throwable error) {
                result.set("error: " + error);
            }
        });
        for (int i = 0; i < 200 && result.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("ok", result.get());
        assertEquals("listener@example.com", speaker.state.extra.get("account:Douban"));
    }
}
