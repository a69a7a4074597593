/*
 * Catalogue station data that covert2PlayItem turns into a TorrariaPlayItem.
 */
package com.galsaza.model.rhapsody;

import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayItem;

import java.io.Serializable;

/** A radio station of the catalogue: its name, the artists it plays and its picture. */
public class Station implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";
    public String artists = "";
    public Images images;

    public Station() {
    }

    /**
     * The only converter here that marks the item as radio. The artists text becomes the subtitle,
     * and the cover is set only when images is non-null.
     */
    public TorrariaPlayItem covert2PlayItem() {
        TorrariaPlayItem item = new TorrariaPlayItem(this);
        item.setTrackId(id);
        item.setTrackName(name);
        item.setSubTitle(artists);
        if (images != null) {
            item.setTrackImage(images.large);
        }
        item.setRadio(true);
        item.setItemType(4);
        item.setStepType(1);
        return item;
    }
}
