package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/** Job 47: the volume-limit page's reset and the line-out page's "Fixed" reach the speaker. */
@RunWith(RobolectricTestRunner.class)
public class Job47VolumeLimitTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.devStatus.security = "http";
        device.devStatus.max_volume = 40;
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void resetSendsTheTopLimit() throws Exception {
        VolumeLimitActivity page = Robolectric.buildActivity(VolumeLimitActivity.class).setup().get();
        page.findViewById(com.galsaza.triangle.R.id.resetContainer).performClick();
        for (int i = 0; i < 50 && !"100".equals(speaker.state.extra.get("p04:getMaxVolume")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("100", speaker.state.extra.get("p04:getMaxVolume"));
    }

    @Test
    public void fixedLineOutReachesTheSpeaker() throws Exception {
        LineOutLevelActivity page = Robolectric.buildActivity(LineOutLevelActivity.class).setup().get();
        page.findViewById(com.galsaza.triangle.R.id.vlayout2).performClick();
        for (int i = 0; i < 50 && !"1".equals(speaker.state.extra.get("p04:getVolumeControl")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1", speaker.state.extra.get("p04:getVolumeControl"));
    }
}
