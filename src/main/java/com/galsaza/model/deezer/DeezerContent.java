package com.galsaza.model.deezer;

import java.io.Serializable;
import java.util.List;

/** The items of a Deezer page (entries, null for none), with its paging and collection size. */
public class DeezerContent implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<DeezerEntry> entries;
    public Pagination pagination;
    public Collection collection;

    public DeezerContent() {
    }
}
