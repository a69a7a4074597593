/*
 * Points BralaVioUrls' base and backup URLs at a StreamingServerB, then taps from Browse through
 * Genres and Jazz to Fjord Jazz. It waits until the StandInSpeaker plays that station and checks
 * its stream URL. The finally block restores both URLs and stops the speaker and the server.
 */
package com.galsaza.view.pagesmsccontent.bralavio;

import static org.junit.Assert.assertEquals;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bralavio2.BralaVioUrls;
import speaker.StandInSpeaker;
import streamingb.StreamingServerB;

/** The stations service from Browse: Genres, Jazz, and a station that isn't the first plays its stream on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class StationsBrowseTest {

    @Test
    public void aGenresThirdStationPlays() throws Exception {
        StreamingServerB server = new StreamingServerB().start();
        // Both URLs are static, so the old values are saved before being replaced and restored in
        // finally.
        String[] urls = {BralaVioUrls.baseUrl, BralaVioUrls.backupUrl};
        BralaVioUrls.baseUrl = server.bralaVioBase();
        BralaVioUrls.backupUrl = server.bralaVioBackupBase();
        StandInSpeaker speaker = new StandInSpeaker("Garden Shed").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("bralaVio");
            BrowsePlay.tap(screen, "Genres");
            BrowsePlay.tap(screen, "Jazz");
            BrowsePlay.tap(screen, "Fjord Jazz");
            BrowsePlay.awaitPlaying(speaker, "Fjord Jazz");
            // The stream is served from the server's own base URL, not from the bralaVio base the
            // app browsed.
            assertEquals(server.baseUrl() + "/streams/bralavio-103.mp3", speaker.state.currentUri); // the station's stream
        } finally {
            BralaVioUrls.baseUrl = urls[0];
            BralaVioUrls.backupUrl = urls[1];
            speaker.stop();
            server.stop();
        }
    }
}
