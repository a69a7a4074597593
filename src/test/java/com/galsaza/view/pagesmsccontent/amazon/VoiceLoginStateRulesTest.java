/*
 * Drives the Alexa ready page and AlexaManager against a StandInSpeaker or a LoopbackSpeaker.
 * tapSignIn shows FragAmazonAlexaReadyInfo in a LinkDeviceAddActivity for the DeviceItem that item
 * builds, taps the page's button and waits for a toast or a page change. The tests change the
 * speaker's getAlexaProfile command between taps to see which outcome follows. userInfo turns
 * AlexaManager.getUserInfo's four callbacks into one string. answer replaces the speaker's
 * GetUserInfo action so its Result can be set directly.
 */
package com.galsaza.view.pagesmsccontent.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.service.LoopbackSpeaker;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.calderio.LinkDeviceAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import alexa.AlexaCallback;
import alexa.AlexaLoginStore;
import alexa.AlexaManager;
import speaker.StandInSpeaker;
import speaker.commands.P10Commands;

/**
 * The voice assistant's rules: its sign-in starts only from a full client profile
 * of the speaker (older speakers answer "unknown command", a busy one "Failed"), and the login
 * state the pages read is parsed from the speaker's GetUserInfo answer; back on its set-up page
 * leaves that page.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceLoginStateRulesTest {

    /**
     * Builds the DeviceItem the pages act on, aimed at the speaker's host and uuid over http. It
     * also makes the shadow WifiManager's getDhcpInfo return an empty DhcpInfo.
     */
    private static DeviceItem item(StandInSpeaker speaker) {
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.Name = "Kitchen";
        device.devStatus.uuid = speaker.state.uuid;
        device.devStatus.security = "http";
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        return device;
    }

    /**
     * Returns the fragment left in vlink_add_frame after the tap: FragAmazonAlexaLogin when
     * sign-in went ahead, and FragAmazonAlexaReadyInfo when it was refused.
     */
    private static Fragment tapSignIn(StandInSpeaker speaker) throws Exception {
        DeviceItem device = item(speaker);
        LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class).setup().get();
        DataInfo data = new DataInfo();
        data.deviceItem = device;
        data.frameId = R.id.vlink_add_frame;
        FragAmazonAlexaReadyInfo ready = new FragAmazonAlexaReadyInfo();
        ready.setDataInfo(data);
        activity.showFragment(ready, true);
        // Runs the queued fragment transaction, so the ready page's view exists before requireView
        // is called.
        shadowOf(Looper.getMainLooper()).idle();

        // Zeroing WAApplication's private lastToastTime by reflection and resetting ShadowToast
        // makes each call start with no toast on record, so getLatestToast afterwards reflects
        // only this tap.
        java.lang.reflect.Field last = com.galsaza.app.WAApplication.class.getDeclaredField("lastToastTime");
        last.setAccessible(true);
        last.setLong(com.galsaza.app.WAApplication.sInstance, 0L);
        ShadowToast.reset();
        ready.requireView().findViewById(R.id.vbtn_prev).performClick();
        // Waits for whichever comes first: a toast, or the frame holding something other than the
        // ready page.
        LoopbackSpeaker.await("an answer", () -> ShadowToast.getLatestToast() != null
                || !(activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame) instanceof FragAmazonAlexaReadyInfo));
        return activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
    }

    @Test
    public void signInPageOpensOnlyForAFullProfile() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Kitchen").start();
        try {
            // With the speaker's commands as started, the tap moves on to the login page.
            assertTrue(tapSignIn(speaker) instanceof FragAmazonAlexaLogin);

            // A speaker whose firmware has no voice service, and one whose service isn't ready.
            speaker.commands.command("getAlexaProfile", null);
            assertTrue(tapSignIn(speaker) instanceof FragAmazonAlexaReadyInfo);
            // A refusal shows a toast while the ready page stays in the frame.
            assertTrue(ShadowToast.getLatestToast() != null);
            // The command now answers with the bare string Failed instead of a profile.
            speaker.commands.command("getAlexaProfile", (args, s) -> "Failed");
            assertTrue(tapSignIn(speaker) instanceof FragAmazonAlexaReadyInfo);
            assertTrue(ShadowToast.getLatestToast() != null);
        } finally {
            speaker.stop();
        }
    }

    @Test
    public void backOnTheVoicePageLeavesIt() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Kitchen").start();
        try {
            // The speaker's settings menu opens the voice page with this extra.
            com.galsaza.app.WAApplication.sInstance.selectedDevice = item(speaker);
            // With ALEXA_ACCOUNT_STATUS false, the activity is expected to open on
            // FragAmazonAlexaReadyInfo, which the assertion below checks.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkDeviceAddActivity.class).putExtra("ALEXA_ACCOUNT_STATUS", false);
            LinkDeviceAddActivity activity = Robolectric.buildActivity(LinkDeviceAddActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame) instanceof FragAmazonAlexaReadyInfo);

            // A full back press is a down event followed by an up event. The test then needs the
            // activity only to be finishing, not yet destroyed.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(activity.isFinishing());
        } finally {
            speaker.stop();
        }
    }

    /**
     * Maps whichever AlexaManager callback fires to a word: login, not login, profile, or failure
     * followed by the error message. An AtomicReference holds it because the callback may run on
     * another thread, and it is read once LoopbackSpeaker.await sees it set.
     */
    private static String userInfo(LoopbackSpeaker s) throws InterruptedException {
        AtomicReference<String> outcome = new AtomicReference<>();
        AlexaManager.getUserInfo(s.item, new AlexaCallback() {
            @Override
            public void onLoggedIn() {
                outcome.set("login");
            }

            @Override
            public void onNotLoggedIn() {
                outcome.set("not login");
            }

            @Override
            public void onProfileLoaded(AlexaProfileInfo info) {
                outcome.set("profile");
            }

            @Override
            public void onFailure(Exception error) {
                outcome.set("failure " + error.getMessage());
            }
        });
        LoopbackSpeaker.await("getUserInfo answered", () -> outcome.get() != null);
        return outcome.get();
    }

    /**
     * Replaces the speaker's PlayQueue GetUserInfo action with one that always returns an empty
     * UserName and the given Result. Later userInfo calls therefore parse exactly that string.
     */
    private static void answer(LoopbackSpeaker s, String result) {
        s.speaker.commands.action("PlayQueue", "GetUserInfo", new String[]{"AccountSource", "Version", "RefreshToken"},
                new String[]{"UserName", "Result"}, (in, out, st) -> {
                    out.put("UserName", "");
                    out.put("Result", result);
                });
    }

    @Test
    public void loginStateFollowsTheSpeakersAnswer() throws Exception {
        try (LoopbackSpeaker s = new LoopbackSpeaker("Kitchen")) {
            // The speaker's service, as the app's registry listener makes it for a found speaker.
            com.galsaza.app.WAApplication.sInstance.getServiceProvider(s.item);
            P10Commands.signIn(s.speaker.state, true);
            assertEquals("login", userInfo(s));
            assertEquals("Enabled", AlexaLoginStore.getAccount().getUserName());

            // Signed out, the speaker's profile is fetched for signing in again.
            P10Commands.signIn(s.speaker.state, false);
            assertEquals("profile", userInfo(s));
            assertFalse("Enabled".equals(AlexaLoginStore.getAccount().getUserName()));

            // An answer that isn't JSON counts as signed out; JSON with another state is an error.
            P10Commands.signIn(s.speaker.state, true);
            // Signed in again, this call puts Enabled back into AlexaLoginStore, so the next
            // checks show the Failed answer clearing it.
            userInfo(s);
            answer(s, "Failed");
            assertEquals("profile", userInfo(s));
            assertFalse("Enabled".equals(AlexaLoginStore.getAccount().getUserName()));
            answer(s, "{\"msg\":\"pending\"}");
            // Only the failure prefix is checked; what follows is the exception's message.
            assertTrue(userInfo(s).startsWith("failure"));
        }
    }
}
