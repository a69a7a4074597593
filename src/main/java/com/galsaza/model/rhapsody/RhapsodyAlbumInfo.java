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

    /** A catalogue album as an entry of the song options: its ids, name, artist and cover. */
    public static RhapsodyAlbumInfo convert(Album album) {
        RhapsodyAlbumInfo info = new RhapsodyAlbumInfo();
        if (album == null) {
            return info;
        }
        info.RhapsodyAlbum = album;
        info.id = album.id;
        info.AlbumId = album.id;
        info.title = album.name;
        info.album = album.name;
        if (album.artist != null) {
            info.artist = album.artist.name;
            info.ArtistId = album.artist.id;
        }
        if (album.images != null) {
            info.albumArtURI = album.images.large;
        }
        return info;
    }

    /** A station as an entry of the song options: its id, name, artists and cover. */
    public static RhapsodyAlbumInfo convert(Station station) {
        RhapsodyAlbumInfo info = new RhapsodyAlbumInfo();
        if (station == null) {
            return info;
        }
        info.RhapsodyStation = station;
        info.StationId = station.id;
        info.id = station.id;
        info.title = station.name;
        info.artist = station.artists;
        info.isRadio = true;
        if (station.images != null) {
            info.albumArtURI = station.images.large;
        }
        return info;
    }

    /** A playlist as an entry of the song options: its id and name. */
    public static RhapsodyAlbumInfo convert(Playlists playlist) {
        RhapsodyAlbumInfo info = new RhapsodyAlbumInfo();
        if (playlist == null) {
            return info;
        }
        info.id = playlist.id;
        info.title = playlist.name;
        info.Name = playlist.name;
        return info;
    }
}
