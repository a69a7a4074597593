package com.galsaza.model.rhapsody;

import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayItem;

import java.io.Serializable;

/** The popular tracks of a tag (or of the whole catalogue when the tag is null). */
public class PopularTracks implements Serializable {

    private static final long serialVersionUID = 1L;

    public Tag tag;

    public PopularTracks() {
    }

    public TorrariaPlayItem covert2PlayItem() {
        TorrariaPlayItem item = new TorrariaPlayItem(this);
        item.setTrackId(tag == null ? "popular" : "popular_" + tag.id);
        item.setTrackName(tag == null ? "Popular tracks" : tag.name);
        item.setItemType(5);
        item.setStepType(2);
        return item;
    }
}
