/*
 * Reads one platform category from JSON into its id, name and large cover. A missing id gives 0,
 * and missing text gives an empty string.
 */
package com.galsaza.model.ximalaya_new;

import org.json.JSONObject;

/** A category of the platform (its "id" and "category_name", "cover_url_large"). */
public class XmlyNewCategoriesListItem extends XmlyNewBaseItem {
    public int id;
    public String category_name = "";
    public String cover_url_large = "";

    public static XmlyNewCategoriesListItem parse(JSONObject o) {
        XmlyNewCategoriesListItem item = new XmlyNewCategoriesListItem();
        item.id = o.optInt("id");
        item.category_name = o.optString("category_name");
        item.cover_url_large = o.optString("cover_url_large");
        return item;
    }
}
