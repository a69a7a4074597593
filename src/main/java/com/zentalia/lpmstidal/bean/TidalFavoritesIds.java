package com.zentalia.lpmstidal.bean;

import java.util.List;

/** The ids of the signed-in user's Tidal favourites, by kind (Gson; the API's upper-case keys). */
public class TidalFavoritesIds {

    private List<String> ARTIST;
    private List<String> ALBUM;
    private List<String> PLAYLIST;
    private List<String> TRACK;

    public List<String> getARTIST() {
        return ARTIST;
    }

    public List<String> getALBUM() {
        return ALBUM;
    }

    public List<String> getPLAYLIST() {
        return PLAYLIST;
    }

    public List<String> getTRACK() {
        return TRACK;
    }
}
