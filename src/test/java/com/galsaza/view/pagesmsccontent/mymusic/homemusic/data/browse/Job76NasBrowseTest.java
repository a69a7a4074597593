package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.ContentItem;
import com.galsaza.model.DeviceListManager;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse.model.NasServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.UpnpService;
import org.teleal.cling.UpnpServiceImpl;
import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.transport.impl.DeviceDescriptorReader;

import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import testservers.MiniDlnaServer;
import xa.ResultCallback;

/** Job 76: a media server on the network (minidlna) is browsed from its root down to its songs. */
@RunWith(RobolectricTestRunner.class)
public class Job76NasBrowseTest {
    private static MiniDlnaServer dlna;

    @BeforeClass
    public static void startServer() throws Exception {
        dlna = new MiniDlnaServer();
    }

    @AfterClass
    public static void stopServer() {
        if (dlna != null) {
            dlna.close();
        }
    }

    private static List<ContentItem> browse(NasServer server, Container container) throws InterruptedException {
        AtomicReference<Object> box = new AtomicReference<>();
        NasBrowser.browseContainer(server, container, new ResultCallback<NasResponse>() {
            @Override
            public void onSuccess(NasResponse result) {
                box.set(result);
            }

            @Override
            public void onFailure(Throwable error) {
                box.set(error);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        if (!(box.get() instanceof NasResponse)) {
            throw new AssertionError("browse failed: " + box.get());
        }
        return ((NasResponse) box.get()).getData();
    }

    private static ContentItem named(List<ContentItem> items, String title) {
        List<String> titles = new ArrayList<>();
        for (ContentItem item : items) {
            if (title.equals(item.getTitle())) {
                return item;
            }
            titles.add(item.getTitle());
        }
        throw new AssertionError(title + " not in " + titles);
    }

    @Test
    public void browsesFromTheRootToTheSongs() throws Exception {
        UpnpServiceImpl upnp = new UpnpServiceImpl();
        WAApplication.sInstance.upnpService = new AndroidUpnpService() {
            @Override
            public UpnpService get() {
                return upnp;
            }

            @Override
            public Registry getRegistry() {
                return upnp.getRegistry();
            }

            @Override
            public ControlPoint getControlPoint() {
                return upnp.getControlPoint();
            }
        };
        try {
            RemoteDevice device = new DeviceDescriptorReader().read(new URL(dlna.descriptionUrl()), 1800, InetAddress.getLoopbackAddress());
            DeviceListManager.getInstance().addOrUpdateNasDevice(device);
            NasServer server = NasServer.create(device);
            assertEquals(MiniDlnaServer.FRIENDLY_NAME, server.getFriendlyName());

            List<ContentItem> root = browse(server, server.toContentItem().getContainer());
            List<ContentItem> music = browse(server, named(root, "Music").getContainer());
            List<ContentItem> all = browse(server, named(music, "All Music").getContainer());
            List<String> songs = new ArrayList<>();
            for (ContentItem item : all) {
                assertTrue(!item.isContainer());
                songs.add(item.getTitle());
            }
            Collections.sort(songs);
            assertEquals(java.util.Arrays.asList("First Song", "Second Song", "Third Song"), songs);
        } finally {
            DeviceListManager.getInstance().clearNasDevices();
            WAApplication.sInstance.upnpService = null;
            upnp.shutdown();
        }
    }
}
