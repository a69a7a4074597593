/*
 * Models an artist similar to the one shown. coverReleaseItem packs it into a
 * VeltabexNewReleasesItem marked as an artist (itemType 3), and toInt parses its string album
 * count. getImageUrl and playItemType give the large image and artist kind 3.
 */
package com.galsaza.model.veltabex.artist;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;

/**
 * An artist like the one shown.
 */
public class SimilarArtistItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String slug = "";
    public String albums_count = "";
    public String picture = "";
    public String media_count = "";
    public String image_small = "";
    public String image_medium = "";
    public String image_large = "";
    public String image_extralarge = "";
    public String image_mega = "";

    /** The entry opened as an album page. */
    public VeltabexNewReleasesItem coverReleaseItem(SimilarArtistItem item) {
        VeltabexNewReleasesItem release = new VeltabexNewReleasesItem();
        if (item == null) {
            return release;
        }
        release.id = item.id;
        // With itemType 3 the release stands for the artist itself. So the id fills both id and
        // artist_id, and the inherited name fills both title and artist_name.
        release.artist_id = item.id;
        release.title = item.name;
        release.artist_name = item.name;
        release.image_large = item.image_large;
        release.artist_albums_count = toInt(item.albums_count);
        release.itemType = 3;
        return release;
    }

    @Override
    public String getImageUrl() {
        return image_large;
    }

    @Override
    protected int playItemType() {
        return 3;
    }

    private static int toInt(String value) {
        try {
            // Catching RuntimeException also covers a null value, where trim throws. " 12 " gives
            // 12, and "abc" or null gives 0.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
