/*
 * Models one playlist hit and turns the entry passed in into a playlist-page item, copying ids,
 * names, counts, flags and both image sets. Each of the three image arrays has four slots that
 * start as null, so any slot left unfilled stays null. getImageUrl guards the first 300 image
 * against that.
 */
package com.galsaza.model.veltabex.search;

import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.playlist.GenresItem;
import java.util.ArrayList;
import java.util.List;

/**
 * A playlist found by a search.
 */
public class SearchPlaylistsItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String tracks_count = "";
    public String public_at = "";
    public String published_from = "";
    public String published_to = "";
    public boolean is_collaborative;
    public String users_count = "";
    public String updated_at = "";
    public boolean is_featured;
    public boolean is_public;
    public String description = "";
    public String owner_id = "";
    public String owner_name = "";
    public String created_at = "";
    public String timestamp_position = "";
    public boolean is_published;
    public String[] image_150 = new String[4];
    public String[] image_300 = new String[4];
    public String[] images = new String[4];
    public List<GenresItem> mGenresList = new ArrayList<>();
    public int local_type = -1;

    /** The hit opened as a playlist page. */
    public VeltabexPlaylistItem covert(SearchPlaylistsItem item) {
        VeltabexPlaylistItem playlist = new VeltabexPlaylistItem();
        // A null entry yields an empty playlist, not null.
        if (item == null) {
            return playlist;
        }
        playlist.id = item.id;
        playlist.name = item.name;
        // The hit carries only a name, so it serves as both name and title.
        playlist.title = item.name;
        playlist.description = item.description;
        playlist.owner_id = item.owner_id;
        playlist.owner_name = item.owner_name;
        playlist.tracks_count = item.tracks_count;
        playlist.setDuration(item.duration);
        playlist.is_public = item.is_public;
        playlist.is_collaborative = item.is_collaborative;
        playlist.updated_at = item.updated_at;
        // Copies only as many slots as both arrays hold, so neither side is indexed past its end.
        // When both have four slots, all four are copied, nulls included.
        System.arraycopy(item.image_300, 0, playlist.image_large, 0, Math.min(item.image_300.length, playlist.image_large.length));
        System.arraycopy(item.image_150, 0, playlist.image_small, 0, Math.min(item.image_150.length, playlist.image_small.length));
        return playlist;
    }

    @Override
    public String getImageUrl() {
        // An unset first slot gives an empty string rather than null.
        return image_300[0] == null ? "" : image_300[0];
    }

    @Override
    protected int playItemType() {
        return 1;
    }
}
