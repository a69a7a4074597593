/*
 * Starts a local radio server and points the static RadioListManager.baseUrl at it, saving the old
 * value and restoring it afterwards. It loads the category lists through a callback, waits for the
 * answer by idling the main looper, and checks the first category's title and its first station's
 * name and URL.
 */
package com.zentalia.linkplayradioui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.radio.RadioListManager;
import radio.RadioServer;
import radiocallback.PlayMusicListCallback;

/** The vendor's internet radio page (FragZentaliaRadioIndex) lists the service's categories with their stations. */
@RunWith(RobolectricTestRunner.class)
public class VendorRadioTest {

    /**
     * Serves the category and station data; started fresh for each test.
     */
    private RadioServer server;
    /**
     * baseUrl's value before the test, put back in stop.
     */
    private String base;

    @Before
    public void start() throws Exception {
        server = new RadioServer().start();
        base = RadioListManager.baseUrl;
        RadioListManager.baseUrl = server.baseUrl();
    }

    @After
    public void stop() {
        // Restored before the server stops, so no later code keeps the test server's address.
        RadioListManager.baseUrl = base;
        server.stop();
    }

    @Test
    public void categoriesCarryTheirPlayableStations() throws Exception {
        AtomicReference<List<LPPlayMusicList>> lists = new AtomicReference<>();
        // The lists arrive through this callback; the loop below waits for it.
        RadioListManager.getInstance().loadMusicLists(new PlayMusicListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> list) {
                lists.set(list);
            }

            @Override
            public void onError(Exception e) {
                // Any load error fails the test at once instead of leaving the wait to time out.
                throw new AssertionError(e);
            }
        });
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about 5 seconds in all,
        // stopping as soon as the lists are set.
        for (int i = 0; i < 100 && lists.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Null here means no answer came within those 100 rounds.
        assertNotNull(lists.get());
        assertEquals("Popular", lists.get().get(0).getHeader().getHeadTitle());
        LPPlayItem first = lists.get().get(0).getList().get(0);
        assertEquals("City Pop", first.getTrackName());
        // The station's URL is the one the server lists, unchanged.
        assertEquals("http://127.0.0.1:9/vr/v1.mp3", first.getTrackUrl());
    }
}
