package app.spotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.zentalia.lpmdpkit.utils.PrefsUtils;
import com.zentalia.lpmsspotify.bean.SpotifyUserInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import playlist.callback.AuthCallback;
import playlist.callback.ResponseCallback;
import playlist.callback.SpotifyTokenCallback;
import prefs.AppPrefsHolder;
import streaming.StreamingServer;

/**
 * The in-app Spotify catalogue's sign-in (SpotifyAuthManager) against the stand-in Spotify service:
 * the code from the sign-in page becomes a kept account, its token is used until it is about to
 * expire, then renewed; the user read after sign-in is a free one.
 */
@RunWith(RobolectricTestRunner.class)
public class SpotifySignInTest {

    private StreamingServer server;

    @Before
    public void start() throws Exception {
        server = new StreamingServer().start();
        SpotifyAuthManager.accountsBase = server.spotifyAccountsBase();
        SpotifyAuthManager.apiBase = server.spotifyApiBase();
        // As the app's start does.
        AppPrefsHolder.INSTANCE.init(RuntimeEnvironment.getApplication());
        // Ensures no saved account is present when the test begins, so each test signs in from
        // scratch.
        SpotifyAuthManager.logout();
        SpotifyAuthManager.setCredentials("stand-in-spotify-client", "stand-in-secret", "com.example.audioapp://callback");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The sign-in page's code, exchanged; the token the callback got (null on error). */
    private String signIn(String code) throws Exception {
        // A count of one: success, error or cancel each release the wait. The token stays null
        // unless onSuccess ran.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> token = new AtomicReference<>();
        SpotifyAuthManager.exchangeCode(code, new AuthCallback() {
            @Override
            public void onSuccess(String accessToken) {
                token.set(accessToken);
                done.countDown();
            }

            @Override
            public void onError(Exception e) {
                done.countDown();
            }

            @Override
            public void onCancel() {
                done.countDown();
            }
        });
        // await returns false after 10 s with no callback, failing the test instead of hanging it.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return token.get();
    }

    /**
     * The same blocking pattern around getAccessToken. It returns the token, or null on error.
     */
    private String accessToken() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> token = new AtomicReference<>();
        SpotifyAuthManager.getAccessToken(new SpotifyTokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                token.set(accessToken);
                done.countDown();
            }

            @Override
            public void onError(Exception e) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return token.get();
    }

    @Test
    public void signInKeepsTheAccountAndReadsAFreeUser() throws Exception {
        String token = signIn("code-from-the-sign-in-page");
        assertTrue(token.startsWith("sp-access-"));
        // The token from the exchange is the one saved as the account's access token.
        assertEquals(token, SpotifyAuthManager.getSavedUserInfo().getAccess_token());

        CountDownLatch done = new CountDownLatch(1);
        SpotifyAuthManager.fetchUserInfo(new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        SpotifyUserInfo.UserBean user = SpotifyAuthManager.getSavedUserInfo().getUser();
        assertEquals("listener1", user.getId());
        assertEquals("free", user.getProduct());
        // The tokens were kept when the user was added.
        assertEquals(token, SpotifyAuthManager.getSavedUserInfo().getAccess_token());
    }

    @Test
    public void aValidTokenIsReusedAndAnExpiredOneRenewed() throws Exception {
        String first = signIn("code-from-the-sign-in-page");
        // A token that is still valid comes back unchanged, and the server has recorded only the
        // one grant from sign-in.
        assertEquals(first, accessToken());
        assertEquals(1, server.spotify.grants.size());

        // Past the kept expiry (ten minutes before the real one) by more than five minutes: the
        // caller waits for a renewed token.
        PrefsUtils.putPrefLong(AppPrefsHolder.INSTANCE.getSharedPrefs(), "spotify_token_expires", System.currentTimeMillis() - 400_000L);
        String renewed = accessToken();
        assertNotEquals(first, renewed);
        // The second grant the server recorded is a refresh, not another code exchange.
        assertEquals("refresh_token", server.spotify.grants.get(1));
        assertEquals(renewed, SpotifyAuthManager.getSavedUserInfo().getAccess_token());
    }

    @Test
    public void aRefusedCodeKeepsNoAccount() throws Exception {
        SpotifyAuthManager.setCredentials("unknown-client", "stand-in-secret", "com.example.audioapp://callback");
        assertNull(signIn("code-from-the-sign-in-page"));
        assertNull(SpotifyAuthManager.getSavedUserInfo());
    }
}
