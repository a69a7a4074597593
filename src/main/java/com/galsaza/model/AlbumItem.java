/*
 * Holds an album's display name and track count, with an optional AlbumInfo attached afterwards
 * through the setter.
 */
package com.galsaza.model;

public class AlbumItem {
    //group-Item content
    public String name = "";
    public int trackCount = 0;

    /**
     * Null after construction; only setAlbumInfo fills it.
     */
    private  AlbumInfo albumInfo = null;

    public AlbumItem(String _name, int _itemCount) {
        this.name = _name;
        this.trackCount = _itemCount;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }
}
