package com.galsaza.view.pagesmsccontent.mymusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.action.AlbumInfoDatabase;
import com.galsaza.action.FolderAction;
import com.galsaza.model.AlbumInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** Job 80: make a playlist, add a song, rename the playlist (its songs go along), delete it. */
@RunWith(RobolectricTestRunner.class)
public class Job80MyPlaylistsTest {
    @Test
    public void aPlaylistKeepsItsSongsThroughARenameAndLosesThemOnDelete() {
        FolderAction playlists = new FolderAction();
        AlbumInfoDatabase songs = new AlbumInfoDatabase();
        assertTrue(playlists.addFolder("Road"));
        assertFalse(playlists.addFolder("Road"));

        AlbumInfo song = new AlbumInfo();
        song.title = "First Song";
        song.artist = "The Testers";
        song.creator = "The Testers";
        song.album = "Loopback Album";
        song.playUri = "http://127.0.0.1:8080/one.mp3";
        songs.addAlbumInfo(song, "Road");
        assertTrue(songs.hasAlbumInfo(song, "Road"));

        playlists.renameFolder("Road", "Trip");
        assertEquals(Collections.singletonList("Trip"), playlists.getFolderNames());
        List<AlbumInfo> moved = songs.getAlbumInfos("Trip");
        assertEquals(1, moved.size());
        assertEquals("First Song", moved.get(0).title);
        assertTrue(songs.getAlbumInfos("Road").isEmpty());

        playlists.deleteFolder("Trip");
        playlists.deleteFolderSongs("Trip");
        assertTrue(playlists.getFolderNames().isEmpty());
        assertTrue(songs.getAlbumInfos("Trip").isEmpty());
    }
}
