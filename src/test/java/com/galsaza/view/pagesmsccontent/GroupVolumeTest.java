/*
 * Groups Kitchen under Living by sending Kitchen a ConnectMasterAp command, opens the main screen
 * on both, waits until Kitchen's row is laid out below Living's, then moves each row's volume
 * slider and checks that only the matching speaker's volume changes. slide and memberRow carry out
 * these two steps for the test.
 */
package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import com.galsaza.adapter.DeviceListAdapter;
import com.galsaza.service.MainScreen;
import com.galsaza.service.SlaveListDeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/**
 * On the Devices tab, a group member's volume slider sets that member's volume (through
 * its master) and the master's slider the master's own.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupVolumeTest {

    /**
     * Calls the listener's start, progress and stop callbacks around setProgress and passes
     * fromUser as true, since setProgress alone would not call the touch callbacks or report a
     * user change.
     */
    private static void slide(SeekBar bar, int value) {
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(value);
        l.onProgressChanged(bar, value, true);
        l.onStopTrackingTouch(bar);
    }

    /** Whether the member's row stands below its master's, as a group's rows do. */
    private static boolean memberRow(MainScreen screen, StandInSpeaker master, StandInSpeaker speaker, DeviceListAdapter.ViewHolder[] row) {
        try {
            // The member's holder is handed back through the one-element array, so the ticking
            // lambda can return a boolean and still give the caller the row.
            row[0] = screen.deviceRow(speaker);
            return row[0].rootLayout.getTop() > screen.deviceRow(master).rootLayout.getTop();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void memberAndMasterSlidersSetTheirSpeakersVolume() throws Exception {
        StandInSpeaker living = new StandInSpeaker("Living").start();
        living.state.ssid = "Living_Net";
        StandInSpeaker kitchen = new StandInSpeaker("Kitchen").start();
        kitchen.runCommand("ConnectMasterAp:ssid=4C6976696E675F4E6574:ch=6:auth=OPEN:encry=NONE:pwd=:chext=0");
        try (MainScreen screen = MainScreen.open(living, kitchen)) {
            assertTrue("Kitchen is Living's group member", MainScreen.ticking(() -> SlaveListDeviceManager.getInstance().getGroupDevicesOf(living.state.uuid).size() == 1));
            // The list first shows both speakers by name: act once Kitchen's row stands under Living's.
            DeviceListAdapter.ViewHolder[] member = new DeviceListAdapter.ViewHolder[1];
            assertTrue("Devices shows Kitchen in Living's group", MainScreen.ticking(() -> memberRow(screen, living, kitchen, member)));
            // Living is expected to stay at 30 while Kitchen reaches 64, so a slide sent to the
            // wrong speaker fails one of the two checks; the master's slide then checks the
            // reverse.
            slide(member[0].volumeSeekBar, 64);
            assertTrue("the member's volume is set", MainScreen.ticking(() -> kitchen.state.volume == 64));
            assertEquals("the master keeps its own", 30, living.state.volume);
            slide(screen.deviceRow(living).volumeSeekBar, 45);
            assertTrue("the master's volume is set", MainScreen.ticking(() -> living.state.volume == 45));
            assertEquals(64, kitchen.state.volume);
        } finally {
            living.stop();
            kitchen.stop();
        }
    }
}
