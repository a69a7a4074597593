/*
 * Models one track hit, with its album, label and artist details flattened into fields.
 * coverReleaseItem builds an album-page entry of kind 2 from the album fields of the entry passed
 * in, using the inherited AlbumId as its id. convertAlbums builds an AlbumInfo for the same entry
 * through the inherited toTrackInfo. getImageUrl returns the large album image.
 */
package com.galsaza.model.veltabex.search;

import android.text.TextUtils;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import java.util.ArrayList;
import java.util.List;

/**
 * A track found by a search, kept as a favourite or bought; local_type as for SearchAlbumsItem.
 */
public class SearchTracksItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String composer_id = "";
    public String composer_name = "";
    public String performers = "";
    public String album_tracks_count = "";
    public String album_genre_id = "";
    public String album_genre_slug = "";
    public String album_genre_color = "";
    public String album_genre_name = "";
    public String album_image_small = "";
    public String album_image_large = "";
    public String album_image_thumbnail = "";
    public String album_media_count = "";
    public String album_label_id = "";
    public String album_label_slug = "";
    public String album_label_supplier_id = "";
    public String album_label_albums_count = "";
    public String album_label_name = "";
    public String album_released_at = "";
    public String album_title = "";
    public String album_duration = "";
    public String album_artist_id = "";
    public String album_artist_slug = "";
    public String album_artist_albums_count = "";
    public String album_veltabex_id = "";
    public boolean album_purchasable;
    public boolean album_streamable;
    public boolean album_previewable;
    public boolean album_sampleable;
    public boolean album_downloadable;
    public boolean album_displayable;
    public String album_purchasable_at = "";
    public String album_popularity = "";
    public String album_streamable_at = "";
    public String album_maximum_sampling_rate = "";
    public String album_maximum_bit_depth = "";
    public String performer_id = "";
    public String performer_name = "";
    public String media_number = "";
    public String version = "";
    public boolean purchasable;
    public boolean previewable;
    public boolean sampleable;
    public boolean downloadable;
    public String purchasable_at = "";
    public String streamable_at = "";
    public List<Integer> album_genre_path = new ArrayList<>();
    /**
     * Starts at -1, so a track built without setting this is treated as a real hit.
     */
    public int local_type = -1;

    /** The entry opened as an album page. */
    public VeltabexNewReleasesItem coverReleaseItem(SearchTracksItem item) {
        VeltabexNewReleasesItem release = new VeltabexNewReleasesItem();
        // A null entry still gives an empty release, never null.
        if (item == null) {
            return release;
        }
        // The album id comes from the inherited AlbumId field, not from a field declared in this
        // class.
        release.id = item.AlbumId;
        release.title = item.album_title;
        release.artist_name = item.album_artist_name;
        release.artist_id = item.album_artist_id;
        release.image_large = item.album_image_large;
        release.hires = item.hires;
        release.itemType = 2;
        return release;
    }

    /** The track as an AlbumInfo for the song options. */
    public AlbumInfo convertAlbums(SearchTracksItem item) {
        // Unlike coverReleaseItem, this returns null for a null entry, so callers must check the
        // result.
        if (item == null) {
            return null;
        }
        // The performer is used when present. An empty or null performer_name falls back to the
        // album artist, so null with "Trio" gives "Trio".
        String artist = TextUtils.isEmpty(item.performer_name) ? item.album_artist_name : item.performer_name;
        // Unlike the purchased-track converter, this sets no duration afterwards.
        return item.toTrackInfo(item.album_image_large, item.album_title, item.AlbumId, artist, item.album_artist_id);
    }

    @Override
    public String getImageUrl() {
        return album_image_large;
    }
}
