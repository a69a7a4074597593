package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import rhapsody.ActivityStack;

/**
 * The user's library lists as play lists, gathered as their loads come back (types: 1 playlists,
 * 2 albums, 3 artists, 4 stations, 5 tracks); once as many as were asked for have answered, the
 * listener gets the result. A failed type leaves its list null.
 */
public class TorrariaFavoriteResult {

    public LPPlayMusicList playlists;
    public LPPlayMusicList albums;
    public LPPlayMusicList artists;
    public LPPlayMusicList stations;
    public LPPlayMusicList tracks;

    private final int expected;
    private final boolean[] answered = new boolean[6];
    private int count;

    public TorrariaFavoriteResult(int expected) {
        this.expected = expected;
    }

    public synchronized void setResultByType(int type, LPPlayMusicList list, ActivityStack listener) {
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
            case 4:
                stations = list;
                break;
            case 5:
                tracks = list;
                break;
            default:
                return;
        }
        if (!answered[type]) {
            answered[type] = true;
            count++;
            if (count == expected && listener != null) {
                listener.onResult(this);
            }
        }
    }
}
