package com.galsaza.model.deezer;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import app.deezer.DeezerRepository;

/**
 * The Deezer library lists, gathered as their loads come back (types: 1 playlists, 2 albums,
 * 3 artists, 5 tracks); the callback is told once every requested type has answered, a failed
 * type leaving its list null.
 */
public class DeezerFavoriteResult {

    public LPPlayMusicList playlists;
    public LPPlayMusicList albums;
    public LPPlayMusicList artists;
    public LPPlayMusicList tracks;

    private int answered;

    public DeezerFavoriteResult() {
    }

    public synchronized void setResultByType(int type, int total, LPPlayMusicList list,
                                             DeezerRepository.FavoriteCallback callback) {
        switch (type) {
            case 1:
                playlists = list;
                break;
            case 2:
                albums = list;
                break;
            case 3:
                artists = list;
                break;
            case 5:
                tracks = list;
                break;
            default:
                break;
        }
        answered++;
        if (answered == total && callback != null) {
            callback.onLoaded(this);
        }
    }
}
