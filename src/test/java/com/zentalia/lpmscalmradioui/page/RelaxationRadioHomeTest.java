package com.zentalia.lpmscalmradioui.page;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calmradio.SessionHolder;
import relaxradio.CalmRadioStandIn;
import speaker.StandInSpeaker;

/**
 * The relaxation radio from Browse, with the speaker signed in (by its own sign-in: the
 * app's form needs a cipher that is a hidden resource): a category, a channel that isn't the
 * first, and its page's play button plays the channel's stream on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class RelaxationRadioHomeTest {

    @Test
    public void aCategorysSecondChannelPlays() throws Exception {
        CalmRadioStandIn server = new CalmRadioStandIn().start();
        SessionHolder.apiBase = server.apiBase();
        StandInSpeaker speaker = new StandInSpeaker("Workshop").start();
        Map<String, String> login = Map.of("AccountSource", "CalmRadio", "UserName", "wren", "PassWord", "Kestrel55");
        speaker.commands.action("PlayQueue", "UserLogin").handler.handle(login, new HashMap<>(), speaker.state);
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("Calm Radio");
            BrowsePlay.tap(screen, "Piano");
            BrowsePlay.tap(screen, "Night Piano");
            BrowsePlay.tapNear(screen, "Night Piano", R.id.action_button);
            BrowsePlay.awaitPlaying(speaker, "Night Piano");
        } finally {
            SessionHolder.apiBase = "";
            speaker.stop();
            server.stop();
        }
    }
}
