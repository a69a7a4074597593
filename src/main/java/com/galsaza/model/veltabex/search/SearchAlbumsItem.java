/*
 * Models one album hit as flat string and flag fields, where local_type tells real hits apart from
 * the section title and "see all" rows. coverReleaseItem copies the entry passed in into an
 * album-page entry and turns its numeric strings into ints with a lenient local toLong.
 * getFavoriteAt uses the same parse. getImageUrl returns the large image, and playItemType reports
 * 2, the album code.
 */
package com.galsaza.model.veltabex.search;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import java.util.ArrayList;
import java.util.List;

/**
 * An album found by a search or kept as a favourite; local_type marks the section title (1) and
 * "see all" (2) rows of the search page, -1 a real hit.
 */
public class SearchAlbumsItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String genre_id = "";
    public String genre_name = "";
    public String genre_color = "";
    public String genre_slug = "";
    public String tracks_count = "";
    public String released_at = "";
    public String media_count = "";
    public String image_small = "";
    public String image_large = "";
    public String image_thumbnail = "";
    public String label_id = "";
    public String label_slug = "";
    public String label_supplier_id = "";
    public String label_albums_count = "";
    public String label_name = "";
    public String artist_id = "";
    public String artist_slug = "";
    public String artist_albums_count = "";
    public String veltabex_id = "";
    public boolean purchasable;
    public boolean previewable;
    public boolean sampleable;
    public boolean downloadable;
    public String popularity = "";
    public String purchasable_at = "";
    public String streamable_at = "";
    public String favorited_at = "";
    public List<Integer> genre_path = new ArrayList<>();
    /**
     * Starts at -1, so an item built without setting this counts as a real hit.
     */
    public int local_type = -1;

    /** The entry opened as an album page. */
    public VeltabexNewReleasesItem coverReleaseItem(SearchAlbumsItem item) {
        VeltabexNewReleasesItem release = new VeltabexNewReleasesItem();
        // A null entry gives an empty release, never null.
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
        // Genre id and track count are strings here but ints on the release. toLong turns blank or
        // bad text into 0, and the int cast keeps only the low 32 bits of a larger value, so
        // 4294967297 becomes 1.
        release.genre_id = (int) toLong(item.genre_id);
        release.tracks_count = (int) toLong(item.tracks_count);
        release.duration = item.duration;
        release.displayable = item.displayable;
        release.streamable = item.streamable;
        release.itemType = 2;
        return release;
    }

    /** When the album was made a favourite (seconds), 0 when unknown. */
    public long getFavoriteAt() {
        return toLong(favorited_at);
    }

    @Override
    public String getImageUrl() {
        return image_large;
    }

    @Override
    protected int playItemType() {
        return 2;
    }

    /**
     * Trims and parses, giving 0 instead of an exception for null, non-integer text or a value
     * outside long range. For example, "1.5" gives 0.
     */
    private static long toLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
