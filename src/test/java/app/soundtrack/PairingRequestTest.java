package app.soundtrack;

import static org.junit.Assert.assertTrue;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;
import streamingb.StreamingServerB;

/**
 * The business music service from Browse lists the speaker, which reports the service and
 * is not paired; Pair asks the partner API for the speaker's code. The partner credential is a
 * resource the sources leave without a key, so pairing is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingRequestTest {

    @Test
    public void theSpeakerIsListedAndPairAsksThePartner() throws Exception {
        StreamingServerB server = new StreamingServerB().start();
        String url = SoundtrackManager.partnerApiUrl;
        SoundtrackManager.partnerApiUrl = server.pairingApiUrl();
        StandInSpeaker speaker = new StandInSpeaker("Corner Office").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("Soundtrack");
            BrowsePlay.shown(screen, "Not paired");
            BrowsePlay.tap(screen, "Pair");
            for (int i = 0; i < 50 && !server.requests().toString().contains("/soundtrack/api"); i++) {
                BrowsePlay.idle();
            }
            assertTrue(server.requests().toString(), server.requests().contains("POST /soundtrack/api"));
        } finally {
            SoundtrackManager.partnerApiUrl = url;
            speaker.stop();
            server.stop();
        }
    }

    @Test
    public void aSpeakerThatAnswersNoJsonIsListedNotPaired() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Back Office").start();
        speaker.commands.action("PlayQueue", "GetUserInfo", new String[]{"AccountSource", "Version", "RefreshToken"},
                new String[]{"UserName", "Result"}, (in, out, s) -> out.put("Result", "unknown command"));
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("Soundtrack");
            BrowsePlay.shown(screen, "Not paired");
        } finally {
            speaker.stop();
        }
    }
}
