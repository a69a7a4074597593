package com.galsaza.model.rhapsody;

import com.galsaza.model.AlbumInfo;

/**
 * A Rhapsody (Napster) track: the station it plays from and the service's track id, and the
 * catalogue entry a list row stands for (its track, album or station).
 */
public class RhapsodyAlbumInfo extends AlbumInfo {

    private static final long serialVersionUID = 1L;

    public String StationId = "";
    public String TrackId = "";
    public Tracks RhapsodyTracks;
    public Album RhapsodyAlbum;
    public Station RhapsodyStation;

    /**
     * A catalogue track as an entry of a queue: its name, artist, album, cover and length, the
     * service's ids, and the track itself; source names the service ("Rhapsody" or its brand).
     */
    public static RhapsodyAlbumInfo convert(Tracks track, String source) {
        RhapsodyAlbumInfo info = new RhapsodyAlbumInfo();
        if (track == null) {
            return info;
        }
        info.RhapsodyTracks = track;
        info.TrackId = track.id;
        info.id = track.id;
        info.title = track.name;
        info.duration = track.duration * 1000L;
        info.creator = source;
        info.sourceType = source;
        if (track.artist != null) {
            info.artist = track.artist.name;
            info.ArtistId = track.artist.id;
        }
        if (track.album != null) {
            info.RhapsodyAlbum = track.album;
            info.album = track.album.name;
            info.AlbumId = track.album.id;
            if (track.album.images != null) {
                info.albumArtURI = track.album.images.large;
            }
        }
        return info;
    }
}
