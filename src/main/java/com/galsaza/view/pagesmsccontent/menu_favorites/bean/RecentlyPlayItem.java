package com.galsaza.view.pagesmsccontent.menu_favorites.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * One recently played entry in the favorites tab: what it shows (LPPlayItem fields), the source it
 * came from, and the music list that plays when it is tapped.
 */
public class RecentlyPlayItem extends LPPlayItem {
    private String source = "";
    private LPPlayMusicList musicList;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public LPPlayMusicList getMusicList() {
        return musicList;
    }

    public void setMusicList(LPPlayMusicList musicList) {
        this.musicList = musicList;
    }
}
