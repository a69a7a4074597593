/*
 * Reads one album entry of a platform list from JSON. The JSON "id" goes into albumId, and any
 * missing key leaves 0 or an empty string.
 */
package com.galsaza.model.ximalaya_new;

import org.json.JSONObject;

/** An album of a list ("id", "album_title", "cover_url_large", "play_count", "updated_at" in ms). */
public class XmlyNewAlbumListHotItem extends XmlyNewBaseItem {
    public long albumId;
    public String album_title = "";
    public String cover_url_large = "";
    public long play_count;
    public long updated_at;

    public static XmlyNewAlbumListHotItem parse(JSONObject o) {
        XmlyNewAlbumListHotItem item = new XmlyNewAlbumListHotItem();
        // The id is stored as albumId, unlike the other parsed types, which keep the key's name.
        item.albumId = o.optLong("id");
        item.album_title = o.optString("album_title");
        item.cover_url_large = o.optString("cover_url_large");
        item.play_count = o.optLong("play_count");
        item.updated_at = o.optLong("updated_at");
        return item;
    }
}
