package com.galsaza.view.pagesmsccontent.mymusic.usb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;

import speaker.StandInSpeaker;
import speaker.commands.P01Commands;
import speaker.commands.P06Commands;

/**
 * The speaker's MCU reports the USB disk it holds, My Music offers the disk, and a song
 * tapped in one of its folders plays on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class UsbDiskTest {
    @Test
    public void aSongOnTheSpeakersUsbDiskPlays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StandInSpeaker speaker = new StandInSpeaker("Sunroom").start();
        // The MCU socket and the screen close before finally stops the speaker, whether the test
        // passes or fails.
        try (ServerSocket mcu = P01Commands.startMcu(speaker); MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("music");
            screen.tap("USB Disk");
            screen.tap("Music");
            screen.tap("Rock");
            screen.tap("Second Song");
            StandInDiscovery.until(() -> "play".equals(speaker.state.playStatus));
            // The row is tapped by its title alone, while the played URI ends in "Second
            // Song.mp3", so the URI comes from the file's path and not from the shown title.
            assertEquals(P06Commands.of(speaker.state).mount + "/Music/Rock/Second Song.mp3", speaker.state.currentUri);
        } finally {
            speaker.stop();
        }
    }

    @Test
    public void aSongListedAfterAFolderOnTheDisksTopLevelPlays() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StandInSpeaker speaker = new StandInSpeaker("Sunroom").start();
        try (ServerSocket mcu = P01Commands.startMcu(speaker); MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("music");
            screen.tap("USB Disk");
            screen.tap("Intro"); // the top level lists the folder Music first
            StandInDiscovery.until(() -> "play".equals(speaker.state.playStatus));
            // The song sits directly under the mount point, with no folder between.
            assertEquals(P06Commands.of(speaker.state).mount + "/Intro.mp3", speaker.state.currentUri);
        } finally {
            speaker.stop();
        }
    }
}
