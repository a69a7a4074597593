/*
 * toAlbumInfo copies an FM directory item into the speaker's AlbumInfo, filling empty fields with
 * fallbacks and adding a duration only when the item is this subclass.
 */
package items;

import com.galsaza.model.AlbumInfo;

import qingting.StationItem;

/** An on-demand program of the FM directory, and its conversion to the speaker's queue entry. */
public class AlbumInfoConverter extends StationItem {
    /** Duration in seconds. */
    public long duration;

    public static AlbumInfo toAlbumInfo(StationItem item) {
        if (item == null) {
            return null;
        }
        AlbumInfo album = new AlbumInfo();
        album.title = item.title;
        album.album = item.album;
        album.artist = item.artist;
        album.creator = item.creator;
        String cover = item.thumbUrl;
        // The large_thumb thumbnail is used only when thumbUrl is null or empty, and if both are
        // missing the cover becomes an empty string.
        if ((cover == null || cover.isEmpty()) && item.thumbs != null) {
            cover = item.thumbs.get("large_thumb");
        }
        album.albumArtURI = cover == null ? "" : cover;
        // A null or empty playUri falls back to url.
        album.playUri = item.playUri == null || item.playUri.isEmpty() ? item.url : item.playUri;
        album.id = String.valueOf(item.id);
        album.song_id = item.id;
        album.album_id = item.albumId;
        album.sourceType = "Qingtingfm";
        // A plain StationItem has no duration, so AlbumInfo keeps its default.
        if (item instanceof AlbumInfoConverter) {
            album.duration = ((AlbumInfoConverter) item).duration;
        }
        return album;
    }
}
