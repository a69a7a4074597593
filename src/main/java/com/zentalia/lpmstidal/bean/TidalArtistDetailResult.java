/*
 * Gathers the five sub-request results that make up an artist page and, once five calls have
 * arrived, gives the listener the filled groups in display order. Each sub-request reports through
 * setResultByType with its type code. The synchronized counter counts calls, not distinct types,
 * so unknown or repeated codes also count.
 */
package com.zentalia.lpmstidal.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import app.tidal.TidalListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合艺术家内容所需的数据类
 */
public class TidalArtistDetailResult{
    //子请求接口计数，看是否全部返回成功
    private int mCount;
    public LPPlayMusicList biography;//简介
    public LPPlayMusicList artists;//艺术家
    public LPPlayMusicList albums;//专辑
    public LPPlayMusicList episode;
    public LPPlayMusicList tracks;//歌曲

    private void addMusicList(List<LPPlayMusicList> list, LPPlayMusicList lpPlayMusicList) {
        if (lpPlayMusicList != null) {
            if (lpPlayMusicList.getList() != null && !lpPlayMusicList.getList().isEmpty()) {
                list.add(lpPlayMusicList);
            }
        }
    }

    /**
     * Type 0 fills biography, 3 artists, 2 albums, 8 episode, 5 tracks; other codes are only
     * counted.
     */
    public synchronized void setResultByType(int type, LPPlayMusicList lpPlayMusicList, TidalListListener listener) {
        mCount++;
        if (type == 0) {
            biography = lpPlayMusicList;
        } else if (type == 3) {
            artists = lpPlayMusicList;
        } else if (type == 2) {
            albums = lpPlayMusicList;
        } else if (type == 8) {
            episode = lpPlayMusicList;
        } else if (type == 5) {
            tracks = lpPlayMusicList;
        }

        // The order is tracks, albums, episode, biography, artists; null or empty groups are
        // skipped.
        if (mCount >= 5) {
            List<LPPlayMusicList> list = new ArrayList<>();
            addMusicList(list, tracks);
            addMusicList(list, albums);
            addMusicList(list, episode);
            // Unlike the other groups, the biography is added whenever it is non-null, even if its
            // list is empty.
            if (biography != null) {
                list.add(biography);
            }
            addMusicList(list, artists);

            listener.onSuccess(list);
        }
    }
}
