package com.galsaza.model.deezer;

import com.galsaza.model.AlbumInfo;

/**
 * A Deezer track: how many skips the service still allows (song:skiplimit).
 */
public class DeezerAlbumInfo extends AlbumInfo {

    private static final long serialVersionUID = 1L;

    public int skiplimit;
}
