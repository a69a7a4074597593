/*
 * A plain holder for one playing track's ids and names, filled by whoever builds it and read by
 * the managers. Every field is public and also has a getter and setter, so both paths reach the
 * same value. Nothing is set by default: the strings and albumInfo start null and songid starts at
 * 0.
 */
package com.galsaza.model.playviewmore;

import com.galsaza.model.AlbumInfo;

/**
 * Snapshot of the playing track that the play-more managers act on (favourite, album, artist,
 * preset): its ids in the source's own terms and a copy of its album info.
 */
public class PlayMoreInfo {
    public String uuid;
    public String title;
    public String album;
    public String albumid;
    public String artist;
    public String artistid;
    /**
     * The only numeric id; unlike the string ids it cannot be null, so 0 is what an unset value
     * looks like.
     */
    public long songid;
    public String trackid;
    public String primeid;
    public String iheartid;
    public String stationType;
    public AlbumInfo albumInfo;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getAlbumid() {
        return albumid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtistid() {
        return artistid;
    }

    public void setArtistid(String artistid) {
        this.artistid = artistid;
    }

    public long getSongid() {
        return songid;
    }

    public void setSongid(long songid) {
        this.songid = songid;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getPrimeid() {
        return primeid;
    }

    public void setPrimeid(String primeid) {
        this.primeid = primeid;
    }

    public String getIheartid() {
        return iheartid;
    }

    public void setIheartid(String iheartid) {
        this.iheartid = iheartid;
    }

    public String getStationType() {
        return stationType;
    }

    public void setStationType(String stationType) {
        this.stationType = stationType;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    /**
     * Keeps the AlbumInfo reference as given, so later changes to that object show through
     * getAlbumInfo.
     */
    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }
}
