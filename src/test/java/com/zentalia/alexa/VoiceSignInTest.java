package com.zentalia.alexa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaLogin;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonLogout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import speaker.StandInSpeaker;
import speaker.commands.P10Commands;
import voicesignin.VoiceSignInStandIn;

/**
 * Browse's voice assistant row for a speaker that is not signed in opens the set-up page
 * with the speaker's profile; setting up opens the sign-in page for the speaker's client, and the
 * code the user signs in with goes to the speaker, which is then signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSignInTest {
    private static final String REDIRECT = "https://a000.alexa-auth.example/alexa.php";
    private final StandInSpeaker speaker = new StandInSpeaker("Kitchen");
    private VoiceSignInStandIn service;

    @After
    public void tearDown() {
        P10Commands.signInService = null;
        if (service != null) {
            service.stop();
        }
        speaker.stop();
    }

    @Test
    public void setUpSignsTheSpeakerIn() throws Exception {
        speaker.state.extra.put("status:alexa_ver", "20180604"); // its voice firmware takes the sign-in code
        speaker.start();
        service = new VoiceSignInStandIn("standin-client-" + speaker.state.uuid, "standin", REDIRECT).start();
        P10Commands.signInService = service.base();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("Amazon");
            Fragment[] page = new Fragment[1];
            assertTrue(StandInDiscovery.until(() -> (page[0] = screen.main.getSupportFragmentManager().findFragmentById(R.id.vfrag)) instanceof FragAlexaSplash));
            WebView splash = page[0].requireView().findViewById(R.id.id_webView);
            ((FragAlexaSplash.AlexaJsBridge) shadowOf(splash).getJavascriptInterface("AlexaSplashScreen")).setUpAlexa(""); // the page's "set up"
            assertTrue(StandInDiscovery.until(() -> (page[0] = screen.main.getSupportFragmentManager().findFragmentById(R.id.vfrag)) instanceof FragAmazonAlexaLogin));
            WebView web = page[0].requireView().findViewById(R.id.id_webView);
            Uri signIn = Uri.parse(shadowOf(web).getLastLoadedUrl());

            // The user signs in on that page: the service sends it back to the return address with a code.
            HttpURLConnection c = (HttpURLConnection) new URL(service.base() + "/oauth/2.0/authorize?" + signIn.getEncodedQuery()).openConnection();
            c.setInstanceFollowRedirects(false);
            String back = c.getHeaderField("Location");
            ShadowChoreographer.setPaused(true); // the exchange page's spinner would draw frames without end
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
            assertTrue(StandInDiscovery.until(() -> P10Commands.isSignedIn(speaker.state)));
        }
    }

    @Test
    public void signOutAsksFirstAndSignsOutOnlyWhenConfirmed() throws Exception {
        speaker.state.extra.put("status:alexa_ver", "20180604");
        speaker.start();
        P10Commands.signIn(speaker.state, true);
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("Amazon");
            Fragment[] page = new Fragment[1];
            assertTrue(StandInDiscovery.until(() -> (page[0] = screen.main.getSupportFragmentManager().findFragmentById(R.id.vfrag)) instanceof FragAmazonLogout));
            MainScreen.tap(page[0], "Sign Out");
            MainScreen.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");
            assertFalse(StandInDiscovery.until(() -> !P10Commands.isSignedIn(speaker.state) || !(screen.main.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof FragAmazonLogout)));

            MainScreen.tap(page[0], "Sign Out");
            MainScreen.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sign Out");
            assertTrue(StandInDiscovery.until(() -> !P10Commands.isSignedIn(speaker.state)));
        }
    }
}
