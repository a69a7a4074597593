package com.zentalia.lpmspandoraui.page;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraIndex;
import com.galsaza.view.pagesmsccontent.newpandora.FragPandoraLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pandora.CryptoKeys;
import radio.RadioServer;
import speaker.StandInSpeaker;

/**
 * Job 90: the personal radio from Browse with no one signed in on the speaker: its sign-in page,
 * then the account's stations; tapping the second plays it on the speaker. The first generation
 * ("pandora") signs in by a queue and plays the speaker's stored station; the newer one
 * ("pandora2") signs in with the password encrypted for the speaker and plays a station the
 * speaker fetches from the service.
 */
@RunWith(RobolectricTestRunner.class)
public class Job90PersonalRadioPlayTest {

    private final String base = CryptoKeys.baseUrl;
    private RadioServer server;
    private StandInSpeaker speaker;

    @Before
    public void start() throws Exception {
        server = new RadioServer().start();
        CryptoKeys.baseUrl = server.pandora2Base();
        speaker = new StandInSpeaker("Study").start();
        speaker.state.extra.put("pandora2.apiBase", server.pandora2Base());
    }

    @After
    public void stop() {
        CryptoKeys.baseUrl = base;
        speaker.stop();
        server.stop();
    }

    private void signIn(View page, int user, int password, int confirm) {
        ((EditText) page.findViewById(user)).setText("ines.v@example.org");
        ((EditText) page.findViewById(password)).setText("granite-42");
        page.findViewById(confirm).performClick();
    }

    @Test
    public void firstGenerationSignInThenPlayAStation() throws Exception {
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browseUnlisted("pandora", 21);
            signIn(screen.await(FragPandoraLogin.class).getView(), R.id.pandora_user_et, R.id.pandora_pw_et, R.id.pandora_login);
            MainScreen.tap(screen.await(FragPandoraIndex.class), "Jazz Radio");
            MainScreen.await("station playing", () -> "play".equals(speaker.state.playStatus));
            assertEquals("Jazz Radio", speaker.state.queueName);
        }
    }

    @Test
    public void newerGenerationSignInThenPlayAStation() throws Exception {
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browseUnlisted("pandora2", 41);
            signIn(screen.await(FragmentPandoraLogin.class).getView(), R.id.userName, R.id.password, R.id.login);
            MainScreen.tap(screen.await(FragmentPandoraIndex.class), "Blue Hour Radio");
            MainScreen.await("station playing", () -> "play".equals(speaker.state.playStatus));
            assertEquals("Blue Hour Radio", speaker.state.queueName);
            assertEquals("Aurora", speaker.state.currentTrack().title);
        }
    }
}
