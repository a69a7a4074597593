package com.galsaza.model.tidal;

import java.io.Serializable;

/**
 * A Tidal browse entry: a genre, mood or a featured/rising/discovery section (name and path from
 * the web API, with what it holds), or a fixed entry of the main menu (img_id, bLogitem).
 */
public class TiDalMainBaseItem implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";
    /** The path the section's content is read under, e.g. "new" or "pop". */
    public String path = "";
    public boolean hasPlaylists = false;
    public boolean hasArtists = false;
    public boolean hasAlbums = false;
    public boolean hasTracks = false;
    public boolean hasVideos = false;
    public String image = "";
    public String imgUrl = "";

    /** The drawable of a main menu entry (0 for none). */
    public int img_id = 0;
    /** True for the menu entry that signs in or out. */
    public boolean bLogitem = false;

    public TiDalMainBaseItem() {
    }

    /** A copy of the entry (the next page keeps its own). */
    public static TiDalMainBaseItem covert2This(TiDalMainBaseItem other) {
        TiDalMainBaseItem item = new TiDalMainBaseItem();
        if (other == null) {
            return item;
        }
        item.id = other.id;
        item.name = other.name;
        item.path = other.path;
        item.hasPlaylists = other.hasPlaylists;
        item.hasArtists = other.hasArtists;
        item.hasAlbums = other.hasAlbums;
        item.hasTracks = other.hasTracks;
        item.hasVideos = other.hasVideos;
        item.image = other.image;
        item.imgUrl = other.imgUrl;
        item.img_id = other.img_id;
        item.bLogitem = other.bLogitem;
        return item;
    }
}
