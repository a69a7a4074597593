/*
 * Catalogue artist data that covert2PlayItem turns into a TorrariaPlayItem.
 */
package com.galsaza.model.rhapsody;

import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayItem;

import java.io.Serializable;

/** An artist of the catalogue and his main genre. */
public class Artist implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";
    public Genre genre;

    public Artist() {
    }

    /**
     * The id fills both the track id and the artist id, and the name both the track name and the
     * artist. No cover is set, since Artist holds no images.
     */
    public TorrariaPlayItem covert2PlayItem() {
        TorrariaPlayItem item = new TorrariaPlayItem(this);
        item.setTrackId(id);
        item.setTrackName(name);
        item.setArtistId(id);
        item.setTrackArtist(name);
        item.setItemType(3);
        item.setStepType(1);
        return item;
    }
}
