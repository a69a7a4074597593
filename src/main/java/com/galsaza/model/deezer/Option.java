package com.galsaza.model.deezer;

import java.io.Serializable;

/** One choice of a Deezer form field (e.g. the playlists a track can be added to). */
public class Option implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";

    public Option() {
    }
}
