package com.galsaza.model;

/**
 * A Douban FM track: the station it plays from and whether the user liked it (song:like).
 */
public class DoubanAlbumInfo extends AlbumInfo {

    private static final long serialVersionUID = 1L;

    public String StationID = "";
    public String Songlike = "";
}
