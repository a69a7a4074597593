/*
 * Drives the main screen against a local streaming server and a speaker object through three flows
 * that share one opening: point the four catalogue base URLs at the server, add the service, open
 * it from Browse and submit the login form. After sign-in, one test follows the new releases to an
 * album and checks that the speaker plays the tapped track. Another opens a genre's popular
 * albums. The third logs out from the side menu. Each test's finally block puts the four static
 * bases back and stops the speaker and the server, so later tests see the original URLs again.
 */
package com.galsaza.view.pagesmsccontent.rhapsody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.lang.ThemeUtils;
import rhapsody.ApiUrls;
import speaker.StandInSpeaker;
import streamingb.StreamingServerB;

/**
 * The catalogue service, switched on in Add More Services and opened from Browse, signed
 * in on its page; "New for you" lists the new albums, and the second track of an album plays on
 * the speaker from the album's address; a genre's Popular albums are its top albums.
 */
@RunWith(RobolectricTestRunner.class)
public class TorrariaNewReleasesTest {

    @Test
    public void signInThenPlayATrackOfANewAlbum() throws Exception {
        StreamingServerB server = new StreamingServerB().start();
        // The four static bases are saved before they are overwritten, and the finally block
        // restores them by index 0 to 3 in this same order.
        String[] bases = {ApiUrls.torrariaHttps, ApiUrls.torrariaHttp, ApiUrls.rhapsodyHttps, ApiUrls.rhapsodyHttp};
        // A chained assignment points all four bases, secure and plain, at the one local server,
        // so any request built from one of them reaches that server.
        ApiUrls.torrariaHttps = ApiUrls.torrariaHttp = ApiUrls.rhapsodyHttps = ApiUrls.rhapsodyHttp = server.torrariaBase();
        StandInSpeaker speaker = new StandInSpeaker("Hall").start();
        // Try-with-resources closes the screen before the finally block restores the bases and
        // stops the speaker and the server.
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("Torraria"));
            screen.browse("Rhapsody");
            // The awaited login fragment is returned, and its view holds the username and password
            // fields that are filled next.
            FragRhapsodyLogin login = screen.await(FragRhapsodyLogin.class);
            ((EditText) login.getView().findViewById(R.id.et_username)).setText("oskar.b@example.net");
            ((EditText) login.getView().findViewById(R.id.et_passwd)).setText("harbour-77");
            // Clicking confirm submits the filled fields; the next await passes only once sign-in
            // has led to the main content page.
            login.getView().findViewById(R.id.vconfirm).performClick();
            screen.await(FragRhapsodyMainContent.class).getView().findViewById(R.id.new_for_you).performClick();
            // Rows are matched by the text they show, here the list position, the title and the
            // genre in brackets, which picks the second new release.
            MainScreen.tap(screen.await(FragRhapsodyNewReleases.class), "2.Harbour Walls(Indie Pop)");
            MainScreen.tap(screen.await(FragRhapsodyAlbumDetail.class), "2.Rope");
            // Playback on the speaker is asynchronous, so the test waits for the play status
            // before it checks the track and the queue name.
            MainScreen.await("speaker playing", () -> "play".equals(speaker.state.playStatus));
            assertEquals("Rope", speaker.state.currentTrack().title);
            // The queue name is the album title, not the title of the tapped track.
            assertEquals("Harbour Walls", speaker.state.queueName);
        } finally {
            ApiUrls.torrariaHttps = bases[0];
            ApiUrls.torrariaHttp = bases[1];
            ApiUrls.rhapsodyHttps = bases[2];
            ApiUrls.rhapsodyHttp = bases[3];
            speaker.stop();
            server.stop();
        }
    }

    @Test
    public void aGenresPopularAlbumsAreItsTopAlbums() throws Exception {
        StreamingServerB server = new StreamingServerB().start();
        String[] bases = {ApiUrls.torrariaHttps, ApiUrls.torrariaHttp, ApiUrls.rhapsodyHttps, ApiUrls.rhapsodyHttp};
        ApiUrls.torrariaHttps = ApiUrls.torrariaHttp = ApiUrls.rhapsodyHttps = ApiUrls.rhapsodyHttp = server.torrariaBase();
        StandInSpeaker speaker = new StandInSpeaker("Hall").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("Torraria"));
            screen.browse("Rhapsody");
            FragRhapsodyLogin login = screen.await(FragRhapsodyLogin.class);
            ((EditText) login.getView().findViewById(R.id.et_username)).setText("oskar.b@example.net");
            ((EditText) login.getView().findViewById(R.id.et_passwd)).setText("harbour-77");
            login.getView().findViewById(R.id.vconfirm).performClick();
            // On the main content page a genre is picked by its label, which opens that genre's
            // tag page.
            MainScreen.tap(screen.await(FragRhapsodyMainContent.class), "Pop");
            // The popular entry's label is looked up as localized text, so the tap matches
            // whatever the current language shows.
            MainScreen.tap(screen.await(FragRhapsodyTagDetail.class), ThemeUtils.getLocalizedText("torraria_POPULAR"));
            FragRhapsodyPopular popular = screen.await(FragRhapsodyPopular.class);
            // The popular page's second tab is the one that leads to the albums list.
            popular.getView().findViewById(R.id.radio_two).performClick();
            FragRhapsodyAlbums albums = screen.await(FragRhapsodyAlbums.class);
            // Pop's top album is Sunlines; Harbour Walls is only new
            MainScreen.await("Sunlines listed", () -> MainScreen.shows(albums.getView(), "1.Sunlines"));
            assertFalse(MainScreen.shows(albums.getView(), "2.Harbour Walls"));
        } finally {
            ApiUrls.torrariaHttps = bases[0];
            ApiUrls.torrariaHttp = bases[1];
            ApiUrls.rhapsodyHttps = bases[2];
            ApiUrls.rhapsodyHttp = bases[3];
            speaker.stop();
            server.stop();
        }
    }

    @Test
    public void logOutFromTheSideMenu() throws Exception {
        StreamingServerB server = new StreamingServerB().start();
        String[] bases = {ApiUrls.torrariaHttps, ApiUrls.torrariaHttp, ApiUrls.rhapsodyHttps, ApiUrls.rhapsodyHttp};
        ApiUrls.torrariaHttps = ApiUrls.torrariaHttp = ApiUrls.rhapsodyHttps = ApiUrls.rhapsodyHttp = server.torrariaBase();
        StandInSpeaker speaker = new StandInSpeaker("Hall").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.addService(ThemeUtils.getLocalizedText("Torraria"));
            screen.browse("Rhapsody");
            FragRhapsodyLogin login = screen.await(FragRhapsodyLogin.class);
            ((EditText) login.getView().findViewById(R.id.et_username)).setText("oskar.b@example.net");
            ((EditText) login.getView().findViewById(R.id.et_passwd)).setText("harbour-77");
            login.getView().findViewById(R.id.vconfirm).performClick();
            // The side menu button opens the menu that holds the logout entry.
            screen.await(FragRhapsodyMainContent.class).getView().findViewById(R.id.slide_menu).performClick();
            screen.tap("logout");
            // The first tap opens the logout prompt and this tap confirms it; the login page
            // showing again means the sign-out went through.
            screen.tap("Log Out");
            screen.await(FragRhapsodyLogin.class);
            // Logging out must also remove the account entry kept in the speaker's extra state,
            // not only leave the app's pages.
            assertNull(speaker.state.extra.get("p08:account:Rhapsody"));
        } finally {
            ApiUrls.torrariaHttps = bases[0];
            ApiUrls.torrariaHttp = bases[1];
            ApiUrls.rhapsodyHttps = bases[2];
            ApiUrls.rhapsodyHttp = bases[3];
            speaker.stop();
            server.stop();
        }
    }
}
