package com.zentalia.lpmsspotify.bean;

import java.io.Serializable;
import java.util.List;

/** The tracks (Spotify URIs) to add to a playlist, as the Spotify web API takes them ({"uris": [...]}). */
public class AddToPlaylistTracksBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<String> uris;

    public List<String> getUris() {
        return uris;
    }

    public void setUris(List<String> uris) {
        this.uris = uris;
    }
}
