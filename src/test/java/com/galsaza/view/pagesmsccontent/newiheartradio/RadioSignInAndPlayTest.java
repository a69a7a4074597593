/*
 * Drives the whole app against a local radio server and a local speaker to check two flows:
 * signing in and then playing a recommended station, and a station search that is still in flight
 * when the listener switches tabs. Each test points the parser's static base URL at the local
 * server and restores it in finally, so later tests see the original value. The private logIn
 * helper must run after the service has been browsed to, because it waits for the index page that
 * browsing opens.
 */
package com.galsaza.view.pagesmsccontent.newiheartradio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinForYou;
import com.galsaza.view.pagesmsccontent.newiheartradio.test_newiheartradio.JalsaLinSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // Keep the static base URL so finally can put it back even if a step or assertion throws.
        String base = IHeartUrls.baseUrl;
        IHeartUrls.baseUrl = service.apiBase();
        StandInSpeaker speaker = new StandInSpeaker("Kitchen").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("jalsaLin"));
            screen.browse("JalsaLin");
            logIn(screen);
            MainScreen.tap(screen.await(JalsaLinForYou.class), "Harbor Jazz 88.1");
            // The tap only sends a command, so poll the speaker's reported state until it says
            // play before checking the URI.
            MainScreen.await("station playing", () -> "play".equals(speaker.state.playStatus));
            // The expected URI is built from the local server's base, so a stream URL served by
            // any other host fails here.
            assertEquals(service.apiBase() + "/streams/4101.aac", speaker.state.currentUri);
        } finally {
            IHeartUrls.baseUrl = base;
            speaker.stop();
            service.stop();
        }
    }

    /** Stations are searched, Artists picked before the answer comes; back on Stations they are listed. */
    @Test
    public void stationsSearchedBeforeSwitchingTabsAreListedOnReturn() throws Exception {
        JalsaLinStandIn service = new JalsaLinStandIn().start();
        String base = IHeartUrls.baseUrl;
        IHeartUrls.baseUrl = service.apiBase();
        StandInSpeaker speaker = new StandInSpeaker("Den").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("jalsaLin"));
            screen.browse("JalsaLin");
            logIn(screen);
            // Waiting for the For You page first makes sure sign-in has finished before the search
            // page is opened from the main content's more button.
            screen.await(JalsaLinForYou.class);
            screen.await(NFragPrivateMainContent.class).getView().findViewById(R.id.vmore).performClick();
            View page = screen.await(JalsaLinSearch.class).getView();
            MainScreen.tap(page, "Create Artist Radio or Search for Station");
            // The search field lives in a popup window, not in the page, so it is looked up
            // through the application's latest popup.
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((EditText) popup.findViewById(R.id.vsearch_inputer)).setText("Jazz");
            popup.findViewById(R.id.vsearch).performClick();
            View tabs = page.findViewById(R.id.include_5_radiobutton);
            // Switching to Artists right after the search fires, so the Stations answer arrives
            // while another tab is active.
            tabs.findViewById(R.id.radio_two).performClick();
            int[] ticks = {0};
            // Because of the short-circuiting `&&`, ticks only counts polls made after two
            // searchAll requests have reached the server; the 11th such poll ends the wait, which
            // gives the answers time to be handled before returning to Stations.
            MainScreen.await("answers in", () -> service.requests().stream().filter(r -> r.contains("searchAll")).count() >= 2 && ++ticks[0] > 10);
            tabs.findViewById(R.id.radio_one).performClick();
            MainScreen.await("stations listed", () -> MainScreen.shows(page, "Night Owl Jazz"));
        } finally {
            IHeartUrls.baseUrl = base;
            speaker.stop();
            service.stop();
        }
    }

    /**
     * Order matters: the index page's button opens the login page, both fields are filled, then
     * submit; the helper returns without waiting for the result.
     */
    private static void logIn(MainScreen screen) throws InterruptedException {
        screen.await(NFragTabIndexPage.class).getView().findViewById(R.id.btn_log_in).performClick();
        View login = screen.await(NFragTabLoginRequestPage.class).getView();
        ((EditText) login.findViewById(R.id.iheart_accont_edit)).setText("listener@example.com");
        ((EditText) login.findViewById(R.id.iheart_password_edit)).setText("secret1");
        login.findViewById(R.id.btn_iheart_login).performClick();
    }
}
