package com.galsaza.view.iotaccountcontrol.autoenable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.galsaza.action.iotaccountcontrol.IOTLocalPreference;
import com.galsaza.action.iotaccountcontrol.IotEndpoints;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.iotaccountcontrol.AccountPages;
import com.galsaza.view.iotaccountcontrol.FragIOTBindDevice;
import com.galsaza.view.iotaccountcontrol.BindSpeakerTest;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.alexa.AlexaManager;
import cloud.StandInCloud;
import speaker.StandInSpeaker;
import voicesignin.VoiceSignInStandIn;

/**
 * Signed in from Browse's account row and the speaker bound, the "connect to the voice
 * assistant" page's Connect registers the speaker's device info and opens the skill page of the
 * speaker's project, whose Link opens the voice service's sign-in page for the skill's client; the
 * code it sends back is exchanged for a token, the cloud enables the skill and the success page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkSkillTest {
    /** The skill's client and return address (cloud-data.json, project pid-standin). */
    private static final String CLIENT = "standin-skill-client";
    private static final String REDIRECT = "http://127.0.0.1/link";
    private StandInSpeaker speaker;
    private StandInCloud cloud;
    private VoiceSignInStandIn service;
    private final String oldBase = IotEndpoints.baseUrl;
    private final String oldSignIn = AlexaManager.signInBase;
    private final String oldToken = AlexaManager.tokenBase;

    @After
    public void tearDown() {
        IotEndpoints.baseUrl = oldBase;
        AlexaManager.signInBase = oldSignIn;
        AlexaManager.tokenBase = oldToken;
        service.stop();
        cloud.stop();
        speaker.stop();
    }

    @Test
    public void connectAndLinkEnablesTheSkill() throws Exception {
        cloud = new StandInCloud().start();
        IotEndpoints.baseUrl = cloud.url();
        cloud.putAccount("tester@example.com", "secret123");
        IOTLocalPreference.Companion.saveAccessToken("");
        service = new VoiceSignInStandIn(CLIENT, "standin", REDIRECT).start();
        AlexaManager.signInBase = service.base();
        AlexaManager.tokenBase = service.base();
        speaker = BindSpeakerTest.cloudSpeaker();
        try (MainScreen screen = MainScreen.open(speaker)) {
            AccountPages pages = AccountPages.open(screen);
            pages.signIn("tester@example.com", "secret123");
            assertTrue(pages.on(FragIOTBindDevice.class));
            pages.tap("Binding device");
            assertTrue(pages.on(FragConnectToAlexa.class));
            pages.tap("Connect");
            assertTrue(pages.on(FragIOTLinkSkill.class));
            pages.tap("Link");
            assertTrue(pages.on(FragIOTAmazonLogin.class));

            // The sign-in page loads the service's authorize address for the skill's client and return address.
            WebView web = pages.page().requireView().findViewById(R.id.id_webView);
            assertTrue("sign-in page", StandInDiscovery.until(() -> shadowOf(web).getLastLoadedUrl() != null));
            Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
            assertEquals(service.base() + "/ap/oa", page.getScheme() + "://" + page.getEncodedAuthority() + page.getPath());
            assertEquals(CLIENT, page.getQueryParameter("client_id"));
            assertEquals(REDIRECT, page.getQueryParameter("redirect_uri"));

            // The user signs in: the service sends the WebView back to the return address with a code.
            HttpURLConnection c = (HttpURLConnection) new URL(page.toString()).openConnection();
            c.setInstanceFollowRedirects(false);
            assertEquals(302, c.getResponseCode());
            String back = c.getHeaderField("Location");
            assertTrue(back, back.startsWith(REDIRECT + "?code="));
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));

            assertTrue(pages.on(FragLinkAlexaSkillSuccess.class));
            assertEquals("enable", cloud.account("tester@example.com").skills.get("skill-standin"));
        }
    }
}
