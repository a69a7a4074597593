/*
 * Reads one province entry of the live radio listing from its JSON object. A missing code reads as
 * 0 and a missing name as an empty string, which is what optLong and optString return by default.
 */
package com.galsaza.model.ximalaya_new;

import org.json.JSONObject;

/** A province of the live radio tab ("province_code", "province_name"). */
public class XmlyNewZhiboItemInfo extends XmlyNewBaseItem {
    public long province_code;
    public String province_name = "";

    public static XmlyNewZhiboItemInfo parse(JSONObject o) {
        XmlyNewZhiboItemInfo item = new XmlyNewZhiboItemInfo();
        item.province_code = o.optLong("province_code");
        item.province_name = o.optString("province_name");
        return item;
    }
}
