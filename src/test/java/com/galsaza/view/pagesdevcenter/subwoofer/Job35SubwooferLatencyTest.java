package com.galsaza.view.pagesdevcenter.subwoofer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.android.AndroidUpnpServiceImpl;

import speaker.StandInSpeaker;

/**
 * Job 35: the subwoofer output-latency page sends the delay its up arrow sets on the subwoofer.
 */
@RunWith(RobolectricTestRunner.class)
public class Job35SubwooferLatencyTest {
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
    public void arrowsSetTheSubwooferDelay() throws Exception {
        speaker = new StandInSpeaker("Soundbar").start();
        upnp = StandInDiscovery.bind(speaker);
        DeviceItem device = StandInDiscovery.await(speaker);
        assertNotNull(device);
        WAApplication.sInstance.selectedDevice = device;

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragOutputLatency page = new FragOutputLatency();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        activity.findViewById(R.id.iv_up_output_latency).performClick();
        assertTrue(StandInDiscovery.until(() -> speaker.runCommand("getSubLPF").contains("\"delay\":1")));

    }
}
