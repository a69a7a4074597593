package com.zentalia.ota.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import firmwareserver.StandInFirmwareServer;
import speaker.StandInSpeaker;

/**
 * Updating a speaker's firmware (job 66): the update page starts the update the firmware service
 * offers, follows it through download, write and reboot, and shows it done once the speaker runs
 * the new version.
 */
@RunWith(RobolectricTestRunner.class)
public class Job66FirmwareUpdateTest {
    private StandInSpeaker speaker;
    private StandInFirmwareServer firmware;

    @After
    public void tearDown() {
        UpnpDeviceManager.getInstance().clear();
        WAApplication.sInstance.selectedDevice = null;
        if (speaker != null) {
            speaker.stop();
        }
        if (firmware != null) {
            firmware.stop();
        }
    }

    @Test
    public void theOfferedVersionIsInstalled() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        speaker.state.extra.put("ota.phaseMillis", "150");
        firmware = new StandInFirmwareServer().start();
        firmware.offerUpdate(speaker.state);

        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.devStatus.upnp_uuid = speaker.state.uuid;
        device.devStatus.mac = speaker.state.mac;
        device.devStatus.security = "http";
        device.devStatus.firmware = speaker.state.firmware;
        device.devStatus.VersionUpdate = "1";
        device.devStatus.NewVer = "4.7.0";
        device.devStatus.bHasgc4aVer = true;
        UpnpDeviceManager.getInstance().addDeviceItem(speaker.state.uuid, device);
        WAApplication.sInstance.selectedDevice = device;

        DeviceUpgradeActivity page = Robolectric.buildActivity(DeviceUpgradeActivity.class).setup().get();
        TextView percent = page.findViewById(R.id.tv_percent);
        long end = System.currentTimeMillis() + 15000;
        while (!"100%".equals(percent.getText().toString()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        assertEquals("4.7.0", speaker.state.firmware);
        assertEquals("100%", percent.getText().toString());
    }
}
