package app.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.galsaza.service.MainScreen;
import com.galsaza.service.SpeakerQueue;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speaker.StandInSpeaker;
import speaker.commands.P05Commands;

/**
 * Job 24: now playing's More menu, its "Sleep Timer" row: "10 Mins" sets the speaker to shut down
 * in 600 s, "Off" cancels it (-1).
 */
@RunWith(RobolectricTestRunner.class)
public class Job24SleepTimerTest {

    /** Taps the More button, then the menu's "Sleep Timer" row; returns the timer's popup. */
    static PopupWindow sleepTimer(View page) throws Exception {
        playmore.Job25LikeTrackTest.more(page, "Sleep Timer");
        PopupWindow timer = latest();
        assertTrue(timer instanceof SleepTimerDialog && timer.isShowing());
        return timer;
    }

    static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void moreMenuSleepTimerSetsAndCancelsTheSpeakersShutdown() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Bedroom").start();
        SpeakerQueue.load(speaker.state, 0);
        P05Commands.State st = P05Commands.of(speaker.state);
        try (MainScreen screen = MainScreen.open(speaker)) {
            Activity nowPlaying = screen.miniPlayer();
            assertTrue(SpeakerQueue.until(() -> SpeakerQueue.controller(nowPlaying) != null));
            View page = SpeakerQueue.controller(nowPlaying).requireView();

            MainScreen.tapText(sleepTimer(page).getContentView(), "10 Mins");
            assertTrue("timer set", SpeakerQueue.until(() -> st.shutdownSeconds == 600));
            MainScreen.tapText(sleepTimer(page).getContentView(), "Off");
            assertTrue("timer off", SpeakerQueue.until(() -> st.shutdownSeconds == -1));
        } finally {
            speaker.stop();
        }
    }
}
