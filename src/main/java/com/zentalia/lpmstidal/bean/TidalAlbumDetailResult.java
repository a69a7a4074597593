/*
 * Gathers the three sub-request results that make up an album page and, once three have arrived,
 * gives the listener the non-empty ones in a fixed order. Each sub-request calls setResultByType
 * with its type code. The synchronized counter counts calls, not distinct types, so a repeated
 * type also counts toward the three.
 */
package com.zentalia.lpmstidal.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import app.tidal.TidalListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚合专辑内容所需的数据类
 */
public class TidalAlbumDetailResult {
    //子请求接口计数，看是否全部返回成功
    private int mCount;
    public LPPlayMusicList tracks;//歌曲
    public LPPlayMusicList albums;//专辑
    public LPPlayMusicList relatedAlbums;//相关专辑

    private void addMusicList(List<LPPlayMusicList> list, LPPlayMusicList lpPlayMusicList) {
        if (lpPlayMusicList != null) {
            if (lpPlayMusicList.getList() != null && !lpPlayMusicList.getList().isEmpty()) {
                list.add(lpPlayMusicList);
            }
        }
    }

    /**
     * Type 1 fills tracks, 2 albums, 3 relatedAlbums; any other code is only counted.
     */
    public synchronized void setResultByType(int type, LPPlayMusicList lpPlayMusicList, TidalListListener listener) {
        mCount++;
        if (type == 1) {
            tracks = lpPlayMusicList;
        } else if (type == 2) {
            albums = lpPlayMusicList;
        } else if (type == 3) {
            // Related albums are cut to their first four entries, for example ten become four;
            // subList returns a view backed by the original list.
            if (lpPlayMusicList != null && lpPlayMusicList.getList() != null && lpPlayMusicList.getList().size() > 4) {
                lpPlayMusicList.setList(lpPlayMusicList.getList().subList(0, 4));
            }
            relatedAlbums = lpPlayMusicList;
        }
        // This fires on the third call and again on every later one. Null or empty lists are
        // dropped, so the listener can get an empty list.
        if (mCount >= 3) {
            ArrayList<LPPlayMusicList> list = new ArrayList<>();
            addMusicList(list, tracks);
            addMusicList(list, albums);
            addMusicList(list, relatedAlbums);

            listener.onSuccess(list);
        }
    }
}
