package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/**
 * Job 52: the volume-buttons page shows the speaker's button mapping (volume keys skip tracks)
 * and its switch maps the keys back to volume on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class Job52VolumeButtonsTest {
    private static final String NEXT = "{\"index\":\"VolumeUp\",\"value\":\"next\"}";
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        speaker.state.extra.put("p04:Reload_Button_GET", "{\"version\":\"1.0\",\"buttons\":[" + NEXT + "]}");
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
    public void switchShowsAndChangesTheMapping() throws Exception {
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class).putExtra("FRAGMENT_TAG", "Overried_Volume_Buttons");
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        CompoundButton toggle = page.findViewById(R.id.onOff);
        for (int i = 0; i < 100 && !toggle.isChecked(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(toggle.isChecked());

        toggle.performClick();
        for (int i = 0; i < 100 && speaker.state.extra.get("p04:Reload_Button_GET").contains(NEXT); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(speaker.state.extra.get("p04:Reload_Button_GET").contains("{\"index\":\"VolumeUp\",\"value\":\"VolumeUp\"}"));
    }
}
