package com.galsaza.view.pagesmsccontent.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import androidx.fragment.app.Fragment;

import com.galsaza.action.PermissionSession;
import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceListManager;
import com.galsaza.service.MainScreen;
import com.galsaza.utils.AlbumRepository;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.teleal.cling.transport.impl.DeviceDescriptorReader;

import java.io.File;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import speaker.StandInSpeaker;
import testservers.MiniDlnaServer;
import testservers.PhoneMediaStore;
import testservers.TestAudio;

/** The history page's list is newest first, and a song played again moves up instead of standing twice; a phone song and a media server song played are listed. */
@RunWith(RobolectricTestRunner.class)
public class RecentlyPlayedTest {
    /**
     * A fresh directory for each test holds the generated WAV file, and the rule removes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Two calls with one title give songs whose fields are all equal, URI included, which is how
     * the same song is played again below.
     */
    private static AlbumInfo song(String title) {
        AlbumInfo info = new AlbumInfo();
        info.title = title;
        info.artist = "The Testers";
        info.creator = "The Testers";
        info.playUri = "http://127.0.0.1:8080/" + title + ".mp3";
        return info;
    }

    /**
     * Titles in the order getAlbumList returns them, which the assertions expect to be newest
     * first.
     */
    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (AlbumInfo info : AlbumRepository.getAlbumList()) {
            titles.add(info.title);
        }
        return titles;
    }

    @Test
    public void aReplayedSongMovesToTheTop() throws InterruptedException {
        WAApplication.sInstance.database.execSQL("delete from tb_last_played"); // tracks earlier tests played (the handle is shared)
        AlbumRepository.addAlbum(song("One"));
        // The sleeps separate the adds in time, so it is clear which one is newest.
        Thread.sleep(5);
        AlbumRepository.addAlbum(song("Two"));
        Thread.sleep(5);
        AlbumRepository.addAlbum(song("One"));
        // Trace: One, Two, then One again; the second One replaces the first, so the list is One
        // then Two and the count is 2, not 3.
        assertEquals(Arrays.asList("One", "Two"), titles());
        assertEquals(2, AlbumRepository.getAlbumCount());

        // Deleting with an equal song removes its one entry, leaving only Two.
        AlbumRepository.deleteAlbum(song("One"));
        assertEquals(Arrays.asList("Two"), titles());
    }

    @Test
    public void aPhoneSongAndAMediaServerSongPlayedAreListedInRecentlyPlayed() throws Exception {
        WAApplication.sInstance.database.execSQL("delete from tb_last_played");
        File song = TestAudio.writeWav(new File(tmp.getRoot(), "orchard.wav"), "Orchard Gate", "Tessa Quill", "Green Acre", "Folk", 1, 0.3);
        // Registers the WAV with the phone's media store under the same title, artist and album
        // that were written into the file, so the Local page can list it.
        PhoneMediaStore.install().addSong("Orchard Gate", "Tessa Quill", "Green Acre", song.getPath(), "audio/x-wav", 300, "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, "android.permission.READ_MEDIA_AUDIO");
        PermissionSession.setForegroundServiceStatus(true); // the notice about streaming in the background, answered before
        StandInSpeaker speaker = new StandInSpeaker("Kitchen").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("music");
            screen.tap("Local");
            screen.tap("Orchard Gate");
            // The first session ends only once the history holds an entry, so the played song is
            // recorded before the screen closes.
            MainScreen.ticking(() -> !titles().isEmpty());
        }
        // Try-with-resources closes the screen and then the server at the end of this step.
        try (MiniDlnaServer dlna = new MiniDlnaServer(); MainScreen screen = MainScreen.open(speaker)) {
            // the media server announces itself to the app's control point
            WAApplication.sInstance.upnpService.getRegistry().addDevice(
                    new DeviceDescriptorReader().read(new URL(dlna.descriptionUrl()), 1800, InetAddress.getLoopbackAddress()));
            screen.browse("music");
            screen.tap("Home Music Share");
            screen.tap(MiniDlnaServer.FRIENDLY_NAME);
            screen.tap("Music");
            screen.tap("All Music");
            screen.tap("Third Song");
            // Waits for this particular title rather than for any entry, since Orchard Gate is
            // already in the history.
            MainScreen.ticking(() -> titles().contains("Third Song"));
        }
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("music");
            // Opened in a fresh session, so the page reads the history stored by the two earlier
            // sessions.
            Fragment recent = screen.tap("Recently Played");
            MainScreen.await("listed", () -> MainScreen.shows(recent.getView(), "Orchard Gate"));
            MainScreen.await("NAS song listed", () -> MainScreen.shows(recent.getView(), "Third Song"));
        } finally {
            // The media server joined the app's device list in the second session; clearing it
            // keeps it out of other tests.
            DeviceListManager.getInstance().clearNasDevices();
            speaker.stop();
        }
    }
}
