package com.zentalia.ota.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.adapter.SelectBetaFWAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.utils.cloudRequest.upload.CloudUrls;
import com.zentalia.ota.model.BetaFWInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import firmwareserver.StandInFirmwareServer;

/**
 * The beta channel (job 68): the page asks the firmware service which betas the speaker's model
 * has and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class Job68BetaFirmwareTest {
    private StandInFirmwareServer firmware;
    private final String apiHost = CloudUrls.apiHost;

    @After
    public void tearDown() {
        CloudUrls.apiHost = apiHost;
        WAApplication.sInstance.selectedDevice = null;
        if (firmware != null) {
            firmware.stop();
        }
    }

    @Test
    public void theModelsBetasAreListed() throws Exception {
        firmware = new StandInFirmwareServer().start();
        CloudUrls.apiHost = firmware.baseUrl().replaceAll("/$", "");
        DeviceItem device = new DeviceItem();
        device.uuid = "uuid:FF31F09E-0000-0000-0000-000000000001";
        device.project = "StandInSpeaker";
        device.devStatus.firmware = "4.7.0";
        WAApplication.sInstance.selectedDevice = device;

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragSelectBetaFW page = new FragSelectBetaFW();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        RecyclerView list = page.requireView().findViewById(R.id.rv);

        long end = System.currentTimeMillis() + 10000;
        while (list.getAdapter().getItemCount() == 0
                && list.getVisibility() == View.VISIBLE
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        SelectBetaFWAdapter adapter = (SelectBetaFWAdapter) list.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("4.8.0", ((BetaFWInfo.item) adapter.getData().get(0)).getVersionNumber());
    }
}
