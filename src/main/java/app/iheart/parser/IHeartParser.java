/*
 * Turns JSON arrays and objects from the radio service's responses into the app's model items:
 * search results, nested activity groups, custom and live radio, genres, podcasts and episodes,
 * favorites, recent stations and for-you entries. Each public list method checks its array, walks
 * it by index and hands every element to a per-item parser that fills one fresh model object key
 * by key. Many item parsers then set or replace the image URL from an id combined with a type,
 * kind or subtype string, so the id and type fields must be read before that image step runs. The
 * activity path nests: activities hold playlists, and playlists hold stations. Every method is
 * static and the class has no fields, so nothing is shared between calls.
 */
package app.iheart.parser;

import com.zentalia.ixbenix.common.utils.StringUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;
import app.jalsalin.model.ArtistItem;
import app.jalsalin.model.CustomRadioItem;
import app.jalsalin.model.EpisodeItem;
import app.jalsalin.model.FavoriteItem;
import app.jalsalin.model.ForYouItem;
import app.jalsalin.model.JalsaLinPodcast;
import app.jalsalin.model.LiveRadioItem;
import app.jalsalin.model.PlayItemData;
import app.jalsalin.model.RecentStation;
import app.jalsalin.model.SearchPodcastItem;
import app.jalsalin.model.SearchSongItem;
import app.jalsalin.model.SearchStationItem;
import app.jalsalin.model.StationGroup;
import app.jalsalin.model.StationItem;
import app.jalsalin.model.StationSection;

/**
 * Static mappers from jalsaLin JSON to model objects. A missing string key becomes "". List
 * parsers return null, not an empty list, for a null or zero-length array. Derived image URLs ask
 * the image service for a 360x360 fit. How a failure inside a list is handled differs per method.
 */
public class IHeartParser {
    /**
     * Each element has its own try, so an element that is not a JSON object is logged and skipped
     * while the loop goes on. The result can therefore be shorter than the input. A null returned
     * by parseSearchArtist is still added, so callers may see null entries.
     */
    public static List<ArtistItem> parseSearchArtists(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<ArtistItem> list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parseSearchArtist(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("LPMSIHeartRadio", "parseSearchArtistList JSONException" + e.getLocalizedMessage());
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Returns null for a null object or when a read throws, and parseSearchArtists adds that null
     * as it is.
     */
    private static ArtistItem parseSearchArtist(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ArtistItem artistItem = new ArtistItem();
        try {
            if (jsonObject.has("artistId")) {
                artistItem.artistId = jsonObject.getString("artistId");
            } else {
                artistItem.artistId = "";
            }
            if (jsonObject.has("artistName")) {
                artistItem.artistName = jsonObject.getString("artistName");
            } else {
                artistItem.artistName = "";
            }
            // The image URL is built only from a non-blank artistId. For a blank or missing id,
            // imageUrl is not assigned here and keeps whatever value the model starts with.
            // Example: artistId "123" gives the artist catalog URL with "123" in place of %s.
            if (!StringUtils2.isBlank(artistItem.artistId)) {
                artistItem.imageUrl = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", new Object[]{artistItem.artistId});
            }
            return artistItem;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parseSearchArtist JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Uses the same skip-and-continue loop as parseSearchArtists: elements that cannot be read are
     * dropped, and null items are kept.
     */
    public static List<SearchPodcastItem> parseSearchPodcasts(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<SearchPodcastItem> list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parseSearchPodcast(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("LPMSIHeartRadio", "parseSearchPodcastList JSONException" + e.getLocalizedMessage());
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Returns null for a null object or on a failed read; that null is added to the list as it is.
     */
    private static SearchPodcastItem parseSearchPodcast(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SearchPodcastItem searchPodcastItem = new SearchPodcastItem();
        try {
            if (jsonObject.has("id")) {
                searchPodcastItem.id = jsonObject.getString("id");
            } else {
                searchPodcastItem.id = "";
            }
            if (jsonObject.has("title")) {
                searchPodcastItem.name = jsonObject.getString("title");
            } else {
                searchPodcastItem.name = "";
            }
            if (jsonObject.has("subtitle")) {
                searchPodcastItem.artist = jsonObject.getString("subtitle");
            } else {
                searchPodcastItem.artist = "";
            }
            // imagePath is only a fallback. It survives only when id is blank, because the next
            // step overwrites it.
            if (jsonObject.has("imagePath")) {
                searchPodcastItem.imageUrl = jsonObject.getString("imagePath");
            } else {
                searchPodcastItem.imageUrl = "";
            }
            // Example: id "42" with imagePath "x.jpg" ends with the show catalog URL for 42, while
            // id "" keeps "x.jpg".
            if (!StringUtils2.isBlank(searchPodcastItem.id)) {
                searchPodcastItem.imageUrl = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", new Object[]{searchPodcastItem.id});
            }
            return searchPodcastItem;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parseSearchPodcast JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Uses the same skip-and-continue loop as the other search lists, mapping each element with
     * parseSearchSong.
     */
    public static List<SearchSongItem> parseSearchSongs(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<SearchSongItem> list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parseSearchSong(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("LPMSIHeartRadio", "parseSearchSongList JSONException" + e.getLocalizedMessage());
                }
            }
            return list;
        }
        return null;
    }

    private static SearchSongItem parseSearchSong(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SearchSongItem searchSongItem = new SearchSongItem();
        try {
            if (jsonObject.has("artistId")) {
                searchSongItem.artistId = jsonObject.getString("artistId");
            } else {
                searchSongItem.artistId = "";
            }
            if (jsonObject.has("trackId")) {
                searchSongItem.trackId = jsonObject.getString("trackId");
            } else {
                searchSongItem.trackId = "";
            }
            if (jsonObject.has("title")) {
                searchSongItem.trackName = jsonObject.getString("title");
            } else {
                searchSongItem.trackName = "";
            }
            if (jsonObject.has("artist")) {
                searchSongItem.trackArtist = jsonObject.getString("artist");
            } else {
                searchSongItem.trackArtist = "";
            }
            // Song art is keyed by trackId, not artistId, so a song with only an artistId gets no
            // imageUrl here.
            if (!StringUtils2.isBlank(searchSongItem.trackId)) {
                searchSongItem.imageUrl = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", new Object[]{searchSongItem.trackId});
            }
            return searchSongItem;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parseSearchSong JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Uses the same skip-and-continue loop as the other search lists; each element is mapped by
     * parseSearchStation.
     */
    public static List<SearchStationItem> parseSearchStations(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<SearchStationItem> list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parseSearchStation(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("LPMSIHeartRadio", "parseSearchStationList JSONException" + e.getLocalizedMessage());
                }
            }
            return list;
        }
        return null;
    }

    private static SearchStationItem parseSearchStation(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SearchStationItem searchStationItem = new SearchStationItem();
        try {
            if (jsonObject.has("id")) {
                searchStationItem.id = jsonObject.getString("id");
            } else {
                searchStationItem.id = "";
            }
            if (jsonObject.has("name")) {
                searchStationItem.name = jsonObject.getString("name");
            } else {
                searchStationItem.name = "";
            }
            if (jsonObject.has("description")) {
                searchStationItem.artist = jsonObject.getString("description");
            } else {
                searchStationItem.artist = "";
            }
            // newlogo is kept only when id is blank. A non-blank id replaces it with the live
            // catalog URL on the next step.
            if (jsonObject.has("newlogo")) {
                searchStationItem.imageUrl = jsonObject.getString("newlogo");
            } else {
                searchStationItem.imageUrl = "";
            }
            if (!StringUtils2.isBlank(searchStationItem.id)) {
                searchStationItem.imageUrl = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", new Object[]{searchStationItem.id});
            }
            return searchStationItem;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parseSearchStation JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Unlike the search lists, one try wraps the whole loop. A single element that is not an
     * object therefore throws the whole list away and returns null, not a partial list. Within
     * this class it is called from parsePlaylist for a playlist's stations.
     */
    private static List<StationItem> parseStations(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<StationItem> list = new ArrayList<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(parseStation(jsonArray.getJSONObject(i)));
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.log("LPMSIHeartRadio", "parseStations JSONException" + e.getLocalizedMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Maps one station. A read failure returns null, which parseStations adds to its list.
     */
    private static StationItem parseStation(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        StationItem stationItem = new StationItem();
        try {
            if (jsonObject.has("description")) {
                stationItem.description = jsonObject.getString("description");
            } else {
                stationItem.description = "";
            }
            if (jsonObject.has("link")) {
                stationItem.link = jsonObject.getString("link");
            } else {
                stationItem.link = "";
            }
            if (jsonObject.has("name")) {
                stationItem.trackName = jsonObject.getString("name");
            } else {
                stationItem.trackName = "";
            }
            if (jsonObject.has("kind")) {
                stationItem.type = jsonObject.getString("kind");
            } else {
                stationItem.type = "";
            }
            if (jsonObject.has("img")) {
                stationItem.imageUrl = jsonObject.getString("img");
            } else {
                stationItem.imageUrl = "";
            }
            if (jsonObject.has("id")) {
                stationItem.stationId = jsonObject.getString("id");
            } else {
                stationItem.stationId = "";
            }
            // The featured test lower-cases kind first, but the live test does not, and featured
            // is tried first. Example: kind "Featured" takes the featured catalog URL, kind "live"
            // takes the live URL, and kind "LIVE" matches neither and keeps the img value. Both
            // URLs are built from stationId even when it is "".
            String type = stationItem.type;
            if (type.toLowerCase().contains("featured")) {
                stationItem.imageUrl = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", new Object[]{stationItem.stationId});
            } else if (type.contains("live")) {
                stationItem.imageUrl = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", new Object[]{stationItem.stationId});
            }
            return stationItem;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parseStation JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Entry point of the nested path. Each element goes through parseActivity, which calls
     * parsePlaylists, which calls parseStations. One element that is not an object returns null
     * for the whole list. A failure deeper inside an activity only turns that activity, or its
     * inner list, into null.
     */
    public static List<StationGroup> parseActivities(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<StationGroup> list = new ArrayList<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(parseActivity(jsonArray.getJSONObject(i)));
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.log("LPMSIHeartRadio", "parseActivities JSONException" + e.getLocalizedMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * activity_name goes into groupId, and the first icon's image_url goes into groupName. Later
     * icons are never read.
     */
    private static StationGroup parseActivity(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        StationGroup stationGroup = new StationGroup();
        try {
            if (jsonObject.has("activity_name")) {
                stationGroup.groupId = jsonObject.getString("activity_name");
            } else {
                stationGroup.groupId = "";
            }
            // If icons is present but is not an array, getJSONArray throws, and the catch below
            // turns the whole activity into null.
            if (jsonObject.has("icons")) {
                JSONArray icons = jsonObject.getJSONArray("icons");
                if (icons == null || icons.length() <= 0) {
                    stationGroup.groupName = "";
                } else {
                    // Only the first icon is used
                    JSONObject icon = icons.getJSONObject(0);
                    if (icon.has("image_url")) {
                        stationGroup.groupName = icon.getString("image_url");
                    } else {
                        stationGroup.groupName = "";
                    }
                }
            } else {
                stationGroup.groupName = "";
            }
            // A missing playlists key leaves sections null. This is the same value parsePlaylists
            // gives for an empty or failed array, so sections can be null in all three cases.
            if (jsonObject.has("playlists")) {
                stationGroup.sections = parsePlaylists(jsonObject.getJSONArray("playlists"));
            } else {
                stationGroup.sections = null;
            }
            return stationGroup;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parseActivity JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Uses the same all-or-nothing loop as parseStations: any element that is not an object makes
     * the whole section list null.
     */
    private static List<StationSection> parsePlaylists(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<StationSection> list = new ArrayList<>();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(parsePlaylist(jsonArray.getJSONObject(i)));
                }
                return list;
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.log("LPMSIHeartRadio", "parsePlaylists JSONException" + e.getLocalizedMessage());
                return null;
            }
        } else {
            return null;
        }
    }

    private static StationSection parsePlaylist(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        StationSection stationSection = new StationSection();
        try {
            if (jsonObject.has("name")) {
                stationSection.sectionName = jsonObject.getString("name");
            } else {
                stationSection.sectionName = "";
            }
            // Stations come from parseStations, so a section's list is null when the key is
            // missing, when the array is empty or when any element is not an object. A stations
            // value that is not an array throws and makes the whole section null.
            if (jsonObject.has("stations")) {
                stationSection.stations = parseStations(jsonObject.getJSONArray("stations"));
            } else {
                stationSection.stations = null;
            }
            return stationSection;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parsePlaylist JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    // Joins the artist names into a "Feat." string; returns "" on a parse error
    public static String buildFeatString(JSONArray jsonArray) {
        // Null or empty input returns null, not "". Each name is appended with ", " after it,
        // directly after "Feat." with no space. Example: [{"artistName":"A"},{"artistName":"B"}]
        // gives "Feat.A, B, ". Objects without artistName add nothing, so if none has one the
        // result is just "Feat.".
        if (jsonArray != null && jsonArray.length() != 0) {
            StringBuffer stringBuffer = new StringBuffer("Feat.");
            String separator = ", ";
            int i = 0;
            while (true) {
                if (i >= jsonArray.length()) {
                    break;
                }
                try {
                    JSONObject artistObject = jsonArray.getJSONObject(i);
                    if (artistObject.has("artistName")) {
                        stringBuffer.append(artistObject.getString("artistName") + separator);
                    }
                    // i advances only after a successful read. On a failure the method returns
                    // from inside the loop instead, so the loop never retries the same index.
                    i++;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return "";
                }
            }
            return stringBuffer.toString();
        }
        return null;
    }

    /**
     * The first element that is not an object aborts the whole call with null, so no partial list
     * is returned. Null items from parseCustomRadio are still added.
     */
    public static List<CustomRadioItem> parseCustomRadioList(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<CustomRadioItem> list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parseCustomRadio(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("LPMSIHeartRadio", "parseCustomRadioList JSONException" + e.getLocalizedMessage());
                    return null;
                }
            }
            return list;
        }
        return null;
    }

    private static CustomRadioItem parseCustomRadio(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        CustomRadioItem customRadioItem = new CustomRadioItem();
        try {
            // Keys are stored under other field names: contentId to trackId, label to trackName,
            // subType to description, type to imageUrl and imagePath to genre.
            if (jsonObject.has("contentId")) {
                customRadioItem.trackId = jsonObject.getString("contentId");
            } else {
                customRadioItem.trackId = "";
            }
            if (jsonObject.has("label")) {
                customRadioItem.trackName = jsonObject.getString("label");
            } else {
                customRadioItem.trackName = "";
            }
            if (jsonObject.has("subType")) {
                customRadioItem.description = jsonObject.getString("subType");
            } else {
                customRadioItem.description = "";
            }
            if (jsonObject.has("type")) {
                customRadioItem.imageUrl = jsonObject.getString("type");
            } else {
                customRadioItem.imageUrl = "";
            }
            if (jsonObject.has("imagePath")) {
                customRadioItem.genre = jsonObject.getString("imagePath");
            } else {
                customRadioItem.genre = "";
            }
            // When subType contains ARTIST in any case, genre is replaced by the artist catalog
            // URL built from trackId, while imageUrl keeps the raw type string. Example: subType
            // "artist" with contentId "7" sets genre to the artist URL for 7, and subType "GENRE"
            // keeps imagePath in genre.
            if (customRadioItem.description.toUpperCase().contains("ARTIST")) {
                customRadioItem.genre = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", new Object[]{customRadioItem.trackId});
            }
            return customRadioItem;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parseCustomRadio JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Aborts with null on the first element that is not an object. Otherwise it sorts the list by
     * artist, the field that holds each genre's name.
     */
    public static List<PlayItemData> parseCustomRadioGenres(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<PlayItemData> list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parseCustomRadioGenre(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("LPMSIHeartRadio", "parseCustomRadioGenres JSONException" + e.getLocalizedMessage());
                    return null;
                }
            }
            // String.compareTo orders by UTF-16 code unit, so case matters: "Rock" sorts before
            // "pop" because 'R' is below 'p'. Collections.sort is stable, so equal names keep
            // their input order.
            Collections.sort(list, new Comparator<PlayItemData>() {
                public int compare(PlayItemData item1, PlayItemData item2) {
                    return item1.artist.compareTo(item2.artist);
                }
            });
            return list;
        }
        return null;
    }

    /**
     * The genre's name key goes into artist, the field the sort in parseCustomRadioGenres reads. A
     * missing name becomes "" and sorts first.
     */
    private static PlayItemData parseCustomRadioGenre(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PlayItemData playItemData = new PlayItemData();
        try {
            if (jsonObject.has("id")) {
                playItemData.id = jsonObject.getString("id");
            } else {
                playItemData.id = "";
            }
            if (jsonObject.has("name")) {
                playItemData.artist = jsonObject.getString("name");
            } else {
                playItemData.artist = "";
            }
            return playItemData;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parseCustomRadioGenre JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * One try wraps the loop. On the first element that is not an object the loop stops, but the
     * items read so far are still returned. Example: a failure at index 3 of 10 returns a list of
     * the first three episodes.
     */
    public static List<EpisodeItem> parseEpisodeList(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<EpisodeItem> list = new ArrayList();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(parseEpisode(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.log("LPMSIHeartRadio", "parseEpisodeList JSONException" + e.getLocalizedMessage());
            }
            return list;
        }
        return null;
    }

    private static EpisodeItem parseEpisode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        EpisodeItem episodeItem = new EpisodeItem();
        try {
            if (jsonObject.has("id")) {
                episodeItem.trackId = jsonObject.getString("id");
            } else {
                episodeItem.trackId = "";
            }
            if (jsonObject.has("podcastId")) {
                episodeItem.artistId = jsonObject.getString("podcastId");
            } else {
                episodeItem.artistId = "";
            }
            if (jsonObject.has("podcastSlug")) {
                episodeItem.trackArtist = jsonObject.getString("podcastSlug");
            } else {
                episodeItem.trackArtist = "";
            }
            if (jsonObject.has("title")) {
                episodeItem.trackName = jsonObject.getString("title");
            } else {
                episodeItem.trackName = "";
            }
            // subTitle is stored in imageUrl and description in releaseDate. These fields carry
            // those values under these names.
            if (jsonObject.has("subTitle")) {
                episodeItem.imageUrl = jsonObject.getString("subTitle");
            } else {
                episodeItem.imageUrl = "";
            }
            // getInt throws for a value that cannot be read as a number. The catch then makes the
            // whole episode null, and parseEpisodeList adds that null. A missing duration yields
            // 0.
            if (jsonObject.has("duration")) {
                episodeItem.durationSeconds = jsonObject.getInt("duration");
            } else {
                episodeItem.durationSeconds = 0;
            }
            if (jsonObject.has("description")) {
                episodeItem.releaseDate = jsonObject.getString("description");
            } else {
                episodeItem.releaseDate = "";
            }
            return episodeItem;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parseEpisode JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Aborts with null at the first element that is not an object, so no partial list is returned.
     */
    public static List<LiveRadioItem> parseLiveRadioList(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<LiveRadioItem> list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parseLiveRadio(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("LPMSIHeartRadio", "parseLiveRadioList JSONException" + e.getLocalizedMessage());
                    return null;
                }
            }
            return list;
        }
        return null;
    }

    private static LiveRadioItem parseLiveRadio(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LiveRadioItem liveRadioItem = new LiveRadioItem();
        try {
            if (jsonObject.has("id")) {
                liveRadioItem.trackId = jsonObject.getString("id");
            } else {
                liveRadioItem.trackId = "";
            }
            if (jsonObject.has("name")) {
                liveRadioItem.trackName = jsonObject.getString("name");
            } else {
                liveRadioItem.trackName = "";
            }
            // responseType feeds description, and the description key feeds genre. The image
            // choice below reads responseType through description.
            if (jsonObject.has("responseType")) {
                liveRadioItem.description = jsonObject.getString("responseType");
            } else {
                liveRadioItem.description = "";
            }
            if (jsonObject.has("description")) {
                liveRadioItem.genre = jsonObject.getString("description");
            } else {
                liveRadioItem.genre = "";
            }
            if (jsonObject.has("logo")) {
                liveRadioItem.imageUrl = jsonObject.getString("logo");
            } else {
                liveRadioItem.imageUrl = "";
            }
            // Any responseType containing LIVE, in any case, replaces the logo with the live
            // catalog URL from trackId, even when trackId is "". Example: responseType "live" with
            // id "88" gives the live URL for 88, and "STATION" keeps logo.
            if (liveRadioItem.description.toUpperCase().contains("LIVE")) {
                liveRadioItem.imageUrl = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", new Object[]{liveRadioItem.trackId});
            }
            return liveRadioItem;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parseLiveRadio JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Uses the same abort-then-sort steps as parseCustomRadioGenres, ordering case-sensitively by
     * the genre name held in artist.
     */
    public static List<PlayItemData> parseLiveRadioGenres(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<PlayItemData> list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parseLiveRadioGenre(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("LPMSIHeartRadio", "parseLiveRadioGenres JSONException" + e.getLocalizedMessage());
                    return null;
                }
            }
            Collections.sort(list, new Comparator<PlayItemData>() {
                public int compare(PlayItemData item1, PlayItemData item2) {
                    return item1.artist.compareTo(item2.artist);
                }
            });
            return list;
        }
        return null;
    }

    /**
     * Uses the same mapping as parseCustomRadioGenre: id to id and name to artist, which the sort
     * then reads.
     */
    private static PlayItemData parseLiveRadioGenre(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PlayItemData playItemData = new PlayItemData();
        try {
            if (jsonObject.has("id")) {
                playItemData.id = jsonObject.getString("id");
            } else {
                playItemData.id = "";
            }
            if (jsonObject.has("name")) {
                playItemData.artist = jsonObject.getString("name");
            } else {
                playItemData.artist = "";
            }
            return playItemData;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parseLiveRadioGenre JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Aborts with null on the first element that is not an object, so no partial list is returned.
     */
    public static List<JalsaLinPodcast> parsePodcastRadioList(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<JalsaLinPodcast> list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parsePodcastRadio(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("LPMSIHeartRadio", "parsePodcastRadioList JSONException" + e.getLocalizedMessage());
                    return null;
                }
            }
            return list;
        }
        return null;
    }

    /**
     * Unlike parseSearchPodcast, this builds the image URL whenever the id key is present, not
     * only when its value is non-blank. An id of "" therefore still yields a show URL with an
     * empty id segment, and a missing id yields an imageUrl of "". A failed read returns null.
     */
    public static JalsaLinPodcast parsePodcastRadio(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        JalsaLinPodcast jalsaLinPodcast = new JalsaLinPodcast();
        try {
            if (jsonObject.has("id")) {
                jalsaLinPodcast.id = jsonObject.getString("id");
                jalsaLinPodcast.imageUrl = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", new Object[]{jalsaLinPodcast.id});
            } else {
                jalsaLinPodcast.id = "";
                jalsaLinPodcast.imageUrl = "";
            }
            if (jsonObject.has("title")) {
                jalsaLinPodcast.title = jsonObject.getString("title");
            } else {
                jalsaLinPodcast.title = "";
            }
            if (jsonObject.has("subtitle")) {
                jalsaLinPodcast.subtitle = jsonObject.getString("subtitle");
            } else {
                jalsaLinPodcast.subtitle = "";
            }
            if (jsonObject.has("description")) {
                jalsaLinPodcast.description = jsonObject.getString("description");
            } else {
                jalsaLinPodcast.description = "";
            }
            return jalsaLinPodcast;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parsePodcastRadio JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Aborts with null on the first element that is not an object. Unlike the other genre lists,
     * it does not sort.
     */
    public static List<PlayItemData> parsePodcastsGenres(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<PlayItemData> list = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    list.add(parsePodcastsGenre(jsonArray.getJSONObject(i)));
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.log("LPMSIHeartRadio", "parsePodcastsGenres JSONException" + e.getLocalizedMessage());
                    return null;
                }
            }
            return list;
        }
        return null;
    }

    private static PlayItemData parsePodcastsGenre(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        PlayItemData playItemData = new PlayItemData();
        try {
            // The id key goes into name, not id, and the display name goes into artist. Here the
            // id ends up in name, while the other genre parsers put it in id.
            if (jsonObject.has("id")) {
                playItemData.name = jsonObject.getString("id");
            } else {
                playItemData.name = "";
            }
            if (jsonObject.has("name")) {
                playItemData.artist = jsonObject.getString("name");
            } else {
                playItemData.artist = "";
            }
            if (jsonObject.has("image")) {
                playItemData.imageUrl = jsonObject.getString("image");
            } else {
                playItemData.imageUrl = "";
            }
            return playItemData;
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("LPMSIHeartRadio", "parsePodcastsGenre JSONException" + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Declares JSONException instead of catching it, so a failing read aborts the item and reaches
     * the caller; parseFavoriteStations catches it there. Only a null object gives a null result.
     */
    public static FavoriteItem parseFavoriteStation(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        FavoriteItem favoriteItem = new FavoriteItem();
        if (jsonObject.has("id")) {
            favoriteItem.id = jsonObject.getString("id");
        } else {
            favoriteItem.id = "";
        }
        if (jsonObject.has("name")) {
            String name = jsonObject.getString("name");
            // The service may send the literal text "null"
            if (name.equals("null")) {
                favoriteItem.name = "";
            } else {
                favoriteItem.name = name;
            }
        } else {
            favoriteItem.name = "";
        }
        if (jsonObject.has("type")) {
            favoriteItem.type = jsonObject.getString("type");
        } else {
            favoriteItem.type = "";
        }
        if (jsonObject.has("stationType")) {
            favoriteItem.stationType = jsonObject.getString("stationType");
        } else {
            favoriteItem.stationType = "";
        }
        if (jsonObject.has("artistSeed")) {
            favoriteItem.artistSeed = jsonObject.getString("artistSeed");
        } else {
            favoriteItem.artistSeed = "";
        }
        if (jsonObject.has("trackSeed")) {
            favoriteItem.trackSeed = jsonObject.getString("trackSeed");
        } else {
            favoriteItem.trackSeed = "";
        }
        if (jsonObject.has("seedShow")) {
            favoriteItem.seedShow = jsonObject.getString("seedShow");
        } else {
            favoriteItem.seedShow = "";
        }
        if (jsonObject.has("featuredStationId")) {
            favoriteItem.featuredStationId = jsonObject.getString("featuredStationId");
        } else {
            favoriteItem.featuredStationId = "";
        }
        // A type containing CR, in any case, chooses the image by stationType, which is matched
        // case-sensitively against ARTIST, TRACK and MOOD in that order; a CR item matching none
        // of them gets no imageUrl here. A type containing CT takes the show URL from seedShow.
        // Any other type, including "", takes the live URL from id. Example: type "cr" with
        // stationType "ARTIST" gives the artist URL from artistSeed.
        String type = favoriteItem.type;
        String stationType = favoriteItem.stationType;
        if (type.toUpperCase().contains("CR")) {
            if (stationType.contains("ARTIST")) {
                favoriteItem.imageUrl = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", new Object[]{favoriteItem.artistSeed});
            } else if (stationType.contains("TRACK")) {
                favoriteItem.imageUrl = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", new Object[]{favoriteItem.trackSeed});
            } else if (stationType.contains("MOOD")) {
                favoriteItem.imageUrl = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", new Object[]{favoriteItem.featuredStationId});
            }
        } else if (type.toUpperCase().contains("CT")) {
            favoriteItem.imageUrl = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", new Object[]{favoriteItem.seedShow});
        } else {
            favoriteItem.imageUrl = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", new Object[]{favoriteItem.id});
        }
        return favoriteItem;
    }

    /**
     * On the first JSONException from getJSONObject or parseFavoriteStation, the loop stops and
     * returns the favorites gathered so far. One bad entry therefore drops every entry after it.
     */
    public static List<FavoriteItem> parseFavoriteStations(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<FavoriteItem> list = new ArrayList();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(parseFavoriteStation(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.log("LPMSIHeartRadio", "parseFavoriteStations JSONException: " + e.getMessage());
            }
            return list;
        }
        return null;
    }

    /**
     * Follows the same partial-list rule as parseFavoriteStations, but null results are left out
     * instead of added.
     */
    public static List<RecentStation> parseRecentStations(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<RecentStation> list = new ArrayList();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    RecentStation recentStation = parseRecentStation(jsonArray.getJSONObject(i));
                    if (recentStation != null) {
                        list.add(recentStation);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.log("LPMSIHeartRadio", "parseRecentStations JSONException: " + e.getMessage());
            }
            return list;
        }
        return null;
    }

    /**
     * Throws JSONException to the caller, as parseFavoriteStation does; only a null object gives a
     * null result.
     */
    public static RecentStation parseRecentStation(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        RecentStation recentStation = new RecentStation();
        if (jsonObject.has("id")) {
            recentStation.id = jsonObject.getString("id");
        } else {
            recentStation.id = "";
        }
        if (jsonObject.has("title")) {
            String title = jsonObject.getString("title");
            // The service may send the literal text "null"
            if (title.equals("null")) {
                recentStation.title = "";
            } else {
                recentStation.title = title;
            }
        } else {
            recentStation.title = "";
        }
        if (jsonObject.has("radioType")) {
            recentStation.radioType = jsonObject.getString("radioType");
        } else {
            recentStation.radioType = "";
        }
        if (jsonObject.has("seedId")) {
            recentStation.seedId = jsonObject.getString("seedId");
        } else {
            recentStation.seedId = "";
        }
        // radioType is upper-cased and tested against ARTIST, MOOD, TRACK, LIVE and TALK_SHOW in
        // that order, and the first match wins. The match sets stationType to CR, LR or CT with
        // the matching image URL. Only LIVE builds its URL from id; the others use seedId.
        // Example: "live" becomes LR with the live URL for id, and "LIVE_TRACK" becomes CR with a
        // track URL. An empty or unmatched radioType leaves stationType and imageUrl unassigned.
        String radioType = recentStation.radioType;
        if (radioType != null && radioType.length() > 0) {
            if (radioType.toUpperCase().contains("ARTIST")) {
                recentStation.stationType = "CR";
                recentStation.imageUrl = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", new Object[]{recentStation.seedId});
            } else if (radioType.toUpperCase().contains("MOOD")) {
                recentStation.stationType = "CR";
                recentStation.imageUrl = String.format("http://i.iheart.com/v3/catalog/featured/%s?ops=fit(360,360)", new Object[]{recentStation.seedId});
            } else if (radioType.toUpperCase().contains("TRACK")) {
                recentStation.stationType = "CR";
                recentStation.imageUrl = String.format("https://iscale.iheart.com/catalog/track/%s/?ops=fit(360,360)", new Object[]{recentStation.seedId});
            } else if (radioType.toUpperCase().contains("LIVE")) {
                recentStation.stationType = "LR";
                recentStation.imageUrl = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", new Object[]{recentStation.id});
            } else if (radioType.toUpperCase().contains("TALK_SHOW")) {
                recentStation.stationType = "CT";
                recentStation.imageUrl = String.format("https://iscale.iheart.com/catalog/show/%s/?ops=fit(360,360)", new Object[]{recentStation.seedId});
            }
        }
        return recentStation;
    }

    /**
     * Throws JSONException to the caller; parseForYouList catches it and stops there.
     */
    public static ForYouItem parseForYouItem(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        ForYouItem forYouItem = new ForYouItem();
        if (jsonObject.has("contentId")) {
            forYouItem.contentId = jsonObject.getString("contentId");
        } else {
            forYouItem.contentId = "";
        }
        if (jsonObject.has("label")) {
            forYouItem.label = jsonObject.getString("label");
        } else {
            forYouItem.label = "";
        }
        if (jsonObject.has("subLabel")) {
            forYouItem.subLabel = jsonObject.getString("subLabel");
        } else {
            forYouItem.subLabel = "";
        }
        if (jsonObject.has("subType")) {
            forYouItem.subType = jsonObject.getString("subType");
        } else {
            forYouItem.subType = "";
        }
        if (jsonObject.has("type")) {
            forYouItem.type = jsonObject.getString("type");
        } else {
            forYouItem.type = "";
        }
        if (jsonObject.has("imagePath")) {
            forYouItem.imageUrl = jsonObject.getString("imagePath");
        } else {
            forYouItem.imageUrl = "";
        }
        // type is upper-cased, but subType is compared as given. For a CR type, only an ARTIST
        // subtype changes the image, to the artist URL from contentId; every other CR subtype
        // keeps imagePath. For types that contain neither CR nor CT, a subType with LIVE and
        // without LINK gets the live URL. Example: type "LR" with subType "LIVE" gives the live
        // URL, subType "LIVE_LINK" keeps imagePath, and type "CT" always keeps it.
        String type = forYouItem.type;
        String subType = forYouItem.subType;
        if (type != null && type.length() > 0) {
            String upperCase = type.toUpperCase();
            if (upperCase.contains("CR")) {
                if (subType.contains("ARTIST")) {
                    forYouItem.imageUrl = String.format("https://iscale.iheart.com/catalog/artist/%s/?ops=fit(360,360)", new Object[]{forYouItem.contentId});
                } else if (!subType.contains("TRACK")) {
                    subType.contains("MOOD");
                }
            } else if (!upperCase.contains("CT") && !subType.contains("LINK") && subType.contains("LIVE")) {
                forYouItem.imageUrl = String.format("https://iscale.iheart.com/catalog/live/%s/?ops=fit(360,360)", new Object[]{forYouItem.contentId});
            }
        }
        // streams and link are assigned only when a content object is present; without one, both
        // keep the model's starting values. A content value that is not an object makes
        // getJSONObject throw, which ends parsing of this item.
        if (jsonObject.has("content")) {
            JSONObject contentObject = jsonObject.getJSONObject("content");
            if (contentObject.has("streams")) {
                JSONObject streamsObject = contentObject.getJSONObject("streams");
                // Only the five listed stream keys are copied. Other keys under streams are
                // ignored, and absent ones are not put in the map, so a lookup for them returns
                // null.
                Map<String, String> streams = new HashMap<>();
                if (streamsObject.has("hls_stream")) {
                    streams.put("hls_stream", streamsObject.getString("hls_stream"));
                }
                if (streamsObject.has("shoutcast_stream")) {
                    streams.put("shoutcast_stream", streamsObject.getString("shoutcast_stream"));
                }
                if (streamsObject.has("secure_rtmp_stream")) {
                    streams.put("secure_rtmp_stream", streamsObject.getString("secure_rtmp_stream"));
                }
                if (streamsObject.has("secure_hls_stream")) {
                    streams.put("secure_hls_stream", streamsObject.getString("secure_hls_stream"));
                }
                if (streamsObject.has("secure_shoutcast_stream")) {
                    streams.put("secure_shoutcast_stream", streamsObject.getString("secure_shoutcast_stream"));
                }
                forYouItem.streams = streams;
            }
            if (contentObject.has("link")) {
                forYouItem.link = contentObject.getString("link");
            } else {
                forYouItem.link = "";
            }
        }
        return forYouItem;
    }

    /**
     * Follows the partial-list rule of parseFavoriteStations: the first failure stops the loop and
     * returns the items read before it.
     */
    public static List<ForYouItem> parseForYouList(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            List<ForYouItem> list = new ArrayList();
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    list.add(parseForYouItem(jsonArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.log("LPMSIHeartRadio", "parseForYouList JSONException: " + e.getMessage());
            }
            return list;
        }
        return null;
    }
}
