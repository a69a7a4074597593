/*
 * Opens Browse on the RadioParadise source for a StandInSpeaker named Den, taps the channel row
 * titled Rock Mix and waits until the speaker reports that channel playing; the finally block
 * stops the speaker even when the wait fails.
 */
package com.zentalia.lpmsradioparadiseui.page;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** The listener radio from Browse: a channel that isn't the first plays on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class ListenerRadioTest {

    @Test
    public void theThirdChannelPlays() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Den").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("RadioParadise");
            BrowsePlay.tap(screen, "Rock Mix");
            BrowsePlay.awaitPlaying(speaker, "Rock Mix");
        } finally {
            speaker.stop();
        }
    }
}
