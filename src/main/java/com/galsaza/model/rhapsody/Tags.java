package com.galsaza.model.rhapsody;

import java.io.Serializable;
import java.util.ArrayList;

/** The genre names an album is tagged with. */
public class Tags implements Serializable {

    private static final long serialVersionUID = 1L;

    public ArrayList<String> tags = new ArrayList<>();

    public Tags() {
    }
}
