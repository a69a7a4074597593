package com.zentalia.lpmssoundcloudui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.triangle.R;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmssoundcloud.auth.SoundCloudTokenManager;
import com.zentalia.lpmssoundcloud.bean.SoundCloudUserInfo;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import soundcloud.AccountHolder;
import soundcloud.urls.SoundCloudUrls;
import soundcloudweb.SoundCloudStandIn;

/**
 * Job 103: the audio-sharing service's sign-in page (FragSoundCloudLogin) opens the service's
 * sign-in for the speaker's client and takes the code the service sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class Job103SoundCloudSignInTest {

    private static final String RETURN = "http://127.0.0.1/soundcloud-return";
    private SoundCloudStandIn service;
    private String secure;

    @Before
    public void start() throws Exception {
        service = new SoundCloudStandIn("speaker-client", RETURN).start();
        secure = SoundCloudUrls.secureBase;
        SoundCloudUrls.secureBase = service.secureBase();
        // The speaker's account answer names the client and its return address (no one signed in yet).
        SoundCloudTokenManager.saveUserInfo(JsonUtils.fromJson(
                "{\"UUID\":\"speaker-1\",\"clientId\":\"speaker-client\",\"redirectUri\":\"" + RETURN + "\"}", SoundCloudUserInfo.class));
        AccountHolder.INSTANCE.setServiceSupported(true);
    }

    @After
    public void stop() {
        AccountHolder.INSTANCE.setServiceSupported(false);
        RuntimeEnvironment.getApplication().getSharedPreferences("lpms_soundcloud", Context.MODE_PRIVATE).edit().clear().commit();
        SoundCloudUrls.secureBase = secure;
        service.stop();
    }

    @Test
    public void signInPageTakesTheCodeTheServiceSendsBack() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragSoundCloudLogin page = new FragSoundCloudLogin();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        WebView web = page.getView().findViewById(R.id.wv_login);
        String signIn = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(signIn, signIn.startsWith(service.secureBase() + "authorize?"));

        // The browser step: the service answers the sign-in with the way back to the app.
        HttpURLConnection c = (HttpURLConnection) new URL(signIn).openConnection();
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        String back = c.getHeaderField("Location");
        c.disconnect();
        String code = Uri.parse(back).getQueryParameter("code");
        assertNotNull(back, code);

        // The page keeps the return (with the code) out of the WebView and signs the speaker in with it.
        assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back));
    }
}
