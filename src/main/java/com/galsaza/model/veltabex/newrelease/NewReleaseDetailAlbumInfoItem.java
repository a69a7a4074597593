/*
 * Holds the album half of an album's page as parsed from the service: genre, goodies, description,
 * artist, label, links, release and availability facts, nearly all as strings. getImageUrl reports
 * the large cover. No playItemType override appears here.
 */
package com.galsaza.model.veltabex.newrelease;

import com.galsaza.model.veltabex.VeltabexBaseItem;

/**
 * The album part of an album's page (getAlbum): its facts, label, genre, goodies and the paging of
 * its tracks.
 */
public class NewReleaseDetailAlbumInfoItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String genre_id = "";
    public String genre_color = "";
    public String genre_name = "";
    public String genre_slug = "";
    public String goodies_id = "";
    public String goodies_original_url = "";
    public String goodies_description = "";
    public String goodies_name = "";
    public String goodies_file_format_id = "";
    public String goodies_url = "";
    public String description = "";
    public String created_at = "";
    public String artist_id = "";
    public String artist_albums_count = "";
    public String artist_slug = "";
    public String image_thumbnail = "";
    public String image_small = "";
    public String image_large = "";
    public String label_name = "";
    public String label_slug = "";
    public String product_url = "";
    public String url = "";
    public String release_at = "";
    public String slug = "";
    public String relative_url = "";
    public String veltabex_id = "";
    public String product_sales_factors_yearly = "";
    public String streamable_at = "";
    /**
     * The offset, limit and total describe which slice of the album's tracks came back. They are
     * strings, so a caller checking whether offset plus limit reaches total must parse them first.
     * For example, "0", "50" and "120" leave tracks 50 onward unfetched.
     */
    public String tracks_offset = "";
    public String tracks_limit = "";
    public String tracks_total = "";
    public int media_count;
    public boolean purchasable;
    public boolean previewable;
    public boolean sampleable;
    public boolean downloadable;

    @Override
    public String getImageUrl() {
        return image_large;
    }
}
