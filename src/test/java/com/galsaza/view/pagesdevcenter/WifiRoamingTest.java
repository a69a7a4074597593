/*
 * Opens the Wi-Fi roaming page through ContainerActivity for a device registered with
 * UpnpDeviceManager. The first test taps the switch and waits for the speaker's roaming value to
 * become "1". The second removes the device from the manager before opening, and checks that the
 * page still opens and shows its tips.
 */
package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.galsaza.triangle.R;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** The Wi-Fi roaming page shows the speaker's setting and the switch turns it on. */
@RunWith(RobolectricTestRunner.class)
public class WifiRoamingTest {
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
        // Registered so the page can look the device up by the uuid passed as DeviceUUID.
        UpnpDeviceManager.getInstance().putDeviceItem(device);
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        // The manager is shared across tests, so it is emptied to keep this device out of the
        // others.
        UpnpDeviceManager.getInstance().clear();
        speaker.stop();
    }

    @Test
    public void switchTurnsRoamingOn() throws Exception {
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "wifi roaming").putExtra("DeviceUUID", device.uuid);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Idling after setup lets the page's first load run before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        Switch roaming = page.findViewById(R.id.onOff_wifir);
        // The switch is held pressed across the click so it counts as a user tap, unlike the
        // page's own load that the next comment covers.
        roaming.setPressed(true);
        roaming.performClick();
        // The tap ends: the page's own load of the switch, if it answers later, sends nothing.
        roaming.setPressed(false);
        // Allows up to 50 rounds of 100 ms, idling the main looper each time so the page's replies
        // are handled.
        for (int i = 0; i < 50 && !"1".equals(speaker.state.extra.get("p04:getWlanRoamConfig")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1", speaker.state.extra.get("p04:getWlanRoamConfig"));
    }

    @Test
    public void pageOpensForASpeakerThatDroppedOffTheList() {
        // With the manager empty, the DeviceUUID lookup finds nothing, yet the page must still
        // open and show its tips.
        UpnpDeviceManager.getInstance().clear();
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "wifi roaming").putExtra("DeviceUUID", device.uuid);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView tips = page.findViewById(R.id.vtop_tips);
        assertTrue(tips.getText().toString(), tips.getText().toString().contains("disconnects frequently"));
    }
}
