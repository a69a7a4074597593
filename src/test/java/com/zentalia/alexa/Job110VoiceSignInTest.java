package com.zentalia.alexa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.alexa.AlexaManager;
import app.net.HttpResult;
import app.net.NoOpCallback;
import speaker.StandInSpeaker;
import speaker.commands.P10Commands;

/**
 * Job 110: voice assistant set-up reads the speaker's client profile, then hands the speaker the
 * sign-in code; the stand-in sign-in service refuses it and the speaker stays signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class Job110VoiceSignInTest {
    private StandInSpeaker speaker;
    private DeviceItem device;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Kitchen").start();
        device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.devStatus.security = "http";
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    private static Object await(AtomicReference<Object> box) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return box.get();
    }

    private static NoOpCallback into(AtomicReference<Object> box) {
        return new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                box.set(result);
            }

            @Override
            public void onError2(Exception e) {
                box.set(e);
            }
        };
    }

    @Test
    public void readsTheProfileAndTheSignInIsRefused() throws Exception {
        AtomicReference<Object> profile = new AtomicReference<>();
        AlexaManager.getAlexaProfile(device, into(profile));
        assertEquals("standin-client-" + speaker.state.uuid, ((AlexaProfileInfo) await(profile)).client_id);

        AtomicReference<Object> token = new AtomicReference<>();
        AlexaManager.setTokenParams(device, "code-from-sign-in", "redirect", into(token));
        assertEquals("Failed", ((HttpResult) await(token)).url);
        assertFalse(P10Commands.isSignedIn(speaker.state));
    }
}
