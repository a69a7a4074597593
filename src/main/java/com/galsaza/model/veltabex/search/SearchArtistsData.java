package com.galsaza.model.veltabex.search;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import java.util.ArrayList;
import java.util.List;

/**
 * One section of a catalogue search answer: its paging (limit, offset, total) and its SearchArtistsItem.
 */
public class SearchArtistsData extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public int limit;
    public int offset;
    public int total;
    public List<SearchArtistsItem> mArtistsItemList = new ArrayList<>();

    /** The hits as a play list of the search (see VeltabexBaseItem.searchMusicList). */
    public LPPlayMusicList covert2PlayMusicList(String apiUrl, String keyword) {
        return searchMusicList(mArtistsItemList, apiUrl, keyword, 3);
    }
}
