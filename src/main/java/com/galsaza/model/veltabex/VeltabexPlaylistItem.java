/*
 * Holds a store playlist as the service sends it, with counts and timestamps kept as strings,
 * cover URLs in three sizes held in four-slot arrays, and its tags and genres as lists.
 * getUpdateAt turns the update time into a number when asked. getImageUrl picks the first filled
 * large cover. playItemType reports kind 1 to the shared base.
 */
package com.galsaza.model.veltabex;

import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.model.veltabex.playlist.TagsItem;
import java.util.ArrayList;
import java.util.List;

/**
 * A playlist: the user's own, one he follows or an editorial one (up to four covers in each size).
 */
public class VeltabexPlaylistItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String tracks_count = "";
    public String public_at = "";
    public boolean is_collaborative;
    public String users_count = "";
    public String updated_at = "";
    public boolean is_featured;
    public boolean is_public;
    public String description = "";
    public boolean is_published;
    public String created_at = "";
    public String owner_id = "";
    public String owner_name = "";
    /**
     * Each array starts with four null slots. getImageUrl walks whatever array this field holds,
     * so a replacement of a different length still works there.
     */
    public String[] image_small = new String[4];
    public String[] image_large = new String[4];
    public String[] image_thumbnail = new String[4];
    public boolean bClickedDel;
    public List<TagsItem> mTagsList = new ArrayList<>();
    public List<GenresItem> mGenresList = new ArrayList<>();

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** When the playlist last changed (seconds), 0 when unknown. */
    public long getUpdateAt() {
        // trim drops padding, so " 42 " gives 42. Empty or non-numeric text, or a null field (trim
        // then throws NullPointerException), is caught as a RuntimeException and gives 0.
        try {
            return Long.parseLong(updated_at.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    @Override
    public String getImageUrl() {
        // Null and empty slots are skipped, so {null, "", "b", "c"} gives "b". When no slot is
        // filled the result is the empty string.
        for (String url : image_large) {
            if (url != null && url.length() > 0) {
                return url;
            }
        }
        return "";
    }

    @Override
    protected int playItemType() {
        return 1;
    }
}
