package com.galsaza.view.pagesdevcenter.audioOutput;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galsaza.service.MainScreen;
import com.galsaza.service.SlaveListDeviceManager;
import com.galsaza.service.StandInDiscovery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import speaker.StandInSpeaker;

/**
 * Each speaker of a stereo pair plays its channel: on the Devices tab one speaker is
 * dragged onto the other, then in each one's row settings menu, Audio settings, Channel, Left on
 * the master and Right on the speaker that joined it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class StereoPairChannelTest {

    private static StandInSpeaker speaker(String name) throws Exception {
        StandInSpeaker s = new StandInSpeaker(name).start();
        s.state.ssid = name + "_Net";
        s.state.project = "45"; // a project whose settings menu has Audio settings
        return s;
    }

    private static void chooseChannel(MainScreen screen, StandInSpeaker speaker, String channel) throws Exception {
        Activity page = screen.settingsRow(screen.deviceSettings(speaker), "Audio_setting");
        assertNotNull("Audio settings opens", page);
        assertTrue(MainScreen.shows(page.getWindow().getDecorView(), "Fixed Resolution"));
        MainScreen.tap(page.getWindow().getDecorView(), "Channel");
        MainScreen.tap(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView(), channel);
        page.finish();
    }

    @Test
    public void eachSpeakerOfThePairTakesItsChannel() throws Exception {
        StandInSpeaker left = speaker("West"), right = speaker("East");
        try (MainScreen screen = MainScreen.open(left, right)) {
            screen.drag(right, left);
            assertTrue("East joins West", MainScreen.ticking(() -> SlaveListDeviceManager.getInstance().getGroupDevicesOf(left.state.uuid).size() == 1));
            chooseChannel(screen, left, "Left");
            assertTrue("West plays left", StandInDiscovery.until(() -> "2".equals(left.runCommand("getChannelMode"))));
            chooseChannel(screen, right, "Right");
            assertTrue("East plays right", StandInDiscovery.until(() -> "3".equals(right.runCommand("getChannelMode"))));
        } finally {
            left.stop();
            right.stop();
        }
    }
}
