package com.galsaza.model.deezer;

import java.io.Serializable;

/** The size of a Deezer collection and the window (offset, limit) a page shows of it. */
public class Collection implements Serializable {

    private static final long serialVersionUID = 1L;

    public int size = 0;
    public int limit = 0;
    public int offset = 0;

    public Collection() {
    }
}
