package com.zentalia.lpmsplexui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmsplex.bean.PlexPlayItem;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import callback.DataCallback;
import mediaserver.MediaServerStandIn;
import plex.PlexPlayState;
import plex.PlexServerConfig;

/** Job 105: the media-server pages (FragPlexIndex) browse the found server down to a playable track. */
@RunWith(RobolectricTestRunner.class)
public class Job105MediaServerBrowseTest {

    private MediaServerStandIn server;
    private String scheme;
    private int port;

    @Before
    public void start() throws Exception {
        server = new MediaServerStandIn(null).addTrack("Aurora", "Infections", "Runaway", 248000).start();
        scheme = PlexPlayItem.scheme;
        port = PlexPlayItem.port;
        PlexPlayItem.scheme = "http://";
        PlexPlayItem.port = Integer.parseInt(server.baseUrl().substring(server.baseUrl().lastIndexOf(':') + 1));
        PlexPlayItem found = new PlexPlayItem();
        found.setAddress("127.0.0.1");
        PlexPlayState.currentItem = found;
    }

    @After
    public void stop() {
        PlexPlayState.currentItem = null;
        PlexPlayItem.scheme = scheme;
        PlexPlayItem.port = port;
        server.stop();
    }

    @Test
    public void browsesLibraryArtistAlbumToTrackStream() throws Exception {
        AtomicReference<List<? extends LPPlayMusicList>> root = new AtomicReference<>();
        PlexServerConfig.loadRootList(callback(root));
        LPPlayItem library = await(root).get(0).getList().get(0);
        assertEquals("Music", library.getTrackName());
        LPPlayItem artist = open(library);
        assertEquals("Aurora", artist.getTrackName());
        LPPlayItem album = open(artist);
        assertEquals("Infections", album.getTrackName());
        LPPlayItem track = open(album);
        assertEquals("Runaway", track.getTrackName());
        assertEquals("Aurora", track.getTrackArtist());
        // The stream address is the found server's own media part of the track.
        assertTrue(track.getTrackUrl(), track.getTrackUrl().startsWith(server.baseUrl() + "/library/parts/"));
    }

    /** What the page shows for an item opened from the list before. */
    private LPPlayItem open(LPPlayItem item) throws Exception {
        AtomicReference<List<? extends LPPlayMusicList>> got = new AtomicReference<>();
        PlexServerConfig.loadItems((PlexPlayItem) item, callback(got));
        return await(got).get(0).getList().get(0);
    }

    private static DataCallback callback(AtomicReference<List<? extends LPPlayMusicList>> into) {
        return new DataCallback() {
            @Override
            public void onSuccess(List<? extends LPPlayMusicList> list) {
                into.set(list);
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        };
    }

    private List<? extends LPPlayMusicList> await(AtomicReference<List<? extends LPPlayMusicList>> ref) throws Exception {
        for (int i = 0; i < 100 && ref.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(server.requests().toString(), ref.get());
        return ref.get();
    }
}
