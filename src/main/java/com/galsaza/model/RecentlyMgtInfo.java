package com.galsaza.model;


/**
 * A recently played track in the edit list, with its check box state.
 */
public class RecentlyMgtInfo {

    private AlbumInfo albumInfo;
    private boolean checked;

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public void setAlbumInfo(AlbumInfo albumInfo) {
        this.albumInfo = albumInfo;
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
