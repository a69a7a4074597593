/*
 * Turns one JSON object of the host-category listing into an item. A missing id reads as 0 and a
 * missing name as an empty string.
 */
package com.galsaza.model.ximalaya_new;

import org.json.JSONObject;

/** A category of hosts ("id", "vcategory_name"). */
public class XmlyNewZhuboItemInfo extends XmlyNewBaseItem {
    public long id;
    public String vcategory_name = "";

    public static XmlyNewZhuboItemInfo parse(JSONObject o) {
        XmlyNewZhuboItemInfo item = new XmlyNewZhuboItemInfo();
        item.id = o.optLong("id");
        item.vcategory_name = o.optString("vcategory_name");
        return item;
    }
}
