package com.zentalia.linkplaytuneinsdk.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

/**
 * The user's follows on the radio directory as play lists, one per kind of entry (artists,
 * stations, shows, episodes); a kind the user follows nothing of stays null.
 */
public class TuneInFavoriteResult {

    public LPPlayMusicList artists;
    public LPPlayMusicList stations;
    public LPPlayMusicList shows;
    public LPPlayMusicList episodes;

    /** Files a list under its container type ("Artists", "Stations", "Shows", "Episodes"). */
    public void setList(String containerType, LPPlayMusicList list) {
        if ("Artists".equalsIgnoreCase(containerType)) {
            artists = list;
        } else if ("Stations".equalsIgnoreCase(containerType)) {
            stations = list;
        } else if ("Shows".equalsIgnoreCase(containerType)) {
            shows = list;
        } else if ("Episodes".equalsIgnoreCase(containerType)) {
            episodes = list;
        }
    }

    /** This result when any kind came back, else null. */
    public TuneInFavoriteResult getRealResult() {
        return artists == null && stations == null && shows == null && episodes == null ? null : this;
    }
}
