package com.galsaza.model.rhapsody;

import java.io.Serializable;

/** The picture of an album or station (the address of its large size). */
public class Images implements Serializable {

    private static final long serialVersionUID = 1L;

    public String large = "";

    public Images() {
    }
}
