/*
 * Builds one host entry from a JSON object of the host listing. Every key is read with optLong or
 * optString, so a missing or non-numeric count becomes 0 and a missing text becomes an empty
 * string rather than an exception.
 */
package com.galsaza.model.ximalaya_new;

import org.json.JSONObject;

/** A host ("id", "nickname", "avatar_url", "follower_count", "released_track_count"). */
public class XmlyNewZhuboAnnouncersItemInfo extends XmlyNewBaseItem {
    public long id;
    public String nickname = "";
    public String avatar_url = "";
    public long follower_count;
    public long released_track_count;

    public static XmlyNewZhuboAnnouncersItemInfo parse(JSONObject o) {
        XmlyNewZhuboAnnouncersItemInfo item = new XmlyNewZhuboAnnouncersItemInfo();
        item.id = o.optLong("id");
        item.nickname = o.optString("nickname");
        item.avatar_url = o.optString("avatar_url");
        item.follower_count = o.optLong("follower_count");
        item.released_track_count = o.optLong("released_track_count");
        return item;
    }
}
