package com.galsaza.model.rhapsody;

import com.galsaza.action.lpmsdblib.bean.torraria.TorrariaPlayItem;

import java.io.Serializable;

/**
 * One of the user's library lists (showType: 1 albums, 2 tracks, 3 artists, 4 stations ...), the
 * parent the library's play lists are kept under.
 */
public class MemberData implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name = "";
    public int showType;

    public MemberData() {
    }

    public TorrariaPlayItem covert2PlayItem() {
        TorrariaPlayItem item = new TorrariaPlayItem(this);
        item.setTrackId(name + "_" + showType);
        item.setTrackName(name);
        item.setItemType(showType);
        item.setStepType(2);
        return item;
    }
}
