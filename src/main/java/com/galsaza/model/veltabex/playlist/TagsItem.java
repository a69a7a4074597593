package com.galsaza.model.veltabex.playlist;

import com.galsaza.model.veltabex.VeltabexBaseItem;

/**
 * A tag of an editorial playlist (name_json: its names by language).
 */
public class TagsItem extends VeltabexBaseItem {

    private static final long serialVersionUID = 1L;

    public String featured_tag_id = "";
    public String color = "";
    public String name_json = "";
    public String genre_id = "";
}
