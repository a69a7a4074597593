/*
 * Reads one track of the audio platform from JSON and turns it into a queue entry. parse fills
 * every field with the org.json opt getters, so a missing key leaves 0 or an empty value.
 * convert2AlbumInfo then maps the track to an XmlyNewAlbumInfo and drops any track without a
 * stream.
 */
package com.galsaza.model.ximalaya_new;

import com.galsaza.model.AlbumInfo;

import org.json.JSONObject;

/**
 * A track ("id", "track_title", "announcer": {"nickname"}, "cover_url_large", "play_url_32",
 * "created_at" in ms, "play_count", "duration" in seconds).
 */
public class XmlyNewAlbumListDetailItem extends XmlyNewBaseItem {
    public long id;
    public String track_title = "";
    public String announcer_nickname = "";
    public String cover_url_large = "";
    public String play_url_32;
    public long created_at;
    public long play_count;
    public int duration;

    public static XmlyNewAlbumListDetailItem parse(JSONObject o) {
        XmlyNewAlbumListDetailItem item = new XmlyNewAlbumListDetailItem();
        item.id = o.optLong("id");
        item.track_title = o.optString("track_title");
        JSONObject announcer = o.optJSONObject("announcer");
        // The nickname comes from the nested announcer object when there is one, otherwise from a
        // flat announcer_nickname key.
        item.announcer_nickname = announcer != null ? announcer.optString("nickname") : o.optString("announcer_nickname");
        item.cover_url_large = o.optString("cover_url_large");
        // Left null when the key is absent or JSON null, which is how convert2AlbumInfo recognises
        // a track with no stream.
        item.play_url_32 = o.has("play_url_32") && !o.isNull("play_url_32") ? o.optString("play_url_32") : null;
        item.created_at = o.optLong("created_at");
        item.play_count = o.optLong("play_count");
        item.duration = o.optInt("duration");
        return item;
    }

    /** The track as the speaker's queue takes it; null without a stream. */
    public static AlbumInfo convert2AlbumInfo(XmlyNewAlbumListDetailItem item) {
        if (item == null || item.play_url_32 == null) return null;
        XmlyNewAlbumInfo info = new XmlyNewAlbumInfo();
        info.song_id = item.id;
        info.title = item.track_title;
        info.artist = item.announcer_nickname;
        info.creator = item.announcer_nickname;
        info.albumArtURI = item.cover_url_large;
        info.playUri = item.play_url_32;
        // Converts seconds to milliseconds in long arithmetic, so 245 becomes 245000.
        info.duration = item.duration * 1000L;
        info.sourceType = "Ximalaya";
        info.plays_count = item.play_count;
        return info;
    }
}
