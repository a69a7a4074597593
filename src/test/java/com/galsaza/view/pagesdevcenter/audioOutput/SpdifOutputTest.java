/*
 * Seeds the speaker's SPDIF value, opens the SPDIF page through ContainerActivity, and waits until
 * the page has read that value. It then taps the fixed switch. The speaker's stored value must
 * keep the fields it was read with and change only the last one, from 0 to 1.
 */
package com.galsaza.view.pagesdevcenter.audioOutput;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/**
 * The SPDIF output page reads the speaker's maximum resolution and its "fixed" switch
 * sends it back with the fixed flag set.
 */
@RunWith(RobolectricTestRunner.class)
public class SpdifOutputTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        // The value has three colon-separated fields, and the page's getSampleRate reports the
        // first.
        speaker.state.extra.put("p04:getSpdifOutMaxCap", "96000:24:0");
        DeviceItem device = new DeviceItem();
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
    public void fixedSwitchSendsTheReadResolution() throws Exception {
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class).putExtra("FRAGMENT_TAG", "SPDIF_STEAM");
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // The page's first fragment is taken as the SPDIF one.
        FragSPDIF spdif = (FragSPDIF) page.getSupportFragmentManager().getFragments().get(0);
        // The tap has to follow the read, so that the page sends the 96000 and 24 it got from the
        // speaker.
        for (int i = 0; i < 50 && spdif.getSampleRate() != 96000; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View fixed = page.findViewById(R.id.onOff);
        // Held pressed across the click so it counts as a user tap.
        fixed.setPressed(true);
        fixed.performClick();
        // The write lands in the same key the read used, so "96000:24:0" becomes "96000:24:1".
        for (int i = 0; i < 50 && !"96000:24:1".equals(speaker.state.extra.get("p04:getSpdifOutMaxCap")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("96000:24:1", speaker.state.extra.get("p04:getSpdifOutMaxCap"));
    }
}
