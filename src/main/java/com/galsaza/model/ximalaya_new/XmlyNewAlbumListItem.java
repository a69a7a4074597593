/*
 * Reads the paging counts of a platform list answer from JSON. Absent keys give 0, so an empty
 * object reads as zero pages.
 */
package com.galsaza.model.ximalaya_new;

import org.json.JSONObject;

/** The page a list answer is: its counts ("total_count", "total_page", "current_page"). */
public class XmlyNewAlbumListItem extends XmlyNewBaseItem {
    public int total_count;
    public int total_page;
    public int current_page;

    public static XmlyNewAlbumListItem parse(JSONObject o) {
        XmlyNewAlbumListItem item = new XmlyNewAlbumListItem();
        item.total_count = o.optInt("total_count");
        item.total_page = o.optInt("total_page");
        item.current_page = o.optInt("current_page");
        return item;
    }
}
