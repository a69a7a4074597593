package com.galsaza.view.pagesmsccontent.calibration;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galsaza.app.WAApplication;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speaker.StandInSpeaker;

/**
 * Job 34: the calibration pages that a speaker's setup ends on: Next, then Start; 15 s later the
 * page reads the latency the speaker measured and the result page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class Job34LatencyCalibrationTest {

    private static Fragment top(ContainerActivity page) {
        Fragment last = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                last = f;
            }
        }
        return last;
    }

    @Test
    public void measuredLatencyIsShown() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Soundbar").start();
        speaker.runCommand("SetSyncPlayExtraDelay:120");
        try (MainScreen screen = MainScreen.open(speaker)) {
            WAApplication.sInstance.selectedDevice = StandInDiscovery.await(speaker); // the speaker just set up
            ContainerActivity page = (ContainerActivity) MainScreen.build(new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                    .putExtra("FRAGMENT_TAG", "CALIBRATION"));
            top(page).getView().findViewById(R.id.btn_next).performClick();
            assertTrue(StandInDiscovery.until(() -> top(page) instanceof FragCalibrationTips));
            top(page).getView().findViewById(R.id.btn_next).performClick();
            boolean shown = false;
            for (int i = 0; i < 3 && !shown; i++) {
                shown = StandInDiscovery.until(() -> top(page) instanceof FragCalibrationComplete
                        && ((TextView) top(page).getView().findViewById(R.id.tv2)).getText().toString().contains("120"));
            }
            assertTrue("the result page shows the measured latency", shown);
        } finally {
            speaker.stop();
        }
    }
}
