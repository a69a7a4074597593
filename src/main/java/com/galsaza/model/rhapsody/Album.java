/*
 * Catalogue album data with public fields, which covert2PlayItem turns into a TorrariaPlayItem for
 * the lists.
 */
package com.galsaza.model.rhapsody;

import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An album of the catalogue: its artist, label, release date (milliseconds), number of discs,
 * genre tags, cover and, once loaded, its tracks.
 */
public class Album implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";
    public Artist artist;
    public String label = "";
    public long released;
    public String discCount = "";
    public Tags tags;
    public Images images;
    public List<Tracks> tracks = new ArrayList<>();

    public Album() {
    }

    /**
     * Uses the album's own id and name for both the track and the album slots. Artist and cover
     * are set only when artist and images are non-null; otherwise the item keeps its defaults.
     * itemType 2 sets it apart from the other converters (Artist 3, Station 4, Tracks 5).
     */
    public TorrariaPlayItem covert2PlayItem() {
        TorrariaPlayItem item = new TorrariaPlayItem(this);
        item.setTrackId(id);
        item.setTrackName(name);
        item.setAlbumId(id);
        item.setAlbumName(name);
        if (artist != null) {
            item.setTrackArtist(artist.name);
            item.setArtistId(artist.id);
        }
        if (images != null) {
            item.setTrackImage(images.large);
        }
        item.setItemType(2);
        item.setStepType(1);
        return item;
    }
}
