package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsaza.action.DeviceVersionStore;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.utils.cloudRequest.rxhttp.CloudCipher;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.ForceUpdateActivity;

import firmwareserver.StandInFirmwareServer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rxhttp.wrapper.param.RxHttp;
import speaker.StandInSpeaker;

/**
 * The update prompt: when a listed speaker reports new firmware waiting, the Devices tab
 * offers the update, and its button opens the update page; once a speaker runs newer firmware than
 * the app last saw, What's New shows that version's notes, once.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    private final StandInSpeaker speaker = new StandInSpeaker("Porch");
    private MusicContentPagersActivity main;

    @After
    public void tearDown() {
        if (main != null) {
            MainScreen.endPages(main); // its Devices page would act on the next test's speakers
        }
        UpnpDeviceManager.getInstance().clear();
        System.clearProperty("org.teleal.cling.ssdp.target");
        speaker.stop();
    }

    @Test
    public void aWaitingUpdateIsOfferedAndOpensTheUpdatePage() throws Exception {
        UpnpDeviceManager.getInstance().clear();
        FragMenuContentCT.rootView5 = null; // the play page keeps its view in a static
        // The firmware service has a newer release; the speaker reports it in its status.
        new StandInFirmwareServer().offerUpdate(speaker.state);
        speaker.state.extra.put("status:VersionUpdate", "1");
        speaker.state.extra.put("status:NewVer", speaker.state.extra.get("ota.version"));
        speaker.start();
        StandInDiscovery.bind(speaker);
        assertNotNull(StandInDiscovery.await(speaker));

        main = Robolectric.buildActivity(MusicContentPagersActivity.class).setup().get();
        FragMenuContentRT page = (FragMenuContentRT) main.tabs.get(main.viewPager.getCurrentItem()).fragment;
        page.refreshDeviceListIfReady();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the check runs 1.2 s after the refresh
        Field field = FragMenuContentRT.class.getDeclaredField("otaDialog");
        field.setAccessible(true);
        assertTrue("update offered", StandInDiscovery.until(() -> {
            try {
                PopupWindow prompt = (PopupWindow) field.get(page);
                return prompt != null && prompt.isShowing();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        while (shadowOf(main).getNextStartedActivity() != null) {
        }

        ((PopupWindow) field.get(page)).getContentView().findViewById(R.id.update_tips_confirm).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ForceUpdateActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aNewerFirmwaresNotesShowOnce() throws Exception {
        StandInFirmwareServer firmware = new StandInFirmwareServer().codec(CloudCipher::decrypt, CloudCipher::encrypt).start();
        RxHttp.otaUrl = firmware.baseUrl();
        speaker.state.project = "Muzo_Mini_G3"; // What's New is for the home speakers
        speaker.state.firmware = "4.7.3";
        speaker.start();
        DeviceVersionStore.Companion.saveVersion(speaker.state.uuid, "4.6.2"); // the app last saw it on 4.6.2
        try (MainScreen screen = MainScreen.open(speaker)) {
            FragMenuContentRT devices = (FragMenuContentRT) screen.tab(83);
            screen.deviceRow(speaker);
            assertTrue("What's New", StandInDiscovery.until(() -> devices.whatsNewDialog != null && devices.whatsNewDialog.isShowing()));
            assertEquals("Quieter standby.", ((TextView) devices.whatsNewDialog.findViewById(R.id.tv3)).getText().toString());
            devices.whatsNewDialog.findViewById(R.id.btn_ok).performClick();
            devices.refreshDeviceListIfReady();
            assertFalse("shown once", MainScreen.ticking(() -> devices.whatsNewDialog.isShowing()));
        } finally {
            RxHttp.otaUrl = "";
            firmware.stop();
        }
    }
}
