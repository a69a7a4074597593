/*
 * Opens the UPnP test page from a speaker's settings menu, ticks the status query, and runs Start
 * then Stop. A wrapped handler counts the speaker's getStatusEx calls along the way. The page's
 * log must show both steps and no failure.
 */
package com.galsaza.view.pagesdevcenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.service.TestUpnp;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.SpeakerCommand;
import speaker.StandInSpeaker;

/** The settings menu's UPnP test runs the checked query against the speaker until Stop. */
@RunWith(RobolectricTestRunner.class)
public class UpnpTestPageTest {

    @After
    public void tearDown() {
        // The test service is a shared instance, so it is stopped after each test even if Stop was
        // never tapped.
        TestUpnp.instance.service().stop();
    }

    @Test
    public void startQueriesTheSpeakersStatus() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Attic").start();
        AtomicInteger asked = new AtomicInteger();
        // The original handler is kept so the wrapper can count each call and still answer with
        // the speaker's normal status.
        SpeakerCommand statusEx = speaker.commands.command("getStatusEx");
        speaker.commands.command("getStatusEx", (args, s) -> {
            asked.incrementAndGet();
            return statusEx.handle(args, s);
        });
        try (MainScreen screen = MainScreen.open(speaker)) {
            ContainerActivity page = (ContainerActivity) screen.settingsRow(screen.deviceSettings(speaker), "TEST_UPNP");
            View root = page.getSupportFragmentManager().findFragmentById(R.id.activity_container).getView();
            ((CheckBox) root.findViewById(R.id.cb_statusex)).setChecked(true);
            // Read after the screen is open and the box ticked, so status queries made while
            // opening it don't satisfy the check.
            int before = asked.get();
            root.findViewById(R.id.btn_start).performClick();
            assertTrue("the speaker was asked for its status", StandInDiscovery.until(() -> asked.get() > before));
            root.findViewById(R.id.btn_stop).performClick();
            // Idling lets the Stop tap's log update run before the text is read.
            shadowOf(Looper.getMainLooper()).idle();
            String log = ((TextView) root.findViewById(R.id.tv_msg)).getText().toString();
            assertTrue(log, log.contains("Start") && log.contains("Stop"));
            assertFalse(log, log.contains("failed"));
        } finally {
            speaker.stop();
        }
    }
}
