package com.galsaza.view.pagesmsccontent.calibration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;
import com.galsaza.view.pagesmsccontent.amazon.FragAlexaSplash;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaLogin;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaLoginSuccess;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonAlexaOption;
import com.galsaza.view.pagesmsccontent.amazon.FragAmazonLanguageChoose;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;
import com.galsaza.view.pagesmsccontent.calderio.SetupPages;
import com.galsaza.view.pagesmsccontent.calderio.directez4.FragDirectEZ4ConnectSuccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import speaker.SpeakerSetup;
import speaker.StandInSpeaker;
import speaker.commands.P10Commands;
import voicesignin.VoiceSignInStandIn;

/**
 * The calibration pages that a speaker's setup ends on: the speaker joins the home network
 * from its access point, Next sets up its voice assistant (sign in, a language, Next, Next), then
 * on the calibration page Next, then Start; 15 s later the page reads the latency the speaker
 * measured and the result page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class LatencyCalibrationTest {

    private static Fragment top(ContainerActivity page) {
        Fragment last = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                last = f;
            }
        }
        return last;
    }

    @Test
    public void measuredLatencyIsShown() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Soundbar");
        speaker.state.extra.put("status:alexa_ver", "20180604"); // its voice firmware takes the sign-in code
        speaker.start();
        speaker.runCommand("SetSyncPlayExtraDelay:120");
        VoiceSignInStandIn service = new VoiceSignInStandIn("standin-client-" + speaker.state.uuid, "standin", "https://a000.alexa-auth.example/alexa.php").start();
        P10Commands.signInService = service.base();
        try {
            UpnpDeviceManager.getInstance().clear();
            SpeakerSetup.enterApMode(speaker);
            speaker.state.extra.put("p03:networks", "[{\"ssid\":\"Maple-House\",\"password\":\"syrup-tap-31\",\"auth\":\"WPA2PSK\",\"encry\":\"AES\",\"rssi\":85,\"channel\":6}]");
            SetupPages.joinWifi("Office-Net", "a4:11:22:33:44:55", "127.0.0.1");
            StandInDiscovery.bind(speaker);
            LinkDeviceAddActivity setup = SetupPages.open(false);
            SetupPages.joinSpeakerHotspot(setup, speaker, "Soundbar_3F1A");
            SetupPages.joinHomeNetwork(setup, speaker, "Maple-House", "syrup-tap-31");
            SetupPages.tap(setup, FragDirectEZ4ConnectSuccess.class, R.id.btn_connect_success_next);

            Fragment[] page = new Fragment[1];
            assertTrue(SetupPages.until(() -> (page[0] = SetupPages.current(setup)) instanceof FragAlexaSplash));
            WebView splash = page[0].requireView().findViewById(R.id.id_webView);
            ((FragAlexaSplash.AlexaJsBridge) shadowOf(splash).getJavascriptInterface("AlexaSplashScreen")).setUpAlexa(""); // the page's "set up"
            assertTrue(SetupPages.until(() -> (page[0] = SetupPages.current(setup)) instanceof FragAmazonAlexaLogin));
            WebView web = page[0].requireView().findViewById(R.id.id_webView);
            // The user signs in on that page: the service sends it back to the return address with a code.
            HttpURLConnection c = (HttpURLConnection) new URL(service.base() + "/oauth/2.0/authorize?"
                    + Uri.parse(shadowOf(web).getLastLoadedUrl()).getEncodedQuery()).openConnection();
            c.setInstanceFollowRedirects(false);
            ShadowChoreographer.setPaused(true); // the exchange page's spinner would draw frames without end
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, c.getHeaderField("Location")));
            assertTrue(SetupPages.until(() -> SetupPages.current(setup) instanceof FragAmazonLanguageChoose));
            MainScreen.tap(SetupPages.current(setup), "French");
            MainScreen.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel"); // the button that applies the language is labelled so
            SetupPages.tap(setup, FragAmazonAlexaLoginSuccess.class, R.id.vbtn1);
            SetupPages.tap(setup, FragAmazonAlexaOption.class, R.id.vbtn2);

            Intent started = null; // the option page's Next starts calibration (beside the setup's permission page)
            for (Intent n; (n = shadowOf(setup).getNextStartedActivity()) != null; ) {
                started = "CALIBRATION".equals(n.getStringExtra("FRAGMENT_TAG")) ? n : started;
            }
            ContainerActivity calibration = (ContainerActivity) MainScreen.build(started);
            // Frames stay paused: its first frame, and the layout barrier that holds the page's
            // transactions until then, wait for the clock, which SetupPages.until moves on.
            top(calibration).getView().findViewById(R.id.btn_next).performClick();
            assertTrue(SetupPages.until(() -> top(calibration) instanceof FragCalibrationTips));
            top(calibration).getView().findViewById(R.id.btn_next).performClick();
            assertTrue("the result page shows the measured latency", SetupPages.until(() -> top(calibration) instanceof FragCalibrationComplete
                    && ((TextView) top(calibration).getView().findViewById(R.id.tv2)).getText().toString().contains("120")));
        } finally {
            P10Commands.signInService = null;
            service.stop();
            speaker.stop();
        }
    }
}
