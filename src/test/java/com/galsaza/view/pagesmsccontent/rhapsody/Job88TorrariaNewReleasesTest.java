package com.galsaza.view.pagesmsccontent.rhapsody;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.galsaza.model.rhapsody.Album;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import rhapsody.ApiUrls;
import rhapsody.DataCallback;
import rhapsody.RhapsodyApi;
import streamingb.StreamingServerB;

/** Job 88: the catalogue service's "new releases" page (FragRhapsodyNewReleases) lists the new albums. */
@RunWith(RobolectricTestRunner.class)
public class Job88TorrariaNewReleasesTest {

    private StreamingServerB server;
    private final String[] bases = {ApiUrls.torrariaHttps, ApiUrls.torrariaHttp, ApiUrls.rhapsodyHttps, ApiUrls.rhapsodyHttp};

    @Before
    public void start() throws Exception {
        server = new StreamingServerB().start();
        ApiUrls.torrariaHttps = ApiUrls.torrariaHttp = ApiUrls.rhapsodyHttps = ApiUrls.rhapsodyHttp = server.torrariaBase();
    }

    @After
    public void stop() {
        ApiUrls.torrariaHttps = bases[0];
        ApiUrls.torrariaHttp = bases[1];
        ApiUrls.rhapsodyHttps = bases[2];
        ApiUrls.rhapsodyHttp = bases[3];
        server.stop();
    }

    @Test
    public void newReleasesListTheNewAlbums() throws Exception {
        AtomicReference<List<Album>> albums = new AtomicReference<>();
        // As the page asks: (limit 20, offset 0).
        RhapsodyApi.getNewReleases(20, 0, new DataCallback<Album>() {
            @Override
            public void onSuccess(List<Album> data) {
                albums.set(data);
            }

            @Override
            public void onFailure(Throwable error) {
                throw new AssertionError(error);
            }
        });
        for (int i = 0; i < 100 && albums.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(server.requests().toString(), albums.get());
        List<String> names = new ArrayList<>();
        for (Album a : albums.get()) {
            names.add(a.name);
        }
        assertTrue(names.toString(), names.contains("Sunlines") && names.contains("Harbour Walls"));
        assertFalse(names.contains("Late Set"));
    }
}
