package com.galsaza.view.pagesmsccontent;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.tidal.FragTiDalLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import speaker.StandInSpeaker;

/**
 * Browse lists the music services the speaker reports (streams bit n is service id n) and not the
 * others; a listed service's row opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseServicesTest {

    @Test
    public void browseListsOnlyTheServicesTheSpeakerReports() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Study").start();
        speaker.state.streams = "0x" + Integer.toHexString(1 << 18); // Tidal only
        try (MainScreen screen = MainScreen.open(speaker)) {
            FragMenuContentLT browse = (FragMenuContentLT) screen.tab(82);
            StandInDiscovery.until(() -> MainScreen.types(browse).contains("TiDal") && !MainScreen.types(browse).contains("spotify"));
            assertTrue(MainScreen.types(browse), MainScreen.types(browse).contains("TiDal"));
            assertFalse(MainScreen.types(browse), MainScreen.types(browse).contains("spotify"));
            screen.browse("TiDal"); // the older service page asks the speaker for the account first
            assertTrue(StandInDiscovery.until(() -> screen.main.getSupportFragmentManager().findFragmentById(R.id.vfrag) instanceof FragTiDalLogin));
        } finally {
            speaker.stop();
        }
    }
}
