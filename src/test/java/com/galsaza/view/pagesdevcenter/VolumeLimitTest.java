/*
 * Sets the speaker's limit, then opens the volume limit page from its settings menu. Each test
 * checks that the page first shows that limit. The first then checks that a change from the page
 * lands on the speaker, and the second that a refused change is undone.
 */
package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;
import android.widget.TextView;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** The settings menu's volume limit shows the speaker's limit, and minus lowers it on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class VolumeLimitTest {

    @Test
    public void minusLowersTheSpeakersLimit() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Kids").start();
        // The limit is set before the menu opens, so the page's first read gives 63 for both the
        // bar and the "63%" label.
        speaker.runCommand("setMaxVolume:63");
        try (MainScreen screen = MainScreen.open(speaker)) {
            VolumeLimitActivity page = (VolumeLimitActivity) screen.settingsRow(screen.deviceSettings(speaker), "Volume_Limit");
            assertEquals(63, ((SeekBar) page.findViewById(R.id.seekBar)).getProgress());
            assertEquals("63%", ((TextView) page.findViewById(R.id.displayVolume)).getText().toString());
            // One tap of minus lowers the limit by one, so 63 becomes 62 as read back through
            // getMaxVolume.
            page.findViewById(R.id.minusVolume).performClick();
            assertTrue(StandInDiscovery.until(() -> "62".equals(speaker.runCommand("getMaxVolume"))));
            // The status report must carry the same 62, so both of the speaker's read paths agree.
            assertTrue(speaker.runCommand("getStatusEx").contains("\"max_volume\":\"62\""));
        } finally {
            speaker.stop();
        }
    }

    /** The speaker refuses a limit dragged on the slider: the page goes back to the speaker's limit. */
    @Test
    public void refusedDragShowsTheSpeakersLimit() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Hall").start();
        // The normal handler sets 63 first, and only then is it replaced by one that throws, so
        // every later write from the page is refused.
        speaker.runCommand("setMaxVolume:63");
        speaker.commands.command("setMaxVolume", (args, s) -> {
            throw new IllegalStateException("refused");
        });
        try (MainScreen screen = MainScreen.open(speaker)) {
            VolumeLimitActivity page = (VolumeLimitActivity) screen.settingsRow(screen.deviceSettings(speaker), "Volume_Limit");
            SeekBar seekBar = page.findViewById(R.id.seekBar);
            seekBar.setProgress(40);
            // Robolectric does no touch dragging, so the bar is moved in code and the listener's
            // end-of-drag call is made by hand.
            shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
            // Waits for the bar to leave 40 before asserting that it is back at 63, the speaker's
            // unchanged limit.
            assertTrue(StandInDiscovery.until(() -> seekBar.getProgress() != 40));
            assertEquals(63, seekBar.getProgress());
            assertEquals("63%", ((TextView) page.findViewById(R.id.displayVolume)).getText().toString());
        } finally {
            speaker.stop();
        }
    }
}
