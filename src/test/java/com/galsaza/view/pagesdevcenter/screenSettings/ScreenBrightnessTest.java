/*
 * Checks that FragScreenSettings in ContainerActivity, opened with the "ScreenSettings" tag and a
 * Device_UUID extra, reads the brightness config held in the speaker's p04 entry. It then checks
 * that the adaptive switch writes back a config with auto_sense_enable 1 while keeping
 * default_bright 6. setUp registers the device with UpnpDeviceManager as well as selecting it.
 * tearDown clears that manager so no device carries over to the next test.
 */
package com.galsaza.view.pagesdevcenter.screenSettings;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** The screen page reads the speaker's brightness settings and its switch turns on adaptive brightness. */
@RunWith(RobolectricTestRunner.class)
public class ScreenBrightnessTest {
    private StandInSpeaker speaker;
    private DeviceItem device;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        // Seeds the config the speaker returns: brightness 6, adaptive sensing off, not disabled.
        speaker.state.extra.put("p04:getLightOperationBrightConfig", "{\"default_bright\":6,\"auto_sense_enable\":0,\"disable\":0}");
        device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.pendSlave = "master";
        device.devStatus.security = "http";
        UpnpDeviceManager.getInstance().putDeviceItem(device);
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        UpnpDeviceManager.getInstance().clear();
        speaker.stop();
    }

    @Test
    public void adaptiveSwitchReachesTheSpeaker() throws Exception {
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "ScreenSettings").putExtra("Device_UUID", device.uuid);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // The first fragment in the manager is taken to be the screen page.
        FragScreenSettings screen = (FragScreenSettings) page.getSupportFragmentManager().getFragments().get(0);
        // Polls for about 5 seconds until the page holds the speaker's brightness info, so the
        // switch acts on loaded values.
        for (int i = 0; i < 50 && screen.getBrightnessInfo() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View adaptive = page.findViewById(R.id.swc_adaptive);
        adaptive.setPressed(true);
        adaptive.performClick();
        String key = "p04:getLightOperationBrightConfig";
        // Polls the speaker's stored JSON until it holds auto_sense_enable 1.
        for (int i = 0; i < 50 && !speaker.state.extra.get(key).contains("\"auto_sense_enable\":1"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both parts must hold: adaptive is on, and brightness is still 6 from the seeded config.
        assertTrue(speaker.state.extra.get(key), speaker.state.extra.get(key).contains("\"auto_sense_enable\":1")
                && speaker.state.extra.get(key).contains("\"default_bright\":6"));
    }
}
