package com.galsaza.view.pagesmsccontent.radionet.model;

import com.galsaza.model.AlbumInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the radio directory: a station, podcast, episode or program, or a category (genre,
 * topic, country, language, city). Its id, title, logo (albumArtURI) and stream (playUri) are the
 * AlbumInfo fields; the rest are the directory's own.
 */
public class RadioItem extends AlbumInfo {

    /** "station", "podcast", "episode", "program" or "category" (constants.RadioDataType). */
    public String dataType = "";
    /** The directory's key of the entry (bookmarks and play logs use it). */
    public String uuid = "";
    /** A category's name as the directory queries it (e.g. "Rock" for the genre shown as "Rock"). */
    public String api_systemEnglish = "";
    /** The bitrate in kbps, empty until the details are known. */
    public String bitrate = "";
    public String city = "";
    public String country = "";
    public String desc = "";
    /** The broadcaster family the station belongs to; stations of a family are listed together. */
    public String family = "";
    /** What the station plays now. */
    public String streamTitle = "";
    public List<String> genres = new ArrayList<>();
    /** An episode's publication time, e.g. "Mon, 05 Feb 2024 10:00:00". */
    public String publish_time = "";
    /** An episode's length as shown, e.g. "42:10". */
    public String durationstr = "";
    /** An episode row shows its whole description when true. */
    public boolean isCustomHeight = false;

    private String sortLetters = "";

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters == null ? "" : sortLetters;
    }

    /** The genres joined with ", " ("" for none). */
    public String get_genres_str() {
        StringBuilder sb = new StringBuilder();
        for (String genre : genres) {
            if (genre == null || genre.isEmpty()) continue;
            if (sb.length() > 0) sb.append(", ");
            sb.append(genre);
        }
        return sb.toString();
    }

    /**
     * The plain AlbumInfo the speaker's queue takes: title, logo, stream, id, the directory as
     * source and the stream title as artist. Null for a null item.
     */
    public static AlbumInfo covert2AlbumInfo(RadioItem item) {
        if (item == null) return null;
        AlbumInfo info = new AlbumInfo();
        info.title = item.title;
        info.artist = item.streamTitle;
        info.album = item.album;
        info.creator = item.creator;
        info.albumArtURI = item.albumArtURI;
        info.playUri = item.playUri;
        info.id = item.id;
        info.SongID = item.uuid;
        info.song_id = item.song_id;
        info.Singer_ID = item.Singer_ID;
        info.track = item.track;
        info.duration = item.duration;
        info.sourceType = "RadioNet";
        info.Source = "RadioNet";
        info.isRadio = !"episode".equals(item.dataType);
        try {
            info.bitrate = Integer.parseInt(item.bitrate);
        } catch (NumberFormatException e) {
            info.bitrate = 0;
        }
        return info;
    }

    /**
     * Reads one entry of the directory's answers: {"id", "name", "type", "logo", "stream",
     * "bitrate", "city", "country", "genres": [...], "description", "family", "nowPlaying",
     * "systemName", "publishTime", "duration" (seconds)}. Missing fields stay empty.
     */
    public static RadioItem fromJson(JSONObject o) {
        RadioItem item = new RadioItem();
        if (o == null) return item;
        item.id = o.optString("id", "");
        item.uuid = o.optString("uuid", item.id);
        item.title = o.optString("name", "");
        item.dataType = o.optString("type", "station");
        item.albumArtURI = o.optString("logo", "");
        item.playUri = o.optString("stream", "");
        item.bitrate = o.has("bitrate") ? o.optString("bitrate", "") : "";
        item.city = o.optString("city", "");
        item.country = o.optString("country", "");
        item.desc = o.optString("description", "");
        item.family = o.optString("family", "");
        item.streamTitle = o.optString("nowPlaying", "");
        item.api_systemEnglish = o.optString("systemName", item.title);
        item.publish_time = o.optString("publishTime", "");
        item.duration = o.optLong("duration", 0);
        item.durationstr = item.duration <= 0 ? "" : String.format("%d:%02d", item.duration / 60, item.duration % 60);
        JSONArray genres = o.optJSONArray("genres");
        if (genres != null) {
            for (int i = 0; i < genres.length(); i++) {
                item.genres.add(genres.optString(i));
            }
        }
        item.sourceType = "RadioNet";
        item.isRadio = true;
        return item;
    }

    /** Takes over the fields a details answer fills, keeping the entry itself (lists hold it). */
    public void update(RadioItem details) {
        if (details == null) return;
        if (!details.title.isEmpty()) title = details.title;
        if (!details.albumArtURI.isEmpty()) albumArtURI = details.albumArtURI;
        if (!details.playUri.isEmpty()) playUri = details.playUri;
        if (!details.bitrate.isEmpty()) bitrate = details.bitrate;
        if (!details.city.isEmpty()) city = details.city;
        if (!details.country.isEmpty()) country = details.country;
        if (!details.desc.isEmpty()) desc = details.desc;
        if (!details.family.isEmpty()) family = details.family;
        if (!details.streamTitle.isEmpty()) streamTitle = details.streamTitle;
        if (!details.genres.isEmpty()) genres = details.genres;
        if (!details.uuid.isEmpty()) uuid = details.uuid;
    }
}
