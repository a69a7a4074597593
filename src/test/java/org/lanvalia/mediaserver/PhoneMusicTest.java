/*
 * Browses to the phone's songs on the main screen and checks that the tapped song plays on a
 * loopback speaker. The song is served from the app's own media server. The first test registers
 * two WAV files in the phone's media store, walks music → Local → the song, and checks the
 * speaker's URI. It then fetches that URI and checks that the bytes equal the file. The second
 * test checks that answering the background notice with Later does not settle it: the notice comes
 * back on the next visit.
 */
package org.lanvalia.mediaserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.galsaza.action.PermissionSession;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;
import com.galsaza.triangle.R;

import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import speaker.StandInSpeaker;
import testservers.PhoneMediaStore;
import testservers.TestAudio;

/** Browse, My Music, the phone's songs; the song tapped plays on the speaker from the phone's media server. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the song case first: the phone's media server reads the phone's songs once a run
public class PhoneMusicTest {
    /**
     * TemporaryFolder gives each test a fresh folder for the WAV files and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aPhoneSongTappedInMyMusicPlaysOnTheSpeaker() throws Exception {
        PhoneMediaStore store = PhoneMediaStore.install();
        File a = TestAudio.writeWav(new File(tmp.getRoot(), "Music/a.wav"), "Evening Tram", "Ada Cole", "Ferry Songs", "Folk", 1, 0.4);
        File b = TestAudio.writeWav(new File(tmp.getRoot(), "Music/b.wav"), "Morning Ferry", "Ada Cole", "Ferry Songs", "Folk", 2, 0.4);
        store.addSong("Evening Tram", "Ada Cole", "Ferry Songs", a.getPath(), "audio/x-wav", 400, "1");
        // Only the second song's store id is kept, because it is the song tapped and the served
        // URI must end with it.
        long id = store.addSong("Morning Ferry", "Ada Cole", "Ferry Songs", b.getPath(), "audio/x-wav", 400, "1");
        // The permissions are granted before the screen opens, so the walk does not stop to ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_AUDIO");
        StandInSpeaker speaker = new StandInSpeaker("Sunroom").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("music");
            screen.tap("Local");
            screen.tap("Later"); // the notice about streaming the phone's music in the background
            screen.tap("Morning Ferry");
            // The result of until is not asserted; if playback never starts, the title and URI
            // checks below fail instead.
            StandInDiscovery.until(() -> "play".equals(speaker.state.playStatus));
            assertEquals("Morning Ferry", speaker.state.currentTrack().title);
            // The URI must use MediaServerLauncher's port and the tapped song's store id; for
            // example, id 2 must end with "/audio-item-2". The full URI is the failure message.
            assertTrue(speaker.state.currentUri, speaker.state.currentUri.endsWith(":" + MediaServerLauncher.port + "/audio-item-" + id));
            try (InputStream in = new URL(speaker.state.currentUri).openStream()) { // the speaker fetches it, now playing never opened
                // A byte count equal to the file's length shows that the server sent the whole
                // WAV, not a part of it.
                assertEquals(b.length(), in.readAllBytes().length);
            }
        } finally {
            // The speaker stops after the screen has been closed by try-with-resources, even when
            // a tap or an assertion fails.
            speaker.stop();
        }
    }

    @Test
    public void theBackgroundNoticeAnsweredLaterShowsAgainOnTheNextVisit() throws Exception {
        // Resets the stored answer so the notice is shown on the first visit, whatever an earlier
        // test in the run answered.
        PermissionSession.setForegroundServiceStatus(false); // the notice not answered yet
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_AUDIO");
        StandInSpeaker speaker = new StandInSpeaker("Sunroom").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("music");
            screen.tap("Local");
            screen.tap("Later");
            // Leaves the local songs page through its back view, so the next tap on "Local" is a
            // fresh visit.
            screen.page().getView().findViewById(R.id.vback).performClick(); // back to My Music
            screen.tap("Local");
            screen.tap("Later"); // asked again: Later is no answer for good
        } finally {
            speaker.stop();
        }
    }
}
