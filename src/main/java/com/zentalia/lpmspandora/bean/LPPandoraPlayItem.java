package com.zentalia.lpmspandora.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

/**
 * An entry of the personal radio (Pandora2): a station of the user's, a genre station, an artist
 * or a track of a search, or a track of a station's play list (with its audio address). Its
 * track id is the station's (or artist's, track's) id; the shuffle station is the quick mix.
 */
public class LPPandoraPlayItem extends LPPlayItem {

    public static final String TYPE_STATION = "station";
    public static final String TYPE_GENRE = "genre";
    public static final String TYPE_ARTIST = "artist";
    public static final String TYPE_TRACK = "track";

    private String pandoraType = TYPE_STATION;
    private String audioUrl = "";

    public String getPandoraType() {
        return pandoraType;
    }

    public void setPandoraType(String pandoraType) {
        this.pandoraType = pandoraType;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }
}
