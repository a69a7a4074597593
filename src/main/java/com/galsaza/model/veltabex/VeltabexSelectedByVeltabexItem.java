/*
 * Models an album the store's editors picked, with genre, label, artist and availability facts as
 * parsed fields. coverReleaseItem copies what an album page needs into a new
 * VeltabexNewReleasesItem. getImageUrl and playItemType hand the shared base the large cover and
 * album kind 2.
 */
package com.galsaza.model.veltabex;

import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;

/**
 * An album the store's editors picked.
 */
public class VeltabexSelectedByVeltabexItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String image_thumbnail = "";
    public String image_small = "";
    public String image_large = "";
    public int media_count;
    public String artist_id = "";
    public int artist_albums_count;
    public String artist_slug = "";
    public String released_at = "";
    public String label_name = "";
    public int label_id;
    public int label_albums_count;
    public int label_supplier_id;
    public String label_slug = "";
    public String popularity = "";
    public String genre_name = "";
    public int genre_id;
    public String genre_color = "";
    public String genre_slug = "";
    public long veltabex_id;
    public boolean purchasable;
    public boolean previewable;
    public boolean sampleable;
    public boolean downloadable;
    public String streamable_at = "";

    /** The entry opened as an album page. */
    public VeltabexNewReleasesItem coverReleaseItem(VeltabexSelectedByVeltabexItem item) {
        // The conversion reads only its argument, never this, so any entry can be converted
        // through any instance. A null argument returns an empty release that its constructor has
        // already typed as 2.
        VeltabexNewReleasesItem release = new VeltabexNewReleasesItem();
        if (item == null) {
            return release;
        }
        // The copy is shallow, so strings are shared with the source. Inherited fields (id, title,
        // artist_name, hires, quality numbers, release_date_original, tracks_count, duration,
        // displayable, streamable) come over. The label's id and slug, popularity, released_at and
        // the purchase, preview, sample and download flags do not.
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
        release.genre_id = item.genre_id;
        release.media_count = item.media_count;
        release.tracks_count = item.tracks_count;
        release.duration = item.duration;
        release.veltabex_id = item.veltabex_id;
        release.displayable = item.displayable;
        release.streamable = item.streamable;
        // itemType 2 marks the release as an album. With 3 it would stand for an artist, and its
        // playItemType would answer 3.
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
}
