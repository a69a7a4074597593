package com.zentalia.lpmsspotify.bean;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

/**
 * The header of a connect-style service list: the web API path of the next page (empty on the
 * last one), and whether the list is the target of an "add to playlist".
 */
public class SpotifyHeader extends LPPlayHeader {

    private static final long serialVersionUID = 1L;

    public String next = "";
    public boolean addTracksToPlaylist;
}
