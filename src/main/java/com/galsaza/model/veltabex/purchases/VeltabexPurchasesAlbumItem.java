/*
 * Models an album the user bought, with order details, purchase times and a hi-res purchase flag,
 * nearly every number kept as a string. coverReleaseItem converts an entry into a
 * VeltabexNewReleasesItem for an album page, parsing the track count and duration with toLong.
 * getImageUrl and playItemType supply the large cover and album kind 2.
 */
package com.galsaza.model.veltabex.purchases;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.search.SearchArticlesItem;
import java.util.ArrayList;
import java.util.List;

/**
 * An album the user bought.
 */
public class VeltabexPurchasesAlbumItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    /**
     * This String hides the inherited tracks_count, so coverReleaseItem must parse it before
     * storing it in the release's number.
     */
    public String tracks_count = "";
    public String genre_id = "";
    public String genre_color = "";
    public String genre_name = "";
    public String genre_slug = "";
    public String image_thumbnail = "";
    public String image_small = "";
    public String image_large = "";
    public String media_count = "";
    public String label_id = "";
    public String label_supplier_id = "";
    public String label_albums_count = "";
    public String label_name = "";
    public String label_slug = "";
    /**
     * This string hides the inherited numeric duration. Code in the base still reads the base
     * field, not this one.
     */
    public String duration = "";
    public String released_at = "";
    public String artist_picture = "";
    public String artist_id = "";
    public String artist_albums_count = "";
    public String artist_image = "";
    public String artist_slug = "";
    public String veltabex_id = "";
    public String popularity = "";
    public boolean purchasable;
    public boolean previewable;
    public boolean sampleable;
    public boolean downloadable;
    public String purchasable_at = "";
    public String streamable_at = "";
    public String purchased_at = "";
    public String order_id = "";
    public String order_line_id = "";
    public boolean hires_purchased;
    /**
     * Each instance starts with its own empty list, never null.
     */
    public List<Integer> genre_path = new ArrayList<>();
    public List<SearchArticlesItem> mArticlesList = new ArrayList<>();

    /** The entry opened as an album page. */
    public VeltabexNewReleasesItem coverReleaseItem(VeltabexPurchasesAlbumItem item) {
        // A null argument returns an empty release, which its constructor has already typed as 2.
        VeltabexNewReleasesItem release = new VeltabexNewReleasesItem();
        if (item == null) {
            return release;
        }
        // Only a small subset is copied. Small and thumbnail covers, label, genre id, quality
        // numbers and veltabex_id are left out, so those keep the release's defaults.
        release.id = item.id;
        release.title = item.title;
        release.artist_name = item.artist_name;
        release.artist_id = item.artist_id;
        release.image_large = item.image_large;
        release.hires = item.hires;
        release.genre_name = item.genre_name;
        release.release_date_original = item.release_date_original;
        // The count is parsed and then cast, so "14" gives 14 and an empty or non-numeric value
        // gives 0.
        release.tracks_count = (int) toLong(item.tracks_count);
        release.duration = toLong(item.duration);
        release.itemType = 2;
        return release;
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
            // Null is handled before trim, and empty or non-numeric text throws
            // NumberFormatException, which gives 0. For example, " 300 " gives 300.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
