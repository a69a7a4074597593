package com.galsaza.model.tidal;

/** A Tidal playlist: its uuid (playlists are addressed by it, not by a number) and type. */
public class TiDalPlaylistsTracksItem extends TiDalTracksBaseItem {

    private static final long serialVersionUID = 1L;

    public String uuid = "";
    /** The playlist type the API gives, e.g. "USER" or "EDITORIAL". */
    public String mtype = "";
    public boolean publicPlaylist = false;

    public TiDalPlaylistsTracksItem() {
    }
}
