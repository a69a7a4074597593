package com.galsaza.view.pagesmsccontent.mymusic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.action.FolderAction;
import com.galsaza.model.AlbumInfo;
import com.galsaza.service.MainScreen;
import com.galsaza.service.StandInDiscovery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import speaker.StandInSpeaker;

/** Browse, My Music, My Playlists, one of the user's playlists: the song tapped plays on the speaker. */
@RunWith(RobolectricTestRunner.class)
public class MyPlaylistsTest {
    /**
     * Only the title and play URI differ between the two songs; the shared album and artist keep
     * them alike apart from what is checked.
     */
    static AlbumInfo song(String title, String uri) {
        AlbumInfo song = new AlbumInfo();
        song.title = title;
        song.artist = "Ada Cole";
        song.creator = "Ada Cole";
        song.album = "Ferry Songs";
        song.playUri = uri;
        return song;
    }

    @Test
    public void aPlaylistsSongTappedPlaysOnTheSpeaker() throws Exception {
        // The folder is created first, and both songs are then filed under the same name, which is
        // the row tapped later.
        new FolderAction().addFolder("Road");
        AlbumInfoDatabase songs = new AlbumInfoDatabase();
        songs.addAlbumInfo(song("Morning Ferry", "http://127.0.0.1:8080/a.wav"), "Road");
        songs.addAlbumInfo(song("Evening Tram", "http://127.0.0.1:8080/b.wav"), "Road");
        // Granted before the screen opens, so no permission request is pending when it starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StandInSpeaker speaker = new StandInSpeaker("Sunroom").start();
        try (MainScreen screen = MainScreen.open(speaker)) {
            screen.browse("music");
            screen.tap("My Playlists");
            screen.tap("Road");
            screen.tap("Evening Tram");
            // Waits until the speaker reports play; the track and URI are compared only after
            // that.
            StandInDiscovery.until(() -> "play".equals(speaker.state.playStatus));
            assertEquals("Evening Tram", speaker.state.currentTrack().title);
            assertEquals("http://127.0.0.1:8080/b.wav", speaker.state.currentUri);
        } finally {
            speaker.stop();
        }
    }
}
