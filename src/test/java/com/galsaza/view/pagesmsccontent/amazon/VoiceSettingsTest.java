package com.galsaza.view.pagesmsccontent.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import speaker.StandInSpeaker;
import speaker.commands.P10Commands;

/**
 * For a signed-in speaker, the voice settings row of the speaker's settings menu and the
 * language row: picking a region's language and confirming sets the language and region on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceSettingsTest {
    private StandInSpeaker speaker;

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void changesTheSpeakersLanguage() throws Exception {
        speaker = new StandInSpeaker("Kitchen");
        speaker.state.extra.put("status:alexa_ver", "20180604");
        P10Commands.signIn(speaker.state, true);
        try (MainScreen screen = MainScreen.open(speaker.start())) {
            Activity settings = screen.settingsRow(screen.deviceSettings(speaker), "amazon_alexa_settings");
            // The list shows once the speaker has answered.
            assertTrue(StandInDiscovery.until(() -> MainScreen.shows(settings.getWindow().getDecorView(), "Choose Alexa Language")));
            MainScreen.tap(settings.getWindow().getDecorView(), "Choose Alexa Language");
            MainScreen.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "German (Switzerland)");
            Dialog confirm = ShadowDialog.getLatestDialog();
            MainScreen.tap(confirm.getWindow().getDecorView(), "Cancel"); // the button that applies the language is labelled so
            // The page reads the language and region back after setting both.
            assertTrue(StandInDiscovery.until(() -> "CH".equals(speaker.state.extra.get(P10Commands.COUNTRY))));
            assertEquals("de-DE", speaker.state.extra.get(P10Commands.LANGUAGE));
        }
    }

    @Test
    public void turningThePhoneKeepsTheSettings() throws Exception {
        speaker = new StandInSpeaker("Kitchen");
        speaker.state.extra.put("status:alexa_ver", "20180604");
        P10Commands.signIn(speaker.state, true);
        try (MainScreen screen = MainScreen.open(speaker.start())) {
            Activity settings = screen.settingsRow(screen.deviceSettings(speaker), "amazon_alexa_settings");
            assertTrue(StandInDiscovery.until(() -> MainScreen.shows(settings.getWindow().getDecorView(), "Choose Alexa Language")));
            settings.recreate(); // the phone is turned
            assertTrue(StandInDiscovery.until(settings::isDestroyed));
            Activity turned = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                    .filter(AlexaSettingsActivity.class::isInstance).findFirst().get();
            assertTrue(StandInDiscovery.until(() -> MainScreen.shows(turned.getWindow().getDecorView(), "Choose Alexa Language")));
        }
    }
}
