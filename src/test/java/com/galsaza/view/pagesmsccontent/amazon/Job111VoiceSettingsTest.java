package com.galsaza.view.pagesmsccontent.amazon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;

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

/** Job 111: the voice settings page's language, request sound and microphone mute reach the speaker and read back. */
@RunWith(RobolectricTestRunner.class)
public class Job111VoiceSettingsTest {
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

    private static String await(AtomicReference<Object> box) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Object result = box.get();
        return result instanceof HttpResult ? ((HttpResult) result).url : String.valueOf(result);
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
    public void languagePromptAndMuteReachTheSpeaker() throws Exception {
        AtomicReference<Object> language = new AtomicReference<>();
        AlexaManager.setAlexaLanguage(device, "de-DE", into(language));
        assertEquals("OK", await(language));
        AtomicReference<Object> readBack = new AtomicReference<>();
        AlexaManager.getAlexaLanguage(device, into(readBack));
        assertEquals("de-DE", await(readBack));

        AtomicReference<Object> prompt = new AtomicReference<>();
        AlexaManager.setTalkPrompt(device, 1, into(prompt));
        assertEquals("OK", await(prompt));
        assertEquals("1", speaker.state.extra.get(P10Commands.PROMPT));

        AtomicReference<Object> mute = new AtomicReference<>();
        DeviceSettingAction.setSoftMute(device, "1", into(mute));
        await(mute);
        assertEquals("1", speaker.state.extra.get(P10Commands.SOFT_MUTE));
    }
}
