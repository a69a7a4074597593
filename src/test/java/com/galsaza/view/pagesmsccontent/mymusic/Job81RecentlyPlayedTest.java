package com.galsaza.view.pagesmsccontent.mymusic;

import static org.junit.Assert.assertEquals;

import com.galsaza.app.WAApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.AlbumRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 81: the history page's list is newest first, and a song played again moves up instead of standing twice. */
@RunWith(RobolectricTestRunner.class)
public class Job81RecentlyPlayedTest {
    private static AlbumInfo song(String title) {
        AlbumInfo info = new AlbumInfo();
        info.title = title;
        info.artist = "The Testers";
        info.creator = "The Testers";
        info.playUri = "http://127.0.0.1:8080/" + title + ".mp3";
        return info;
    }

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
        Thread.sleep(5);
        AlbumRepository.addAlbum(song("Two"));
        Thread.sleep(5);
        AlbumRepository.addAlbum(song("One"));
        assertEquals(Arrays.asList("One", "Two"), titles());
        assertEquals(2, AlbumRepository.getAlbumCount());

        AlbumRepository.deleteAlbum(song("One"));
        assertEquals(Arrays.asList("Two"), titles());
    }
}
