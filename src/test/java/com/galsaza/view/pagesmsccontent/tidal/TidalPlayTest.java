/*
 * Runs the service's Browse flows against a local streaming server, on two page generations chosen
 * by the speaker's service-version extra. The field initializer saves the three static API bases.
 * start() points them at the server and starts a speaker before each test, and stop() restores the
 * bases and stops both after it. The 2.0 tests sign in through the web view redirect helper and
 * play from My Music. The 1.0 tests fill the older login form, then check playback from What's
 * New, the colour of the playing track, the artist tracks tab bar and the discovery category tabs.
 */
package com.galsaza.view.pagesmsccontent.tidal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galsaza.app.WAApplication;
import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.galsaza.view.pagesmsccontent.tidal.discovery.FragTabDiscoveryGridViewTracks;
import com.galsaza.view.pagesmsccontent.tidal.discovery.FragTidalDiscovery;
import com.galsaza.view.pagesmsccontent.tidal.genres.FragTabGenresTracksDetail;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTabMyMusicListViewTracks;
import com.galsaza.view.pagesmsccontent.tidal.mymusic.FragTidalArtistDetail;
import com.galsaza.view.pagesmsccontent.tidal.whatnew.FragTiDalWhatsNewDetail;
import com.galsaza.view.pagesmsccontent.tidal.whatnew.FragTiDalWhatsNewList;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidalui.page.FragTidalDetail;
import com.zentalia.lpmstidalui.page.FragTidalIndex;
import com.zentalia.lpmstidalui.page.FragTidalLogin;
import com.zentalia.lpmstidalui.page.FragTidalMyMusic;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lang.ThemeUtils;
import app.settings.ThemeColors;
import app.tidal.login.TidalAccountManager;
import app.tidal2.TidalUrls;
import speaker.StandInSpeaker;
import streaming.StreamingServer;

/**
 * The hi-res service from Browse, signed in on its page, a list opened and its second
 * track tapped: the speaker plays that track. The speaker's service version picks the page
 * generation (2.0 the newer pages, 1.0 the first ones).
 */
@RunWith(RobolectricTestRunner.class)
public class TidalPlayTest {

    /**
     * JUnit creates a new instance for each test, so this initializer captures the three bases
     * before start() replaces them; stop() restores them by index.
     */
    private final String[] bases = {TidalUrls.apiBase, app.network.TidalUrls.apiBase, TidalPlayItem.apiBase};
    private StreamingServer server;
    private StandInSpeaker speaker;

    @Before
    public void start() throws Exception {
        server = new StreamingServer().start();
        TidalUrls.apiBase = TidalPlayItem.apiBase = server.tidalApiBase();
        // This client's base gets a trailing slash, unlike the other two, which take the server's
        // base as it is.
        app.network.TidalUrls.apiBase = server.tidalApiBase() + "/";
        speaker = new StandInSpeaker("Den").start();
    }

    @After
    public void stop() {
        TidalUrls.apiBase = bases[0];
        app.network.TidalUrls.apiBase = bases[1];
        TidalPlayItem.apiBase = bases[2];
        speaker.stop();
        server.stop();
    }

    /**
     * Playback starts asynchronously, so the helper waits for the speaker's play status before
     * comparing the current track's title.
     */
    private void assertPlaying(String title) throws InterruptedException {
        MainScreen.await("speaker playing", () -> "play".equals(speaker.state.playStatus));
        assertEquals(title, speaker.state.currentTrack().title);
    }

    /** Browse › the service: its sign-in page sends its code back to the app's redirect address; then My Music. */
    private static FragTidalIndex signInToMyMusic(MainScreen screen) throws Exception {
        screen.browse("TiDal");
        WebView web = screen.await(FragTidalLogin.class).getView().findViewById(R.id.webView);
        // The login page installs its web view client asynchronously, so the client is awaited
        // before the next line calls it.
        MainScreen.await("sign-in page", () -> shadowOf(web).getWebViewClient() != null);
        // No real page is loaded: the redirect address with a code query goes straight to the
        // client's URL hook, as a successful sign-in page would send it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, TidalAccountManager.getRedirectUrl() + "?code=code-from-web");
        FragTidalIndex home = screen.await(FragTidalIndex.class);
        MainScreen.tap(home, "My Music");
        // My Music is also an index fragment, so the switch is detected by a different instance
        // than home being shown.
        MainScreen.await("My Music", () -> screen.shown(FragTidalIndex.class) != home);
        // Returns the newly shown index fragment, which is the My Music page.
        return screen.shown(FragTidalIndex.class);
    }

    @Test
    public void newPagesSignInOnTheServicePageThenPlayAFavouriteTrack() throws Exception {
        // Because it is set before the screen opens, the version extra makes the app pick the
        // newer page generation.
        speaker.state.extra.put("status:tidal_version", "2.0");
        try (MainScreen screen = MainScreen.open(speaker)) {
            MainScreen.tap(signInToMyMusic(screen), "Tracks");
            MainScreen.tap(screen.await(FragTidalMyMusic.class), "Harbour Lights");
            assertPlaying("Harbour Lights");
            // The queue is named after the My Music tab the track came from.
            assertEquals("Tracks", speaker.state.queueName);
        }
    }

    @Test
    public void newPagesMyMusicAlbumListsItsTracksAndPlaysThem() throws Exception {
        speaker.state.extra.put("status:tidal_version", "2.0");
        try (MainScreen screen = MainScreen.open(speaker)) {
            MainScreen.tap(signInToMyMusic(screen), "Albums");
            MainScreen.tap(screen.await(FragTidalMyMusic.class), "Harbour Songs");
            FragTidalDetail album = screen.await(FragTidalDetail.class);
            MainScreen.await("album's tracks", () -> MainScreen.shows(album.getView(), "Midnight Ferry"));
            // The album's play button queues all three of its tracks, and playback starts from the
            // first one.
            album.getView().findViewById(R.id.iv_play).performClick();
            assertPlaying("Harbour Lights");
            assertEquals(3, speaker.state.queue.size());
        }
    }

    @Test
    public void firstPagesSignInThenPlayANewTrack() throws Exception {
        // With version 1.0, Browse leads to the older login form instead of the web sign-in.
        speaker.state.extra.put("status:tidal_version", "1.0");
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("TiDal");
            FragTiDalLogin login = screen.await(FragTiDalLogin.class);
            ((EditText) login.getView().findViewById(R.id.veditname)).setText("listener@example.org");
            ((EditText) login.getView().findViewById(R.id.veditpwd)).setText("secret1");
            login.getView().findViewById(R.id.vconfirm).performClick();
            MainScreen.tap(screen.await(FragTiDalMain.class), ThemeUtils.localizeText("tidal_What_s_New"));
            MainScreen.tap(screen.await(FragTiDalWhatsNewList.class), "New");
            FragTiDalWhatsNewDetail detail = screen.await(FragTiDalWhatsNewDetail.class);
            // The detail page has tabs, and tapping a tab's localized label switches its list
            // before a row is tapped.
            MainScreen.tap(detail, ThemeUtils.getLocalizedText("tidal_Tracks"));
            MainScreen.tap(detail, "Harbour Lights");
            assertPlaying("Harbour Lights");
            // an album of the Albums tab opens its page, whose track plays
            MainScreen.tap(detail, ThemeUtils.getLocalizedText("tidal_Albums"));
            MainScreen.tap(detail, "Quiet Hours");
            MainScreen.tap(screen.await(FragTabGenresTracksDetail.class), "Small Hours");
            BrowsePlay.awaitPlaying(speaker, "Small Hours");
        }
    }

    @Test
    public void firstPagesNewTracksMarkThePlayingTrack() throws Exception {
        speaker.state.extra.put("status:tidal_version", "1.0");
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("TiDal");
            FragTiDalLogin login = screen.await(FragTiDalLogin.class);
            ((EditText) login.getView().findViewById(R.id.veditname)).setText("listener@example.org");
            ((EditText) login.getView().findViewById(R.id.veditpwd)).setText("secret1");
            login.getView().findViewById(R.id.vconfirm).performClick();
            MainScreen.tap(screen.await(FragTiDalMain.class), ThemeUtils.localizeText("tidal_What_s_New"));
            MainScreen.tap(screen.await(FragTiDalWhatsNewList.class), "New");
            FragTiDalWhatsNewDetail detail = screen.await(FragTiDalWhatsNewDetail.class);
            MainScreen.tap(detail, ThemeUtils.getLocalizedText("tidal_Tracks"));
            MainScreen.tap(detail, "Harbour Lights");
            assertPlaying("Harbour Lights");
            // The app learns the playing track from the device info it updates; until that title
            // matches, the list has nothing to mark.
            MainScreen.await("the app knows the playing track", () -> "Harbour Lights".equals(WAApplication.sInstance.currentDevice.devInfoExt.albumInfo.title));
            // the Tracks tab opened again lists the playing track with its title in the accent colour
            MainScreen.tap(detail, ThemeUtils.getLocalizedText("tidal_Albums"));
            // Switching away and back rebuilds the tracks list, so its rows are drawn with the
            // playing track now known.
            MainScreen.tap(detail, ThemeUtils.getLocalizedText("tidal_Tracks"));
            MainScreen.await("tracks listed", () -> MainScreen.shows(detail.getView(), "Aurora"));
            TextView playing = null;
            // Breadth-first walk over the whole view tree: each view is checked for the title id
            // and text, and the children of each ViewGroup are queued.
            Deque<View> views = new ArrayDeque<>(List.of(detail.getView()));
            while (!views.isEmpty()) {
                View v = views.poll();
                // contentEquals compares the shown CharSequence directly; a later match overwrites
                // playing, so the last matching title view is the one kept.
                if (v.getId() == R.id.vtitle && "Harbour Lights".contentEquals(((TextView) v).getText())) {
                    playing = (TextView) v;
                }
                for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                    views.add(((ViewGroup) v).getChildAt(i));
                }
            }
            // The playing track's title is drawn in the tertiary accent colour.
            assertEquals(ThemeColors.accentTertiary, playing.getCurrentTextColor());
        }
    }

    @Test
    public void firstPagesNewArtistsTabOpensTheArtistAndItsTracks() throws Exception {
        speaker.state.extra.put("status:tidal_version", "1.0");
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("TiDal");
            FragTiDalLogin login = screen.await(FragTiDalLogin.class);
            ((EditText) login.getView().findViewById(R.id.veditname)).setText("listener@example.org");
            ((EditText) login.getView().findViewById(R.id.veditpwd)).setText("secret1");
            login.getView().findViewById(R.id.vconfirm).performClick();
            MainScreen.tap(screen.await(FragTiDalMain.class), ThemeUtils.localizeText("tidal_What_s_New"));
            MainScreen.tap(screen.await(FragTiDalWhatsNewList.class), "New");
            FragTiDalWhatsNewDetail detail = screen.await(FragTiDalWhatsNewDetail.class);
            MainScreen.tap(detail, ThemeUtils.getLocalizedText("tidal_Artists"));
            MainScreen.tap(detail, "The Low Tides");
            View more = screen.await(FragTidalArtistDetail.class).getView().findViewById(R.id.vmore_tracks);
            // The more-tracks entry shows only once the artist page has loaded, so it is awaited
            // before the click.
            MainScreen.await("tracks section", more::isShown);
            more.performClick();
            // the artist's tracks page has one tab: no tab bar whose second tab would find no item
            View second = screen.await(FragTabMyMusicListViewTracks.class).getView().findViewById(R.id.radio_two);
            // The second tab's radio stays hidden when the page has a single tab.
            MainScreen.await("no tab bar", () -> !second.isShown());
        }
    }

    @Test
    public void firstPagesDiscoveryMoreHasATabForEachCategory() throws Exception {
        speaker.state.extra.put("status:tidal_version", "1.0");
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("TiDal");
            FragTiDalLogin login = screen.await(FragTiDalLogin.class);
            ((EditText) login.getView().findViewById(R.id.veditname)).setText("listener@example.org");
            ((EditText) login.getView().findViewById(R.id.veditpwd)).setText("secret1");
            login.getView().findViewById(R.id.vconfirm).performClick();
            MainScreen.tap(screen.await(FragTiDalMain.class), ThemeUtils.localizeText("tidal_TIDAL_Discovery"));
            View more = screen.await(FragTidalDiscovery.class).getView().findViewById(R.id.vmore_playlists);
            MainScreen.await("playlists section", more::isShown);
            more.performClick();
            View grid = screen.await(FragTabDiscoveryGridViewTracks.class).getView();
            // two categories with playlists: two tabs, and no third one to tap
            assertEquals(View.GONE, grid.findViewById(R.id.radio_three).getVisibility());
            // Tapping the second category's label switches the grid to that category's playlists.
            MainScreen.tap(grid, "Classics");
            MainScreen.await("the second category's playlist", () -> MainScreen.shows(grid, "Road Trip"));
        }
    }
}
