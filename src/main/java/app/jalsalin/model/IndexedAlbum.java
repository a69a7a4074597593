package app.jalsalin.model;

import com.galsaza.model.AlbumInfo;

public class IndexedAlbum {
    public int index = -1;
    public AlbumInfo album;
    public int albumCount = 0;

    /**
     * The constructor sets all three fields, so the -1 and 0 defaults never survive construction.
     */
    public IndexedAlbum(int indexOf, AlbumInfo albumInfo, int albumCount) {
        this.index = indexOf;
        this.album = albumInfo;
        this.albumCount = albumCount;
    }
}
