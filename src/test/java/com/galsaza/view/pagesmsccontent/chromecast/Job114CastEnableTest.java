package com.galsaza.view.pagesmsccontent.chromecast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.net.NoOpCallback;
import speaker.StandInSpeaker;
import speaker.commands.P10Commands;

/**
 * Job 114: the cast page's enable and later (disable) calls turn the speaker's built-in cast on and
 * off; its "Enable Service" row, touched, leads to turning it on.
 */
@RunWith(RobolectricTestRunner.class)
public class Job114CastEnableTest {
    private StandInSpeaker speaker;
    private DeviceItem device;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Kitchen").start();
        device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.Name = "Kitchen";
        device.devStatus.security = "http";
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    private static String await(AtomicReference<String> box) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (box.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return box.get();
    }

    private static NoOpCallback into(AtomicReference<String> box) {
        return new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                box.set("ok");
            }

            @Override
            public void onError2(Exception e) {
                box.set("failed " + e);
            }
        };
    }

    @Test
    public void enablesAndDisablesTheSpeakersCast() throws Exception {
        AtomicReference<String> enabled = new AtomicReference<>();
        DeviceSettingAction.enableCast(device, into(enabled));
        assertEquals("ok", await(enabled));
        assertEquals("1", speaker.state.extra.get(P10Commands.CAST));

        AtomicReference<String> disabled = new AtomicReference<>();
        DeviceSettingAction.disableCast(device, into(disabled));
        assertEquals("ok", await(disabled));
        assertEquals("0", speaker.state.extra.get(P10Commands.CAST));
    }

    @Test
    public void theCastPagesEnableServiceRowTakesATouch() throws Exception {
        try (MainScreen screen = MainScreen.open(speaker)) {
            // the cast page as the speaker's settings menu opens it
            Activity page = MainScreen.build(new Intent(screen.main, ContainerActivity.class)
                    .putExtra("FRAGMENT_TAG", "Chromecast enable manager").putExtra("Device_UUID", speaker.state.uuid));
            MainScreen.tapText(page.getWindow().getDecorView(), "Enable Service");
            MainScreen.await("the consent page", () -> page.findViewById(R.id.btn_enable) != null);
            page.findViewById(R.id.btn_enable).performClick();
            MainScreen.await("cast on", () -> "1".equals(speaker.state.extra.get(P10Commands.CAST)));
        }
    }
}
