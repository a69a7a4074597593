/*
 * Models one track of a playlist, with its own facts plus a flattened copy of its album's facts
 * under album_ fields. convertAlbums builds an AlbumInfo from those album fields. covert2PlayItem
 * extends the base play item with album id, album name and playlist_track_id. coverReleaseItem
 * rebuilds the album as a VeltabexNewReleasesItem for an album page. getImageUrl uses the album's
 * large cover.
 */
package com.galsaza.model.veltabex.playlist;

import android.text.TextUtils;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;

/**
 * A track of a playlist (playlist_track_id: its place in the playlist, used to remove it).
 */
public class PlaylistDetailItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String composer_id = "";
    public String composer_name = "";
    public String performers = "";
    public String albumId = "";
    public String album_genre_id = "";
    public String album_genre_slug = "";
    public String album_genre_color = "";
    public String album_genre_name = "";
    public String album_tracks_count = "";
    public String album_title = "";
    public String album_duration = "";
    public String album_released_at = "";
    public String album_image_small = "";
    public String album_image_large = "";
    public String album_image_thumbnail = "";
    public String album_artist_id = "";
    public String album_artist_albums_count = "";
    public String album_label_id = "";
    public String album_label_supplier_id = "";
    public String album_label_albums_count = "";
    public String album_label_name = "";
    public String album_veltabex_id = "";
    public String album_popularity = "";
    public boolean album_purchasable;
    public boolean album_streamable;
    public boolean album_previewable;
    public boolean album_sampleable;
    public boolean album_downloadable;
    public boolean album_displayable;
    public String album_purchasable_at = "";
    public String album_streamable_at = "";
    public String album_maximum_sampling_rate = "";
    public String album_maximum_bit_depth = "";
    public boolean album_hires;
    public String performer_id = "";
    public String performer_name = "";
    public String media_copyright = "";
    public String media_number = "";
    public String version = "";
    public boolean purchasable;
    public boolean previewable;
    public boolean sampleable;
    public boolean downloadable;
    public String purchasable_at = "";
    public String streamable_at = "";
    public String position = "";
    public String created_at = "";
    public String playlist_track_id = "";

    /**
     * The method reads from base, not this. Any other item kind gives null, and so does null
     * itself, because instanceof is false for null.
     */
    public AlbumInfo convertAlbums(VeltabexBaseItem base) {
        if (!(base instanceof PlaylistDetailItem)) {
            return null;
        }
        PlaylistDetailItem item = (PlaylistDetailItem) base;
        // The performer wins, and an empty or null performer_name falls back to the inherited
        // album_artist_name.
        String artist = TextUtils.isEmpty(item.performer_name) ? item.album_artist_name : item.performer_name;
        // The album's cover, title, id and artist id go with the track, so the AlbumInfo names the
        // album the track came from.
        return item.toTrackInfo(item.album_image_large, item.album_title, item.albumId, artist, item.album_artist_id);
    }

    @Override
    public VeltabexPlayItem covert2PlayItem() {
        // The base conversion runs first, then album id and name are overwritten with this track's
        // album fields. playlist_track_id carries the track's place in the playlist, the key the
        // class comment ties to removal.
        VeltabexPlayItem item = super.covert2PlayItem();
        item.setAlbumId(albumId);
        item.setAlbumName(album_title);
        item.setPlaylistTrackId(playlist_track_id);
        return item;
    }

    @Override
    public String getImageUrl() {
        return album_image_large;
    }

    /** The album the playlist track comes from, opened as an album page. */
    public VeltabexNewReleasesItem coverReleaseItem(PlaylistDetailItem item) {
        // A null argument returns an empty release. itemType is never set in this method, so the
        // constructor's 2 always stands.
        VeltabexNewReleasesItem release = new VeltabexNewReleasesItem();
        if (item == null) {
            return release;
        }
        // The release id is the album's id, not the track's own id. tracks_count, duration, genre,
        // quality numbers and veltabex_id are not copied even though album_ strings exist for
        // several, so they keep the release's defaults.
        release.id = item.albumId;
        release.title = item.album_title;
        release.artist_name = item.album_artist_name;
        release.artist_id = item.album_artist_id;
        release.image_large = item.album_image_large;
        release.image_small = item.album_image_small;
        release.image_thumbnail = item.album_image_thumbnail;
        release.label_name = item.album_label_name;
        release.release_date_original = item.album_released_at;
        release.hires = item.album_hires;
        return release;
    }
}
