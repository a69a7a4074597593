package org.lanvalia.mediaserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.mymusic.mymusic.data.LocalMusicBuilder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import testservers.PhoneMediaStore;
import testservers.TestAudio;

/**
 * Job 75: the phone's songs are found by artist, and the phone's media server hands the speaker a
 * song's file at the address the song is played from.
 */
@RunWith(RobolectricTestRunner.class)
public class Job75PhoneMusicTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void findsTheArtistsSongsAndServesOneToTheSpeaker() throws Exception {
        PhoneMediaStore store = PhoneMediaStore.install();
        File one = TestAudio.writeWav(new File(tmp.getRoot(), "Music/one.wav"), "First Song", "The Testers", "Loopback Album", "Rock", 1, 0.5);
        long id = store.addSong("First Song", "The Testers", "Loopback Album", one.getPath(), "audio/x-wav", 500, "1");
        store.addSong("Third Song", "Quartet", "Night Album", new File(tmp.getRoot(), "Music/three.wav").getPath(), "audio/x-wav", 500, "1");
        store.addSong("Cover", "Nobody", "None", new File(tmp.getRoot(), "cover.jpg").getPath(), "image/jpeg", 0, "0");

        List<String> titles = new ArrayList<>();
        for (AlbumInfo song : MediaLibrary.queryAlbums(new MusicSplitPageItem(true, 50, 1, 0, "The Testers", true))) {
            titles.add(song.title);
        }
        assertEquals(java.util.Collections.singletonList("First Song"), titles);
        assertEquals(2, MediaLibrary.countItems());

        new LocalMusicBuilder().build();
        HttpServer server = new HttpServer(0);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/audio-item-" + id).openConnection();
            assertEquals(200, c.getResponseCode());
            try (InputStream in = c.getInputStream()) {
                assertArrayEquals(Files.readAllBytes(one.toPath()), in.readAllBytes());
            }
            assertEquals(404, ((HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/audio-item-999").openConnection()).getResponseCode());
        } finally {
            server.close();
        }
    }
}
