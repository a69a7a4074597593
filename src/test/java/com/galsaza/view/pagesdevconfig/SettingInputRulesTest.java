/*
 * Opens three settings pages against a StandInSpeaker and checks what the speaker ends up with.
 * setUp makes a DeviceItem for the speaker the selected device; tearDown clears it and stops the
 * speaker. Handlers registered on speaker.commands either record a command or answer it with a
 * chosen reply. Every wait goes through idle, so each round costs 100 ms of real time plus one run
 * of the main looper.
 */
package com.galsaza.view.pagesdevconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceRow;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevcenter.VolumeLimitActivity;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import speaker.StandInSpeaker;

/**
 * What the settings pages let through to the speaker: a hotspot password under 8
 * characters is refused, the volume limit stays within 0-100, and the auto-sense row is hidden on a
 * speaker that answers "unknown command" for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingInputRulesTest {
    private StandInSpeaker speaker;
    private DeviceItem device;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.pendSlave = "master";
        device.devStatus.security = "http";
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        WAApplication.sInstance.selectedDevice = null;
        speaker.stop();
    }

    /**
     * Each round sleeps before idling the looper, so replies that arrive during the sleep are
     * handled in the same round.
     */
    private static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aShortHotspotPasswordIsNotSent() throws Exception {
        speaker.state.extra.put("status:securemode", "1"); // the speaker's hotspot has a password
        List<String> sent = new CopyOnWriteArrayList<>();
        // Records the arguments of every getSecureCommand the page sends and answers OK. An empty
        // list at the end therefore means the page never sent one.
        speaker.commands.command("getSecureCommand", (args, s) -> {
            sent.add(args);
            return "OK";
        });
        AboutDeviceActivity page = Robolectric.buildActivity(AboutDeviceActivity.class).setup().get();
        ListView list = page.findViewById(R.id.vlist);
        int row = -1;
        // Polls up to 50 rounds for the adapter to exist and to hold a row of type 10. Until the
        // adapter is created, an empty list is used in its place. If several rows match, the last
        // one's index is kept.
        for (int i = 0; i < 50 && row < 0; i++) {
            idle(1);
            List<?> rows = page.adapter == null ? java.util.Collections.emptyList() : page.adapter.getItems();
            for (int r = 0; r < rows.size(); r++) {
                if (((DeviceRow) rows.get(r)).type == 10) {
                    row = r;
                }
            }
        }
        assertTrue("password row shown", row >= 0);
        // Builds the row's view straight from the adapter and clicks its container. The dialog
        // this opens is then read back with ShadowDialog.getLatestDialog.
        page.adapter.getView(row, null, list).findViewById(R.id.rl_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pwd_inputer)).setText("abc1234");
        // abc1234 is 7 characters, one short of the 8 needed, so submitting it through vmore must
        // leave the dialog open and send nothing.
        dialog.findViewById(R.id.vmore).performClick();
        // Five rounds, about half a second, give a command that was sent time to reach the handler
        // before the list is checked.
        idle(5);

        assertTrue("nothing sent: " + sent, sent.isEmpty());
        assertTrue("the dialog stays for another try", dialog.isShowing());
    }

    @Test
    public void theVolumeLimitStopsAtZero() throws Exception {
        // With the limit already at 0, a minus click would go to -1 if nothing bounded it. The
        // speaker's status:max_volume must still end as "0".
        device.devStatus.max_volume = 0;
        VolumeLimitActivity page = Robolectric.buildActivity(VolumeLimitActivity.class).setup().get();
        page.findViewById(R.id.minusVolume).performClick();
        for (int i = 0; i < 50 && !"0".equals(speaker.state.extra.get("status:max_volume")); i++) {
            idle(1);
        }
        assertEquals("0", speaker.state.extra.get("status:max_volume"));
        // Two more rounds let the page refresh its label after the speaker has taken the value.
        idle(2);
        assertEquals("0%", ((TextView) page.findViewById(R.id.displayVolume)).getText().toString());
    }

    @Test
    public void autoSenseRowIsHiddenOnASpeakerWithoutIt() throws Exception {
        // Replying "unknown command" to getAutoSenseEnable is the case in which the page must hide
        // the auto-sense row.
        speaker.commands.command("getAutoSenseEnable", (args, s) -> "unknown command");
        // ContainerActivity picks its content by the FRAGMENT_TAG extra. "audio input" is the page
        // that holds rl_Auto_sensing.
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class).putExtra("FRAGMENT_TAG", "audio input");
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        View row = page.findViewById(R.id.rl_Auto_sensing);
        for (int i = 0; i < 50 && row.getVisibility() != View.GONE; i++) {
            idle(1);
        }
        assertEquals(View.GONE, row.getVisibility());
    }
}
