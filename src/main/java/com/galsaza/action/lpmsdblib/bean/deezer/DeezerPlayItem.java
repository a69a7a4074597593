package com.galsaza.action.lpmsdblib.bean.deezer;

import android.text.TextUtils;

import com.galsaza.model.deezer.DeezerEntry;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

/**
 * An item of a Deezer (first API) play list, made from a DeezerEntry: the speaker plays a track
 * from its id, an album, playlist or radio from its url.
 */
public class DeezerPlayItem extends LPPlayItem {

    private static final long serialVersionUID = 1L;

    /** The entry's type: "track", "album", "playlist", "radio", ... */
    private String entryType = "";

    public DeezerPlayItem() {
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType == null ? "" : entryType;
    }

    /**
     * The entry the item was made from (DeezerEntry.covert2DeezerPlayItem), as far as the item
     * keeps it: id, title, url, type, length and description, with its artist and album.
     */
    public DeezerEntry covert2DeezerEntry() {
        DeezerEntry entry = new DeezerEntry();
        entry.id = getTrackId();
        entry.title = getTrackName();
        entry.url = getTrackUrl();
        entry.type = entryType;
        entry.description = getDescription();
        entry.duration = (int) (getTrackDuration() / 1000L);
        if (!TextUtils.isEmpty(getArtistId()) || !TextUtils.isEmpty(getTrackArtist())) {
            entry.artist = new DeezerEntry();
            entry.artist.id = getArtistId();
            entry.artist.title = getTrackArtist();
            entry.artist.type = "artist";
        }
        if (!TextUtils.isEmpty(getAlbumId()) || !TextUtils.isEmpty(getAlbumName())) {
            entry.album = new DeezerEntry();
            entry.album.id = getAlbumId();
            entry.album.title = getAlbumName();
            entry.album.type = "album";
        }
        return entry;
    }
}
