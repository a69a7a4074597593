/*
 * Opens the main screen for a StandInSpeaker and taps Browse's plm_optical entry. It then polls
 * until the speaker's source reads optical and the app's current device reports OPTICAL as its
 * play medium.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertTrue;

import com.galsaza.app.WAApplication;
import com.galsaza.service.MainScreen;
import com.galsaza.service.SpeakerQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/**
 * Browse's optical row switches the current speaker's input (switchmode:optical), and the
 * play medium shown becomes OPTICAL.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchSourceTest {

    @Test
    public void opticalRowSwitchesTheSpeakersInput() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Den").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("plm_optical");
            // Polled, since the speaker's state changes only after the tap rather than during it.
            assertTrue("input switched", SpeakerQueue.until(() -> "optical".equals(speaker.state.source)));
            assertTrue(SpeakerQueue.until(() -> "OPTICAL".equals(WAApplication.sInstance.currentDevice.devInfoExt.getDlnaPlayMedium())));
        } finally {
            speaker.stop();
        }
    }
}
