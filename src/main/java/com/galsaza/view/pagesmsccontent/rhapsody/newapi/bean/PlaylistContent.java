package com.galsaza.view.pagesmsccontent.rhapsody.newapi.bean;

import java.util.List;

/**
 * The body of a playlist request of the catalogue service's v2.2 API: the tracks to add, or a
 * playlists object holding the tracks to set.
 */
public class PlaylistContent {

    private List<RequestItemBean> tracks;
    private PlaylistContent playlists;

    public void setTracks(List<RequestItemBean> tracks) {
        this.tracks = tracks;
    }

    public void setPlaylists(PlaylistContent playlists) {
        this.playlists = playlists;
    }
}
