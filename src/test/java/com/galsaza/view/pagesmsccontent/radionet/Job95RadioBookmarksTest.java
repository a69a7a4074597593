package com.galsaza.view.pagesmsccontent.radionet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.Looper;

import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.tidal2.TidalRequests;
import radio.RadioServer;

/** Job 95: the regional radio directory (FragMain) bookmarks a station, which its bookmark list then shows. */
@RunWith(RobolectricTestRunner.class)
public class Job95RadioBookmarksTest {

    private RadioServer server;

    @Before
    public void start() throws Exception {
        server = new RadioServer().start();
        RadioNetApi.baseUrl = server.radioNetBase();
    }

    @After
    public void stop() {
        RadioNetApi.baseUrl = null;
        server.stop();
    }

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 100 && ref.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(ref.get());
    }

    @Test
    public void aBookmarkedStationIsListed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AtomicReference<String> added = new AtomicReference<>();
        RadioNetApi.addBookmark(context, "s-alpha", new TidalRequests.StringCallback() {
            @Override
            public void onSuccess(String s) {
                added.set(s);
            }

            @Override
            public void onError(Throwable t) {
                throw new AssertionError(t);
            }
        });
        await(added);

        AtomicReference<List<RadioItem>> list = new AtomicReference<>();
        RadioNetApi.getBookmarks(context, "station", new RadioNetApi.RadioCallback() {
            @Override
            public void onResult(String tag, int page, List<RadioItem> items) {
                list.set(items);
            }

            @Override
            public void onPagedResult(String tag, int page, int listType, List<RadioItem> items) {
                list.set(items);
            }

            @Override
            public void onError(Throwable t) {
                throw new AssertionError(t);
            }
        });
        await(list);
        assertEquals(1, list.get().size());
        assertEquals("Alpha Rock", list.get().get(0).title);
    }
}
