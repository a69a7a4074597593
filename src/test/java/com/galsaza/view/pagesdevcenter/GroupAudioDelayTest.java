/*
 * Sets the speaker's lead time to 80 by command before the main screen opens. Then it opens that
 * speaker's Group_audio_delay settings row and waits until only the 80 mark shows. It taps the 200
 * row, reads the lead time back from the speaker by command, and waits for the 80 mark to hide.
 * finally stops the speaker even when an assertion fails.
 */
package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/**
 * The settings menu's Group audio delay page shows the speaker's lead time and sets the
 * one tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupAudioDelayTest {

    @Test
    public void pageShowsAndSetsTheLeadTime() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Living").start();
        // Setting the lead time before the page opens means the page's first read gets 80.
        speaker.runCommand("multiroom:ConfigSet:leadtime:80");
        try (MainScreen screen = MainScreen.open(speaker)) {
            Activity page = screen.settingsRow(screen.deviceSettings(speaker), "Group_audio_delay");
            assertNotNull(page);
            assertTrue("the current lead time is checked",
                    StandInDiscovery.until(() -> page.findViewById(R.id.vcheck_80).getVisibility() == View.VISIBLE
                            // all three marks start shown: the other two go once the page's read has answered
                            && page.findViewById(R.id.vcheck_200).getVisibility() == View.GONE
                            && page.findViewById(R.id.vcheck_800).getVisibility() == View.GONE));

            page.findViewById(R.id.vlayout_200).performClick();
            // Asking the speaker directly shows that the tap sent a ConfigSet, rather than only
            // changing the marks on screen.
            assertTrue(StandInDiscovery.until(() -> "200".equals(speaker.runCommand("multiroom:ConfigGet:leadtime"))));
            // The marks follow the value the page set, so the 80 mark hides once 200 is stored.
            assertTrue("the old lead time is unchecked",
                    StandInDiscovery.until(() -> page.findViewById(R.id.vcheck_80).getVisibility() == View.GONE));
        } finally {
            speaker.stop();
        }
    }
}
