/*
 * Catalogue track data that covert2PlayItem turns into a TorrariaPlayItem, taking artist and album
 * details from its nested objects.
 */
package com.galsaza.model.rhapsody;

import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayItem;

import java.io.Serializable;

/** A track of the catalogue: its artist and album, disc, and length in seconds. */
public class Tracks implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";
    public String disc = "";
    public int duration;
    public Artist artist;
    public Album album;

    public Tracks() {
    }

    public TorrariaPlayItem covert2PlayItem() {
        TorrariaPlayItem item = new TorrariaPlayItem(this);
        item.setTrackId(id);
        item.setTrackName(name);
        // duration is in seconds; multiplying by 1000L widens it to long first, so 245 becomes
        // 245000 milliseconds without int overflow.
        item.setTrackDuration(duration * 1000L);
        if (artist != null) {
            item.setTrackArtist(artist.name);
            item.setArtistId(artist.id);
        }
        // The album id, name and cover come from the nested album; the cover also needs
        // album.images to be non-null.
        if (album != null) {
            item.setAlbumId(album.id);
            item.setAlbumName(album.name);
            if (album.images != null) {
                item.setTrackImage(album.images.large);
            }
        }
        item.setItemType(5);
        return item;
    }
}
