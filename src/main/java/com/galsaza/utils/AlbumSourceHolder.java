/*
 * Holds a source name, which starts as local, and a volatile album list, which starts empty; only
 * the name can be changed, through setSourceName.
 */
package com.galsaza.utils;

import com.galsaza.model.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class AlbumSourceHolder {
    private String sourceName = "local";
    private volatile List<AlbumInfo> albums = new ArrayList<>();

    public AlbumSourceHolder() {
        this.setSourceName("local");
    }


    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

}
