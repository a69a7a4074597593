package com.galsaza.model.rhapsody;

import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A playlist: the user's own or an editorial one, with its followers, track count and tags;
 * sortLetters is the index letter the list pages group it under.
 */
public class Playlists implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";
    public String description = "";
    public String numberOfFollowers = "";
    public String numberOfTracks = "";
    public List<Tag> tags = new ArrayList<>();
    private String sortLetters = "";

    public Playlists() {
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public TorrariaPlayItem covert2PlayItem() {
        TorrariaPlayItem item = new TorrariaPlayItem(this);
        item.setTrackId(id);
        item.setTrackName(name);
        item.setDescription(description);
        item.setItemType(1);
        item.setStepType(1);
        return item;
    }
}
