package com.galsaza.view.pagesmsccontent.tidal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.galsaza.model.tidal.TiDalTracksBaseItem;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.tidal2.TidalRequests;
import app.tidal2.TidalUrls;
import streaming.StreamingServer;

/** Job 85: the hi-res service's search page (FragTiDalSearchMain) finds a track in the catalogue. */
@RunWith(RobolectricTestRunner.class)
public class Job85TidalSearchTest {

    private StreamingServer server;
    private String base;

    @Before
    public void start() throws Exception {
        server = new StreamingServer().start();
        base = TidalUrls.apiBase;
        TidalUrls.apiBase = server.tidalApiBase();
    }

    @After
    public void stop() {
        TidalUrls.apiBase = base;
        server.stop();
    }

    @Test
    public void trackSearchListsTheMatchingTrack() throws Exception {
        AtomicReference<List<TiDalTracksBaseItem>> found = new AtomicReference<>();
        // As the search page asks for tracks: (keyword, "tracks", size, offset, limit).
        TidalRequests.loadArtistAlbums("Aurora", "tracks", "320x320", 0, 20, new TidalRequests.TrackListCallback() {
            @Override
            public void onItems(String kind, int total, List<TiDalTracksBaseItem> items) {
                found.set(items);
            }

            @Override
            public void onError(Throwable t) {
                throw new AssertionError(t);
            }
        });
        for (int i = 0; i < 100 && found.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(server.requests().toString(), found.get() != null && !found.get().isEmpty());
        assertEquals("Aurora", found.get().get(0).title);
    }
}
