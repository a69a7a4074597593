package com.galsaza.view.pagesmsccontent.chromecast;

import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;
import speaker.commands.P10Commands;

/**
 * The settings menu's cast row opens the speaker's cast page; its "Enable Service" row,
 * touched, leads to the consent page, whose Enable turns the speaker's built-in cast on.
 */
@RunWith(RobolectricTestRunner.class)
public class CastEnableTest {
    @Test
    public void theCastRowsEnableServiceTurnsTheSpeakersCastOn() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Kitchen").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            Activity page = screen.settingsRow(screen.deviceSettings(speaker), "chromecast_built_in");
            MainScreen.tapText(page.getWindow().getDecorView(), "Enable Service");
            MainScreen.await("the consent page", () -> page.findViewById(R.id.btn_enable) != null);
            page.findViewById(R.id.btn_enable).performClick();
            MainScreen.await("cast on", () -> "1".equals(speaker.state.extra.get(P10Commands.CAST)));
        } finally {
            speaker.stop();
        }
    }
}
