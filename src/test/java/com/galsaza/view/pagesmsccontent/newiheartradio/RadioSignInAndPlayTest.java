package com.galsaza.view.pagesmsccontent.newiheartradio;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinForYou;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.iheart.parser.IHeartUrls;
import app.lang.ThemeUtils;
import jalsalin.JalsaLinStandIn;
import speaker.StandInSpeaker;

/**
 * The radio service, switched on in Add More Services and opened from Browse; the
 * listener logs in on the speaker, the page after it lists the stations the service recommends,
 * and picking the second makes the speaker play that station's stream.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioSignInAndPlayTest {

    @Test
    public void logInThenPlayARecommendedStation() throws Exception {
        JalsaLinStandIn service = new JalsaLinStandIn().start();
        String base = IHeartUrls.baseUrl;
        IHeartUrls.baseUrl = service.apiBase();
        StandInSpeaker speaker = new StandInSpeaker("Kitchen").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("jalsaLin"));
            screen.browse("JalsaLin");
            screen.await(NFragTabIndexPage.class).getView().findViewById(R.id.btn_log_in).performClick();
            View login = screen.await(NFragTabLoginRequestPage.class).getView();
            ((EditText) login.findViewById(R.id.iheart_accont_edit)).setText("listener@example.com");
            ((EditText) login.findViewById(R.id.iheart_password_edit)).setText("secret1");
            login.findViewById(R.id.btn_iheart_login).performClick();
            MainScreen.tap(screen.await(JalsaLinForYou.class), "Harbor Jazz 88.1");
            MainScreen.await("station playing", () -> "play".equals(speaker.state.playStatus));
            assertEquals(service.apiBase() + "/streams/4101.aac", speaker.state.currentUri);
        } finally {
            IHeartUrls.baseUrl = base;
            speaker.stop();
            service.stop();
        }
    }
}
