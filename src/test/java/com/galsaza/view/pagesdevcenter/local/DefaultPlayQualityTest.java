/*
 * Holds two independent flows. The first drives LocalSettingActivity_tibo's list to
 * FragQualityChooser, picks a quality and confirms, then reads the stored default back from
 * QualityStore. The second opens the main screen against a running speaker, switches to the
 * Settings tab and follows the Ver row to LogoFragment in a ContainerActivity. Because the
 * started-activity queue is shared, the second test first empties it so that the next activity
 * taken is the one the Ver tap started.
 */
package com.galsaza.view.pagesdevcenter.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.quality.QualityStore;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.support.playqueue.callback.model.EQuality;

import speaker.StandInSpeaker;

/**
 * The Settings tab's version row opens the About page with the app's version; app settings
 * -> play quality row -> choose "low" and Done stores the default quality.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultPlayQualityTest {

    @Test
    public void chosenQualityIsStored() {
        LocalSettingActivity_tibo activity = Robolectric.buildActivity(LocalSettingActivity_tibo.class).setup().get();
        ListView rows = activity.findViewById(R.id.vlist);
        // Passing a null view with position 1 and id 1 selects the second row without needing its
        // laid-out child view. That row is expected to open the quality page in vcontent.
        rows.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.vcontent);
        assertTrue("quality page shown: " + page, page instanceof FragQualityChooser);
        // Taps vquality_fd and then the vmore confirm control. The stored default must then equal
        // EQuality.FLUENCY_DEFINITION.
        page.getView().findViewById(R.id.vquality_fd).performClick();
        page.getView().findViewById(R.id.vmore).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(EQuality.FLUENCY_DEFINITION, QualityStore.getQuality(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void settingsTabVersionRowOpensAboutPage() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Study").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.tab("Settings");
            // Each call to getNextStartedActivity removes the intent it returns from the shadow's
            // queue, so this empty loop discards every activity started while the screen opened.
            while (shadowOf(screen.main).getNextStartedActivity() != null) {
                // pages the start opened before this tap
            }
            screen.tap("Ver");
            Activity[] started = new Activity[1];
            // A one-element array lets the lambda keep the activity it took. Every poll takes the
            // next started activity, and the wait succeeds once that activity is a
            // ContainerActivity.
            assertTrue(StandInDiscovery.until(() -> (started[0] = MainScreen.next(screen.main)) instanceof ContainerActivity));
            Activity about = started[0];
            // The About fragment is attached after the activity starts, so the test waits until
            // the container holds a fragment before reading it.
            StandInDiscovery.until(() -> ((ContainerActivity) about).getSupportFragmentManager().findFragmentById(R.id.activity_container) != null);
            Fragment page = ((ContainerActivity) about).getSupportFragmentManager().findFragmentById(R.id.activity_container);
            assertTrue("About page shown: " + page, page instanceof LogoFragment && page.getView() != null);
            String version = ((TextView) page.getView().findViewById(R.id.app_version)).getText().toString();
            assertTrue(version, version.startsWith("Ver:"));
            // The hint_zuiqiangyin view must not be shown on a page whose version has filled in.
            assertFalse("no hint the page never fills", page.getView().findViewById(R.id.hint_zuiqiangyin).isShown());
        } finally {
            speaker.stop();
        }
    }
}
