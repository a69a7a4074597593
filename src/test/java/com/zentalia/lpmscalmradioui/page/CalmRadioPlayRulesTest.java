/*
 * Replaces the static MediaInfoHolder.host with a dynamic proxy that records openPlaylist,
 * navigatePlaylist and showAddToPlaylist calls. Each test then opens FragCalmRadioDetail for one
 * channel in a Robolectric activity and taps its play button. A premium channel must change the
 * button's text, show a toast and record no call. A free one must record exactly one openPlaylist
 * call carrying the channel's list and id. host and ready are saved in setUp and restored in
 * tearDown, since both are static.
 */
package com.zentalia.lpmscalmradioui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.triangle.R;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import player.host.MediaInfoHolder;
import player.host.PlayerHost;

/**
 * The relaxation radio's channel page (FragCalmRadioDetail): a premium channel is refused
 * with its warning and never reaches the player, a free one is played at its channel id.
 */
@RunWith(RobolectricTestRunner.class)
public class CalmRadioPlayRulesTest {

    /**
     * The holder's values before the test, put back in tearDown.
     */
    private PlayerHost host;
    private boolean ready;
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void setUp() {
        host = MediaInfoHolder.host;
        ready = MediaInfoHolder.ready;
        // Kept false for the test; its earlier value is restored afterwards.
        MediaInfoHolder.ready = false;
        // The proxy answers every PlayerHost method; only the three below are recorded.
        MediaInfoHolder.host = (PlayerHost) Proxy.newProxyInstance(PlayerHost.class.getClassLoader(),
                new Class<?>[]{PlayerHost.class}, (proxy, method, args) -> {
                    if (method.getName().equals("openPlaylist") || method.getName().equals("navigatePlaylist")
                            || method.getName().equals("showAddToPlaylist")) {
                        // Records the method name, the second argument and the third if there is
                        // one; for openPlaylist these are the list and the channel id.
                        calls.add(new Object[]{method.getName(), args[1], args.length > 2 ? args[2] : null});
                    }
                    // Gives false for boolean and 0 for int returns; a proxy returning null for a
                    // primitive return type would throw NullPointerException.
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
    }

    @After
    public void tearDown() {
        MediaInfoHolder.host = host;
        MediaInfoHolder.ready = ready;
    }

    /** Opens the channel's page as the index page does and taps its play button. */
    private Button openAndPlay(String id, String name, boolean premium) {
        // Builds the item as the index page would hand it to the detail page.
        CalmRadioPlayItem item = new CalmRadioPlayItem();
        item.setTrackId(id);
        item.setTrackName(name);
        item.setPremium(premium);
        FragCalmRadioDetail page = new FragCalmRadioDetail();
        page.setPlayItem(item);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists for findViewById below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs the work the fragment queued while starting, before the button is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Button play = page.getView().findViewById(R.id.action_button);
        play.performClick();
        // Lets the click's effects, the toast and any host call, settle before the checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return play;
    }

    @Test
    public void premiumChannelIsRefusedAndNeverQueued() {
        Button play = openAndPlay("12", "Forest Rain", true);
        // A premium channel changes the button's own text to the premium warning.
        assertEquals("Calm radio premium", String.valueOf(play.getText()));
        // Refused before any host call, so nothing was queued.
        assertTrue(calls.isEmpty());
        assertEquals("Calm radio premium required", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeChannelPlaysAtItsChannelId() {
        Button play = openAndPlay("11", "Ocean Waves", false);
        assertEquals("Calm radio connect device", String.valueOf(play.getText()));
        assertEquals(1, calls.size());
        assertEquals("openPlaylist", calls.get(0)[0]);
        // The third argument is the channel id "11".
        assertEquals("11", calls.get(0)[2]);
        LPPlayMusicList list = (LPPlayMusicList) calls.get(0)[1];
        assertEquals("Ocean Waves", list.getHeader().getHeadTitle());
        // The list is marked with the relaxation radio's account source "CalmRadio".
        assertEquals("CalmRadio", list.getAccount().getSource());
    }
}
