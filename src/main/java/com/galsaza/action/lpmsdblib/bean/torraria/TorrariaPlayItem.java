package com.galsaza.action.lpmsdblib.bean.torraria;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

/**
 * An item of a catalogue-service play list, made from one of its models (Tracks, Album, Artist,
 * Playlists, Station, Posts ...), which it keeps so the pages can act on it.
 */
public class TorrariaPlayItem extends LPPlayItem {

    private static final long serialVersionUID = 1L;

    private Object realItem;

    public TorrariaPlayItem() {
    }

    public TorrariaPlayItem(Object realItem) {
        this.realItem = realItem;
    }

    /** The model the item was made from (null when it was made from none). */
    public Object convertToRealItem() {
        return realItem;
    }

    public void setRealItem(Object realItem) {
        this.realItem = realItem;
    }
}
