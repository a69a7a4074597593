package com.galsaza.view.pagesmsccontent.ximalaya_new;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lang.ThemeUtils;
import radio.RadioServer;
import speaker.StandInSpeaker;
import xmlyapi.TimeFormatter;

/** The audio platform from Browse: category, tag, album, and a track that isn't the first plays on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlatformCategoriesTest {

    @Test
    public void anAlbumsSecondTrackPlays() throws Exception {
        RadioServer server = new RadioServer().start();
        String base = TimeFormatter.baseUrl;
        TimeFormatter.baseUrl = server.xmlyBase();
        StandInSpeaker speaker = new StandInSpeaker("Sewing Room").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("content_XIMALAYA"));
            screen.browse("Ximalaya");
            BrowsePlay.tap(screen, "Audiobooks");
            BrowsePlay.tap(screen, "Classics");
            BrowsePlay.tap(screen, "Journey West");
            BrowsePlay.tap(screen, "Chapter 2");
            BrowsePlay.awaitPlaying(speaker, "Chapter 2");
        } finally {
            TimeFormatter.baseUrl = base;
            speaker.stop();
            server.stop();
        }
    }
}
