package com.galsaza.model.rhapsody;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A genre of the catalogue and the genres below it. */
public class Genre implements Serializable {

    private static final long serialVersionUID = 1L;

    public String id = "";
    public String name = "";
    public List<Genre> subgenres = new ArrayList<>();

    public Genre() {
    }
}
