package com.galsaza.view.pagesmsccontent.devicerepair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The repair dialog of a speaker lost during setup or update goes to its success page once the speaker is found again. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRepairTest {

    @Test
    public void speakerFoundAgainShowsSuccess() {
        // The phone is on Wi-Fi (the dialog notes its gateway first).
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setDhcpInfo(new DhcpInfo());
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
        DeviceItem speaker = new DeviceItem();
        speaker.uuid = "uuid:FF31f09e-0000-4000-8000-000000000010";
        speaker.devStatus.upnp_uuid = speaker.uuid;
        speaker.pendSlave = "master";
        speaker.IP = "127.0.0.2";
        assertNull(UpnpDeviceManager.getInstance().findByUuid(speaker.uuid));

        DeviceRepairDialog dialog = new DeviceRepairDialog(activity);
        dialog.setDeviceItem(speaker);
        dialog.setFromSetup(true);   // as the OTA and setup flows open it: restart-router steps first
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dialog.getContentLayout().getChildCount());

        // Discovery finds the speaker again.
        UpnpDeviceManager.getInstance().addDeviceItem(speaker.uuid, speaker);
        try {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            View shown = dialog.getContentLayout().getChildAt(dialog.getContentLayout().getChildCount() - 1);
            assertEquals(DeviceRepairBaseView.Companion.getOnlineSuccessTag(), shown.getTag());
        } finally {
            // The device list is static: later tests must not find this speaker in it.
            UpnpDeviceManager.getInstance().removeDeviceItemQuietly(speaker.uuid);
        }
    }
}
