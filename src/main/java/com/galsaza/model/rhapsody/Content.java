package com.galsaza.model.rhapsody;

import java.io.Serializable;

/** A block of an editorial post: its text (or address) and what kind it is ("TEXT", "WEB" ...). */
public class Content implements Serializable {

    private static final long serialVersionUID = 1L;

    public String content = "";
    public String mediaType = "";

    public Content() {
    }
}
