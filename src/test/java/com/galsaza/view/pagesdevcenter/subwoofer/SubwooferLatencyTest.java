/*
 * Walks from the device settings' SUbWOOFER row through FragSubwoofer's Delay button to
 * FragSyncOption. From there it opens FragOutputLatency, goes back, and then opens
 * FragMeasurement. The speaker's subLPF entry is seeded with delay 7. top finds the page on screen
 * as the last fragment that has a view, and button searches a view tree for a Button by its text.
 * Each step waits through StandInDiscovery.until for the next page or for the speaker's reply.
 */
package com.galsaza.view.pagesdevcenter.subwoofer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/**
 * From the settings menu's Subwoofer page, Delay offers the manual latency page, whose up
 * arrow sets the subwoofer's delay, and the automatic measurement page.
 */
@RunWith(RobolectricTestRunner.class)
public class SubwooferLatencyTest {

    /**
     * Walks getFragments in order and keeps the last fragment with a view; returns null when no
     * fragment has one.
     */
    private static Fragment top(FragmentActivity page) {
        Fragment last = null;
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                last = f;
            }
        }
        return last;
    }

    /**
     * Depth-first search that returns the first Button in child order whose text matches, or null
     * when none does.
     */
    private static View button(View v, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = button(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps after a second: the latency pages ignore a tap within a second of the last one. */
    private static void tap(View v) throws InterruptedException {
        Thread.sleep(1000);
        v.performClick();
    }

    @Test
    public void delayOpensTheManualAndAutomaticLatencyPages() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Soundbar").start();
        speaker.state.project = "220"; // a project with a subwoofer output
        // The delay starts at 7, so one up step should leave it at 8.
        speaker.state.extra.put("p04:subLPF", "{\"status\":1,\"cross\":120,\"level\":-3,\"phase\":0,\"delay\":7}");
        try (MainScreen screen = MainScreen.open(speaker)) {
            FragmentActivity page = (FragmentActivity) screen.settingsRow(screen.deviceSettings(speaker), "SUbWOOFER");
            assertNotNull("Subwoofer opens", page);
            assertTrue(top(page) instanceof FragSubwoofer);
            button(top(page).getView(), "Delay").performClick();
            assertTrue(StandInDiscovery.until(() -> top(page) instanceof FragSyncOption));

            tap(top(page).getView().findViewById(R.id.tv_option));
            assertTrue("manual delay", StandInDiscovery.until(() -> top(page) instanceof FragOutputLatency));
            top(page).getView().findViewById(R.id.iv_up_output_latency).performClick();
            // One up step must move the speaker's delay from 7 to 8.
            assertTrue(StandInDiscovery.until(() -> speaker.runCommand("getSubLPF").contains("\"delay\":8")));

            // Back from the manual page must return to the sync option page.
            page.getOnBackPressedDispatcher().onBackPressed();
            assertTrue(StandInDiscovery.until(() -> top(page) instanceof FragSyncOption));
            tap(top(page).getView().findViewById(R.id.btn_default));
            assertTrue("automatic sync", StandInDiscovery.until(() -> top(page) instanceof FragMeasurement));
        } finally {
            speaker.stop();
        }
    }
}
