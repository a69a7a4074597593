/*
 * Extends the shared list header with Tidal page state: a layout type, a relative path, a parent
 * play item, track ids for adding to a playlist, quick-play items, an artist biography, a title, a
 * search-history flag and a next-page offset. getFatherPlayItem writes the header's own layout and
 * path onto the parent before returning it. The parent also decides whether the header belongs to
 * one of the user's playlists and which id that playlist has. Copies are made through a JSON
 * round-trip.
 */
package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import java.util.List;

public class TidalPlayHeader extends LPPlayHeader implements Cloneable {
    /**
     * The default is Reveal, while a TidalPlayItem defaults to intact.
     */
    private String layoutType = TidalLayoutType.REVEAL;
    private String path;
    private TidalPlayItem fatherPlayItem;
    private String addToPlaylistTrackIds;
    private List<TidalPlayItem> fastPlayItems;
    private String artistBio;
    private String headLessTitle;
    private boolean isSearchHistory;
    private int nextPageOffset;

    public String getAddToPlaylistTrackIds() {
        return addToPlaylistTrackIds;
    }

    public void setAddToPlaylistTrackIds(String addToPlaylistTrackIds) {
        this.addToPlaylistTrackIds = addToPlaylistTrackIds;
    }

    public List<TidalPlayItem> getFastPlayItems() {
        return fastPlayItems;
    }

    public void setFastPlayItems(List<TidalPlayItem> fastPlayItems) {
        this.fastPlayItems = fastPlayItems;
    }

    public String getArtistBio() {
        return artistBio;
    }

    public void setArtistBio(String artistBio) {
        this.artistBio = artistBio;
    }

    /**
     * Returns the parent's own stored path, or an empty string when there is no parent.
     */
    public String getFatherPath() {
        if (fatherPlayItem != null) {
            return fatherPlayItem.getPath();
        }
        return "";
    }

    /**
     * Each call overwrites the parent's layout type and path with this header's values, so the
     * returned item carries the header's settings and the original values are lost.
     */
    public TidalPlayItem getFatherPlayItem() {
        if (fatherPlayItem != null) {
            fatherPlayItem.setLayoutType(layoutType);
            fatherPlayItem.setPath(path);
        }
        return fatherPlayItem;
    }

    public void setFatherPlayItem(TidalPlayItem fatherPlayItem) {
        this.fatherPlayItem = fatherPlayItem;
    }

    public String getHeadLessTitle() {
        return headLessTitle;
    }

    public void setHeadLessTitle(String headLessTitle) {
        this.headLessTitle = headLessTitle;
    }

    /**
     * Layout names stored in the layoutType fields of headers and items.
     */
    public static class TidalLayoutType{
        public static final String INTACT = "intact";
        public static final String ARTISTS_GALLERY = "Artists_Gallery";
        public static final String HOME_GALLERY = "Home_Gallery";
        public static final String GALLERY = "Gallery";
        public static final String HOME = "Home";
        public static final String REVEAL = "Reveal";
    }

    public String getLayoutType() {
        return layoutType;
    }

    /**
     * Null or empty values are ignored, so the setter never clears the layout, which starts as
     * Reveal.
     */
    public void setLayoutType(String layoutType) {
        if (TextUtils.isEmpty(layoutType)) {
            return;
        }
        this.layoutType = layoutType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSearchHistory() {
        return isSearchHistory;
    }

    public void setSearchHistory(boolean searchHistory) {
        isSearchHistory = searchHistory;
    }

    public int getNextPageOffset() {
        return nextPageOffset;
    }

    public void setNextPageOffset(int nextPageOffset) {
        this.nextPageOffset = nextPageOffset;
    }

    public boolean isMyPlaylists(){
        return fatherPlayItem != null && fatherPlayItem.isUserPlaylist();
    }

    /**
     * For a user playlist the parent's track id serves as the playlist id; otherwise, including
     * when there is no parent, an empty string is returned.
     */
    public String getMyPlayListId() {
        if (fatherPlayItem != null && fatherPlayItem.isUserPlaylist()) {
            return fatherPlayItem.getTrackId();
        }
        return "";
    }

    /**
     * The copy is serialized to JSON and parsed back, so it holds only what survives that
     * round-trip. If parsing yields null, this same object is returned, so callers can get back
     * the original.
     */
    @Override
    public TidalPlayHeader clone() {
        String jsonStr = JsonUtils.toJson(this);
        TidalPlayHeader cloneItem = JsonUtils.fromJson(jsonStr, TidalPlayHeader.class);
        return cloneItem == null ? this : cloneItem;
    }
}
