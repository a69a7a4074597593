package com.galsaza.view.pagesmsccontent.ximalaya_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.galsaza.model.ximalaya_new.XmlyNewBaseItem;
import com.galsaza.model.ximalaya_new.XmlyNewCategoriesListItem;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import radio.RadioServer;
import xmlyapi.TimeFormatter;
import xmlyapi.XmlyCallback;

/** Job 96: the audio platform's main page (FragTabXmlyNewMain) gets its token, then shows the categories. */
@RunWith(RobolectricTestRunner.class)
public class Job96AudioPlatformCategoriesTest {

    private RadioServer server;
    private String base;

    @Before
    public void start() throws Exception {
        server = new RadioServer().start();
        base = TimeFormatter.baseUrl;
        TimeFormatter.baseUrl = server.xmlyBase();
    }

    @After
    public void stop() {
        TimeFormatter.baseUrl = base;
        server.stop();
    }

    private static List<XmlyNewBaseItem> await(java.util.function.Consumer<XmlyCallback> call) throws InterruptedException {
        AtomicReference<List<XmlyNewBaseItem>> items = new AtomicReference<>();
        call.accept(new XmlyCallback() {
            @Override
            public void onSuccess(List<XmlyNewBaseItem> list) {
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
    public void signedInPageListsTheCategories() throws Exception {
        // As the page: the token first, then the first tab's list.
        await(TimeFormatter::initialize);
        List<XmlyNewBaseItem> categories = await(TimeFormatter::loadCategories);
        assertEquals(2, categories.size());
        assertEquals("Audiobooks", ((XmlyNewCategoriesListItem) categories.get(0)).category_name);
        assertEquals("Music", ((XmlyNewCategoriesListItem) categories.get(1)).category_name);
    }
}
