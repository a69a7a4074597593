package com.galsaza.action.lpmsdblib.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * A stored play list of one music service, read back from its JSON with the service's own header
 * and item types; each service's list turns itself into the common LPPlayMusicList to be played.
 */
public abstract class BaseLPPlayMusicList {
    public abstract LPPlayMusicList toLPPLayMusicList();
}
