package com.galsaza.model.tidal;

/** A cached Tidal answer: the request URL, the ETag the server gave and the body. */
public class TidalRequestETagItem {

    public String searchUrl = "";
    public String eTag = "";
    public byte[] content;

    public TidalRequestETagItem() {
    }
}
