package com.galsaza.model;

import java.io.Serializable;

/**
 * A network stream the user added by hand: its title and URL.
 */
public class OpenNetWorkStream {

    public String title = "";
    public String url = "";

    public OpenNetWorkStream() {
    }

    public OpenNetWorkStream(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
