package com.galsaza.view.pagesmsccontent.qqfm.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.AlbumShowListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.CategoryListResult;
import com.galsaza.view.pagesmsccontent.qqfm.model.QQFMBaseItem;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import qqfm.FmCatalogueStandIn;
import qqfmapi.CategoryLoadCallback;
import qqfmapi.CategoryLoader;

/** Job 98: the CN FM pages (FragQQFMMain and below) go from a category to an album to its shows' streams. */
@RunWith(RobolectricTestRunner.class)
public class Job98FmCatalogueTest {

    private FmCatalogueStandIn server;

    @Before
    public void start() throws Exception {
        server = new FmCatalogueStandIn().start();
        CategoryLoader.baseUrl = server.baseUrl();
    }

    @After
    public void stop() {
        CategoryLoader.baseUrl = "";
        server.stop();
    }

    private static List<? extends QQFMBaseItem> await(java.util.function.Consumer<CategoryLoadCallback> call) throws InterruptedException {
        AtomicReference<List<? extends QQFMBaseItem>> items = new AtomicReference<>();
        call.accept(new CategoryLoadCallback() {
            @Override
            public void onLoaded(List<? extends QQFMBaseItem> list) {
                items.set(list);
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        });
        for (int i = 0; i < 100 && items.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(items.get());
        return items.get();
    }

    @Test
    public void categoryToAlbumToShows() throws Exception {
        CategoryListResult.CategoryListBean stories = (CategoryListResult.CategoryListBean) await(cb -> CategoryLoader.load("0", cb)).get(0);
        assertEquals("Stories", stories.getCategory_name());
        CategoryListResult.CategoryListBean tales = (CategoryListResult.CategoryListBean) await(cb -> CategoryLoader.load(stories.getCategory_id(), cb)).get(0);
        AlbumListResult.AlbumListBean album = (AlbumListResult.AlbumListBean) await(cb -> CategoryLoader.loadAlbums(tales.getCategory_id(), cb)).get(0);
        assertEquals("Bedtime Tales", album.getAlbum_name());
        // One show from the second.
        List<? extends QQFMBaseItem> shows = await(cb -> CategoryLoader.loadShows(album.getAlbum_id(), 1, 1, cb));
        assertEquals(1, shows.size());
        AlbumShowListResult.ShowListBean owl = (AlbumShowListResult.ShowListBean) shows.get(0);
        assertEquals("The Owl", owl.getShow_name());
        assertEquals("http://127.0.0.1:9/fm/a1-1-96.m4a", owl.getPlay_url().getHigh());
    }
}
