package com.galsaza.view.pagesmsccontent.deezer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.deezer.UserInfoStore;
import service.deezer.AppContextHolder;
import speaker.StandInSpeaker;
import streaming.StreamingServer;

/**
 * The streaming service from Browse, signed in on the speaker, a playlist opened and its
 * second track tapped: the speaker plays that track from the playlist's page. The first pages ("deezer") and the newer ones
 * ("deezer2", AppContextHolder's pages, offered when the speaker reports Deezer2) each have their
 * Browse row; the newer sign-in encrypts the password with the app's IV, a hidden resource, so the
 * speaker refuses it and the sign-in page stays.
 */
@RunWith(RobolectricTestRunner.class)
public class DeezerLibraryPlayTest {

    private StreamingServer server;
    private StandInSpeaker speaker;

    @Before
    public void start() throws Exception {
        server = new StreamingServer().start();
        speaker = new StandInSpeaker("Lounge").start();
        speaker.state.extra.put("deezer.listUrl", server.deezerHome());
        AppContextHolder.setHomeUrl(server.deezer2Home());
        UserInfoStore.getInstance().saveUserInfo(null);
    }

    @After
    public void stop() {
        AppContextHolder.setHomeUrl(null);
        UserInfoStore.getInstance().saveUserInfo(null);
        speaker.stop();
        server.stop();
    }

    private void signIn(Fragment login, int user, int password, int confirm) {
        ((EditText) login.getView().findViewById(user)).setText("mara@example.net");
        ((EditText) login.getView().findViewById(password)).setText("hunter22");
        login.getView().findViewById(confirm).performClick();
    }

    private void assertPlaying(String title) throws InterruptedException {
        MainScreen.await("speaker playing", () -> "play".equals(speaker.state.playStatus));
        assertEquals(title, speaker.state.currentTrack().title);
    }

    @Test
    public void firstPagesPlayAPlaylistTrack() throws Exception {
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("deezer");
            signIn(screen.await(FragDeezerLogin.class), R.id.et_username, R.id.et_passwd, R.id.vconfirm);
            MainScreen.tap(screen.await(FragDeezerMainContent.class), "My library");
            MainScreen.tap(screen.await(FragDeezerMyLibrary.class), "Playlists");
            MainScreen.tap(screen.await(FragDeezerPlaylists.class), "Winter Evenings");
            MainScreen.tap(screen.await(FragDeezerPlaylistDetail.class), "Paper Boats");
            assertPlaying("Paper Boats");
            assertEquals("Winter Evenings", speaker.state.queueName);
        }
    }

    @Test
    public void newerPagesSignInIsRefusedWithoutTheAppsIv() throws Exception {
        // a speaker with the newer service offers it in place of the first one
        speaker.state.streamCapability = speaker.state.streamCapability.replace("\"services\":[", "\"services\":[{\"name\":\"Deezer2\",\"version\":\"1.1\"},");
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("deezer2");
            signIn(screen.await(com.zentalia.lpmsdeezerui.page.FragDeezerLogin.class), R.id.deezer_user_et, R.id.deezer_pw_et, R.id.deezer_login);
            // the password is encrypted with the app's IV, a hidden resource: it goes out empty and the speaker refuses it
            String failed = RuntimeEnvironment.getApplication().getString(R.string.deezer_Login_failed);
            MainScreen.await("sign-in refused", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
            assertNotNull(screen.shown(com.zentalia.lpmsdeezerui.page.FragDeezerLogin.class));
            assertNull(speaker.state.extra.get("p07:deezer2"));
        }
    }
}
