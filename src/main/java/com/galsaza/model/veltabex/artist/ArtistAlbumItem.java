/*
 * Holds an artist with picture counts kept as strings, images in five sizes, a short and full
 * biography, and his discography. getImageUrl gives the large image, and playItemType reports kind
 * 3, the artist kind.
 */
package com.galsaza.model.veltabex.artist;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import java.util.ArrayList;
import java.util.List;

/**
 * An artist with his biography and albums (mArtistAlbumTrackses).
 */
public class ArtistAlbumItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String picture = "";
    public String albums_as_primary_composer_count = "";
    public String albums_count = "";
    public String albums_as_primary_artist_count = "";
    public String image_small = "";
    public String image_medium = "";
    public String image_large = "";
    public String image_extralarge = "";
    public String image_mega = "";
    public String slug = "";
    public String biography_summary = "";
    public String biography_content = "";
    public int media_count;
    /**
     * The list is typed as the base class, so it can hold any item kind. Each instance starts with
     * its own empty list.
     */
    public List<VeltabexBaseItem> mArtistAlbumTrackses = new ArrayList<>();

    @Override
    public String getImageUrl() {
        return image_large;
    }

    @Override
    protected int playItemType() {
        return 3;
    }
}
