package com.galsaza.action.lpmsdblib.bean.veltabex;

import android.text.TextUtils;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.search.SearchArtistsItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

/**
 * An item of a hi-res store play list, made from a catalogue entry (VeltabexBaseItem.covert2PlayItem).
 * itemType: 1 playlist, 2 album, 3 artist, 5 track. itemRealName is the simple class name of the
 * entry it was made from; playlistTrackId the entry's id within a user playlist; from the page
 * that listed it.
 */
public class VeltabexPlayItem extends LPPlayItem {

    private static final long serialVersionUID = 1L;

    /** The packages of the catalogue entry classes. */
    private static final String[] ENTRY_PACKAGES = {
            "com.galsaza.model.veltabex.",
            "com.galsaza.model.veltabex.newrelease.",
            "com.galsaza.model.veltabex.search.",
            "com.galsaza.model.veltabex.playlist.",
            "com.galsaza.model.veltabex.purchases.",
            "com.galsaza.model.veltabex.artist.",
    };

    public boolean hires;
    public String from = "";
    public String itemRealName = "";
    public String playlistTrackId = "";
    /** The item's position in the whole service list (the page it came on may start later). */
    public int realPos;
    /** The service address of the list the item was found in; the speaker plays from it. */
    public String searchUrl = "";
    /** A track's quality line (e.g. "24-Bit 96 kHz"). */
    public String playInfo = "";
    /** A playlist's track count as shown under its title. */
    public String tracksCount = "";
    /** An album's release date (yyyy-MM-dd). */
    public String releaseDate = "";

    public int getRealPos() {
        return realPos;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public String getPlayInfo() {
        return playInfo;
    }

    public String getTracksCount() {
        return tracksCount;
    }

    /**
     * The line under a release on an artist's page: the album artist for a release the artist only
     * appears on, else the release year (empty when unknown).
     */
    public String getSubTitle(boolean otherRelease) {
        if (otherRelease) {
            return trackArtist == null ? "" : trackArtist;
        }
        return releaseDate == null || releaseDate.length() < 4 ? "" : releaseDate.substring(0, 4);
    }

    public boolean isHires() {
        return hires;
    }

    public void setHires(boolean hires) {
        this.hires = hires;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getItemRealName() {
        return itemRealName;
    }

    public void setItemRealName(String itemRealName) {
        this.itemRealName = itemRealName;
    }

    public String getPlaylistTrackId() {
        return playlistTrackId;
    }

    public void setPlaylistTrackId(String playlistTrackId) {
        this.playlistTrackId = playlistTrackId;
    }

    /**
     * The catalogue entry again, of the class the item was made from (or, when that is unknown,
     * of the class its itemType stands for), with the ids, title, artist and cover of the item.
     */
    public VeltabexBaseItem convertToAlbum() {
        VeltabexBaseItem entry = entryOfRealName();
        if (entry == null) {
            switch (getItemType()) {
                case 1:
                    entry = new VeltabexPlaylistItem();
                    break;
                case 2:
                    entry = new VeltabexNewReleasesItem();
                    break;
                case 3:
                    entry = new SearchArtistsItem();
                    break;
                default:
                    entry = new NewReleaseDetailTracks();
                    break;
            }
        }
        entry.id = getTrackId();
        entry.title = getTrackName();
        entry.name = getTrackName();
        entry.artist = getTrackArtist();
        entry.artist_name = getTrackArtist();
        entry.albumArtURI = getTrackImage();
        entry.duration = getTrackDuration();
        entry.AlbumId = getAlbumId();
        entry.ArtistId = getArtistId();
        entry.hires = hires;
        return entry;
    }

    private VeltabexBaseItem entryOfRealName() {
        if (TextUtils.isEmpty(itemRealName)) {
            return null;
        }
        for (String pkg : ENTRY_PACKAGES) {
            try {
                Object entry = Class.forName(pkg + itemRealName).newInstance();
                if (entry instanceof VeltabexBaseItem) {
                    return (VeltabexBaseItem) entry;
                }
            } catch (ReflectiveOperationException | LinkageError e) {
                // not in this package
            }
        }
        return null;
    }
}
