package com.galsaza.model.ximalaya_new;

import org.json.JSONObject;

/** A tag of a category ("tag_name", "cover_url_large"); its albums are listed by category and tag. */
public class XmlyNewTagListItem extends XmlyNewBaseItem {
    public String tag_name = "";
    public String cover_url_large = "";

    public static XmlyNewTagListItem parse(JSONObject o) {
        XmlyNewTagListItem item = new XmlyNewTagListItem();
        item.tag_name = o.optString("tag_name");
        item.cover_url_large = o.optString("cover_url_large");
        return item;
    }
}
