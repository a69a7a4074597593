/*
 * Feeds the cache four songs whose playUri paths lie under one mount, then walks the tree it
 * builds. Folder items carry a path relative to the disk, such as /Music/Rock/. Songs at any level
 * show as media items.
 */
package usb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.mymusic.usb.USBDiskContentItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The folder tree of a USB disk that the USB pages build from the speaker's USB queue. */
@RunWith(RobolectricTestRunner.class)
public class UsbContentCacheTest {
    private static AlbumInfo song(String title, String playUri) {
        AlbumInfo info = new AlbumInfo();
        info.title = title;
        info.playUri = playUri;
        return info;
    }

    /**
     * The cache is a singleton, so it is emptied after each test to keep its albums out of the
     * next one.
     */
    @After
    public void clear() {
        UsbContentCache.getInstance().setAlbums(new ArrayList<>());
    }

    @Test
    public void foldersOpenLevelByLevelAndOnlySongsPlay() {
        List<AlbumInfo> albums = new ArrayList<>();
        albums.add(song("one", "/media/sda1/Music/Rock/one.mp3"));
        albums.add(song("two", "/media/sda1/Music/Rock/two.mp3"));
        albums.add(song("three", "/media/sda1/Music/Jazz/three.flac"));
        albums.add(song("intro", "/media/sda1/intro.mp3"));
        UsbContentCache cache = UsbContentCache.getInstance();
        cache.setAlbums(albums);

        List<USBDiskContentItem> root = cache.getRootContents();
        // The root holds the folder Music and the top-level song intro, with the folder listed
        // first.
        assertEquals(2, root.size());
        USBDiskContentItem music = root.get(0);
        assertEquals("Music", music.name);
        assertFalse(music.isMedia);
        // number counts every song below the folder at any depth: Rock's 2 plus Jazz's 1 gives 3.
        assertEquals(3, music.number);
        assertEquals("/Music/", music.rootPath);
        assertTrue(root.get(1).isMedia);
        assertEquals("/", root.get(1).rootPath);
        assertTrue(cache.hasMedia(root));

        List<USBDiskContentItem> folders = cache.getSubContents(music);
        assertEquals(2, folders.size());
        assertEquals("Rock", folders.get(0).name);
        assertEquals(2, folders.get(0).number);
        assertEquals("/Music/Rock/", folders.get(0).rootPath);
        assertEquals(2, folders.get(0).level);
        // hasMedia is false for a list that holds only folders.
        assertFalse(cache.hasMedia(folders));

        List<USBDiskContentItem> songs = cache.getSubContents(folders.get(0));
        assertEquals(2, songs.size());
        assertTrue(songs.get(0).isMedia);
        // getMediaAlbums keeps only the media items, in list order.
        List<AlbumInfo> playable = cache.getMediaAlbums(songs);
        assertEquals("one", playable.get(0).title);
        assertEquals("two", playable.get(1).title);
        // A folder of the root plays nothing by itself: only the song at the top is played.
        assertEquals(1, cache.getMediaAlbums(root).size());
        assertEquals("intro", cache.getMediaAlbums(root).get(0).title);
    }
}
