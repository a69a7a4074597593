package com.zentalia.lpmssoundcloud.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;

/**
 * A SoundCloud item: a track (item type 5), playlist (1), album (2) or user (3), with its URN, the
 * address its list is read from (path), its artist (the user's URN) and whether the user likes it.
 */
public class SoundCloudPlayItem extends LPPlayItem {

    private String urn;
    private String artist;
    private String path;
    private boolean isMyPlaylist;
    private boolean liked;

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isMyPlaylist() {
        return isMyPlaylist;
    }

    public void setMyPlaylist(boolean myPlaylist) {
        isMyPlaylist = myPlaylist;
    }

    public String getUrn() {
        return urn;
    }

    public String getArtist() {
        return artist;
    }

    public String getPath() {
        return path;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /** A copy through JSON (this same item when the copy fails). */
    public SoundCloudPlayItem cloneItem() {
        SoundCloudPlayItem copy = JsonUtils.fromJson(JsonUtils.toJson(this), SoundCloudPlayItem.class);
        return copy == null ? this : copy;
    }
}
