/*
 * Models one artist hit and turns the entry passed in into an album-page entry of kind 3, the
 * artist code that playItemType also reports. The artist's id and name fill both the release's own
 * fields and its artist fields, and the picture becomes its image.
 */
package com.galsaza.model.veltabex.search;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;

/**
 * An artist found by a search or kept as a favourite.
 */
public class SearchArtistsItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String slug = "";
    public String picture = "";
    public String albums_count = "";
    public String favorited_at = "";
    public int local_type = -1;

    /** The entry opened as an album page. */
    public VeltabexNewReleasesItem coverReleaseItem(SearchArtistsItem item) {
        VeltabexNewReleasesItem release = new VeltabexNewReleasesItem();
        if (item == null) {
            return release;
        }
        release.id = item.id;
        release.artist_id = item.id;
        release.title = item.name;
        release.artist_name = item.name;
        release.image_large = item.picture;
        // An albums_count that is blank or not a number gives 0 (see toLong).
        release.artist_albums_count = (int) toLong(item.albums_count);
        release.itemType = 3;
        return release;
    }

    /**
     * Parses favorited_at leniently and gives 0 when it is blank or not a number.
     */
    public long getFavoriteAt() {
        return toLong(favorited_at);
    }

    @Override
    public String getImageUrl() {
        return picture;
    }

    @Override
    protected int playItemType() {
        return 3;
    }

    private static long toLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
