/*
 * Plays a non-first station from both the old and the new radio directory pages, against a local
 * server and speaker. @Before points both directory sources at the server and starts the speaker;
 * @After puts the sources back and stops both. The speaker's release value and a stored account
 * decide which page is exercised.
 */
package com.galsaza.view.pagesmsccontent.radiotune;

import android.Manifest;
import android.app.Application;

import com.galsaza.service.BrowsePlay;
import com.galsaza.service.MainScreen;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import radio.RadioServer;
import speaker.StandInSpeaker;
import tunein.TuneInRepository;
import tuneconfig.TuneInSource;

/** The radio directory, old page (Browse "TuneIn") and new page ("newTuneIn"): a station that isn't the first plays on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class RadioDirectoryTest {

    private RadioServer server;
    private final String base = TuneInRepository.baseUrl;
    private final StandInSpeaker speaker = new StandInSpeaker("Back Deck");

    @Before
    public void start() throws Exception {
        server = new RadioServer().start();
        TuneInSource.setBaseUrl(server.opmlBase());
        TuneInRepository.baseUrl = server.tuneInBase();
        speaker.start();
    }

    @After
    public void stop() {
        // The source is reset to its fixed default instead of a saved value.
        TuneInSource.setBaseUrl("http://opml.radiotime.com");
        TuneInRepository.baseUrl = base;
        speaker.stop();
        server.stop();
    }

    @Test
    public void oldPagePlaysACategorysSecondStation() throws Exception {
        speaker.state.extra.put("status:Release", "20190801"); // a speaker release before the new directory page
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("TuneIn");
            BrowsePlay.tap(screen, "Music");
            BrowsePlay.tap(screen, "Night Jazz");
            BrowsePlay.awaitPlaying(speaker, "Night Jazz");
        }
    }

    @Test
    public void newPagePlaysTheHomePagesSecondStation() throws Exception {
        // The speaker holds the directory's account (signed in by its own sign-in); the page asks for the location.
        Map<String, String> login = Map.of("AccountSource", "newTuneIn", "UserName", "wren", "Token", "wren");
        // Calls the speaker's own UserLogin handler directly, so the account is already in its
        // state when the app opens.
        speaker.commands.action("PlayQueue", "UserLogin").handler.handle(login, new HashMap<>(), speaker.state);
        // Granting both location permissions up front lets the new page get a location without a
        // permission prompt stopping the flow.
        Shadows.shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("newTuneIn");
            BrowsePlay.tap(screen, "Valley News");
            BrowsePlay.awaitPlaying(speaker, "Valley News");
        }
    }
}
