package com.galsaza.view.pagesmsccontent.menu_favorites.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

/**
 * One music service in the favorites tab's service row: its display name (trackName), the source
 * key its favorites are stored under, and whether the user pinned it (checked).
 */
public class SourcePlayItem extends LPPlayItem {
    private String source = "";

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
