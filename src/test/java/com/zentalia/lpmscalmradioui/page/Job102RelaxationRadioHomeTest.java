package com.zentalia.lpmscalmradioui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import callback.ListCallback;
import relaxradio.CalmRadioStandIn;
import calmradio.SessionHolder;

/**
 * Job 102: the relaxation radio's index page (FragCalmRadioIndex) lists the categories with their
 * channels; for a free (not VIP) listener the premium channel stays marked premium.
 */
@RunWith(RobolectricTestRunner.class)
public class Job102RelaxationRadioHomeTest {

    private CalmRadioStandIn server;

    @Before
    public void start() throws Exception {
        server = new CalmRadioStandIn().start();
        SessionHolder.apiBase = server.apiBase();
    }

    @After
    public void stop() {
        SessionHolder.apiBase = "";
        server.stop();
    }

    @Test
    public void homeListsCategoriesAndMarksPremiumChannels() throws Exception {
        AtomicReference<List<LPPlayMusicList>> home = new AtomicReference<>();
        SessionHolder.getInstance().loadHomeList(null, new ListCallback() {
            @Override
            public void onSuccess(List<LPPlayMusicList> lists) {
                home.set(lists);
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        });
        for (int i = 0; i < 100 && home.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertNotNull(home.get());
        LPPlayMusicList nature = home.get().get(0);
        assertEquals("Nature", nature.getHeader().getHeadTitle());
        CalmRadioPlayItem waves = (CalmRadioPlayItem) nature.getList().get(0);
        CalmRadioPlayItem rain = (CalmRadioPlayItem) nature.getList().get(1);
        assertEquals("Ocean Waves", waves.getTrackName());
        assertFalse(waves.isPremium());
        assertEquals("Forest Rain", rain.getTrackName());
        assertTrue(rain.isPremium());
        assertFalse(SessionHolder.getInstance().isVip());
        // A sub-category leads to its own channels.
        assertEquals("Piano", home.get().get(1).getList().get(0).getTrackName());
    }
}
