/*
 * Copies a station into a radio queue entry, using its name as both title and album and its url as
 * the play address, under the Qingtingfm source.
 */
package qingting;

import com.galsaza.model.AlbumInfo;

/** A live station of the FM directory as the speaker's queue carries it. */
public class AlbumInfoConverter2 {

    public static AlbumInfo convert(StationItem station) {
        AlbumInfo album = new AlbumInfo();
        album.title = station.name;
        album.album = station.name;
        album.artist = "Qingtingfm";
        album.creator = "Qingtingfm";
        album.playUri = station.url;
        // Only the large thumbnail is used: a null map or a missing key gives an empty albumArtURI
        // rather than null.
        String cover = station.thumbs == null ? null : station.thumbs.get("large_thumb");
        album.albumArtURI = cover == null ? "" : cover;
        album.song_id = station.id;
        album.sourceType = "Qingtingfm";
        album.isRadio = true;
        return album;
    }
}
