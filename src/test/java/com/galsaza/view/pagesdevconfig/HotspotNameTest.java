/*
 * Opens AboutDeviceActivity for a speaker set directly as the selected device, finds the adapter
 * row of type 1 and renames the hotspot through the dialog that row opens. The test then checks
 * that the speaker's ssid took the new name. Before clicking, it waits both for that row and for
 * the page's propertiesLoaded flag.
 */
package com.galsaza.view.pagesdevconfig;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceRow;
import com.galsaza.triangle.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import speaker.StandInSpeaker;

/** The About page's hotspot row renames the speaker's own hotspot. */
@RunWith(RobolectricTestRunner.class)
public class HotspotNameTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.pendSlave = "master";
        device.devStatus.security = "http";
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void hotspotRowRenamesTheHotspot() throws Exception {
        AboutDeviceActivity page = Robolectric.buildActivity(AboutDeviceActivity.class).setup().get();
        ListView list = page.findViewById(R.id.vlist);
        int row = -1;
        // Up to 50 passes of 100 ms. Each pass rescans the adapter items, treating a missing
        // adapter as no rows, and the last row of type 1 wins.
        for (int i = 0; i < 50 && (row < 0 || !page.propertiesLoaded); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            List<?> rows = page.adapter == null ? java.util.Collections.emptyList() : page.adapter.getItems();
            for (int r = 0; r < rows.size(); r++) {
                if (((DeviceRow) rows.get(r)).type == 1) {
                    row = r;
                }
            }
        }
        // Clicks by position with a null view, using the row index as both position and id.
        list.performItemClick(null, row, row);
        // The click opens the rename dialog, which is the latest dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.valias)).setText("Den_Hotspot");
        dialog.findViewById(R.id.vconfirm).performClick();
        // Polls for about 5 seconds until the speaker reports the new ssid.
        for (int i = 0; i < 50 && !"Den_Hotspot".equals(speaker.state.ssid); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Den_Hotspot", speaker.state.ssid);
    }
}
