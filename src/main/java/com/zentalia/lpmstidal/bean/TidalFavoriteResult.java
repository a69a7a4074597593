/*
 * Gathers the favourite lists (playlists, artists, albums, tracks) from a caller-chosen number of
 * sub-requests and passes itself to the callback once that many have reported. Results arrive
 * through the synchronized setResultByType and are read back by type code with getResultByType,
 * using the same code mapping. getRealResult tells callers whether any group was filled at all.
 * isSameAccount checks that the stored lists belong to the account now set in AppConfig.
 */
package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

import tidal.AppConfig;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import app.tidal.TidalFavoriteCallback;

/**
 * 聚合收藏页面所需的数据类
 */
public class TidalFavoriteResult {
    private int mCount = 0;
    private int mTotal = 0;
    public LPPlayMusicList playlists;
    public LPPlayMusicList artists;
    public LPPlayMusicList albums;
    public LPPlayMusicList tracks;

    /**
     * needReqCount is the number of setResultByType calls to wait for; with zero or less, the
     * first call already fires the callback.
     */
    public TidalFavoriteResult(int needReqCount) {
        mTotal = needReqCount;
    }

    /**
     * Returns this once any group is non-null, even if its list is empty, and null when no group
     * was set.
     */
    public TidalFavoriteResult getRealResult() {
        if (this.playlists != null) {
            return this;
        }
        if (this.artists != null) {
            return this;
        }
        if (this.albums != null) {
            return this;
        }
        if (this.tracks != null) {
            return this;
        }
        return null;
    }

    /**
     * Codes 1, 3, 2 and 5 map to playlists, artists, albums and tracks; other codes are only
     * counted.
     */
    public synchronized void setResultByType(int type, LPPlayMusicList lpPlayMusicList, TidalFavoriteCallback callback) {
        mCount++;
        if (type == 1) {
            playlists = lpPlayMusicList;
        } else if (type == 3) {
            artists = lpPlayMusicList;
        } else if (type == 2) {
            albums = lpPlayMusicList;
        } else if (type == 5) {
            tracks = lpPlayMusicList;
        }
        // The callback gets this same object, and it fires again on every call after the total is
        // reached.
        if (mCount >= mTotal) {
            callback.onSuccess(this);
        }
    }

    public LPPlayMusicList getResultByType(int type) {
        if (type == 1) {
            return playlists;
        } else if (type == 3) {
            return artists;
        } else if (type == 2) {
            return albums;
        } else if (type == 5) {
            return tracks;
        }
        return null;
    }

    /**
     * Only the first group that carries an account is compared, in the order playlists, artists,
     * albums, tracks. Later groups are not checked, and the result is false if none has an
     * account. TextUtils.equals counts two null user ids as equal.
     */
    public boolean isSameAccount() {
        if (playlists != null && playlists.getAccount() != null) {
            return TextUtils.equals(AppConfig.getInstance().getAccount().getUserId(), playlists.getAccount().getUserId());
        } else if (artists != null && artists.getAccount() != null) {
            return TextUtils.equals(AppConfig.getInstance().getAccount().getUserId(), artists.getAccount().getUserId());
        } else if (albums != null && albums.getAccount() != null) {
            return TextUtils.equals(AppConfig.getInstance().getAccount().getUserId(), albums.getAccount().getUserId());
        } else if (tracks != null && tracks.getAccount() != null) {
            return TextUtils.equals(AppConfig.getInstance().getAccount().getUserId(), tracks.getAccount().getUserId());
        } else {
            return false;
        }
    }
}
