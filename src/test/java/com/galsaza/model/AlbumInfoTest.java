/*
 * Checks AlbumInfo's choice of song id, its conversion from and back to LPPlayItem, its copy
 * through parse, and the form of PresetModeItem's time suffix.
 */
package com.galsaza.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumInfoTest {

    @Test
    public void realSongIdPrefersTheDidlId() {
        AlbumInfo info = new AlbumInfo();
        // Nothing set gives an empty id; song_id 42 gives "42"; once SongID is set it wins over
        // song_id.
        assertEquals("", info.getRealSongId());
        info.song_id = 42;
        assertEquals("42", info.getRealSongId());
        info.SongID = "abc";
        assertEquals("abc", info.getRealSongId());
    }

    @Test
    public void playItemRoundTrip() {
        LPPlayItem item = new LPPlayItem();
        item.setTrackId("123");
        item.setTrackName("Song");
        item.setTrackArtist("Artist");
        item.setAlbumName("Album");
        item.setTrackUrl("http://127.0.0.1/a.mp3");
        item.setTrackDuration(180000);
        AlbumInfo info = AlbumInfo.convertFromItem(item);
        assertEquals("Song", info.title);
        // The text track id "123" becomes the number 123 in song_id, and the duration passes
        // through unchanged.
        assertEquals(123, info.song_id);
        assertEquals(180000, info.duration);
        LPPlayItem back = info.covert2PlayItem();
        assertEquals("123", back.getTrackId());
        assertEquals("Artist", back.getTrackArtist());
        assertEquals("http://127.0.0.1/a.mp3", back.getTrackUrl());
    }

    @Test
    public void parseCopiesEveryField() {
        AlbumInfo a = new AlbumInfo();
        a.title = "t";
        a.track = "7";
        a.isLive = "1";
        a.quality = 4;
        AlbumInfo b = new AlbumInfo();
        b.parse(a);
        assertEquals("t", b.title);
        // track is held as text "7"; trackValue gives it as a number.
        assertEquals(7, b.trackValue());
        assertEquals("1", b.isLive);
        assertEquals(4, b.quality);
    }

    @Test
    public void presetQueueNameSuffix() {
        String suffix = PresetModeItem.getLocalFormatTime();
        assertTrue(suffix.startsWith("_#~"));
        // After the "_#~" prefix the time must be exactly 19 characters and hold both dashes and
        // colons.
        String time = suffix.substring(3);
        assertEquals(19, time.length());
        assertTrue(time.contains("-") && time.contains(":"));
    }
}
