package com.galsaza.model.veltabex.newrelease;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.search.SearchArticlesItem;
import java.util.ArrayList;
import java.util.List;

/**
 * An album of the store (new releases, charts, an artist's discography, a search hit opened as an
 * album) or, with itemType 3, an artist; the detail page fills the rest from the album's page.
 */
public class VeltabexNewReleasesItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String artist_id = "";
    public String image_large = "";
    public String image_thumbnail = "";
    public String image_small = "";
    public int media_count;
    public int artist_albums_count;
    public String artist_slug = "";
    public String label_name = "";
    public int label_id;
    public int label_albums_count;
    public int label_supplier_id;
    public String label_slug = "";
    public String released_at = "";
    public long veltabex_id;
    public String popularity = "";
    public String genre_name = "";
    public int genre_id;
    public String genre_color = "";
    public String genre_slug = "";
    public String streamable_at = "";
    public boolean purchasable;
    public boolean previewable;
    public boolean sampleable;
    public boolean downloadable;
    public String goodies_original_url = "";
    public String biography_content = "";
    public List<Integer> genre_path = new ArrayList<>();
    public List<SearchArticlesItem> mArticlesList = new ArrayList<>();

    public VeltabexNewReleasesItem() {
        itemType = 2;
    }

    @Override
    public String getImageUrl() {
        return image_large;
    }

    @Override
    protected int playItemType() {
        return itemType == 3 ? 3 : 2;
    }
}
