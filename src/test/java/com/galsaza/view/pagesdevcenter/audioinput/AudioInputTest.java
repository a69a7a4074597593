/*
 * Opens the audio input page through ContainerActivity, with the selected device pointing at a
 * StandInSpeaker. The test taps the auto-sense switch and waits for the speaker's stored value to
 * read "1".
 */
package com.galsaza.view.pagesdevcenter.audioinput;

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

/** The audio-input page's auto-sense switch turns input auto-sensing on in the speaker. */
@RunWith(RobolectricTestRunner.class)
public class AudioInputTest {
    private StandInSpeaker speaker;

    @Before
    public void setUp() throws Exception {
        speaker = new StandInSpeaker("Den").start();
        DeviceItem device = new DeviceItem();
        device.IP = speaker.host();
        device.uuid = speaker.state.uuid;
        device.devStatus.security = "http";
        // The intent below carries only the fragment tag, so the speaker is reached through the
        // selected device.
        WAApplication.sInstance.selectedDevice = device;
    }

    @After
    public void tearDown() {
        speaker.stop();
    }

    @Test
    public void autoSenseSwitchReachesTheSpeaker() throws Exception {
        Intent intent = new Intent(WAApplication.sInstance, ContainerActivity.class).putExtra("FRAGMENT_TAG", "audio input");
        ContainerActivity page = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // Idling lets the page's first load of the switch run before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        View autoSense = page.findViewById(R.id.onOff);
        // Held pressed across the click so it counts as a user tap.
        autoSense.setPressed(true);
        autoSense.performClick();
        // The tap ends: the page's own load of the switch, if it answers later, sends nothing.
        autoSense.setPressed(false);
        // Allows up to 50 rounds of 100 ms, each idling the main looper so the page's replies are
        // handled, and stops as soon as the value is "1".
        for (int i = 0; i < 50 && !"1".equals(speaker.state.extra.get("p04:getAutoSenseEnable")); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1", speaker.state.extra.get("p04:getAutoSenseEnable"));
    }
}
