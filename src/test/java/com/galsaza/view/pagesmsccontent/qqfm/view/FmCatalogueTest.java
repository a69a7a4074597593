/*
 * Walks the FM catalogue from Browse through category, sub-category and album to a show, against a
 * local catalogue server, and waits for the speaker to play it. The loader's static base URL is
 * swapped for the server's and restored in finally.
 */
package com.galsaza.view.pagesmsccontent.qqfm.view;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lang.ThemeUtils;
import qqfm.FmCatalogueStandIn;
import qqfmapi.CategoryLoader;
import speaker.StandInSpeaker;

/** The CN FM catalogue from Browse: category, sub-category, album, and a show that isn't the first plays on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class FmCatalogueTest {

    @Test
    public void anAlbumsSecondShowPlays() throws Exception {
        FmCatalogueStandIn server = new FmCatalogueStandIn().start();
        String base = CategoryLoader.baseUrl;
        CategoryLoader.baseUrl = server.baseUrl();
        StandInSpeaker speaker = new StandInSpeaker("Hallway").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("QQ_FM"));
            screen.browse("QQFM");
            // Each tap goes one level deeper, so the order follows the catalogue tree and cannot
            // be changed.
            BrowsePlay.tap(screen, "Stories");
            BrowsePlay.tap(screen, "Fairy Tales");
            BrowsePlay.tap(screen, "Bedtime Tales");
            BrowsePlay.tap(screen, "The Owl");
            BrowsePlay.awaitPlaying(speaker, "The Owl");
        } finally {
            CategoryLoader.baseUrl = base;
            speaker.stop();
            server.stop();
        }
    }
}
