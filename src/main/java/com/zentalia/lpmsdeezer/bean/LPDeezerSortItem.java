package com.zentalia.lpmsdeezer.bean;

import java.io.Serializable;

/** One order a Deezer list can be sorted by: its id (e.g. "-added") and its label. */
public class LPDeezerSortItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public LPDeezerSortItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
