package com.zentalia.lpmspandoraui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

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
import org.robolectric.shadows.ShadowToast;

import app.lang.ThemeUtils;
import pandora.CryptoKeys;
import radio.RadioServer;
import speaker.StandInSpeaker;

/**
 * The personal radio from Browse with no one signed in on the speaker: its sign-in page,
 * then the account's stations; tapping the second plays it on the speaker. The first generation
 * ("pandora") signs in by a queue and plays the speaker's stored station; the newer one
 * ("pandora2") encrypts the password for the speaker with the app's IV, a hidden resource, so
 * its sign-in is refused and the sign-in page stays.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalRadioPlayTest {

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
            screen.browse("pandora");
            signIn(screen.await(FragPandoraLogin.class).getView(), R.id.pandora_user_et, R.id.pandora_pw_et, R.id.pandora_login);
            MainScreen.tap(screen.await(FragPandoraIndex.class), "Jazz Radio");
            MainScreen.await("station playing", () -> "play".equals(speaker.state.playStatus));
            assertEquals("Jazz Radio", speaker.state.queueName);
        }
    }

    @Test
    public void newerGenerationSignInIsRefusedWithoutTheAppsIv() throws Exception {
        // a speaker with the newer generation offers it in place of the first one
        speaker.state.streamCapability = speaker.state.streamCapability.replace("\"services\":[", "\"services\":[{\"name\":\"Pandora2\",\"version\":\"1.0\"},");
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("pandora2");
            signIn(screen.await(FragmentPandoraLogin.class).getView(), R.id.userName, R.id.password, R.id.login);
            // the password is encrypted with the app's IV, a hidden resource: it goes out empty and the speaker refuses it
            MainScreen.await("sign-in refused", () -> ThemeUtils.getLocalizedText("pandora_Login_failed").equals(ShadowToast.getTextOfLatestToast()));
            assertNotNull(screen.shown(FragmentPandoraLogin.class));
            assertNull(speaker.state.extra.get("p09:pandora2"));
        }
    }
}
