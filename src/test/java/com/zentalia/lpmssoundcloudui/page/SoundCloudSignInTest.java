/*
 * Drives the SoundCloud page from Browse against a local SoundCloudStandIn whose user has liked
 * four tracks. The three static bases in SoundCloudUrls are pointed at the service, and the
 * speaker's extra state gets the same client id, redirect URI and API base, so the app and the
 * speaker use one service. BrowsePlay.signIn completes the sign-in in the wv_login view, and then
 * the third liked track is tapped and awaited on the speaker. The finally block resets
 * AccountHolder's supported flag, restores the bases and stops both servers.
 */
package com.zentalia.lpmssoundcloudui.page;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import soundcloud.AccountHolder;
import soundcloud.urls.SoundCloudUrls;
import soundcloudweb.SoundCloudStandIn;
import speaker.StandInSpeaker;

/**
 * The audio-sharing service from Browse: the speaker holds no account, so its web sign-in
 * opens; the code it sends back signs the speaker in, the liked tracks show, and the third of
 * them plays on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundCloudSignInTest {

    private static final String RETURN = "http://127.0.0.1/soundcloud-return";

    @Test
    public void signInThenTheThirdLikedTrackPlays() throws Exception {
        // "speaker-client" and RETURN are repeated in the speaker's extra state below, so both
        // sides agree on the client.
        SoundCloudStandIn service = new SoundCloudStandIn("speaker-client", RETURN).user("9001", "night listener");
        // Each track added is also liked, so the liked list holds all four in this order and Third
        // Rail is the third.
        for (String title : new String[]{"Harbour Lights", "Copper Sky", "Third Rail", "Glass Tide"}) {
            service.addTrack(title, "Mira Vale", 180000).like(title);
        }
        service.start();
        // The old bases are kept in array order (secure, api, partners) and restored by the same
        // indices in the finally block.
        String[] urls = {SoundCloudUrls.secureBase, SoundCloudUrls.apiBase, SoundCloudUrls.partnersBase};
        SoundCloudUrls.secureBase = service.secureBase();
        SoundCloudUrls.apiBase = service.apiBase();
        SoundCloudUrls.partnersBase = service.partnersBase();
        StandInSpeaker speaker = new StandInSpeaker("Kitchen").start();
        speaker.state.extra.put("soundcloud.clientId", "speaker-client");
        speaker.state.extra.put("soundcloud.redirectUri", RETURN);
        speaker.state.extra.put("soundcloud.apiBase", service.apiBase());
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("Sound Cloud");
            BrowsePlay.signIn(screen, R.id.wv_login);
            BrowsePlay.tap(screen, "Third Rail");
            BrowsePlay.awaitPlaying(speaker, "Third Rail");
        } finally {
            // AccountHolder.INSTANCE is a singleton, so its supported flag is set to false here,
            // even when the test fails, rather than left from this sign-in.
            AccountHolder.INSTANCE.setServiceSupported(false);
            SoundCloudUrls.secureBase = urls[0];
            SoundCloudUrls.apiBase = urls[1];
            SoundCloudUrls.partnersBase = urls[2];
            speaker.stop();
            service.stop();
        }
    }
}
