/*
 * Checks that the now-playing controls reach a StandInSpeaker. Each test loads a queue with
 * SpeakerQueue.load, opens the main screen, and follows the mini player until
 * NewPlayControlFragment is the controller. It then presses controls and polls with
 * SpeakerQueue.until until the speaker's state shows each effect. drag replays a finger's seek-bar
 * callbacks so the page's own listener handles the value. The second test covers a first track
 * reported with length 0: after a drag on that bar, the next track must bring max 240 and a
 * position set on the speaker.
 */
package com.galsaza.view.pagesmsccenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.service.MainScreen;
import com.galsaza.service.SpeakerQueue;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerState;
import speaker.StandInSpeaker;

/**
 * The mini player opens now playing (the full page), whose play, next, previous, time bar,
 * play mode and volume bar reach the speaker playing a queue.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayControlTest {

    /** Drags the bar to the value, as a finger does. */
    static void drag(SeekBar bar, int value) {
        // The listener comes from the Robolectric shadow. The calls run in the order a touch
        // produces: start, progress, stop.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(value);
        // fromUser is true, so the listener sees the change as the user's own.
        l.onProgressChanged(bar, value, true);
        l.onStopTrackingTouch(bar);
    }

    @Test
    public void nowPlayingControlsReachTheSpeaker() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Attic").start();
        SpeakerState st = speaker.state;
        // Index 0 starts on the first track; the titles expected below are Moss Garden and then
        // Copper Rain.
        SpeakerQueue.load(st, 0);
        try (MainScreen screen = MainScreen.open(speaker)) {
            Activity nowPlaying = screen.miniPlayer();
            assertTrue(SpeakerQueue.until(() -> SpeakerQueue.controller(nowPlaying) instanceof NewPlayControlFragment));
            View page = SpeakerQueue.controller(nowPlaying).requireView();
            TextView title = page.findViewById(R.id.vsong_name);
            assertTrue(SpeakerQueue.until(() -> "Moss Garden".contentEquals(title.getText())));

            page.findViewById(R.id.vsong_play).performClick();
            assertTrue("plays", SpeakerQueue.until(() -> "play".equals(st.playStatus)));
            page.findViewById(R.id.vsong_next).performClick();
            assertTrue("next", SpeakerQueue.until(() -> st.queueIndex == 1));
            assertTrue(SpeakerQueue.until(() -> "Copper Rain".contentEquals(title.getText())));
            page.findViewById(R.id.vsong_prev).performClick();
            assertTrue("previous", SpeakerQueue.until(() -> st.queueIndex == 0));

            // The bar counts in seconds and the speaker in ms, so 137 must become at least 137000.
            // The upper bound of 142000 leaves room for playback to move on during the wait.
            drag(page.findViewById(R.id.vseek_time), 137);
            assertTrue("seek", SpeakerQueue.until(() -> st.position() >= 137000 && st.position() < 142000));
            // Kept before the click, so any change in loopMode counts as the mode having switched.
            int mode = st.loopMode;
            page.findViewById(R.id.vsong_mode).performClick();
            assertTrue("play mode", SpeakerQueue.until(() -> st.loopMode != mode));

            // vsong_more opens the volume panel, which must be shown before its bar is dragged.
            page.findViewById(R.id.vsong_more).performClick();
            assertTrue("volume panel open", page.findViewById(R.id.vvolbox).isShown());
            drag(page.findViewById(R.id.vseek_vol), 47);
            assertTrue("volume", SpeakerQueue.until(() -> st.volume == 47));

            // The first press left the speaker playing, so this second press must pause it.
            page.findViewById(R.id.vsong_play).performClick();
            assertTrue("pauses", SpeakerQueue.until(() -> "pause".equals(st.playStatus)));
        } finally {
            speaker.stop();
        }
    }

    @Test
    public void timeBarFollowsTheSpeakerAfterATouchOnATrackWithoutLength() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Attic").start();
        SpeakerState st = speaker.state;
        SpeakerQueue.load(st, 0);
        // With durationMs 0 the page must show the bar enabled with max 0, which the wait below
        // checks.
        st.queue.get(0).durationMs = 0; // a stream: the speaker reports no length
        try (MainScreen screen = MainScreen.open(speaker)) {
            Activity nowPlaying = screen.miniPlayer();
            assertTrue(SpeakerQueue.until(() -> SpeakerQueue.controller(nowPlaying) instanceof NewPlayControlFragment));
            View page = SpeakerQueue.controller(nowPlaying).requireView();
            SeekBar bar = page.findViewById(R.id.vseek_time);
            TextView title = page.findViewById(R.id.vsong_name);
            assertTrue(SpeakerQueue.until(() -> "Moss Garden".contentEquals(title.getText()) && bar.isEnabled() && bar.getMax() == 0));
            // This touch happens while max is 0; the rest of the test checks that the bar still
            // follows the speaker afterwards.
            drag(bar, 30);

            page.findViewById(R.id.vsong_next).performClick();
            assertTrue(SpeakerQueue.until(() -> "Copper Rain".contentEquals(title.getText())));
            // The seek is made on the speaker, not through the bar. The wait below expects max 240
            // for Copper Rain and a progress of at least 137 (137000 ms in seconds).
            st.seek(137000);
            assertTrue("bar follows", SpeakerQueue.until(() -> bar.getMax() == 240 && bar.getProgress() >= 137));
        } finally {
            speaker.stop();
        }
    }
}
