/*
 * Shows the device settings popup for a StandInSpeaker, clicks its reboot row through the popup's
 * ListView and confirms the dialog that follows. It then polls the speaker's extra state until a
 * reboot count appears, and expects that count to be "1".
 */
package com.galsaza.view.dlg.dlg_options;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.triangle.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import speaker.StandInSpeaker;

/** "Reboot" in the settings popup, confirmed, makes the speaker reboot. */
@RunWith(RobolectricTestRunner.class)
public class RebootTest {
    private StandInSpeaker speaker;
    private DeviceItem device;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        device = new DeviceItem();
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
    public void confirmedRebootReachesTheSpeaker() throws Exception {
        // A bare FragmentActivity only supplies a window and decor view for the popup to anchor
        // to.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DlgDevSettingOptions_2 dlg = new DlgDevSettingOptions_2(activity, device);
        dlg.show(activity.getWindow().getDecorView());
        // Idling lets the popup lay out and fill its adapter before its list and items are read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = dlg.options.getContentView().findViewById(R.id.vlist);
        List<DlgPopupOptionsItemBase> rows = dlg.options.getAdapter().getItems();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).type.equals("device_reboot")) {
                // ListView positions count header views before adapter items, so the adapter index
                // is shifted. For example, with one header, adapter item 2 is clicked at position
                // 3.
                int position = i + list.getHeaderViewsCount();
                list.performItemClick(null, position, position);
            }
        }
        // The confirmation dialog is the most recently shown one, and its OK button sends the
        // reboot request.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The count stays null until the speaker records a reboot. This polls up to 50 rounds of
        // 100 ms, idling the main looper each time.
        for (int i = 0; i < 50 && speaker.state.extra.get("p04:rebootCount") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The value "1" shows that exactly one reboot reached the speaker.
        assertEquals("1", speaker.state.extra.get("p04:rebootCount"));
    }
}
