package com.galsaza.model.veltabex.newrelease;

import android.text.TextUtils;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.veltabex.VeltabexBaseItem;

/**
 * A track of an album's page (also the AlbumInfo the song options get for a store track, with a
 * one-track play list in mMusicList).
 */
public class NewReleaseDetailTracks extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String composer_id = "";
    public String composer_name = "";
    public String performers = "";
    public String work = "";
    public String work_composer = "";
    public String performer_id = "";
    public String performer_name = "";
    public String media_number = "";
    public String cd = "";
    public String version = "";
    public boolean purchasable;
    public boolean previewable;
    public boolean sampleable;
    public boolean downloadable;
    public String streamable_at = "";

    /** The track as a play item of its album: the album's cover, artist and title go with it. */
    public VeltabexPlayItem covert2PlayItem(String image, String artistName, String artistId, String albumTitle, String albumId) {
        VeltabexPlayItem item = covert2PlayItem();
        if (!TextUtils.isEmpty(image)) {
            item.setTrackImage(image);
        }
        if (!TextUtils.isEmpty(artistName) && TextUtils.isEmpty(item.getTrackArtist())) {
            item.setTrackArtist(artistName);
        }
        if (!TextUtils.isEmpty(artistId)) {
            item.setArtistId(artistId);
        }
        item.setAlbumName(albumTitle == null ? "" : albumTitle);
        if (!TextUtils.isEmpty(albumId)) {
            item.setAlbumId(albumId);
        }
        return item;
    }

    /** The track (item) as an AlbumInfo of the given album for the song options. */
    public AlbumInfo convertAlbums(VeltabexBaseItem item, String image, String albumTitle, String albumId,
                                   String artistName, String artistId) {
        if (item == null) {
            return null;
        }
        String artist = TextUtils.isEmpty(item.artist_name) ? artistName : item.artist_name;
        if (item instanceof NewReleaseDetailTracks && !TextUtils.isEmpty(((NewReleaseDetailTracks) item).performer_name)) {
            artist = ((NewReleaseDetailTracks) item).performer_name;
        }
        return item.toTrackInfo(image, albumTitle, albumId, artist, artistId);
    }

    @Override
    public String getImageUrl() {
        return albumArtURI;
    }
}
