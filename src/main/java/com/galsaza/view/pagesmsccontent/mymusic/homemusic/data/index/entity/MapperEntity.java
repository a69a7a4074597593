package com.galsaza.view.pagesmsccontent.mymusic.homemusic.data.index.entity;

import io.objectbox.annotation.Entity;

/**
 * ObjectBox entity linking one track to one playlist of a NAS server's index: the playlist's item
 * id and the track's item id, scoped by the server's device uuid. The row order of one playlist is
 * its track order.
 */
@Entity
public class MapperEntity {
    /** Package-private so the cursor can write the assigned id back; 0 until the first put. */
    long id;
    private String deviceUuid;
    private String playlistId;
    private String musicTrackId;

    public MapperEntity() {
    }

    public MapperEntity(String deviceUuid, String playlistId, String musicTrackId) {
        this.deviceUuid = deviceUuid;
        this.playlistId = playlistId;
        this.musicTrackId = musicTrackId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public String getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getMusicTrackId() {
        return musicTrackId;
    }

    public void setMusicTrackId(String musicTrackId) {
        this.musicTrackId = musicTrackId;
    }
}
