package com.galsaza.view.pagesmsccontent.amazon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import speaker.StandInSpeaker;
import speaker.commands.P10Commands;

/**
 * Job 111: for a signed-in speaker, Browse's voice assistant row, its settings and the language
 * row: picking French and confirming sets the language on the speaker, with no region.
 */
@RunWith(RobolectricTestRunner.class)
public class Job111VoiceSettingsTest {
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
            screen.browse("Amazon");
            assertTrue(StandInDiscovery.until(() -> screen.main.findViewById(R.id.alexa_setting) != null));
            screen.main.findViewById(R.id.alexa_setting).performClick();
            Activity settings = MainScreen.next(screen.main);
            // The list shows once the speaker has answered.
            assertTrue(StandInDiscovery.until(() -> MainScreen.shows(settings.getWindow().getDecorView(), "Choose Alexa Language")));
            MainScreen.tap(settings.getWindow().getDecorView(), "Choose Alexa Language");
            MainScreen.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "French");
            Dialog confirm = ShadowDialog.getLatestDialog();
            MainScreen.tap(confirm.getWindow().getDecorView(), "Cancel"); // the button that applies the language is labelled so
            // The page reads the language and region back after setting both.
            assertTrue(StandInDiscovery.until(() -> MainScreen.shows(settings.getWindow().getDecorView(), "French")));
            assertEquals("fr-FR", speaker.state.extra.get(P10Commands.LANGUAGE));
            assertFalse(speaker.state.extra.containsKey(P10Commands.COUNTRY));
        }
    }
}
