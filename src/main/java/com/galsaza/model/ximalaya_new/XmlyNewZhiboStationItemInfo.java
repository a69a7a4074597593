package com.galsaza.model.ximalaya_new;

import com.galsaza.model.AlbumInfo;

import org.json.JSONObject;

/**
 * A live radio station ("id", "radio_name", "cover_url_large", "radio_play_count", "updated_at"
 * in ms, "rate64_aac_url" its stream, "program_name" what it airs now).
 */
public class XmlyNewZhiboStationItemInfo extends XmlyNewBaseItem {
    public long id;
    public String radio_name = "";
    public String cover_url_large = "";
    public long radio_play_count;
    public long updated_at;
    public String rate64_aac_url = "";
    public String program_name = "";

    public static XmlyNewZhiboStationItemInfo parse(JSONObject o) {
        XmlyNewZhiboStationItemInfo item = new XmlyNewZhiboStationItemInfo();
        item.id = o.optLong("id");
        item.radio_name = o.optString("radio_name");
        item.cover_url_large = o.optString("cover_url_large");
        item.radio_play_count = o.optLong("radio_play_count");
        item.updated_at = o.optLong("updated_at");
        item.rate64_aac_url = o.optString("rate64_aac_url");
        item.program_name = o.optString("program_name");
        return item;
    }

    /** The station as the speaker plays it: its name, stream and cover; null without a stream. */
    public static AlbumInfo covert2AlbumInfo(XmlyNewZhiboStationItemInfo item) {
        if (item == null || item.rate64_aac_url == null || item.rate64_aac_url.isEmpty()) return null;
        AlbumInfo info = new AlbumInfo();
        info.song_id = item.id;
        info.id = "" + item.id;
        info.title = item.program_name == null || item.program_name.isEmpty() ? item.radio_name : item.program_name;
        info.artist = item.radio_name;
        info.album = item.radio_name;
        info.albumArtURI = item.cover_url_large;
        info.playUri = item.rate64_aac_url;
        info.sourceType = "Ximalaya";
        info.isRadio = true;
        return info;
    }
}
