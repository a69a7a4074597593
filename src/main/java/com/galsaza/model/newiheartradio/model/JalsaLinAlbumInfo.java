package com.galsaza.model.newiheartradio.model;

import com.galsaza.model.AlbumInfo;

/**
 * An iHeartRadio (JalsaLin) track: the station, its type and the featured station id.
 */
public class JalsaLinAlbumInfo extends AlbumInfo {

    private static final long serialVersionUID = 1L;

    public String StationID = "";
    public String stationType = "";
    public String featuredStationId = "";

    /** Copies the iHeartRadio fields (parse copies the common ones). */
    public void parseChildItem(JalsaLinAlbumInfo other) {
        if (other == null) {
            return;
        }
        StationID = other.StationID;
        stationType = other.stationType;
        featuredStationId = other.featuredStationId;
    }
}
