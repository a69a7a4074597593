package com.galsaza.action.lpmsdblib.bean.deezer;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

/**
 * An item of a Deezer (first API) play list, made from a DeezerEntry: the speaker plays a track
 * from its id, an album, playlist or radio from its url.
 */
public class DeezerPlayItem extends LPPlayItem {

    private static final long serialVersionUID = 1L;

    /** The entry's type: "track", "album", "playlist", "radio", ... */
    private String entryType = "";

    public DeezerPlayItem() {
    }

    public String getEntryType() {
        return entryType;
    }

    public void setEntryType(String entryType) {
        this.entryType = entryType == null ? "" : entryType;
    }
}
