/*
 * Album record extending MediaBase with extra text and numeric details defaulting to empty strings
 * or zero, plus a converter to AlbumInfo.
 */
package media.item;

import com.galsaza.model.AlbumInfo;

import source.SourceTypes;

public class AlbumItem extends MediaBase {
    public long duration = 0;
    public String genre = "";
    public long year = 0;
    public String subtitle = "";
    public long size = 0;
    public String coverUrl = "";
    public String description = "";
    public long lastModified = 0;

    /**
     * Copies only inherited identity and playback fields; duration, genre, year, subtitle, size,
     * coverUrl, description and lastModified are not carried over.
     */
    public static AlbumInfo toAlbumInfo(AlbumItem item) {
        AlbumInfo ai = new AlbumInfo();
        ai.album = item.album;
        ai.title = item.title;
        ai.album_id = item.albumId;
        ai.creator = item.creator;
        ai.artist = item.artist;
        ai.sourceType = item.sourceType;
        ai.albumArtURI = item.albumArtUri;
        // SourceTypes.uriSuffix is appended to the play URI; a null playUri yields the text null
        // followed by the suffix.
        ai.playUri = item.playUri + SourceTypes.uriSuffix;
        ai.song_id = item.songId;
        return ai;
    }
}
