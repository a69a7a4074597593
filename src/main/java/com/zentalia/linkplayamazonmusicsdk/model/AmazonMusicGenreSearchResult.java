package com.zentalia.linkplayamazonmusicsdk.model;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/** An Amazon Music search's lists: the catalogue's and the user's own (My Music) of each kind. */
public class AmazonMusicGenreSearchResult {
    public LPPlayMusicList song;
    public LPPlayMusicList album;
    public LPPlayMusicList artist;
    public LPPlayMusicList playlist;
    public LPPlayMusicList station;
    public LPPlayMusicList myMusicSong;
    public LPPlayMusicList myMusicAlbum;
    public LPPlayMusicList myMusicArtist;
    public LPPlayMusicList myMusicPlaylist;
    public LPPlayMusicList myMusicStation;
}
