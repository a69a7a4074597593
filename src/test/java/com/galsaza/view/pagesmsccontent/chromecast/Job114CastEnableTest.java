package com.galsaza.view.pagesmsccontent.chromecast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.net.NoOpCallback;
import speaker.StandInSpeaker;
import speaker.commands.P10Commands;

/** Job 114: the settings menu's cast row opens the speaker's cast page, whose enable and later (disable) calls turn its built-in cast on and off. */
@RunWith(RobolectricTestRunner.class)
public class Job114CastEnableTest {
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
        StandInSpeaker speaker = new StandInSpeaker("Kitchen").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            // the settings menu's cast row opens the cast page of that speaker
            ContainerActivity page = (ContainerActivity) screen.settingsRow(screen.deviceSettings(speaker), "chromecast_built_in");
            DeviceItem device = ((FragChromecastManager) page.getSupportFragmentManager().findFragmentById(R.id.activity_container)).getInfo().getDeviceItem();
            assertEquals(speaker.state.uuid, device.uuid);

            AtomicReference<String> enabled = new AtomicReference<>();
            DeviceSettingAction.enableCast(device, into(enabled));
            assertEquals("ok", await(enabled));
            assertEquals("1", speaker.state.extra.get(P10Commands.CAST));

            AtomicReference<String> disabled = new AtomicReference<>();
            DeviceSettingAction.disableCast(device, into(disabled));
            assertEquals("ok", await(disabled));
            assertEquals("0", speaker.state.extra.get(P10Commands.CAST));
        } finally {
            speaker.stop();
        }
    }
}
