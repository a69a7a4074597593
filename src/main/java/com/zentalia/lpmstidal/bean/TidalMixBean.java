package com.zentalia.lpmstidal.bean;

import java.io.Serializable;

/** The mixes (radios) Tidal offers for an artist or track (Gson; keys as the API gives them). */
public class TidalMixBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ARTIST_MIX;
    private String TRACK_MIX;

    public String getARTIST_MIX() {
        return ARTIST_MIX;
    }

    public String getTRACK_MIX() {
        return TRACK_MIX;
    }

    /** True when there is a mix of either kind. */
    public boolean hasMix() {
        return (ARTIST_MIX != null && ARTIST_MIX.length() > 0) || (TRACK_MIX != null && TRACK_MIX.length() > 0);
    }
}
