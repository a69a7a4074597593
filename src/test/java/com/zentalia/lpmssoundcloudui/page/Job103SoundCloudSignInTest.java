package com.zentalia.lpmssoundcloudui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.triangle.R;
import com.zentalia.lpmdpkit.bean.StreamServicesCapability;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import player.host.MediaInfoHolder;
import soundcloud.AccountHolder;
import soundcloud.SoundCloudLogin;
import soundcloud.urls.SoundCloudUrls;
import soundcloudweb.SoundCloudStandIn;

/**
 * Job 103: the audio-sharing service's sign-in. The speaker tells the app it holds no account, so
 * the sign-in page (FragSoundCloudLogin) opens the service's sign-in for the speaker's client; the
 * code the service sends back goes to the speaker, which signs in with it, and the app then shows
 * the account's home page with the tracks the user likes at the service.
 */
@RunWith(RobolectricTestRunner.class)
public class Job103SoundCloudSignInTest {

    private static final String RETURN = "http://127.0.0.1/soundcloud-return";
    private SoundCloudStandIn service;
    private LoopbackSpeaker speaker;
    private String secure;
    private String api;
    private String partners;

    @Before
    public void start() throws Exception {
        service = new SoundCloudStandIn("speaker-client", RETURN).user("9001", "night listener").start();
        service.addTrack("Night Drive", "Kai", 200000).like("Night Drive");
        secure = SoundCloudUrls.secureBase;
        api = SoundCloudUrls.apiBase;
        partners = SoundCloudUrls.partnersBase;
        SoundCloudUrls.secureBase = service.secureBase();
        SoundCloudUrls.apiBase = service.apiBase();
        SoundCloudUrls.partnersBase = service.partnersBase();
        MediaInfoHolder.ready = false;
        speaker = new LoopbackSpeaker("Kitchen");
        speaker.speaker.state.extra.put("soundcloud.clientId", "speaker-client");
        speaker.speaker.state.extra.put("soundcloud.redirectUri", RETURN);
        speaker.speaker.state.extra.put("soundcloud.apiBase", service.apiBase());
        speaker.item.setServicesCapability(JsonUtils.fromJson(
                "{\"version\":\"1.0\",\"services\":[{\"name\":\"SoundCloud\",\"version\":\"1.1\"}]}", StreamServicesCapability.class));
    }

    @After
    public void stop() {
        AccountHolder.INSTANCE.setServiceSupported(false);
        SoundCloudUrls.secureBase = secure;
        SoundCloudUrls.apiBase = api;
        SoundCloudUrls.partnersBase = partners;
        speaker.close();
        service.stop();
    }

    @Test
    public void signInOnTheSpeakerOpensTheAccountsHomePage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment browse = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, browse).commitNow();
        SoundCloudLogin.INSTANCE.startLoginFlow(browse);
        await("sign-in page", () -> shown(host) instanceof FragSoundCloudLogin
                && Shadows.shadowOf((WebView) shown(host).getView().findViewById(R.id.wv_login)).getLastLoadedUrl() != null);
        WebView web = shown(host).getView().findViewById(R.id.wv_login);
        String signIn = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(signIn, signIn.startsWith(service.secureBase() + "authorize?&client_id=speaker-client&"));

        // The browser step: the service answers the sign-in with the way back to the app.
        HttpURLConnection c = (HttpURLConnection) new URL(signIn).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        String back = c.getHeaderField("Location");
        c.disconnect();
        assertNotNull(back, Uri.parse(back).getQueryParameter("code"));

        // The page keeps the return out of the WebView and has the speaker sign in with the code.
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
        await("home page", () -> shown(host) instanceof FragSoundCloudIndex && shows(shown(host).getView(), "Night Drive"));
        // The speaker keeps the account it signed in, and the app the same account.
        assertTrue(speaker.speaker.state.extra.get("p07:soundcloud"), speaker.speaker.state.extra.get("p07:soundcloud").contains("\"userId\":\"9001\""));
        assertEquals("9001", AccountHolder.getAccount().getUserId());
    }

    /** Runs the main looper, its clock moving on (the pages load 400 ms after they open), until the condition holds (at most 5 s). */
    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    private static Fragment shown(FragmentActivity host) {
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
