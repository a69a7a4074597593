/*
 * Runs the update-all page against two StandInSpeakers registered in UpnpDeviceManager as waiting
 * for 4.7.0. waitingForUpdate sets the speaker's ota entries and the DeviceItem update fields,
 * copying host, uuid, mac and firmware from the speaker. The test clicks Update All, then polls
 * until both speakers report 4.7.0 and the button is enabled again, or until 20 s of real time
 * have passed. tearDown clears the registry and stops whichever speakers were started.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import speaker.StandInSpeaker;

/**
 * Update all: the page lists the speakers with new firmware waiting; "update all" updates
 * each of them, and the button reads Done when every one has finished.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateAllTest {
    /**
     * An entry can stay null if a test fails before starting it, which is why tearDown checks each
     * one.
     */
    private final StandInSpeaker[] speakers = new StandInSpeaker[2];

    @After
    public void tearDown() {
        UpnpDeviceManager.getInstance().clear();
        for (StandInSpeaker s : speakers) {
            if (s != null) {
                s.stop();
            }
        }
    }

    private static DeviceItem waitingForUpdate(StandInSpeaker speaker) {
        // The speaker's state holds the update settings: ota.phaseMillis is set to 150 and
        // ota.version to the firmware the loop below waits for.
        speaker.state.extra.put("ota.phaseMillis", "150");
        speaker.state.extra.put("ota.version", "4.7.0");
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        // uuid and upnp_uuid both take the speaker's uuid, which is also the key the item is
        // registered under.
        device.devStatus.upnp_uuid = speaker.state.uuid;
        device.devStatus.mac = speaker.state.mac;
        device.devStatus.security = "http";
        device.devStatus.firmware = speaker.state.firmware;
        device.devStatus.VersionUpdate = "1";
        device.devStatus.NewVer = "4.7.0";
        device.devStatus.bHasgc4aVer = true;
        UpnpDeviceManager.getInstance().addDeviceItem(speaker.state.uuid, device);
        return device;
    }

    @Test
    public void everyWaitingSpeakerIsUpdated() throws Exception {
        speakers[0] = new StandInSpeaker("Kitchen").start();
        speakers[1] = new StandInSpeaker("Study").start();
        // Gives the second speaker its own MAC before waitingForUpdate copies mac into its
        // DeviceItem.
        speakers[1].state.mac = "00:00:00:00:00:02";
        waitingForUpdate(speakers[0]);
        waitingForUpdate(speakers[1]);

        ActivityController<ForceUpdateActivity> controller =
                Robolectric.buildActivity(ForceUpdateActivity.class).setup();
        TextView button = controller.get().findViewById(R.id.btn_update);
        assertEquals("Update All", button.getText().toString());
        button.performClick();

        // A real-time deadline of 20 s. On timeout the loop breaks and the asserts below show
        // which condition failed.
        long end = System.currentTimeMillis() + 20000;
        while (!"4.7.0".equals(speakers[1].state.firmware) || !"4.7.0".equals(speakers[0].state.firmware)
                || !button.isEnabled()) {
            if (System.currentTimeMillis() > end) {
                break;
            }
            // Each round moves the looper clock forward one second, so delayed posts run without
            // real waiting; the 50 ms sleep leaves time for the speakers' own work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertEquals("4.7.0", speakers[0].state.firmware);
        assertEquals("4.7.0", speakers[1].state.firmware);
        assertEquals(true, button.isEnabled());
        // Shuts the activity down before tearDown clears the registry and stops the speakers.
        controller.pause().stop().destroy();
    }
}
