package com.zentalia.ota.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesdevconfig.devicesForceOTA.view.ForceUpdateActivity;
import com.zentalia.ota.view.DeviceUpgradeActivity;
import com.zentalia.ota.view.OTAFailedFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import firmwareserver.StandInFirmwareServer;
import speaker.SpeakerCommand;
import speaker.StandInSpeaker;

/**
 * A firmware update the speaker reports as failed: both update engines stop on the
 * speaker's failure states, the update page shows its failed page, and the update-all page marks
 * the speaker's row failed and finishes.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaFailureTest {
    private StandInSpeaker speaker;
    private StandInFirmwareServer firmware;

    @Before
    public void setUp() {
        // The failed page spins its image for ever: frames must not move the clock on their own,
        // or the looper never runs dry.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        UpnpDeviceManager.getInstance().clear();
        WAApplication.sInstance.selectedDevice = null;
        if (speaker != null) {
            speaker.stop();
        }
        if (firmware != null) {
            firmware.stop();
        }
    }

    /** A speaker with new firmware waiting whose status command answers {@code failedStatus} once the update has started. */
    private DeviceItem speakerWhoseUpdateFails(String statusCommand, int failedStatus, boolean gc4a) throws Exception {
        UpnpDeviceManager.getInstance().clear();
        speaker = new StandInSpeaker("Den").start();
        firmware = new StandInFirmwareServer().start();
        firmware.offerUpdate(speaker.state);
        SpeakerCommand status = speaker.commands.command(statusCommand);
        speaker.commands.command(statusCommand, (args, s) -> s.extra.containsKey("p04:otaStart")
                ? "{\"status\":" + failedStatus + ",\"progress\":0}" : status.handle(args, s));
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.devStatus.upnp_uuid = speaker.state.uuid;
        device.devStatus.mac = speaker.state.mac;
        device.devStatus.security = "http";
        device.devStatus.firmware = speaker.state.firmware;
        device.devStatus.VersionUpdate = "1";
        device.devStatus.NewVer = speaker.state.extra.get("ota.version");
        device.devStatus.bHasgc4aVer = gc4a;
        UpnpDeviceManager.getInstance().addDeviceItem(speaker.state.uuid, device);
        return device;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    @Test
    public void aFailedDownloadShowsTheFailedPage() throws Exception {
        WAApplication.sInstance.selectedDevice = speakerWhoseUpdateFails("getMvRomDownloadV2Status", 2, true);

        DeviceUpgradeActivity page = Robolectric.buildActivity(DeviceUpgradeActivity.class).setup().get();
        await(() -> page.getSupportFragmentManager().findFragmentById(R.id.rl_ota_container) instanceof OTAFailedFragment);

        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.rl_ota_container);
        assertTrue("failed page, not " + shown, shown instanceof OTAFailedFragment);
        assertEquals("4.6.0", speaker.state.firmware);
    }

    @Test
    public void aRefusedStartShowsTheFailedPage() throws Exception {
        // An A31 without the gc4a version runs the other update engine on the update page; the
        // speaker refuses the start, so no status has come yet.
        DeviceItem device = speakerWhoseUpdateFails("getMvRomDownloadStatus", 5, false);
        device.devStatus.hardware = "A31";
        WAApplication.sInstance.selectedDevice = device;
        speaker.commands.command("getMvRemoteUpdateStart", (args, s) -> {
            throw new IllegalStateException("busy");
        });

        DeviceUpgradeActivity page = Robolectric.buildActivity(DeviceUpgradeActivity.class).setup().get();
        await(() -> page.getSupportFragmentManager().findFragmentById(R.id.rl_ota_container) instanceof OTAFailedFragment);

        Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.rl_ota_container);
        assertTrue("failed page, not " + shown, shown instanceof OTAFailedFragment);
    }

    @Test
    public void updateAllMarksAFailedWriteAndFinishes() throws Exception {
        // Without the gc4a version the update-all page runs the other update engine.
        DeviceItem device = speakerWhoseUpdateFails("getMvRomDownloadStatus", 5, false);

        ActivityController<ForceUpdateActivity> controller = Robolectric.buildActivity(ForceUpdateActivity.class).setup();
        TextView button = controller.get().findViewById(R.id.btn_update);
        button.performClick();
        await(() -> device.updateInfo.state == 3 && button.isEnabled());

        assertEquals("row failed", 3, device.updateInfo.state);
        assertTrue("update-all finished", button.isEnabled());
        controller.pause().stop().destroy();
    }
}
