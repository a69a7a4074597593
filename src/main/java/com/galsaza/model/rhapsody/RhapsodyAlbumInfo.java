package com.galsaza.model.rhapsody;

import com.galsaza.model.AlbumInfo;

/**
 * A Rhapsody (Napster) track: the station it plays from and the service's track id.
 */
public class RhapsodyAlbumInfo extends AlbumInfo {

    private static final long serialVersionUID = 1L;

    public String StationId = "";
    public String TrackId = "";
}
