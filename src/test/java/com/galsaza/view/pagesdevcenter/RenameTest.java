/*
 * Starts a StandInSpeaker and makes a DeviceItem pointing at it the selected device. The test then
 * drives the alias page: it types a name, taps save, and polls the speaker's state until that name
 * arrives.
 */
package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.galsaza.triangle.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** The alias page sends the typed name to the speaker, which takes it as its name. */
@RunWith(RobolectricTestRunner.class)
public class RenameTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        DeviceItem device = new DeviceItem();
        // The page reaches the speaker at this host, and the uuid ties the item to that same
        // speaker.
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.Name = "Den";
        device.devStatus.security = "http";
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        // Runs even when the test fails, so the speaker does not outlive the test.
        speaker.stop();
    }

    @Test
    public void savedNameReachesTheSpeaker() throws Exception {
        AliasSettingActivity page = Robolectric.buildActivity(AliasSettingActivity.class).setup().get();
        ((EditText) page.findViewById(R.id.vedit1)).setText("Kitchen_2");
        page.findViewById(R.id.vmore).performClick();
        // Waits up to 50 rounds of 100 ms, about 5 s, and stops early once the name matches. Each
        // round idles the main looper so the page's posted callbacks run.
        for (int i = 0; i < 50 && !"Kitchen_2".equals(speaker.state.name); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Kitchen_2", speaker.state.name);
    }
}
