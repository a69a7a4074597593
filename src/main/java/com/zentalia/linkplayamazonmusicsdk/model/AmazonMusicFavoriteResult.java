package com.zentalia.linkplayamazonmusicsdk.model;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import callback.FavoriteCallback;

/**
 * The user's Amazon Music library gathered for the favourites page: one list a kind (5 tracks, 3
 * artists, 2 albums, 1 playlists), read from the kind's path; the callback gets the whole once the
 * expected number of kinds has answered.
 */
public class AmazonMusicFavoriteResult {
    private final int expected;
    private int count;
    public LPPlayMusicList tracks;
    public LPPlayMusicList artists;
    public LPPlayMusicList albums;
    public LPPlayMusicList playlists;

    public AmazonMusicFavoriteResult(int expected) {
        this.expected = expected;
    }

    /** The library path of a kind (below the service's base address), "" for another kind. */
    public String getPaths(int type) {
        switch (type) {
            case 5:
                return "library/tracks";
            case 3:
                return "library/artists";
            case 2:
                return "library/albums";
            case 1:
                return "library/playlists";
            default:
                return "";
        }
    }

    /** This result when any kind answered with a list, else null. */
    public AmazonMusicFavoriteResult getRealResult() {
        return tracks != null || artists != null || albums != null || playlists != null ? this : null;
    }

    public synchronized void setResultByPath(int type, LPPlayMusicList list, FavoriteCallback callback) {
        count++;
        if (type == 5) {
            tracks = list;
        } else if (type == 3) {
            artists = list;
        } else if (type == 2) {
            albums = list;
        } else if (type == 1) {
            playlists = list;
        }
        if (count >= expected && callback != null) {
            callback.onResult(this);
        }
    }
}
