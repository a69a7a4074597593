package com.galsaza.view.pagesmsccontent.bralavio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.galsaza.model.bralavio.BralaVioBaseItem;
import com.galsaza.model.bralavio.BralaVioDirItem;
import com.galsaza.model.bralavio.BralaVioStationItem;
import com.galsaza.model.bralavio.BralaVioTokerItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.bralavio2.BralaVioApi;
import app.bralavio2.BralaVioListCallback;
import app.bralavio2.BralaVioUrls;
import streamingb.StreamingServerB;

/** Job 100: the stations service's main page (FragTabBralaVioMain) signs in, opens a folder and lists its stations. */
@RunWith(RobolectricTestRunner.class)
public class Job100StationsBrowseTest {

    private StreamingServerB server;
    private final String[] urls = {BralaVioUrls.baseUrl, BralaVioUrls.backupUrl};

    @Before
    public void start() throws Exception {
        server = new StreamingServerB().start();
        BralaVioUrls.baseUrl = server.bralaVioBase();
        BralaVioUrls.backupUrl = server.bralaVioBackupBase();
    }

    @After
    public void stop() {
        BralaVioUrls.baseUrl = urls[0];
        BralaVioUrls.backupUrl = urls[1];
        server.stop();
    }

    private static List<BralaVioBaseItem> list(java.util.function.Consumer<BralaVioListCallback> call) throws InterruptedException {
        AtomicReference<List<BralaVioBaseItem>> items = new AtomicReference<>();
        call.accept(new BralaVioListCallback() {
            @Override
            public void onSuccess(List<BralaVioBaseItem> list) {
                items.set(list);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        for (int i = 0; i < 100 && items.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(items.get());
        return items.get();
    }

    private static BralaVioDirItem folder(List<BralaVioBaseItem> items, String title) {
        for (BralaVioBaseItem item : items) {
            if (item instanceof BralaVioDirItem && title.equals(((BralaVioDirItem) item).Title)) {
                return (BralaVioDirItem) item;
            }
        }
        throw new AssertionError(title + " not in " + items);
    }

    /** A folder as FragTabBralaVioLinks opens it: its address with the session token and the first window. */
    private static List<BralaVioBaseItem> open(BralaVioDirItem dir) throws InterruptedException {
        String window = "&mac=" + BralaVioTokerItem.getInstance().getEncryptedToken() + "&startitems=1&enditems=1000&fver=3";
        return list(cb -> BralaVioApi.fetchLinks(dir.UrlDir + window, dir.UrlDirBackUp + window, false, cb));
    }

    @Test
    public void signInThenGenresThenJazzStations() throws Exception {
        List<BralaVioBaseItem> top = list(cb -> BralaVioApi.login(false, cb));
        BralaVioDirItem genres = folder(top, "Genres");
        BralaVioDirItem jazz = folder(open(genres), "Jazz");
        List<String> stations = new ArrayList<>();
        for (BralaVioBaseItem item : open(jazz)) {
            stations.add(((BralaVioStationItem) item).StationName);
        }
        assertEquals(List.of("Blue Note Lounge", "Bebop Central", "Fjord Jazz"), stations);
    }
}
