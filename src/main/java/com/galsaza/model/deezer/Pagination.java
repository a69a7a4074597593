package com.galsaza.model.deezer;

import java.io.Serializable;

/** The addresses of the next and previous Deezer page ("" for none). */
public class Pagination implements Serializable {

    private static final long serialVersionUID = 1L;

    public String next = "";
    public String prev = "";

    public Pagination() {
    }
}
