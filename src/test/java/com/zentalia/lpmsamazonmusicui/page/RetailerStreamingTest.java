package com.zentalia.lpmsamazonmusicui.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import app.amazon.AmazonPlayWindow;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import helper.UrlProvider;
import retailer.RetailerMusicStandIn;
import speaker.StandInSpeaker;

/**
 * The retailer's streaming from Browse: its web sign-in sends back a code, with which the
 * speaker signs in; the catalogue's albums show, and an album's second track plays on the speaker;
 * a track's play button opens its menu.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailerStreamingTest {

    @Test
    public void signInThenAnAlbumsSecondTrackPlays() throws Exception {
        RetailerMusicStandIn service = new RetailerMusicStandIn("http://127.0.0.1/retail-return").start();
        // The old values, login at index 0 and base at index 1, are restored in finally.
        String[] urls = {UrlProvider.loginUrl, UrlProvider.baseUrl};
        UrlProvider.loginUrl = service.loginUrl();
        UrlProvider.baseUrl = service.musicBase();
        StandInSpeaker speaker = new StandInSpeaker("Study Nook").start();
        // The speaker reads the service's API base from its extra state under "prime.apiBase".
        speaker.state.extra.put("prime.apiBase", service.apiBase());
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("Prime");
            // signIn drives the web view with id login_web_view through the service's sign-in.
            BrowsePlay.signIn(screen, R.id.login_web_view);
            BrowsePlay.tap(screen, "Night Market");
            BrowsePlay.tap(screen, "Paper Moon");
            // Waits until the speaker reports this track playing.
            BrowsePlay.awaitPlaying(speaker, "Paper Moon");
        } finally {
            UrlProvider.loginUrl = urls[0];
            UrlProvider.baseUrl = urls[1];
            speaker.stop();
            service.stop();
        }
    }

    @Test
    public void anAlbumThatCannotLoadSaysSo() throws Exception {
        RetailerMusicStandIn service = new RetailerMusicStandIn("http://127.0.0.1/retail-return").start();
        String[] urls = {UrlProvider.loginUrl, UrlProvider.baseUrl};
        UrlProvider.loginUrl = service.loginUrl();
        UrlProvider.baseUrl = service.musicBase();
        StandInSpeaker speaker = new StandInSpeaker("Study Nook").start();
        speaker.state.extra.put("prime.apiBase", service.apiBase());
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("Prime");
            BrowsePlay.signIn(screen, R.id.login_web_view);
            // Waits until the album is listed, so the catalogue came from the running service
            // before it stops.
            BrowsePlay.shown(screen, "Night Market");
            // the service goes away before the album is opened
            service.stop();
            // Opening the album now needs the stopped service, so loading fails.
            BrowsePlay.tap(screen, "Night Market");
            // The failure shows as the "Load failed" text on the screen.
            BrowsePlay.shown(screen, "Load failed");
        } finally {
            UrlProvider.loginUrl = urls[0];
            UrlProvider.baseUrl = urls[1];
            speaker.stop();
            service.stop();
        }
    }

    @Test
    public void aTracksPlayButtonOpensItsMenu() throws Exception {
        RetailerMusicStandIn service = new RetailerMusicStandIn("http://127.0.0.1/retail-return").start();
        String[] urls = {UrlProvider.loginUrl, UrlProvider.baseUrl};
        UrlProvider.loginUrl = service.loginUrl();
        UrlProvider.baseUrl = service.musicBase();
        StandInSpeaker speaker = new StandInSpeaker("Study Nook").start();
        speaker.state.extra.put("prime.apiBase", service.apiBase());
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("Prime");
            BrowsePlay.signIn(screen, R.id.login_web_view);
            BrowsePlay.tap(screen, "Night Market");
            // the track has a cover, which the menu loads with its placeholder
            BrowsePlay.tapNear(screen, "Paper Moon", R.id.playIcon);
            // Lets the menu's loading finish before the popup is read.
            BrowsePlay.idle();
            // The latest popup window shown anywhere in the application.
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(menu instanceof AmazonPlayWindow && menu.isShowing());
            // The menu's title view holds the tapped track's name.
            assertEquals("Paper Moon", ((TextView) menu.getContentView().findViewById(R.id.TITLE)).getText().toString());
        } finally {
            UrlProvider.loginUrl = urls[0];
            UrlProvider.baseUrl = urls[1];
            speaker.stop();
            service.stop();
        }
    }
}
