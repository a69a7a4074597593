/*
 * Models one album of an artist's discography, with almost every numeric fact kept as a string.
 * coverReleaseItem turns an entry into a VeltabexNewReleasesItem for an album page, parsing the
 * genre id, track count and duration with toLong. getReleasedAt uses the same parser. getImageUrl
 * and playItemType give the large cover and album kind 2.
 */
package com.galsaza.model.veltabex.artist;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;

/**
 * An album of an artist's discography.
 */
public class ArtistAlbumTracks extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String image_thumbnail = "";
    public String image_small = "";
    public String image_large = "";
    /**
     * This String hides the inherited tracks_count, so item.tracks_count in this class reads the
     * string. That is why coverReleaseItem parses it before assigning it to the release's number.
     */
    public String tracks_count = "";
    public String artist_id = "";
    public String artist_albums_count = "";
    public String artist_slug = "";
    public String media_count = "";
    public String released_at = "";
    public String label_name = "";
    public String label_id = "";
    public String label_albums_count = "";
    public String label_supplier_id = "";
    public String label_slug = "";
    /**
     * This hides the inherited numeric duration. getDuration-style code in the base still sees the
     * base field, not this string.
     */
    public String duration = "";
    public String popularity = "";
    public String genre_name = "";
    public String genre_id = "";
    public String genre_color = "";
    public String genre_slug = "";
    public String veltabex_id = "";
    public String streamable_at = "";
    public boolean purchasable;
    public boolean previewable;
    public boolean sampleable;
    public boolean downloadable;
    public String purchasable_at = "";

    /** The entry opened as an album page. */
    public VeltabexNewReleasesItem coverReleaseItem(ArtistAlbumTracks item) {
        // A null argument returns an empty release whose constructor set itemType to 2.
        VeltabexNewReleasesItem release = new VeltabexNewReleasesItem();
        if (item == null) {
            return release;
        }
        release.id = item.id;
        release.title = item.title;
        release.artist_name = item.artist_name;
        release.artist_id = item.artist_id;
        release.image_large = item.image_large;
        release.image_small = item.image_small;
        release.image_thumbnail = item.image_thumbnail;
        release.hires = item.hires;
        release.maximum_bit_depth = item.maximum_bit_depth;
        release.maximum_sampling_rate = item.maximum_sampling_rate;
        release.release_date_original = item.release_date_original;
        release.label_name = item.label_name;
        release.genre_name = item.genre_name;
        // toLong maps empty or non-numeric text to 0, so "14" gives genre 14 and "" gives 0.
        release.genre_id = (int) toLong(item.genre_id);
        release.tracks_count = (int) toLong(item.tracks_count);
        // Unlike the other album converters, media_count, veltabex_id, displayable and streamable
        // are not set here, so they keep the release's defaults.
        release.duration = toLong(item.duration);
        release.itemType = 2;
        return release;
    }

    /** When the album came out (seconds), 0 when unknown. */
    public long getReleasedAt() {
        // A null, empty or non-numeric released_at gives 0.
        return toLong(released_at);
    }

    @Override
    public String getImageUrl() {
        return image_large;
    }

    @Override
    protected int playItemType() {
        return 2;
    }

    private static long toLong(String value) {
        try {
            // The null check runs before trim, and NumberFormatException covers empty text: " 7 "
            // gives 7 and "7.5" gives 0.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
