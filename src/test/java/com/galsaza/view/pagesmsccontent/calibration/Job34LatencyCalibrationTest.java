package com.galsaza.view.pagesmsccontent.calibration;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/**
 * Job 34: the calibration pages read the latency the speaker measured and show it on the result
 * page. (The page asks 15 s after "Start"; the test asks at once.)
 */
@RunWith(RobolectricTestRunner.class)
public class Job34LatencyCalibrationTest {
    private StandInSpeaker speaker;
    private AndroidUpnpServiceImpl upnp;

    @After
    public void tearDown() {
        if (upnp != null) {
            upnp.onDestroy();
        }
        speaker.stop();
    }

    @Test
    public void measuredLatencyIsShown() throws Exception {
        speaker = new StandInSpeaker("Soundbar").start();
        speaker.runCommand("SetSyncPlayExtraDelay:120");
        upnp = StandInDiscovery.bind(speaker);
        DeviceItem device = StandInDiscovery.await(speaker);
        assertNotNull(device);
        WAApplication.sInstance.selectedDevice = device;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class).putExtra("FRAGMENT_TAG", "CALIBRATION");
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        StandInDiscovery.until(() -> page.findViewById(R.id.btn_next) != null);
        page.findViewById(R.id.btn_next).performClick();
        assertTrue(StandInDiscovery.until(() -> find(page, FragCalibrationTips.class) != null));

        find(page, FragCalibrationTips.class).requestSyncDelay();
        assertTrue(StandInDiscovery.until(() -> find(page, FragCalibrationComplete.class) != null
                && ((TextView) find(page, FragCalibrationComplete.class).getView().findViewById(R.id.tv2)).getText().toString().contains("120")));
    }

    private static <T extends Fragment> T find(ContainerActivity page, Class<T> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }
}
