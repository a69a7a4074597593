package com.galsaza.view.pagesmsccontent.qingtingfm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.api.QingTingApi;
import auth.AccessToken;
import items.ListItem;
import qingting.CategoryItem;
import qingtingfm.QingTingStandIn;

/**
 * Job 97: the CN FM main page (FragQingTingFMMain) gets a client token, then lists the on-demand
 * categories. The sources hold no client credentials: without them the service refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class Job97FmCategoriesTest {

    private QingTingStandIn server;

    @Before
    public void start() throws Exception {
        server = new QingTingStandIn().start();
        QingTingApi.baseUrl = server.baseUrl();
    }

    @After
    public void stop() {
        QingTingApi.baseUrl = null;
        QingTingApi.clientId = "";
        QingTingApi.clientSecret = "";
        server.stop();
    }

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 100 && ref.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(ref.get());
    }

    private static Object token() throws InterruptedException {
        AtomicReference<Object> token = new AtomicReference<>();
        QingTingApi.getChannels(new QingTingApi.ChannelCallback() {
            @Override
            public void onSuccess(AccessToken t) {
                token.set(t);
            }

            @Override
            public void onError(Throwable error) {
                token.set(error);
            }
        });
        await(token);
        return token.get();
    }

    @Test
    public void tokenThenCategories() throws Exception {
        assertTrue(token() instanceof Throwable);

        QingTingApi.clientId = "stand-in-client";
        QingTingApi.clientSecret = "stand-in-secret";
        AccessToken token = (AccessToken) token();
        AtomicReference<List<ListItem>> categories = new AtomicReference<>();
        QingTingApi.getCategories(token.accessToken, new QingTingApi.CategoryCallback() {
            @Override
            public void onSuccess(List<ListItem> list) {
                categories.set(list);
            }

            @Override
            public void onError(Throwable error) {
                throw new AssertionError(error);
            }
        });
        await(categories);
        List<String> names = new ArrayList<>();
        for (ListItem item : categories.get()) {
            names.add(((CategoryItem) item).title);
        }
        assertEquals(List.of("Novels", "Crosstalk", "History"), names);
    }
}
