/*
 * Exercises the room-correction page in ContainerActivity against a running speaker that is set
 * directly as the application's selected device, without discovery. setUp builds that DeviceItem
 * from the speaker's host and uuid. Each test opens the page with the "room correction" tag and
 * the same uuid, then reaches the settings page through ivmore. The speaker's state is checked by
 * running its RoomCorrGet and RoomCorrOn commands directly. The upgrade test also swaps the static
 * CloudUrls.apiHost to a local auto-EQ server and restores it in its finally block, together with
 * FragRCIntroduction's minimal version.
 */
package com.galsaza.view.pagesdevcenter.roomcorrection;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.utils.cloudRequest.upload.CloudUrls;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import autoeq.StandInAutoEqServer;

import speaker.StandInSpeaker;

/** From the room-correction page, its settings switch turns the speaker's correction on. */
@RunWith(RobolectricTestRunner.class)
public class RoomCorrectionTest {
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
    public void settingsSwitchTurnsCorrectionOn() throws Exception {
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "room correction").putExtra("uuid", device.uuid);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.ivmore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.switch_onOff).performClick();
        // Polls up to 50 times at 100 ms for RoomCorrGet's reply to contain "On". The assertion
        // then checks the stricter "status":"On" and shows the whole reply when it fails.
        for (int i = 0; i < 50 && !speaker.runCommand("RoomCorrGet").contains("\"On\""); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(speaker.runCommand("RoomCorrGet"), speaker.runCommand("RoomCorrGet").contains("\"status\":\"On\""));
    }

    /** A settings page closed with Back no longer follows the speaker's switch when the page is opened again. */
    @Test
    public void closedSettingsPageNoLongerFollowsTheSwitch() throws Exception {
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "room correction").putExtra("uuid", device.uuid);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.ivmore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Keeps the switch of the first settings page so its state can be checked after Back
        // closes that page.
        View settings = page.getSupportFragmentManager().findFragmentById(R.id.activity_container).getView();
        Switch closed = settings.findViewById(R.id.switch_onOff);
        settings.findViewById(R.id.vback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Correction is turned on at the speaker only after the page closed, so only a page still
        // following the speaker would update its switch.
        speaker.runCommand("RoomCorrOn");
        page.findViewById(R.id.ivmore).performClick();
        // The reopened settings page's switch must turn checked, which shows the speaker's change
        // did reach the app.
        assertTrue(StandInDiscovery.until(() -> ((Switch) page.findViewById(R.id.switch_onOff)).isChecked()));
        assertFalse("the closed page's switch stays as it was", closed.isChecked());
    }

    /** With real bitmaps, the settings page builds its sliders, though the layout gives them no thumb size. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsPageShowsItsSliders() {
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class)
                .putExtra("FRAGMENT_TAG", "room correction").putExtra("uuid", device.uuid);
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.ivmore).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Under native graphics the gain slider must be shown and must have a positive height
        // after layout.
        View gain = page.findViewById(R.id.vseek_gain);
        assertTrue("gain slider shown", gain != null && gain.isShown() && gain.getHeight() > 0);
    }

    /** The cloud asks for a newer app: after the upgrade dialog is closed, Next asks again instead of going on. */
    @Test
    public void nextAsksAgainForTheUpgrade() throws Exception {
        // Copies autoeq-data.json to a temporary file with every "4.6.0" replaced by "1.4", and
        // the local server serves that copy. The path is resolved against the working directory of
        // the test run.
        Path data = Files.createTempFile("autoeq", ".json");
        Files.write(data, new String(Files.readAllBytes(Paths.get("stubs/servers/autoeq/autoeq-data.json")), StandardCharsets.UTF_8)
                .replace("\"4.6.0\"", "\"1.4\"").getBytes(StandardCharsets.UTF_8));
        StandInAutoEqServer cloud = new StandInAutoEqServer(data).start();
        // The previous host is saved so the finally block can put the static field back for later
        // tests.
        String apiHost = CloudUrls.apiHost;
        CloudUrls.apiHost = cloud.baseUrl();
        // Set to 0f both here and in the finally block, so this test neither depends on nor leaves
        // behind another value.
        FragRCIntroduction.Companion.setMinimalVersion(0f);
        // Gives the device status the same uuid as the device item.
        device.devStatus.uuid = device.uuid;
        try {
            Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class)
                    .putExtra("FRAGMENT_TAG", "room correction").putExtra("uuid", device.uuid);
            ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
            page.findViewById(R.id.btn_next).performClick();
            // Waits until an alert dialog exists and is showing, which is the upgrade request.
            assertTrue(StandInDiscovery.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
            ShadowAlertDialog.getLatestAlertDialog().dismiss();
            // After the alert is dismissed, a second Next must show the alert again instead of
            // moving on to FragRCStepStayQuiet.
            page.findViewById(R.id.btn_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("upgrade asked again", ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertFalse(page.getSupportFragmentManager().findFragmentById(R.id.activity_container) instanceof FragRCStepStayQuiet);
        } finally {
            CloudUrls.apiHost = apiHost;
            FragRCIntroduction.Companion.setMinimalVersion(0f);
            cloud.stop();
        }
    }
}
