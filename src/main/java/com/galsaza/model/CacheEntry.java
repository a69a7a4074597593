package com.galsaza.model;


/**
 * A cached answer of a music service API: the URL (or search URL) asked, the user, and the answer (body/data bytes or content text).
 */
public class CacheEntry {

    public String url = "";
    public String searchUrl = "";
    public String userName = "";
    public String username = "";
    public byte[] body;
    public byte[] data;
    public String content = "";

    public CacheEntry() {
    }
}
