/*
 * Opens the reboot test page from a speaker's settings menu. The first test taps Start and follows
 * one full round: the speaker reboots, the page times its return and logs it, and after the pause
 * a second round begins. The second test posts a reboot event for the selected device before
 * Start, and checks that nothing is logged or timed.
 */
package com.galsaza.view.pagesdevcenter.device_unity_test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** The settings menu's reboot test reboots the speaker, times its return and counts the rounds. */
@RunWith(RobolectricTestRunner.class)
public class RebootTestPageTest {

    @Test
    public void startRebootsTheSpeaker() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Cellar").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            ContainerActivity page = (ContainerActivity) screen.settingsRow(screen.deviceSettings(speaker), "device_reboot_test");
            View root = page.getSupportFragmentManager().findFragmentById(R.id.activity_container).getView();
            // Max, min and average must all read "0" before any round has been timed.
            for (int stat : new int[] {R.id.tv_max_lable, R.id.tv_min_lable, R.id.tv_average_lable}) {
                assertEquals("no time yet", "0", ((TextView) root.findViewById(stat)).getText().toString());
            }
            root.findViewById(R.id.btn_start).performClick();
            // Checked straight after the tap without waiting, because the round count shows 1 as
            // soon as Start is pressed.
            assertEquals("1", ((TextView) root.findViewById(R.id.tv_count_lable)).getText().toString());
            // The speaker counts the reboots it receives, so "1" shows that the first round's
            // request reached it.
            assertTrue("rebooted", StandInDiscovery.until(() -> "1".equals(speaker.state.extra.get("p04:rebootCount"))));
            TextView timer = root.findViewById(R.id.tv_current_lable);
            // While the speaker is away, the running timer reads as seconds with one decimal, such
            // as "3.2".
            assertTrue("timing its return", StandInDiscovery.until(() -> timer.getText().toString().matches("\\d+\\.\\d")));
            // The speaker's return is logged and timed; 5 s later the next round reboots it again.
            RecyclerView log = root.findViewById(R.id.recycle_view);
            // Exactly one entry means the speaker's return was logged once.
            assertTrue("its return logged", MainScreen.ticking(() -> log.getAdapter().getItemCount() == 1));
            assertTrue("rebooted again", MainScreen.ticking(() -> "2".equals(speaker.state.extra.get("p04:rebootCount"))));
            // The page's round count must match the speaker's second reboot.
            assertEquals("2", ((TextView) root.findViewById(R.id.tv_count_lable)).getText().toString());
        } finally {
            speaker.stop();
        }
    }

    @Test
    public void speakerSeenBeforeStartIsNotTimed() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Cellar").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            ContainerActivity page = (ContainerActivity) screen.settingsRow(screen.deviceSettings(speaker), "device_reboot_test");
            View root = page.getSupportFragmentManager().findFragmentById(R.id.activity_container).getView();
            // Discovery announces the speaker while the page waits for Start.
            DeviceItem device = WAApplication.sInstance.selectedDevice;
            // Built from the selected device's IP and uuid so the event matches the speaker the
            // page is showing.
            EventRebootMessage online = new EventRebootMessage(device.IP, 4);
            online.setUpnp_uuid(device.uuid);
            // The checks follow right after the post: an event seen before Start must add no log
            // entry and no time.
            EventBus.getDefault().post(online);
            RecyclerView log = root.findViewById(R.id.recycle_view);
            assertEquals("nothing logged", 0, log.getAdapter().getItemCount());
            assertEquals("no time", "0", ((TextView) root.findViewById(R.id.tv_max_lable)).getText().toString());
        } finally {
            speaker.stop();
        }
    }
}
