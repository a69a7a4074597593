/*
 * Drives the now-playing screen against a StandInSpeaker whose queue SpeakerQueue.load fills,
 * opens the queue page from the controller's song-list button, then checks the listed titles, that
 * tapping a row plays that track and that a row's delete icon removes only that track. Each step
 * waits through SpeakerQueue.until because the app and the speaker answer asynchronously, and the
 * checks read both the ListView's adapter and the speaker's SpeakerState. The speaker is stopped
 * in finally, so a failed assertion does not leave it running.
 */
package com.galsaza.view.pagesmsccenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.service.MainScreen;
import com.galsaza.service.SpeakerQueue;
import com.galsaza.triangle.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerState;
import speaker.StandInSpeaker;

/**
 * Now playing's queue button lists the speaker's queue; tapping a row plays that track, a
 * row's delete icon removes just that track from the speaker's queue.
 */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {

    @Test
    public void queuePageListsPlaysAndRemovesTracks() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Attic").start();
        SpeakerState st = speaker.state;
        SpeakerQueue.load(st, 0);
        try (MainScreen screen = MainScreen.open(speaker)) {
            Activity nowPlaying = screen.miniPlayer();
            // The song-list button is clicked only once the new play-control fragment is shown and
            // the current device reports SONGLIST-NETWORK as its play medium.
            assertTrue(SpeakerQueue.until(() -> SpeakerQueue.controller(nowPlaying) instanceof NewPlayControlFragment));
            assertTrue(SpeakerQueue.until(() -> "SONGLIST-NETWORK".equals(WAApplication.sInstance.currentDevice.devInfoExt.getDlnaPlayMedium())));
            SpeakerQueue.controller(nowPlaying).requireView().findViewById(R.id.vsong_list).performClick();
            Activity queue = MainScreen.next(nowPlaying);
            assertTrue(queue instanceof CurrPlayListActivity);
            ListView list = queue.findViewById(R.id.vlist);
            assertTrue("queue listed", SpeakerQueue.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4));
            assertEquals("[Moss Garden, Copper Rain, Salt Road, Night Ferry]", rows(list).toString());

            // Adapter positions count header views first, so with one header the third track
            // (index 2) is position 3; performItemClick is given that same position as both
            // position and id.
            int third = 2 + list.getHeaderViewsCount();
            list.performItemClick(list.getAdapter().getView(third, null, list), third, third);
            assertTrue("third track plays", SpeakerQueue.until(() -> st.queueIndex == 2 && "play".equals(st.playStatus)));

            // Deletes the second track (index 1) through its row's delete icon; the playing track
            // is expected to stay Salt Road while the queue shrinks from four to three.
            list.getAdapter().getView(1 + list.getHeaderViewsCount(), null, list).findViewById(R.id.vimg_del).performClick();
            assertTrue("second track removed", SpeakerQueue.until(() -> st.queue.size() == 3));
            List<String> left = new ArrayList<>();
            for (SpeakerState.Track t : st.queue) {
                left.add(t.title);
            }
            assertEquals("[Moss Garden, Salt Road, Night Ferry]", left.toString());
            assertEquals("Salt Road", st.currentTrack().title);
            assertTrue(SpeakerQueue.until(() -> list.getAdapter().getCount() == 3));
        } finally {
            speaker.stop();
        }
    }

    /**
     * Builds each row's view from the adapter and skips header positions, so list index 0 matches
     * queue index 0.
     */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.vsong_name)).getText().toString());
        }
        return rows;
    }
}
