/*
 * Starts two local speakers of model project 45 and opens the main screen on both. It loads a
 * queue on whichever speaker the app made current, with the third track current. It then taps the
 * title on the mini player's now-playing view, picks the other speaker in the popup, and waits for
 * the other speaker to play and the first to stop. Both speakers are stopped in the finally block,
 * whatever the outcome.
 */
package app.changeaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galsaza.app.WAApplication;
import com.galsaza.service.MainScreen;
import com.galsaza.service.SpeakerQueue;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speaker.SpeakerState;
import speaker.StandInSpeaker;

/**
 * On now playing, the speaker's name opens "play on another device"; tapping the other
 * speaker moves the queue there, playing the current (third) track, and the first speaker stops.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveQueueTest {

    @Test
    public void queueMovesToTheTappedSpeakerAtTheCurrentTrack() throws Exception {
        StandInSpeaker kitchen = new StandInSpeaker("Kitchen");
        StandInSpeaker patio = new StandInSpeaker("Patio");
        kitchen.state.project = patio.state.project = "45"; // a model whose now playing offers moving the queue
        kitchen.start();
        patio.start();
        try (MainScreen screen = MainScreen.open(kitchen, patio)) {
            // The test does not assume which speaker becomes current; it takes the source and
            // target from the app's current device.
            boolean kitchenCurrent = kitchen.state.uuid.equals(WAApplication.sInstance.currentDevice.uuid);
            SpeakerState from = (kitchenCurrent ? kitchen : patio).state;
            SpeakerState to = (kitchenCurrent ? patio : kitchen).state;
            // Index 2 makes the third track current; the last check compares the target's current
            // URI with the same row of SpeakerQueue.TRACKS.
            SpeakerQueue.load(from, 2);
            from.setPlayStatus("play");
            Activity nowPlaying = screen.miniPlayer();
            // Waits until the now-playing controller exists and the app has read the album title
            // back from the speaker, so the tap below lands on a loaded view.
            assertTrue(SpeakerQueue.until(() -> SpeakerQueue.controller(nowPlaying) != null
                    && "Salt Road".equals(WAApplication.sInstance.currentDevice.devInfoExt.albumInfo.title)));
            SpeakerQueue.controller(nowPlaying).requireView().findViewById(R.id.vtitle).performClick();
            android.view.View speakers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Before tapping, the popup's content view is checked for the group-count text, which
            // a speaker outside any group does not show.
            assertFalse("a speaker on its own shows no group count", MainScreen.shows(speakers, "Item play other device num"));
            MainScreen.tapText(speakers, to.name);

            assertTrue("other speaker plays", SpeakerQueue.until(() -> "play".equals(to.playStatus)));
            assertTrue("first speaker stopped", SpeakerQueue.until(() -> "stop".equals(from.playStatus)));
            // The whole queue of four tracks reaches the target, not just the current track.
            assertEquals(4, to.queue.size());
            assertEquals(SpeakerQueue.TRACKS[2][3], to.currentUri);
        } finally {
            kitchen.stop();
            patio.stop();
        }
    }
}
