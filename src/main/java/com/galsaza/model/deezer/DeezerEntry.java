package com.galsaza.model.deezer;

import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem;

import java.io.Serializable;
import java.util.List;

/**
 * One entry of the Deezer catalogue as its web API answers it (DeezerJsonParser): a page, a
 * section, a track, an album, an artist, a playlist, an action or a form field. A page's items are
 * in content.entries; an entry's own address (for its page) is url.
 */
public class DeezerEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String title = "";
    public String url = "";
    /** "track", "album", "artist", "playlist", "radio", "action", "text", "select", ... */
    public String type = "";
    public String description = "";
    /** The error text of an answer that failed ("" when it did not). */
    public String message = "";
    public int duration = 0;
    /** The number of tracks of an album or playlist. */
    public int tracks = 0;
    /** The release year of an album. */
    public int release = 0;
    public boolean required = false;

    public DeezerContent content;
    public List<DeezerEntry> actions;
    public List<DeezerImage> images;
    public List<DeezerEntry> streams;
    public List<DeezerEntry> fields;
    public List<Option> options;
    public DeezerEntry artist;
    public DeezerEntry album;

    public DeezerEntry() {
    }

    /**
     * The url of the largest image, "" for none.
     */
    public static String getImageUrl(List<DeezerImage> images) {
        if (images == null || images.isEmpty()) {
            return "";
        }
        DeezerImage best = null;
        for (DeezerImage image : images) {
            if (image == null || image.url == null || image.url.length() == 0) {
                continue;
            }
            if (best == null || image.width > best.width) {
                best = image;
            }
        }
        return best == null ? "" : best.url;
    }

    /**
     * The entry as an item of a play list; stepType 1 plays it from a list sent to the speaker
     * (tracks), 2 lets the speaker read it from the service (albums, playlists, radios).
     */
    public DeezerPlayItem covert2DeezerPlayItem(int stepType) {
        DeezerPlayItem item = new DeezerPlayItem();
        item.setTrackId(id);
        item.setTrackName(title);
        item.setTrackUrl(url);
        item.setTrackImage(getImageUrl(images));
        item.setTrackDuration(duration * 1000L);
        item.setDescription(description);
        item.setStepType(stepType);
        item.setItemType("track".equals(type) ? 1 : 2);
        if (artist != null) {
            item.setTrackArtist(artist.title);
            item.setArtistId(artist.id);
        }
        if (album != null) {
            item.setAlbumName(album.title);
            item.setAlbumId(album.id);
            if (item.getTrackImage().length() == 0) {
                item.setTrackImage(getImageUrl(album.images));
            }
        }
        item.setEntryType(type);
        return item;
    }
}
