/*
 * Opens the Wi-Fi strength page for a device whose cached RSSI differs from the speaker's. The
 * shown percentage therefore tells which source it came from: first the cached value, then the
 * speaker's once the page has polled.
 */
package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** The Wi-Fi strength page polls the speaker and shows its signal as a percentage. */
@RunWith(RobolectricTestRunner.class)
public class WifiStrengthTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        // The speaker reports -60 while the device item holds -80; the page shows 0% for -80 and
        // 50% for -60.
        speaker.state.extra.put("status:RSSI", "-60");
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.devStatus.security = "http";
        device.devStatus.rssi = "-80";
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void strengthComesFromTheSpeaker() throws Exception {
        WiFiStrengthActivity page = Robolectric.buildActivity(WiFiStrengthActivity.class).setup().get();
        TextView strength = page.findViewById(R.id.vtxt1);
        // Right after setup the text comes from the item's -80, so it ends in ":0%".
        assertTrue(strength.getText().toString(), strength.getText().toString().endsWith(":0%"));
        // The page polls every 5 s.
        for (int i = 0; i < 90 && !strength.getText().toString().endsWith(":50%"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop above allows about 9 s, 90 rounds of 100 ms, which covers one 5 s poll and its
        // reply.
        assertTrue(strength.getText().toString(), strength.getText().toString().endsWith(":50%"));
    }
}
