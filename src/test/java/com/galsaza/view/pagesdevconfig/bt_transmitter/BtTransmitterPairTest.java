/*
 * Drives the Bluetooth transmitter page against a StandInSpeaker whose p01:btNearby entry lists a
 * single device, Headphones at 11:22:33:44:55:66. One test waits for the list, taps the row, and
 * waits for FragBTDevicesInfo to take the frame. It then reads the pair status from the speaker
 * and checks the p01:btHistory entry. The other test recreates the activity and counts the
 * fragments in that frame. await polls the main looper in 50 ms steps.
 */
package com.galsaza.view.pagesdevconfig.bt_transmitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevconfig.bt_transmitter.widget.FragBTDevicesInfo;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import speaker.StandInSpeaker;

/**
 * The Bluetooth transmitter page has the speaker search for headphones in range, lists
 * them, and a tap pairs the speaker with the headphones, then shows the paired devices.
 */
@RunWith(RobolectricTestRunner.class)
public class BtTransmitterPairTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        // The nearby list is a JSON array of name and ad (address) pairs; that address is later
        // checked in p01:btHistory.
        speaker.state.extra.put("p01:btNearby", "[{\"name\":\"Headphones\",\"ad\":\"11:22:33:44:55:66\"}]");
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.devStatus.security = "http";
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void searchListsHeadphonesAndTapPairsThem() throws Exception {
        BTSpeakersSettingActivity page = Robolectric.buildActivity(BTSpeakersSettingActivity.class).setup().get();
        ListView list = page.findViewById(R.id.vlist);
        // The footer is counted too, so a count above one means the search result has arrived.
        await(() -> list.getAdapter().getCount() > 1);
        ListAdapter rows = list.getAdapter();
        assertEquals(2, rows.getCount()); // the headphones and the list's footer
        // The row view is built directly from the adapter, and performClick below fires that
        // view's own click listener.
        android.view.View row = rows.getView(0, null, list);
        assertEquals("Headphones", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        row.performClick();
        await(() -> page.getSupportFragmentManager().findFragmentById(R.id.frmlayout_bt) instanceof FragBTDevicesInfo);
        // The pair status is read by running the command on the speaker itself, not through the
        // page.
        assertEquals("{\"result\":2}", speaker.runCommand("getbtpairstatus"));
        // The history must hold the headphones' address immediately followed by ct 1; the full
        // entry serves as the failure message.
        assertTrue(speaker.state.extra.get("p01:btHistory"),
                speaker.state.extra.get("p01:btHistory").contains("\"ad\":\"11:22:33:44:55:66\",\"ct\":1"));
    }

    @Test
    public void turningTheScreenKeepsOneSearchPage() {
        ActivityController<BTSpeakersSettingActivity> page = Robolectric.buildActivity(BTSpeakersSettingActivity.class).setup();
        // recreate tears the activity down and builds it again as a configuration change does. If
        // the search fragment were added again on recreation, the frame would hold two of them.
        page.recreate();
        long pages = page.get().getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frmlayout_bt).count();
        assertEquals(1, pages);
    }

    /** The page's requests answer on the main looper: it runs what they post, for at most 5 s. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms give at most about 5 s. The final assert fails if the condition
        // never became true.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
