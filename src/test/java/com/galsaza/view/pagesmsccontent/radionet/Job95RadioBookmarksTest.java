package com.galsaza.view.pagesmsccontent.radionet;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import radio.RadioServer;
import speaker.StandInSpeaker;

/** Job 95: the regional radio directory from Browse: an editor's pick that isn't the first opens its page, whose play button plays it. */
@RunWith(RobolectricTestRunner.class)
public class Job95RadioBookmarksTest {

    @Test
    public void anEditorsPickPlaysFromItsPage() throws Exception {
        RadioServer server = new RadioServer().start();
        RadioNetApi.baseUrl = server.radioNetBase();
        StandInSpeaker speaker = new StandInSpeaker("Bay Window").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("radiode");
            BrowsePlay.tap(screen, "Blue Note Jazz");
            BrowsePlay.tapNear(screen, "Jazz from Vienna", R.id.vplay);
            BrowsePlay.awaitPlaying(speaker, "Blue Note Jazz");
        } finally {
            RadioNetApi.baseUrl = null;
            speaker.stop();
            server.stop();
        }
    }
}
