package com.zentalia.lpmssoundmachine.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;

/**
 * An entry of the sound machine (a genre, playlist, mix or schedule). path is the entry's address
 * in the service's API, e.g. "/playlists/list/12"; the speaker plays the entry from it.
 */
public class IxsaVexPlayItem extends LPPlayItem {

    private static final long serialVersionUID = 1L;

    private String path = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** A copy that shares nothing with this entry. */
    @Override
    public IxsaVexPlayItem clone() {
        return JsonUtils.fromJson(JsonUtils.toJson(this), IxsaVexPlayItem.class);
    }
}
