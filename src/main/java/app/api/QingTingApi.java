/*
 * Wraps the FM directory's open API. Each public method builds its address with QingtingUrls,
 * sends it through the shared DefaultHttpClient and hands the parsed result to one of the small
 * callback interfaces declared here. Every answer is read by an Answer subclass: it turns the body
 * into JSON, rejects a non-zero errorno and otherwise calls handle, while failures of any kind
 * reach the caller's onError through fail. fill sets the common members of each entry, and
 * playable entries get a stream URL built from their id and the current device's uuid. The other
 * calls take a token as an argument, such as the one getChannels delivers.
 */
package app.api;

import com.galsaza.app.WAApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import auth.AccessToken;
import items.AlbumInfoConverter;
import items.ListItem;
import items.StationItem2;
import logging.Logger;
import media.item.AlbumItem;
import media.item.MediaBase;
import media.item.RadioItem2;
import media.item.SongItem;
import qingting.CategoryItem;
import qingting.HeaderMenuItem;
import qingting.StationItem;

/**
 * The FM directory's open API (URLs from QingtingUrls): the access token, the on-demand
 * categories, the live-station menus, the stations of a menu or the ranking, the albums of a
 * category, the programs of an album, one program, and search. Every answer is JSON:
 * {"errorno": 0, "errormsg": "", "total": n, "data": [...] or {...}}; an entry carries id, title,
 * description, thumbs {"small_thumb", "medium_thumb", "large_thumb"} and, by kind, duration,
 * channel_id and the stream url. A non-zero errorno, a failed request or bad JSON reaches onError.
 */
public class QingTingApi {

    /**
     * Log tag for Answer's failure messages.
     */
    private static final String TAG = "QINGTING";
    /**
     * The prefix that url() replaces with baseUrl; only addresses that start with it are
     * redirected.
     */
    private static final String HOST = "http://api.open.qingting.fm";

    /**
     * Where the API is reached: when set (e.g. "http://127.0.0.1:8080"), it replaces the
     * directory's host. Tests point it at the stand-in on this machine.
     */
    public static String baseUrl = null;
    /** The client credentials sent for the access token; the vendor's are not part of these sources. */
    public static String clientId = "";
    public static String clientSecret = "";

    /**
     * Receives getChannels' result, the client access token.
     */
    public interface ChannelCallback {
        void onSuccess(AccessToken token);

        void onError(Throwable error);
    }

    public interface CategoryCallback {
        void onSuccess(List<ListItem> categories);

        void onError(Throwable error);
    }

    /**
     * Used by every paged station and program call. total is the answer's "total", or the number
     * of entries read when the answer has none.
     */
    public interface QingTingSearchCallback {
        void onSuccess(int total, List<StationItem> items);

        void onError(Throwable error);
    }

    /**
     * Used by the search calls; the items mix live stations, albums and programs according to each
     * entry's type.
     */
    public interface SearchCallback {
        void onSuccess(int total, List<MediaBase> items);

        void onError(Throwable error);
    }

    /**
     * Used by fetchStationDetail for a single program.
     */
    public interface ItemCallback {
        void onSuccess(StationItem station);

        void onError(Throwable error);
    }

    /** Asks for a client access token ("access_token" of the answer). */
    public static void getChannels(final ChannelCallback callback) {
        // The credentials go as fields of the POST. The address is passed through url() here
        // because post does not go through get.
        List<RequestParams.HeaderPair> fields = new ArrayList<>();
        fields.add(new RequestParams.HeaderPair("client_id", clientId));
        fields.add(new RequestParams.HeaderPair("client_secret", clientSecret));
        DefaultHttpClient.getInstance().post(url(QingtingUrls.accessTokenUrl()), new Answer() {
            @Override
            void handle(JSONObject json) throws JSONException {
                JSONObject data = json.optJSONObject("data");
                // The token is taken from the top level, else from data. Example:
                // {"errorno":0,"data":{"access_token":"t"}} has no top-level value, so "t" is
                // used; if neither place has one, the value is empty.
                String value = json.optString("access_token", data == null ? "" : data.optString("access_token", ""));
                // The JSONException is caught in Answer.onSuccess2 and reaches the caller's
                // onError.
                if (value.isEmpty()) throw new JSONException("no access_token");
                AccessToken token = new AccessToken();
                token.accessToken = value;
                callback.onSuccess(token);
            }

            @Override
            void fail(Throwable e) {
                callback.onError(e);
            }
        }, fields);
    }

    /** The on-demand categories, as CategoryItems (id, title). */
    public static void getCategories(String token, final CategoryCallback callback) {
        get(QingtingUrls.categoriesUrl(token), new Answer() {
            @Override
            void handle(JSONObject json) {
                List<ListItem> list = new ArrayList<>();
                // A missing data array gives an empty list, not an error, and null entries are
                // skipped.
                JSONArray data = json.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject o = data.optJSONObject(i);
                    if (o == null) continue;
                    CategoryItem item = new CategoryItem();
                    // optLong gives 0 when the id is missing. The title prefers "name" and falls
                    // back to "title", the reverse of fill.
                    item.id = o.optLong("id");
                    item.title = o.optString("name", o.optString("title", ""));
                    list.add(item);
                }
                callback.onSuccess(list);
            }

            @Override
            void fail(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /** The live-station menus (the values of each attribute of the live category), as HeaderMenuItems. */
    public static void getStations(String token, final CategoryCallback callback) {
        get(QingtingUrls.categoryUrl(token), new Answer() {
            @Override
            void handle(JSONObject json) {
                List<ListItem> list = new ArrayList<>();
                JSONArray data = json.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject o = data.optJSONObject(i);
                    if (o == null) continue;
                    // An attribute with values is flattened into one menu per value; an attribute
                    // without values becomes a menu itself. Example:
                    // [{"id":1,"values":[{"id":10},{"id":11}]},{"id":2}] gives menus 10, 11 and 2,
                    // and attribute 1 is not listed.
                    JSONArray values = o.optJSONArray("values");
                    if (values == null) {
                        list.add(menu(o));
                        continue;
                    }
                    for (int j = 0; j < values.length(); j++) {
                        JSONObject v = values.optJSONObject(j);
                        if (v != null) list.add(menu(v));
                    }
                }
                callback.onSuccess(list);
            }

            @Override
            void fail(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /** The ranking's live stations. */
    public static void getRankingStations(String token, QingTingSearchCallback callback) {
        get(QingtingUrls.billboardChannelsUrl(token), new StationsAnswer(callback, false));
    }

    /** One page of the live stations of a menu. */
    public static void getStationsPage(String token, int page, int pageSize, long menuId,
                                       QingTingSearchCallback callback) {
        get(QingtingUrls.categoryChannelsByAttrUrl(token, menuId, page, pageSize), new StationsAnswer(callback, false));
    }

    /** One page of the albums of an on-demand category. */
    public static void requestAlbumInfo(String token, long categoryId, int page, int pageSize,
                                        QingTingSearchCallback callback) {
        get(QingtingUrls.channelListUrl(token, categoryId, page, pageSize), new StationsAnswer(callback, false));
    }

    /** One page of the programs of an album. */
    public static void getChannelPrograms(String token, long channelId, int page, int pageSize,
                                          QingTingSearchCallback callback) {
        get(QingtingUrls.channelOnDemandProgramsUrl(token, channelId, page, pageSize),
                new StationsAnswer(callback, true));
    }

    /**
     * Makes the same request with the same result as getChannelPrograms; requestPrograms does the
     * same.
     */
    public static void loadAlbumPrograms(String token, long channelId, int page, int pageSize,
                                         QingTingSearchCallback callback) {
        getChannelPrograms(token, channelId, page, pageSize, callback);
    }

    public static void requestPrograms(String token, long channelId, int page, int pageSize,
                                       QingTingSearchCallback callback) {
        getChannelPrograms(token, channelId, page, pageSize, callback);
    }

    /** One program's details. */
    public static void fetchStationDetail(long programId, String token, final ItemCallback callback) {
        get(QingtingUrls.programUrl(programId, token), new Answer() {
            @Override
            void handle(JSONObject json) throws JSONException {
                JSONObject data = json.optJSONObject("data");
                // Unlike the list calls, a missing data object here is an error.
                if (data == null) throw new JSONException("no data");
                // AlbumInfoConverter is a StationItem, so the program fits ItemCallback.
                AlbumInfoConverter item = new AlbumInfoConverter();
                fill(item, data);
                item.duration = data.optLong("duration");
                // The on-demand URL is built from the program's own id and the device uuid (empty
                // when no device is selected). url repeats playUri.
                item.playUri = QingtingUrls.onDemandUrl(String.valueOf(item.id), deviceId());
                item.url = item.playUri;
                callback.onSuccess(item);
            }

            @Override
            void fail(Throwable e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Each public search passes one type string to searchUrl; search then sorts the answer's
     * entries by their own type, whatever type was asked for.
     */
    public static void searchAll(String keyword, String token, SearchCallback callback) {
        search(keyword, "all", token, callback);
    }

    public static void searchStations(String keyword, String token, SearchCallback callback) {
        search(keyword, "channel_live", token, callback);
    }

    public static void searchAlbums(String keyword, String token, SearchCallback callback) {
        search(keyword, "channel_ondemand", token, callback);
    }

    public static void searchProgrammes(String keyword, String token, SearchCallback callback) {
        search(keyword, "program_ondemand", token, callback);
    }

    /**
     * A search answer's entries by their "type": a live station plays at once (AlbumItem), an
     * album opens its programs (SongItem), a program opens its album (RadioItem2, the album's id
     * in fileSize).
     */
    private static void search(String keyword, String type, String token, final SearchCallback callback) {
        String word;
        try {
            // URLEncoder form-encodes, so a space becomes "+", and a null keyword searches for the
            // empty string. Java always supports UTF-8, so the fallback to the raw keyword does
            // not come into play.
            word = URLEncoder.encode(keyword == null ? "" : keyword, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            word = keyword;
        }
        get(QingtingUrls.searchUrl(word, type, token), new Answer() {
            @Override
            void handle(JSONObject json) {
                List<MediaBase> list = new ArrayList<>();
                JSONArray data = json.optJSONArray("data");
                for (int i = 0; data != null && i < data.length(); i++) {
                    JSONObject o = data.optJSONObject(i);
                    if (o == null) continue;
                    // The entry's own "type" picks the class. A missing or unknown type is handled
                    // like an album.
                    String kind = o.optString("type", "");
                    MediaBase item;
                    if (kind.equals("channel_live")) {
                        AlbumItem live = new AlbumItem();
                        fill(live, o);
                        live.playUri = QingtingUrls.liveStreamUrl(String.valueOf(live.id), deviceId());
                        live.url = live.playUri;
                        // A live entry plays at once, so it is shaped like a playable track: its
                        // id also serves as the song id, its title as the album and its cover as
                        // the album art.
                        live.songId = live.id;
                        live.album = live.title;
                        live.artist = "Qingtingfm";
                        live.creator = "Qingtingfm";
                        live.albumArtUri = live.thumbUrl;
                        item = live;
                    } else if (kind.equals("program_ondemand")) {
                        RadioItem2 program = new RadioItem2();
                        fill(program, o);
                        // The program's album id is kept in fileSize, taken from channel_id or,
                        // when that is missing, from parent_id; it is 0 when both are missing.
                        program.fileSize = o.optLong("channel_id", o.optLong("parent_id"));
                        program.playUri = QingtingUrls.onDemandUrl(String.valueOf(program.id), deviceId());
                        program.url = program.playUri;
                        item = program;
                    } else {
                        // Albums get only the common members and no play URL.
                        item = new SongItem();
                        fill(item, o);
                    }
                    list.add(item);
                }
                // total falls back to the number of parsed entries when the answer has none.
                callback.onSuccess(json.optInt("total", list.size()), list);
            }

            @Override
            void fail(Throwable e) {
                callback.onError(e);
            }
        });
    }

    private static HeaderMenuItem menu(JSONObject o) {
        // name prefers "name" over "title", and title repeats it, so the menu shows under either
        // member.
        HeaderMenuItem item = new HeaderMenuItem();
        item.id = o.optLong("id");
        item.name = o.optString("name", o.optString("title", ""));
        item.title = item.name;
        return item;
    }

    /** The common members of an entry: id, title (also its name), description, thumbs and cover. */
    static void fill(StationItem item, JSONObject o) {
        // A missing id becomes 0, and a missing title falls back to "name", then to an empty
        // string. name and subtitle repeat title and description.
        item.id = o.optLong("id");
        item.title = o.optString("title", o.optString("name", ""));
        item.name = item.title;
        item.description = o.optString("description", "");
        item.subtitle = item.description;
        JSONObject thumbs = o.optJSONObject("thumbs");
        if (thumbs != null) {
            // Only these three keys are copied; other keys are ignored, and a missing thumbs
            // object leaves the map as it was.
            for (String key : new String[]{"small_thumb", "medium_thumb", "large_thumb"}) {
                if (thumbs.has(key)) item.thumbs.put(key, thumbs.optString(key, ""));
            }
        }
        // The cover is always the large thumb, so with only a small or medium one the cover is
        // empty. Example: thumbs {"small_thumb":"s"} gives thumbUrl "".
        String cover = item.thumbs.get("large_thumb");
        item.thumbUrl = cover == null ? "" : cover;
        item.albumArtUri = item.thumbUrl;
    }

    private static String deviceId() {
        // With no application or no selected device the id is empty, and stream URLs are still
        // built with it.
        WAApplication app = WAApplication.sInstance;
        return app == null || app.currentDevice == null ? "" : app.currentDevice.uuid;
    }

    private static String url(String url) {
        // Replaces HOST with baseUrl only when baseUrl is set and the address starts with HOST.
        // Example: baseUrl "B" and HOST + "/x" give "B/x"; any other address passes unchanged.
        return baseUrl != null && url.startsWith(HOST) ? baseUrl + url.substring(HOST.length()) : url;
    }

    private static void get(String url, Answer answer) {
        // Every GET goes through url(), so baseUrl applies to all reads.
        DefaultHttpClient.getInstance().get(url(url), answer);
    }

    /** A page of stations (StationItem2) or of programs (AlbumInfoConverter, with duration and play URL). */
    private static class StationsAnswer extends Answer {
        /**
         * Each StationsAnswer serves one request; programs picks the item class and the kind of
         * play URL.
         */
        final QingTingSearchCallback callback;
        final boolean programs;

        StationsAnswer(QingTingSearchCallback callback, boolean programs) {
            this.callback = callback;
            this.programs = programs;
        }

        @Override
        void handle(JSONObject json) {
            List<StationItem> list = new ArrayList<>();
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject o = data.optJSONObject(i);
                if (o == null) continue;
                StationItem item;
                if (programs) {
                    // A program gets its duration and an on-demand URL, while a station gets a
                    // live stream URL; both use the entry's id and the device uuid.
                    AlbumInfoConverter program = new AlbumInfoConverter();
                    fill(program, o);
                    program.duration = o.optLong("duration");
                    program.playUri = QingtingUrls.onDemandUrl(String.valueOf(program.id), deviceId());
                    item = program;
                } else {
                    item = new StationItem2();
                    fill(item, o);
                    item.playUri = QingtingUrls.liveStreamUrl(String.valueOf(item.id), deviceId());
                }
                // url repeats playUri for both kinds.
                item.url = item.playUri;
                list.add(item);
            }
            callback.onSuccess(json.optInt("total", list.size()), list);
        }

        @Override
        void fail(Throwable e) {
            callback.onError(e);
        }
    }

    /** Parses a JSON answer; a failed request, a non-zero errorno or bad JSON goes to fail. */
    private abstract static class Answer extends NoOpCallback {
        abstract void handle(JSONObject json) throws JSONException;

        abstract void fail(Throwable e);

        @Override
        public void onSuccess2(Object data) {
            // The answer's text arrives in HttpResult.url; any other result object counts as an
            // empty answer.
            String text = data instanceof HttpResult ? ((HttpResult) data).url : "";
            try {
                // A blank body becomes an empty object: errorno then reads 0, list handlers return
                // empty lists and single-item handlers fail on the missing member.
                JSONObject json = text == null || text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
                int errorNo = json.optInt("errorno", 0);
                // A non-zero errorno is raised as a JSONException so it takes the same path to
                // fail as bad JSON. Example: {"errorno":5,"errormsg":"m"} fails with "errorno 5:
                // m".
                if (errorNo != 0) throw new JSONException("errorno " + errorNo + ": " + json.optString("errormsg"));
                handle(json);
            } catch (JSONException | RuntimeException e) {
                Logger.e(TAG, "bad answer: " + e);
                fail(e);
            }
        }

        @Override
        public void onError2(Exception e) {
            // Request failures are logged and passed on the same way as bad answers.
            Logger.e(TAG, "request failed: " + e);
            fail(e);
        }
    }
}
