package com.galsaza.model.ximalaya_new;

import com.galsaza.model.AlbumInfo;

/** A track of the platform as queued: AlbumInfo with its creation date and play count. */
public class XmlyNewAlbumInfo extends AlbumInfo {
    /** When the track was published, as shown ("yyyy-MM-dd"). */
    public String create_at = "";
    public long plays_count;

    public XmlyNewAlbumInfo() {
    }
}
