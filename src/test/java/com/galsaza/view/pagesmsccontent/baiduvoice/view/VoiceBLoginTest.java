/*
 * Covers two flows of the voice assistant B pages. The first runs sign-in end to end:
 * VoiceSignInStandIn serves the authorize page and issues codes and tokens, and
 * DuerosLogin.oauthBase and P10Commands.issuedTokens are pointed at it. The test follows the ready
 * page to the login WebView, fetches the authorize URL itself to get the redirect, hands that to
 * the WebView's client and checks the token the speaker received. The second opens the ready page
 * from Browse and checks that signing out needs confirming. tearDown restores the static
 * overrides.
 */
package com.galsaza.view.pagesmsccontent.baiduvoice.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosDataInfo;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import app.zalmeno.DuerosLogin;
import speaker.StandInSpeaker;
import speaker.commands.P10Commands;
import voicesignin.VoiceSignInStandIn;

/**
 * The voice assistant B ready page's sign-in opens the sign-in service's authorize page for
 * the client the speaker's profile names; the code it is sent back with is exchanged for a token,
 * the token goes to the speaker, and the success page follows.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceBLoginTest {
    /**
     * The return address given to both the speaker's state and the sign-in service; the redirect
     * is later required to begin with it followed by ?code=.
     */
    private static final String REDIRECT = "http://127.0.0.1/dueros/callback";
    private StandInSpeaker speaker;
    private VoiceSignInStandIn service;
    /**
     * Captured when JUnit creates the test instance, before the test replaces
     * DuerosLogin.oauthBase, so tearDown can put the old value back.
     */
    private final String oldBase = DuerosLogin.oauthBase;

    @After
    public void tearDown() {
        DuerosLogin.oauthBase = oldBase;
        // Static on P10Commands, so it is cleared here rather than left pointing at this test's
        // service.
        P10Commands.issuedTokens = null;
        // Either field may still be null if the test failed before creating it.
        if (service != null) {
            service.stop();
        }
        if (speaker != null) {
            speaker.stop();
        }
    }

    /**
     * Polls the condition for up to 5 seconds, running the main looper's queued tasks and sleeping
     * 20 ms between checks so main-thread work and answers from other threads can both arrive. The
     * last check makes a timeout fail with the given message.
     */
    private static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    @Test
    public void signsInFromTheReadyPageAndHandsTheTokenToTheSpeaker() throws Exception {
        speaker = new StandInSpeaker("Study").start();
        // Puts REDIRECT into the speaker's state under SIGN_IN_URL; the authorize page is later
        // expected to carry the same value as redirect_uri.
        speaker.state.extra.put(P10Commands.SIGN_IN_URL, REDIRECT);
        // The client id is built from the speaker's uuid, and the authorize URL's client_id is
        // compared with this same string.
        service = new VoiceSignInStandIn("standin-client-" + speaker.state.uuid, "standin", REDIRECT).start();
        DuerosLogin.oauthBase = service.base();
        // Gives P10Commands the service's isIssued check to apply to tokens.
        P10Commands.issuedTokens = service::isIssued;
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.Name = "Study";
        device.devStatus.uuid = speaker.state.uuid;
        device.devStatus.security = "http";

        // The ready page as setup's success page shows it, for a speaker not signed in.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Makes the shadow WifiManager's getDhcpInfo return an empty DhcpInfo.
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        DuerosDataInfo data = new DuerosDataInfo(1);
        data.deviceItem = device;
        data.frameId = R.id.vlink_add_frame;
        FragDuerosReadyInfo ready = new FragDuerosReadyInfo();
        ready.setDataInfo(data);
        activity.showFragment(ready, false);
        // Runs the pending fragment transaction, so requireView finds the page's buttons.
        shadowOf(Looper.getMainLooper()).idle();
        Button signIn = ready.requireView().findViewById(R.id.vbtn1);
        assertEquals("Sign in", signIn.getText().toString());
        assertEquals("Close", ((Button) ready.requireView().findViewById(R.id.vbtn2)).getText().toString());

        // Sign in reads the speaker's client profile and opens the service's authorize page for it.
        signIn.performClick();
        // Polled, since the switch to FragDuerosLogin comes only after the speaker answers.
        await("the sign-in page", () -> top(activity) instanceof FragDuerosLogin);
        // One more idle lets the login page load its URL into the WebView before getLastLoadedUrl
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = top(activity).requireView().findViewById(R.id.id_webView);
        Uri page = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // Rebuilds scheme, authority and path without the query, so this compares only the
        // endpoint; the parameters are checked one by one below.
        assertEquals(service.base() + "/oauth/2.0/authorize", page.getScheme() + "://" + page.getEncodedAuthority() + page.getPath());
        assertEquals("standin-client-" + speaker.state.uuid, page.getQueryParameter("client_id"));
        assertEquals(REDIRECT, page.getQueryParameter("redirect_uri"));

        // The user signs in: the service sends the WebView back to the return address with a code.
        HttpURLConnection c = (HttpURLConnection) new URL(page.toString()).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        String back = c.getHeaderField("Location");
        assertTrue(back, back.startsWith(REDIRECT + "?code="));
        // Hands the redirect to the WebView's client as if the page had navigated there. A true
        // result means the client handled the URL itself rather than letting the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));

        await("the success page", () -> top(activity) instanceof FragDuerosLoginSuccess);
        // Only the part before the first colon is asked about, since that is what the service
        // issued.
        String taken = speaker.state.extra.get(P10Commands.ACCESS_TOKEN);
        assertTrue(taken, taken != null && service.isIssued(taken.split(":")[0]));
        assertTrue(P10Commands.isSignedIn(speaker.state));
    }

    @Test
    public void signOutFromBrowseAsksFirstAndSignsOutOnlyWhenConfirmed() throws Exception {
        // The dueros_ver status is added before start, so it is in the state from the speaker's
        // first answer.
        speaker = new StandInSpeaker("Study");
        speaker.state.extra.put("status:dueros_ver", "1.0"); // the speaker has voice assistant B
        speaker.start();
        P10Commands.signIn(speaker.state, true);
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("baiduvoice");
            // A one-element array lets the lambda below store the fragment it finds, because a
            // lambda can only capture effectively final locals.
            Fragment[] page = new Fragment[1];
            assertTrue(StandInDiscovery.until(() -> (page[0] = screen.main.getSupportFragmentManager().findFragmentById(R.id.vfrag)) instanceof FragDuerosReadyInfo));
            MainScreen.tap(page[0], "Dueros logout");
            // Cancel first: the speaker must stay signed in, so until is expected to run out and
            // return false.
            MainScreen.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");
            assertFalse(StandInDiscovery.until(() -> !P10Commands.isSignedIn(speaker.state)));

            MainScreen.tap(page[0], "Dueros logout");
            // Sign Out confirms, and the speaker is then polled until it reports signed out.
            MainScreen.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sign Out");
            assertTrue(StandInDiscovery.until(() -> !P10Commands.isSignedIn(speaker.state)));
        }
    }

    /**
     * The fragment now in vlink_add_frame, the frame each page of the sign-in flow is checked in.
     */
    private static Fragment top(LinkDeviceAddActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
    }
}
