package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceListManager;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.NasHomeFragment;
import com.galsaza.view.pagesmsccontent.mymusic.homemusic.ui.browse.fragment.tab.SearchFragment;
import com.zentalia.ixbenix.common.widget.SearchBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.transport.impl.DeviceDescriptorReader;

import java.net.InetAddress;
import java.net.URL;

import speaker.StandInSpeaker;
import testservers.MiniDlnaServer;

/** Browse, My Music, Home Music Share, a media server on the network (minidlna): its song plays on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class NasBrowseTest {
    @Test
    public void aMediaServerSongTappedPlaysOnTheSpeaker() throws Exception {
        // Granted before the screen opens, so no permission request is pending when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StandInSpeaker speaker = new StandInSpeaker("Sunroom").start();
        try (MiniDlnaServer dlna = new MiniDlnaServer(); MainScreen screen = MainScreen.open(speaker)) {
            // the media server announces itself to the app's control point
            WAApplication.sInstance.upnpService.getRegistry().addDevice(
                    new DeviceDescriptorReader().read(new URL(dlna.descriptionUrl()), 1800, InetAddress.getLoopbackAddress()));
            screen.browse("music");
            screen.tap("Home Music Share");
            screen.tap(MiniDlnaServer.FRIENDLY_NAME);
            screen.tap("Music");
            screen.tap("All Music");
            screen.tap("Second Song");
            // Waits until the speaker reports play; the track and URI are checked only after that.
            StandInDiscovery.until(() -> "play".equals(speaker.state.playStatus));
            assertEquals("Second Song", speaker.state.currentTrack().title);
            assertTrue(speaker.state.currentUri, speaker.state.currentUri.startsWith(dlna.descriptionUrl().replaceAll("(//[^/]+/).*", "$1")));
        } finally {
            DeviceListManager.getInstance().clearNasDevices();
            speaker.stop();
        }
    }

    @Test
    public void aSongFoundByTheServersSearchPlaysOnTheSpeaker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StandInSpeaker speaker = new StandInSpeaker("Sunroom").start();
        try (MiniDlnaServer dlna = new MiniDlnaServer(); MainScreen screen = MainScreen.open(speaker)) {
            WAApplication.sInstance.upnpService.getRegistry().addDevice(
                    new DeviceDescriptorReader().read(new URL(dlna.descriptionUrl()), 1800, InetAddress.getLoopbackAddress()));
            screen.browse("music");
            screen.tap("Home Music Share");
            screen.tap(MiniDlnaServer.FRIENDLY_NAME);
            // The search button is found in the NAS home page's title bar by its drawable, through
            // searchIcon.
            searchIcon(screen.await(NasHomeFragment.class).getTitleBar()).performClick();
            SearchFragment search = screen.await(SearchFragment.class);
            ((SearchBar) ((ViewGroup) search.getView()).getChildAt(0)).getKeyInput().setText("Second");
            MainScreen.tap(search.getView(), "Second Song"); // in the Songs tab
            StandInDiscovery.until(() -> "play".equals(speaker.state.playStatus));
            assertEquals("Second Song", speaker.state.currentTrack().title);
        } finally {
            // Clearing the media server list keeps this server out of other tests.
            DeviceListManager.getInstance().clearNasDevices();
            speaker.stop();
        }
    }

    /**
     * Depth-first search from v for the first ImageView whose drawable was created from
     * icon_menu_search, returning null if there is none. An ImageView without a drawable is
     * skipped, and children are searched only when v is a ViewGroup.
     */
    private static View searchIcon(View v) {
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.icon_menu_search) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = searchIcon(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
