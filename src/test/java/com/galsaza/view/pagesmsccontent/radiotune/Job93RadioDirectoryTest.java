package com.galsaza.view.pagesmsccontent.radiotune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.galsaza.model.AlbumInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.model.TuneRadioItem;
import radio.RadioServer;
import tuneapi.TuneInApi;
import tuneconfig.TuneInSource;

/** Job 93: the radio directory page (FragTabRadioTuneMain) browses from its root to a station and resolves its stream. */
@RunWith(RobolectricTestRunner.class)
public class Job93RadioDirectoryTest {

    private RadioServer server;

    @Before
    public void start() throws Exception {
        server = new RadioServer().start();
        TuneInSource.setBaseUrl(server.opmlBase());
    }

    @After
    public void stop() {
        TuneInSource.setBaseUrl("http://opml.radiotime.com");
        server.stop();
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 100 && ref.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(ref.get());
        return ref.get();
    }

    private static TuneRadioItem browse(String url) throws InterruptedException {
        AtomicReference<TuneRadioItem> root = new AtomicReference<>();
        TuneInApi.browse(url, new TuneInApi.BrowseCallback() {
            @Override
            public void onSuccess(String u, TuneRadioItem rootItem) {
                root.set(rootItem);
            }

            @Override
            public void onFailure(Throwable error) {
                throw new AssertionError(error);
            }
        });
        return await(root);
    }

    @Test
    public void rootToCategoryToPlayableStation() throws Exception {
        TuneRadioItem root = browse(TuneInSource.rootSource);
        assertEquals("Music", root.audioList.get(0).text);
        TuneRadioItem music = browse(root.audioList.get(0).url);
        assertEquals(2, music.audioList.size());
        TuneRadioItem station = music.audioList.get(0);
        assertEquals("Harbour FM", station.text);

        AtomicReference<AlbumInfo> played = new AtomicReference<>();
        TuneInApi.fetchAlbumInfo(station, new TuneInApi.AlbumInfoCallback() {
            @Override
            public void onSuccess(String url, AlbumInfo albumInfo) {
                played.set(albumInfo);
            }

            @Override
            public void onFailure(Throwable error) {
                throw new AssertionError(error);
            }
        });
        assertEquals("http://127.0.0.1:9/opml/s200.mp3", await(played).playUri);
        assertEquals("Harbour FM", played.get().title);
    }
}
