package com.zentalia.ota.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.utils.cloudRequest.upload.CloudUrls;
import com.galsaza.view.pagesdevconfig.AboutDeviceActivity;
import com.galsaza.view.pagesmsccontent.ContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import firmwareserver.StandInFirmwareServer;
import speaker.StandInSpeaker;

/**
 * The About page's join button lists the betas of the speaker's model; a beta shows its
 * release notes, and joining puts the speaker in that beta group.
 */
@RunWith(RobolectricTestRunner.class)
public class BetaFirmwareTest {
    /**
     * Read when JUnit builds the test instance, which happens before the test rewrites
     * CloudUrls.apiHost, so it holds the host to restore.
     */
    private final String apiHost = CloudUrls.apiHost;

    @After
    public void tearDown() {
        CloudUrls.apiHost = apiHost;
    }

    /**
     * Looked up afresh on each call because tapping a beta replaces the fragment in the container.
     */
    static Fragment shown(ContainerActivity page) {
        return page.getSupportFragmentManager().findFragmentById(R.id.activity_container);
    }

    @Test
    public void theBetasNotesShowAndJoiningPutsTheSpeakerInIt() throws Exception {
        StandInFirmwareServer firmware = new StandInFirmwareServer().start();
        CloudUrls.apiHost = firmware.baseUrl().replaceAll("/$", "");
        StandInSpeaker speaker = new StandInSpeaker("Conservatory").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            AboutDeviceActivity about = (AboutDeviceActivity) screen.settingsRow(screen.deviceSettings(speaker), "speaker_info");
            about.findViewById(R.id.btn_join).performClick();
            ContainerActivity page = (ContainerActivity) MainScreen.next(about);
            RecyclerView betas = shown(page).getView().findViewById(R.id.rv);
            // The beta list fills asynchronously, so this polls until the adapter holds exactly
            // one item.
            assertTrue(StandInDiscovery.until(() -> betas.getAdapter().getItemCount() == 1));
            // A RecyclerView creates no child views until it is measured and laid out; this 720 by
            // 1200 pass gives getChildAt(0) a row to click.
            betas.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
            betas.layout(0, 0, 720, 1200);
            betas.getChildAt(0).performClick();
            assertTrue(StandInDiscovery.until(() -> shown(page) instanceof FragReleaseNotes));
            View notes = shown(page).getView();
            assertEquals("Room correction per channel.", ((TextView) notes.findViewById(R.id.tv_releasenotes)).getText().toString());
            notes.findViewById(R.id.btn_next).performClick();
            // Joining completes asynchronously, so the test waits for the server to record the
            // member rather than checking at once.
            assertTrue(StandInDiscovery.until(() -> firmware.betaMembers.containsValue("301")));
        } finally {
            speaker.stop();
            firmware.stop();
        }
    }
}
