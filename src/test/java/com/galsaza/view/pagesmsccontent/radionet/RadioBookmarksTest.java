package com.galsaza.view.pagesmsccontent.radionet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragFavouriteStation;
import com.galsaza.view.pagesmsccontent.radionet.frag.FragSearchMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.lang.ThemeUtils;
import radio.RadioServer;
import speaker.StandInSpeaker;

/**
 * The regional radio directory from Browse: an editor's pick that isn't the first opens its page, whose play
 * button plays it; a station bookmarked with its page's heart is listed under the My Radio tab's Stations and plays from there;
 * its search lists the stations of each keyword searched in turn, and its Playlists tab leaves the other tabs searching.
 */
@RunWith(RobolectricTestRunner.class)
public class RadioBookmarksTest {

    @Test
    public void anEditorsPickPlaysFromItsPage() throws Exception {
        RadioServer server = new RadioServer().start();
        RadioNetApi.baseUrl = server.radioNetBase();
        StandInSpeaker speaker = new StandInSpeaker("Bay Window").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("radiode");
            BrowsePlay.tap(screen, "Blue Note Jazz");
            BrowsePlay.tapNear(screen, "Jazz from Vienna", R.id.vplay);
            BrowsePlay.awaitPlaying(speaker, "Blue Note Jazz");

            // back on Discover, another pick's heart bookmarks it (the heart fills once the service keeps it)
            BrowsePlay.tapNear(screen, "Jazz from Vienna", R.id.vback);
            BrowsePlay.tap(screen, "Alpha Rock");
            View heart = BrowsePlay.near(screen, "Rock around the clock", R.id.vheart);
            // the heart shows whether the service keeps the station before it is tapped
            assertTrue("heart shown", MainScreen.ticking(() -> heart.getBackground() != null
                    && shadowOf(heart.getBackground()).getCreatedFromResId() == R.drawable.sourcemanage_tidal_favorite_016_default));
            heart.performClick();
            assertTrue("heart filled", MainScreen.ticking(() -> shadowOf(heart.getBackground()).getCreatedFromResId() == R.drawable.sourcemanage_tidal_favorite_016_selected));
            BrowsePlay.tapNear(screen, "Rock around the clock", R.id.vback);

            // the My Radio tab, its Stations row: the bookmark is listed and plays from its row
            MainScreen.tap(screen.main.getWindow().getDecorView(), ThemeUtils.getLocalizedText("radionet_My_Radio"));
            MainScreen.tap(screen.await(FragMyRadio.class), ThemeUtils.getLocalizedText("radionet_Stations"));
            FragFavouriteStation stations = screen.await(FragFavouriteStation.class);
            MainScreen.await("Alpha Rock listed", () -> MainScreen.shows(stations.getView(), "Alpha Rock"));
            BrowsePlay.tapNear(screen, "Alpha Rock", R.id.vmore);
            BrowsePlay.awaitPlaying(speaker, "Alpha Rock");
        } finally {
            RadioNetApi.baseUrl = null;
            speaker.stop();
            server.stop();
        }
    }

    @Test
    public void eachSearchListsItsStations() throws Exception {
        RadioServer server = new RadioServer().start();
        RadioNetApi.baseUrl = server.radioNetBase();
        StandInSpeaker speaker = new StandInSpeaker("Attic").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("radiode");
            BrowsePlay.tapNear(screen, "radio.net", R.id.vmore);
            FragSearchMain search = screen.await(FragSearchMain.class);
            for (String[] keywordAndStation : new String[][]{{"jazz", "Maple Jazz FM"}, {"news", "City News 24"}}) {
                BrowsePlay.view(screen, R.id.vsearch_box).performClick();
                View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
                ((EditText) popup.findViewById(R.id.vsearch_inputer)).setText(keywordAndStation[0]);
                popup.findViewById(R.id.vsearch).performClick();
                MainScreen.await(keywordAndStation[1] + " found", () -> MainScreen.shows(search.getView(), keywordAndStation[1]));
            }
        } finally {
            RadioNetApi.baseUrl = null;
            speaker.stop();
            server.stop();
        }
    }

    @Test
    public void thePlaylistsTabLeavesTheOtherTabsSearching() throws Exception {
        RadioServer server = new RadioServer().start();
        RadioNetApi.baseUrl = server.radioNetBase();
        StandInSpeaker speaker = new StandInSpeaker("Den").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("radiode");
            BrowsePlay.tapNear(screen, "radio.net", R.id.vmore);
            FragSearchMain search = screen.await(FragSearchMain.class);
            BrowsePlay.view(screen, R.id.vsearch_box).performClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((EditText) popup.findViewById(R.id.vsearch_inputer)).setText("rock");
            popup.findViewById(R.id.vsearch).performClick();
            MainScreen.await("Alpha Rock found", () -> MainScreen.shows(search.getView(), "Alpha Rock"));
            // the Playlists tab searches too: the service has none for the keyword
            search.getView().findViewById(R.id.radio_four).performClick();
            MainScreen.await("no playlists", () -> search.getView().findViewById(R.id.vemptyHint).getVisibility() == View.VISIBLE);
            // and the Podcasts tab still searches afterwards
            search.getView().findViewById(R.id.radio_three).performClick();
            MainScreen.await("Alpha Talk found", () -> MainScreen.shows(search.getView(), "Alpha Talk"));
        } finally {
            RadioNetApi.baseUrl = null;
            speaker.stop();
            server.stop();
        }
    }
}
