/*
 * Robolectric test of the Spotify catalogue pages from Browse against a local StreamingServer.
 * Before the screen opens, the static bases in SpotifyAuthManager and api.AppPrefsHolder are
 * pointed at the server, prefs are initialised, any account is logged out and client credentials
 * are set. Browsing returns the login activity, and the test answers that activity's
 * started-for-result sign-in with a CODE AuthorizationResponse and then waits for it to finish. It
 * taps through home, Your Library, Playlists, a playlist and a track, then checks the speaker's
 * queue and current URI. The finally block restores the bases and logs out again.
 */
package com.zentalia.lpmsspotifyui.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.spotify.sdk.android.auth.AuthorizationResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.spotify.SpotifyAuthManager;
import prefs.AppPrefsHolder;
import speaker.SpeakerState;
import speaker.StandInSpeaker;
import streaming.StreamingServer;

/**
 * The in-app catalogue of the connect-style service from Browse: its sign-in page hands
 * the code of the service's sign-in to the account keeper and closes, the catalogue's home shows
 * in Browse, and Your Library, Playlists, a playlist and its second track send the playlist's
 * tracks to the speaker, which plays the tapped one.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotifyCatalogueTest {

    @Test
    public void signInThenPlayAPlaylistTrack() throws Exception {
        StreamingServer server = new StreamingServer().start();
        // Two different AppPrefsHolder classes are involved: the static apiBase belongs to
        // api.AppPrefsHolder, while the imported prefs.AppPrefsHolder is only initialised below.
        String[] bases = {SpotifyAuthManager.accountsBase, SpotifyAuthManager.apiBase, api.AppPrefsHolder.apiBase};
        SpotifyAuthManager.accountsBase = server.spotifyAccountsBase();
        // The chained assignment gives SpotifyAuthManager and api.AppPrefsHolder the same server
        // API base.
        SpotifyAuthManager.apiBase = api.AppPrefsHolder.apiBase = server.spotifyApiBase();
        AppPrefsHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Logging out before setting credentials makes the test start with no signed-in account.
        SpotifyAuthManager.logout();
        SpotifyAuthManager.setCredentials("stand-in-spotify-client", "stand-in-secret", "com.example.audioapp://callback");
        StandInSpeaker speaker = new StandInSpeaker("Den").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            Activity login = (Activity) screen.browse("Zentalia Spotify");
            // The sign-in that the login activity started for a result is taken from its shadow,
            // and it is answered with RESULT_OK and a code.
            ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
            shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, new AuthorizationResponse.Builder()
                    .setType(AuthorizationResponse.Type.CODE).setCode("code-from-the-sign-in-page").build().toResultIntent());
            MainScreen.finished(login);
            FragSpotifyHome home = screen.await(FragSpotifyHome.class);
            MainScreen.tap(home, login.getString(R.string.spotify_Your_Library));
            // Your Library is another FragSpotifyHome, so the wait is for the shown instance to
            // differ from the first home, not for the type to change.
            MainScreen.await("Your Library", () -> screen.shown(FragSpotifyHome.class) != home);
            MainScreen.tap(screen.shown(FragSpotifyHome.class), login.getString(R.string.playlists));
            FragSpotifyDetail playlists = screen.await(FragSpotifyDetail.class);
            MainScreen.tap(playlists, "Evening Mix");
            // The playlist's tracks also show in a FragSpotifyDetail, so this waits for a new
            // instance in the same way.
            MainScreen.await("Evening Mix", () -> screen.shown(FragSpotifyDetail.class) != playlists);
            MainScreen.tap(screen.shown(FragSpotifyDetail.class), "Stone Road");

            MainScreen.await("speaker playing", () -> "play".equals(speaker.state.playStatus));
            List<String> queued = new ArrayList<>();
            for (SpeakerState.Track t : speaker.state.queue) {
                queued.add(t.uri);
            }
            // Both tracks of the playlist are queued in order, and the tapped second track, sp-t3,
            // is the current one.
            assertEquals(List.of("spotify:track:sp-t1", "spotify:track:sp-t3"), queued);
            assertEquals("spotify:track:sp-t3", speaker.state.currentUri);
        } finally {
            SpotifyAuthManager.accountsBase = bases[0];
            SpotifyAuthManager.apiBase = bases[1];
            api.AppPrefsHolder.apiBase = bases[2];
            SpotifyAuthManager.logout();
            speaker.stop();
            server.stop();
        }
    }
}
