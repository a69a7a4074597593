package com.galsaza.view.pagesmsccontent.radionet;

import android.content.Context;

import com.galsaza.model.AlbumInfo;
import com.galsaza.view.pagesmsccontent.radionet.model.RadioItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import app.tidal2.TidalRequests;
import constants.AccountConstants;
import logging.Logger;
import radio.ui.AccountUtils;

/**
 * The radio directory's web API: editor's picks, top stations, categories (genres, topics,
 * countries, languages, cities) and the stations of each, podcasts, search, station details and
 * what a station plays now, similar and family stations, the user's bookmarks, recents and
 * recommendations, and the play log. Every answer is JSON; a list answer is {"items": [...],
 * "page": n, "totalPages": m}, an entry as RadioItem.fromJson reads it. Answers reach the
 * callbacks on the main thread.
 */
public class RadioNetApi {

    private static final String TAG = "RADIONET";

    /** The directory's host name (FragMain sets it from the localised settings). */
    public static String host = "api.radio.net";
    /**
     * Where the API is reached: when set (e.g. "http://127.0.0.1:8080"), it replaces
     * "https://" + host. Tests point it at the stand-in on this machine.
     */
    public static String baseUrl = null;
    /** The partner key sent with every request; the partner's key is not part of these sources. */
    public static String apiKey = "";
    public static String localeQueryFormat = "locale=%s";
    public static String localeQuery = String.format(localeQueryFormat, "en_US");

    private static final int PAGE_SIZE = 20;

    /**
     * The answer of a request. The API calls the first three; each passes on to the method the
     * pages override (onSuccess to onResult, onPageSuccess to onPagedResult, onFailure to
     * onError). The ints are the page (or position) asked for and, for paged answers, the list
     * type the request named.
     */
    public static abstract class RadioCallback {
        public void onSuccess(String tag, int page, List<RadioItem> items) {
            onResult(tag, page, items);
        }

        public void onPageSuccess(String tag, int page, int listType, List<RadioItem> items) {
            onPagedResult(tag, page, listType, items);
        }

        public void onFailure(Throwable t) {
            onError(t);
        }

        public void onResult(String tag, int page, List<RadioItem> items) {
        }

        public void onPagedResult(String tag, int page, int listType, List<RadioItem> items) {
        }

        public void onError(Throwable t) {
        }
    }

    public RadioNetApi() {
    }

    /** The base the paths are put after: baseUrl, or https:// and the host. */
    public static String base() {
        if (baseUrl != null && !baseUrl.isEmpty()) {
            return baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        }
        return "https://" + host;
    }

    // ---- static requests ----

    /**
     * The anonymous session every device has before (and without) signing in; FragMain signs in
     * again with stored credentials once it has it.
     */
    public static void getAccount(Context context, RadioCallback callback) {
        get(url("/info/v2/account/anonymous", "device", deviceKey(context)), new Answer(callback) {
            @Override
            void handle(JSONObject json) {
                callback.onSuccess(json.optString("token", ""), 0, new ArrayList<RadioItem>());
            }
        });
    }

    public static void getEditorPicks(RadioCallback callback) {
        getList(url("/info/v2/editorspicks"), "editorspicks", 0, callback);
    }

    public static void getCustomGenres(RadioCallback callback) {
        getCategories("genres", callback);
    }

    public static void getCustomTopics(RadioCallback callback) {
        getCategories("topics", callback);
    }

    public static void getCustomCountries(RadioCallback callback) {
        getCategories("countries", callback);
    }

    public static void getCustomLanguages(RadioCallback callback) {
        getCategories("languages", callback);
    }

    public static void getCustomCities(RadioCallback callback) {
        getCategories("cities", callback);
    }

    public static void getSimilarStations(String type, String id, RadioCallback callback) {
        getList(url("/info/v2/similar", "id", id, "type", type), id, 0, callback);
    }

    /** The user's bookmarked stations or podcasts (type: "station", "podcast"). */
    public static void getBookmarks(Context context, String type, RadioCallback callback) {
        getList(url("/info/v2/user/bookmarks", "type", type, "user", userKey(context)), type, 0, callback);
    }

    public static void getRecommended(Context context, String type, RadioCallback callback) {
        getList(url("/info/v2/user/recommended", "type", type, "user", userKey(context)), type, 0, callback);
    }

    /** Bookmarks the entry; the callback gets the answer's text. */
    public static void addBookmark(Context context, String id, TidalRequests.StringCallback callback) {
        changeBookmark("/info/v2/user/bookmarks/add", context, id, callback);
    }

    public static void removeBookmark(Context context, String id, TidalRequests.StringCallback callback) {
        changeBookmark("/info/v2/user/bookmarks/remove", context, id, callback);
    }

    /**
     * Sets each entry's sort letter (the upper-cased first letter of its title, "#" for
     * anything else) and returns the same list, for the A-Z lists with a side bar.
     */
    public static List<RadioItem> assignSortLetters(List<RadioItem> items) {
        if (items == null) return new ArrayList<>();
        for (RadioItem item : items) {
            String title = item.title == null ? "" : item.title.trim();
            String letter = title.isEmpty() ? "#" : title.substring(0, 1).toUpperCase(Locale.ROOT);
            item.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
        }
        return items;
    }

    // ---- instance requests ----

    public void getTopStations(RadioCallback callback, int count) {
        getList(url("/info/v2/topstations", "count", "" + count), "topstations", 0, callback);
    }

    /** One page of podcasts sorted by category (RANK, STATION_NAME, ...); paged answer. */
    public void searchPodcasts(String category, String page, int listType, RadioCallback callback) {
        getPage(url("/info/v2/podcasts", "sort", category, "page", page, "size", "" + PAGE_SIZE), category, listType, callback);
    }

    /** The entries of one category list (genres, countries, ...); paged answer of page 1. */
    public void getCategoryList(String category, int listType, RadioCallback callback) {
        getPage(url("/info/v2/categories", "category", category), category, listType, callback);
    }

    /** The cities of one country; paged answer of page 1, list type 1. */
    public void getCities(String category, String country, RadioCallback callback) {
        getPage(url("/info/v2/categories", "category", "cities", "country", country), category, 1, callback);
    }

    /** One page of the stations of a category value (e.g. genres/Rock), sorted; paged answer. */
    public void getStationsByCategory(String category, String value, String sort, String page, int listType, RadioCallback callback) {
        getPage(url("/info/v2/stations", "category", category, "value", value, "sort", sort, "page", page, "size", "" + PAGE_SIZE),
                value, listType, callback);
    }

    /** Searches stations, podcasts, playlists or stations by song ("stationsbysong"); the answer names the page. */
    public void searchCategory(String type, String keyword, String page, String pageSize, String sort, RadioCallback callback) {
        final int pageNo = toInt(page, 1);
        get(url("/info/v2/search", "type", type, "q", keyword, "page", page, "size", pageSize, "sort", sort), new Answer(callback) {
            @Override
            void handle(JSONObject json) {
                callback.onSuccess(keyword, pageNo, parseItems(json));
            }
        });
    }

    /**
     * Fills the entry in place from its details (stream, bitrate, genres, family, ...). The
     * answer is the given list (or the entry alone), in its order.
     */
    public void getStationDetails(final List<RadioItem> list, final RadioItem item, String id, RadioCallback callback) {
        get(url("/info/v2/station", "id", id), new Answer(callback) {
            @Override
            void handle(JSONObject json) {
                if (item != null) item.update(RadioItem.fromJson(json));
                callback.onSuccess(id, 0, list != null ? list : Collections.singletonList(item));
            }
        });
    }

    /** Sets the entry's streamTitle to what the station plays now. */
    public void getNowPlaying(final List<RadioItem> list, final RadioItem item, String id, RadioCallback callback) {
        get(url("/info/v2/nowplaying", "id", id), new Answer(callback) {
            @Override
            void handle(JSONObject json) {
                if (item != null) item.streamTitle = json.optString("nowPlaying", item.streamTitle);
                callback.onSuccess(id, 0, list != null ? list : Collections.singletonList(item));
            }
        });
    }

    /** The podcasts of a family (content PODCASTS). */
    public void getStationsByFamily(String family, String content, RadioCallback callback) {
        getList(url("/info/v2/family", "name", family, "content", content), family, 0, callback);
    }

    /** The stations of a family (content STATIONS). */
    public void getStationsByFamilyType(String family, String content, RadioCallback callback) {
        getList(url("/info/v2/family", "name", family, "content", content), family, 0, callback);
    }

    public void getRecents(Context context, String type, RadioCallback callback) {
        getList(url("/info/v2/user/recents", "type", type, "user", userKey(context)), type, 0, callback);
    }

    /** The play log of the entry the user started, with this app's defaults. */
    public void sendDefaultPlayLog(Context context, AlbumInfo item, RadioCallback callback) {
        sendPlayLog(context, item, "", "0", "Radio.net Android Free 1.8", "stream", "1", System.currentTimeMillis() + "",
                "android " + android.os.Build.VERSION.RELEASE, "0", callback);
    }

    /**
     * Reports that an entry was played (the directory counts plays and keeps the user's
     * recents): partner, position, client, kind of play, whether it started, time, OS and
     * duration listened.
     */
    public void sendPlayLog(Context context, AlbumInfo item, String partnerId, String position, String client, String playType,
                            String started, String time, String os, String listened, RadioCallback callback) {
        if (item == null) return;
        List<RequestParams.HeaderPair> fields = new ArrayList<>();
        String id = item instanceof RadioItem && !((RadioItem) item).uuid.isEmpty() ? ((RadioItem) item).uuid : item.id;
        fields.add(new RequestParams.HeaderPair("id", id));
        fields.add(new RequestParams.HeaderPair("title", item.title));
        fields.add(new RequestParams.HeaderPair("partnerId", partnerId == null ? "" : partnerId));
        fields.add(new RequestParams.HeaderPair("position", position));
        fields.add(new RequestParams.HeaderPair("client", client));
        fields.add(new RequestParams.HeaderPair("type", playType));
        fields.add(new RequestParams.HeaderPair("started", started));
        fields.add(new RequestParams.HeaderPair("time", time));
        fields.add(new RequestParams.HeaderPair("os", os));
        fields.add(new RequestParams.HeaderPair("listened", listened));
        fields.add(new RequestParams.HeaderPair("user", userKey(context)));
        fields.add(new RequestParams.HeaderPair("apikey", apiKey));
        DefaultHttpClient.getInstance().postForm(url("/info/v2/playlog"), new Answer(callback) {
            @Override
            void handle(JSONObject json) {
                if (callback != null) callback.onSuccess(id, 0, new ArrayList<RadioItem>());
            }
        }, headers(), fields);
    }

    // ---- helpers ----

    /** The signed-in user's login, or the device's anonymous key. */
    static String userKey(Context context) {
        if (context != null && AccountConstants.stateSignedIn.equals(AccountUtils.getState(context))) {
            String name = AccountUtils.getAccountInfo(context).get("username");
            if (name != null && !name.isEmpty()) return name;
        }
        return "anonymous-" + deviceKey(context);
    }

    private static String deviceKey(Context context) {
        if (context == null) return "device";
        String key = AccountUtils.getValue("radionet_device_key");
        if (key == null || key.isEmpty()) {
            key = java.util.UUID.randomUUID().toString();
            AccountUtils.setValue("radionet_device_key", key);
        }
        return key;
    }

    private static void getCategories(String category, RadioCallback callback) {
        getList(url("/info/v2/categories", "category", category, "top", "true"), category, 0, callback);
    }

    private static void changeBookmark(String path, Context context, String id, final TidalRequests.StringCallback callback) {
        List<RequestParams.HeaderPair> fields = new ArrayList<>();
        fields.add(new RequestParams.HeaderPair("id", id));
        fields.add(new RequestParams.HeaderPair("user", userKey(context)));
        fields.add(new RequestParams.HeaderPair("apikey", apiKey));
        DefaultHttpClient.getInstance().postForm(url(path), new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                if (callback != null) callback.onSuccess(data instanceof HttpResult ? ((HttpResult) data).url : "");
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) callback.onError(e);
            }
        }, headers(), fields);
    }

    private static void getList(String url, final String tag, final int page, RadioCallback callback) {
        get(url, new Answer(callback) {
            @Override
            void handle(JSONObject json) {
                callback.onSuccess(tag, page, parseItems(json));
            }
        });
    }

    private static void getPage(String url, final String tag, final int listType, RadioCallback callback) {
        get(url, new Answer(callback) {
            @Override
            void handle(JSONObject json) {
                callback.onPageSuccess(tag, json.optInt("page", 1), listType, parseItems(json));
            }
        });
    }

    static List<RadioItem> parseItems(JSONObject json) {
        List<RadioItem> items = new ArrayList<>();
        JSONArray array = json.optJSONArray("items");
        if (array == null) return items;
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) items.add(RadioItem.fromJson(o));
        }
        return items;
    }

    private static void get(String url, Answer answer) {
        Logger.d(TAG, "GET " + url);
        DefaultHttpClient.getInstance().getWithHeaders(headers(), url, answer);
    }

    private static List<RequestParams.HeaderPair> headers() {
        List<RequestParams.HeaderPair> headers = new ArrayList<>();
        headers.add(new RequestParams.HeaderPair("apikey", apiKey));
        return headers;
    }

    /** The path with the locale and the given name/value pairs as its query. */
    static String url(String path, String... pairs) {
        StringBuilder sb = new StringBuilder(base()).append(path).append('?').append(localeQuery);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] == null) continue;
            sb.append('&').append(pairs[i]).append('=').append(encode(pairs[i + 1]));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Parses a JSON answer on the main thread; a failed request or bad JSON goes to onFailure. */
    private abstract static class Answer extends NoOpCallback {
        final RadioCallback callback;

        Answer(RadioCallback callback) {
            this.callback = callback;
        }

        abstract void handle(JSONObject json) throws JSONException;

        @Override
        public void onSuccess2(Object data) {
            String text = data instanceof HttpResult ? ((HttpResult) data).url : "";
            try {
                JSONObject json = text == null || text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
                if (callback == null) return;
                handle(json);
            } catch (JSONException | RuntimeException e) {
                Logger.e(TAG, "bad answer: " + e);
                if (callback != null) callback.onFailure(e);
            }
        }

        @Override
        public void onError2(final Exception e) {
            Logger.e(TAG, "request failed: " + e);
            if (callback != null) callback.onFailure(e);
        }
    }
}
