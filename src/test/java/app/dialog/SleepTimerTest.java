package app.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.galsaza.service.MainScreen;
import com.galsaza.service.SpeakerQueue;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import speaker.StandInSpeaker;
import speaker.commands.P05Commands;

/**
 * Now playing's More menu, its "Sleep Timer" row: "10 Mins" sets the speaker to shut down
 * in 600 s, "Off" cancels it (-1); "Custom" sets the picked hours and minutes, never 0 of both.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {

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

    /** Turns a time wheel by rows, as a finger drags it (positive: down, to the smaller values). */
    private static void turn(View wheel, int rows) {
        float y = rows * 2.8f * wheel.getResources().getDimension(R.dimen.font_17); // a row is 2.8 of its small text
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 0, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 0, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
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

            // Custom: 1 h 0 min picked, then the hours turned back to 0: the timer is 1 min, not 0.
            MainScreen.tapText(sleepTimer(page).getContentView(), "Custom");
            View chooser = latest().getContentView();
            turn(chooser.findViewById(R.id.pickerhours), -1);
            turn(chooser.findViewById(R.id.pickermin), 1);
            turn(chooser.findViewById(R.id.pickerhours), 1);
            MainScreen.tapText(chooser, "Done");
            assertTrue("custom timer", SpeakerQueue.until(() -> st.shutdownSeconds == 60));
        } finally {
            speaker.stop();
        }
    }
}
