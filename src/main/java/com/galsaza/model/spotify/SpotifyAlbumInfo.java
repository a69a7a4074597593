package com.galsaza.model.spotify;

import com.galsaza.model.AlbumInfo;

/** A Spotify track the speaker plays: how many skips the service still allows (song:skiplimit). */
public class SpotifyAlbumInfo extends AlbumInfo {

    private static final long serialVersionUID = 1L;

    public int skiplimit;
}
