package com.galsaza.model.rhapsody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A tag of the catalogue (a genre or mood the editors file posts under), with the tags below it. */
public class Tag implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";
    public List<Tag> children = new ArrayList<>();
    /** The catalogue genres the tag stands for. */
    public List<Genre> genres = new ArrayList<>();

    public Tag() {
    }
}
