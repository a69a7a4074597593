package com.zentalia.lpmsplex.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import plex.PlexServerConfig;

import app.plex.mapper.PlexSectionIds;

public class PlexPlayItem extends LPPlayItem {
    /** How a found media server is reached (settings; tests point them at a stand-in on this machine). */
    public static String scheme = "https://";
    public static int port = 32400;
    private String address;
    private String clientIdentifier;
    private String identifier;
    private int imageRes;
    private boolean isCreateCollectionItem;
    private boolean isCreatePlaylistItem;
    private String sortPath;
    private int subType;

    /**
     * Deep-copies the item by turning it into JSON and parsing it back, so nested fields are not
     * shared with the copy. If parsing returns null, the original instance is returned instead of
     * a copy.
     */
    public PlexPlayItem cloneItem() {
        PlexPlayItem plexPlayItem = JsonUtils.fromJson(JsonUtils.toJson(this), PlexPlayItem.class);
        return plexPlayItem != null ? plexPlayItem : this;
    }

    public String getAddress() {
        return this.address;
    }

    /**
     * Builds a separate album item with item type 2, using this track's album name and id. Its URL
     * is the server item prefix followed by the album id, so an id "77" gives prefix + "77".
     */
    public PlexPlayItem getAlbum() {
        PlexPlayItem lPPlayItem = new PlexPlayItem();
        lPPlayItem.setTrackName(getAlbumName());
        lPPlayItem.setTrackId(getAlbumId());
        lPPlayItem.setItemType(2);
        PlexServerConfig plexServerConfig = PlexServerConfig.INSTANCE;
        lPPlayItem.setTrackUrl(plexServerConfig.getItemUrlPrefix() + getAlbumId());
        return lPPlayItem;
    }

    /**
     * Same pattern as getAlbum but for the artist, with item type 3 and the artist id appended to
     * the item prefix.
     */
    public PlexPlayItem getArtist() {
        PlexPlayItem lPPlayItem = new PlexPlayItem();
        lPPlayItem.setTrackName(getTrackArtist());
        lPPlayItem.setTrackId(getArtistId());
        lPPlayItem.setItemType(3);
        PlexServerConfig plexServerConfig = PlexServerConfig.INSTANCE;
        lPPlayItem.setTrackUrl(plexServerConfig.getItemUrlPrefix() + getArtistId());
        return lPPlayItem;
    }

    public String getBaseUrl() {
        return scheme + this.address + ":" + port;
    }

    public String getClientIdentifier() {
        return this.clientIdentifier;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public int getImageRes() {
        return this.imageRes;
    }

    public String getSortPath() {
        // A null or empty sort path comes back as "", so callers can concatenate it without null
        // checks.
        return TextUtils.isEmpty(this.sortPath) ? "" : this.sortPath;
    }

    @Override // com.zentalia.lpmdpkit.bean.LPPlayItem
    public int getStepType() {
        if (getItemType() == 5) {
            return 1;
        }
        return (getItemType() == 4 || getItemType() == 8) ? 0 : 2;
    }

    public int getSubType() {
        return this.subType;
    }

    @Override
    public String getTrackUrl() {
        return super.getTrackUrl();
    }

    public boolean isCreateCollectionItem() {
        return this.isCreateCollectionItem;
    }

    public boolean isCreatePlaylistItem() {
        return this.isCreatePlaylistItem;
    }

    public boolean isLibraryCollections() {
        // True only when the track URL matches the library URL for section 5. isLibraryPlaylists
        // does the same for section 4.
        return PlexSectionIds.getLibraryUrl(5).equals(getTrackUrl());
    }

    public boolean isLibraryPlaylists() {
        return PlexSectionIds.getLibraryUrl(4).equals(getTrackUrl());
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public void setClientIdentifier(String str) {
        this.clientIdentifier = str;
    }

    public void setCreateCollectionItem(boolean z) {
        this.isCreateCollectionItem = z;
    }

    public void setCreatePlaylistItem(boolean z) {
        this.isCreatePlaylistItem = z;
    }

    public void setIdentifier(String str) {
        this.identifier = str;
    }

    public void setImageRes(int i) {
        this.imageRes = i;
    }

    public void setSortPath(String str) {
        this.sortPath = str;
    }

    public void setSubType(int i) {
        this.subType = i;
    }

    public boolean showSort() {
        // Sorting is offered only for the library URLs of sections 4, 2, 3 and 0. The collections
        // section, 5, is not in this list.
        return PlexSectionIds.getLibraryUrl(4).equals(getTrackUrl()) || PlexSectionIds.getLibraryUrl(2).equals(getTrackUrl()) || PlexSectionIds.getLibraryUrl(3).equals(getTrackUrl()) || PlexSectionIds.getLibraryUrl(0).equals(getTrackUrl());
    }
}
