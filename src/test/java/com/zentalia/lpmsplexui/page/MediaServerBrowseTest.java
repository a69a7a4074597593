/*
 * Robolectric tests that drive the main screen's Browse page for the "plex" source against a local
 * MediaServerStandIn and a StandInSpeaker. The first test points PlexPlayItem's static scheme and
 * port at that server and sets PlexPlayState.currentItem as the found server. It then signs in
 * through the form and taps down the library until the speaker reports the tapped track playing,
 * and its finally block puts the statics back for later tests. The second test waits for the
 * sign-in-failed toast and then uses spinning to check that no shown ProgressBar is left over the
 * login fragment's view.
 */
package com.zentalia.lpmsplexui.page;

import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;
import com.galsaza.triangle.R;
import com.zentalia.lpmsplex.bean.PlexPlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import mediaserver.MediaServerStandIn;
import plex.PlexPlayState;
import player.host.MediaInfoHolder;
import speaker.StandInSpeaker;

/**
 * The media server from Browse: the speaker signs in with name and password, the found
 * server's library opens, and Music > artist > album > the album's second track plays on the speaker.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaServerBrowseTest {

    @Test
    public void signInThenAnAlbumsSecondTrackPlays() throws Exception {
        MediaServerStandIn server = new MediaServerStandIn(null)
                .addTrack("Tove Lark", "Lanterns", "First Frost", 201000)
                .addTrack("Tove Lark", "Lanterns", "Second Light", 222000).start();
        // PlexPlayItem.scheme and port are static and shared with every other test in the run, so
        // their previous values are kept here and restored in the finally block.
        String scheme = PlexPlayItem.scheme;
        int port = PlexPlayItem.port;
        PlexPlayItem.scheme = "http://";
        PlexPlayItem.port = Integer.parseInt(server.baseUrl().substring(server.baseUrl().lastIndexOf(':') + 1));
        PlexPlayItem found = new PlexPlayItem();
        found.setAddress("127.0.0.1");
        // The page reads this static as the server that was found, so it is set before the screen
        // opens and cleared in the finally block.
        PlexPlayState.currentItem = found;
        StandInSpeaker speaker = new StandInSpeaker("Music Room").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("plex");
            ((EditText) BrowsePlay.view(screen, R.id.username)).setText("wren");
            ((EditText) BrowsePlay.view(screen, R.id.password)).setText("Kestrel55");
            // Login is clicked before browse_button because the library is only reached through a
            // signed-in session.
            BrowsePlay.view(screen, R.id.login).performClick();
            BrowsePlay.view(screen, R.id.browse_button).performClick();
            BrowsePlay.tap(screen, "Music");
            BrowsePlay.tap(screen, "Tove Lark");
            BrowsePlay.tap(screen, "Lanterns");
            BrowsePlay.tap(screen, "Second Light");
            BrowsePlay.awaitPlaying(speaker, "Second Light");
        } finally {
            // Resetting to null and restoring the saved scheme and port happens even when a tap or
            // the wait fails, so no later test sees this server.
            PlexPlayState.currentItem = null;
            PlexPlayItem.scheme = scheme;
            PlexPlayItem.port = port;
            speaker.stop();
            server.stop();
        }
    }

    /**
     * Depth-first search for a ProgressBar that isShown, which also needs every ancestor visible.
     * A ProgressBar answers for itself, a ViewGroup is true if any child is, and any other view is
     * false.
     */
    private static boolean spinning(View v) {
        if (v instanceof ProgressBar) {
            return v.isShown();
        }
        // The instanceof test in the loop condition guards the casts below, and it ends the loop
        // at once for a view that isn't a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (spinning(((ViewGroup) v).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void failedBrowserSignInLeavesTheFormUncovered() throws Exception {
        StandInSpeaker speaker = new StandInSpeaker("Music Room").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("plex");
            FragPlexLogin login = screen.await(FragPlexLogin.class);
            // this build has no browser sign-in: the page says so, and its form must take input again
            MainScreen.await("sign-in failed", () -> MediaInfoHolder.getResourceString(R.string.signInFailed).equals(ShadowToast.getTextOfLatestToast()));
            BrowsePlay.idle();
            // Searching from the fragment's root view catches a spinner anywhere inside the form,
            // not just a direct child.
            assertFalse("spinner over the sign-in form", spinning(login.getView()));
        } finally {
            speaker.stop();
        }
    }
}
