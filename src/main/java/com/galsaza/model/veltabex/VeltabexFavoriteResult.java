package com.galsaza.model.veltabex;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import veltabex.VeltabexApi;

/**
 * The user's favourites as play lists, gathered as their loads come back (types: 1 playlists,
 * 2 albums, 3 artists, 5 tracks). Once all four have answered, the callback gets the result; a
 * failed type leaves its list null.
 */
public class VeltabexFavoriteResult {

    private static final int TYPES = 4;

    public LPPlayMusicList playlists;
    public LPPlayMusicList albums;
    public LPPlayMusicList artists;
    public LPPlayMusicList tracks;

    private final boolean[] answered = new boolean[6];

    public VeltabexFavoriteResult() {
    }

    public synchronized void setResultByType(int type, LPPlayMusicList list, VeltabexApi.FavoriteResultCallback callback) {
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
                return;
        }
        boolean complete = answered[type];
        answered[type] = true;
        if (!complete && getRealResult() != null && callback != null) {
            callback.onResult(this);
        }
    }

    /** This result once every type has answered, else null. */
    public synchronized VeltabexFavoriteResult getRealResult() {
        int n = 0;
        for (boolean b : answered) {
            if (b) {
                n++;
            }
        }
        return n == TYPES ? this : null;
    }
}
