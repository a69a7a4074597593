package com.galsaza.model.tidal.search;

import com.galsaza.model.tidal.TiDalTracksBaseItem;

/** An artist found by a Tidal search (id in Singer_ID, name in artist, picture in cover). */
public class TiDalSearchArtistItem extends TiDalTracksBaseItem {

    private static final long serialVersionUID = 1L;

    public TiDalSearchArtistItem() {
    }
}
