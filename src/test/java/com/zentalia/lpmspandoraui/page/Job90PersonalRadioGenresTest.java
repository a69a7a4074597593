package com.zentalia.lpmspandoraui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmspandora.bean.PandoraUserInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import callback.MusicListsCallback;
import pandora.CryptoKeys;
import radio.RadioServer;
import userstore.PandoraUserStore;

/**
 * Job 90: the personal radio's index page (FragmentPandoraIndex) lists the genre categories for the
 * speaker's signed-in user; without a user the service refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class Job90PersonalRadioGenresTest {

    private RadioServer server;
    private String base;

    @Before
    public void start() throws Exception {
        server = new RadioServer().start();
        base = CryptoKeys.baseUrl;
        CryptoKeys.baseUrl = server.pandora2Base();
    }

    @After
    public void stop() {
        CryptoKeys.baseUrl = base;
        PandoraUserStore.instance.clearUserInfo(null);
        server.stop();
    }

    private static Object lists() throws InterruptedException {
        AtomicReference<Object> result = new AtomicReference<>();
        CryptoKeys.INSTANCE.requestMusicLists(new MusicListsCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> lists) {
                result.set(lists);
            }

            @Override
            public void onError(Exception e) {
                result.set(e);
            }
        });
        for (int i = 0; i < 100 && result.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(result.get());
        return result.get();
    }

    @Test
    public void signedInUserSeesTheGenreCategories() throws Exception {
        // No user on the speaker: the service answers 401.
        assertEquals(true, lists() instanceof Exception);

        PandoraUserInfo user = new PandoraUserInfo();
        user.setUserName("listener");
        user.setAccessToken("p2-token");
        PandoraUserStore.instance.saveUserInfo(user);
        @SuppressWarnings("unchecked")
        List<LPPlayMusicList> lists = (List<LPPlayMusicList>) lists();
        assertEquals(2, lists.size());
        assertEquals("Jazz", lists.get(0).getHeader().getHeadTitle());
        assertEquals("Cool Jazz", lists.get(0).getList().get(0).getTrackName());
        assertEquals("Rock", lists.get(1).getHeader().getHeadTitle());
    }
}
