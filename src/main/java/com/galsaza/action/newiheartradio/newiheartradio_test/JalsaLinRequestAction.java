/*
 * Builds each request URL by filling an IHeartUrls template with String.format and URL-encoded
 * ids, then sends it through DefaultHttpClient with headers made from a JalsaLinUserInfo: the one
 * for a given speaker uuid, or the current login. Every answer arrives in an Answer, which takes
 * the text from the HttpResult and lets a subclass parse it, mostly through array or results and
 * an IHeartParser method; JSON errors become failures. Parsed results go into static maps and
 * lists shared by all callers: favorites and recents by speaker uuid, genres as single lists,
 * labels by station, artist or podcast id, and raw answers by URL through cachedGet. Adding or
 * deleting a favorite patches the favorites cache only after the request succeeds, and only when
 * that login's list was loaded before.
 */
package com.galsaza.action.newiheartradio.newiheartradio_test;

import android.text.TextUtils;

import com.galsaza.model.newiheartradio.JalsaLinUserInfo;
import com.galsaza.model.newiheartradio.NIHRSignUpItem;
import com.galsaza.model.newiheartradio.NIHeartRadioStreamUrlItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPMSFavoriteResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.account.JalsaLinStore;
import app.iheart.parser.IHeartParser;
import app.iheart.parser.IHeartUrls;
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
import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.RequestParams;
import callback.FavoritesResultCallback;
import logging.Logger;
import model.ihr.IhrClientItem;

/**
 * The jalsaLin (radio and podcasts service) web API as the pages use it: the user's favorite and
 * recent stations, the live, custom and podcast catalogues, search, station creation, skips and
 * sign-up. Requests go to the hosts IHeartUrls builds (the signed-in user's API host), with the
 * profile and session ids of the current speaker's login as headers; answers are parsed by
 * IHeartParser. Lists and labels are kept in memory, so the pages can draw from the caches before
 * a request returns. Callbacks are called on the main thread.
 *
 * Station types: "LR" live, "CR" custom (seeded by an artist, a track or a mood), "CT" podcast.
 */
public class JalsaLinRequestAction {

    /**
     * Log tag used by Answer when a request fails or an answer cannot be parsed.
     */
    private static final String TAG = "LPMSIHeartRadio";

    /** Favorites of each speaker's login, by speaker uuid. */
    private static final Map<String, List<FavoriteItem>> favorites = new HashMap<>();
    /**
     * Recent stations of each speaker's login, keyed by key(uuid) like favorites, so a null uuid
     * and an empty one share the entry.
     */
    private static final Map<String, List<RecentStation>> recents = new HashMap<>();
    /**
     * Each genre list stays null until its first successful load and is never null afterwards,
     * because orEmpty replaces a null parse. Null therefore means "never loaded" and an empty list
     * means "loaded, none found".
     */
    private static List<PlayItemData> liveRadioGenres;
    private static List<PlayItemData> customRadioGenres;
    private static List<PlayItemData> podcastGenres;
    /**
     * By station id, a map holding "id", "name", "description" and "logo". rememberLiveStations
     * fills it from both genre lists and single station lookups, so a station seen in a genre list
     * is already known here.
     */
    private static final Map<String, Map<String, String>> liveStationInfo = new HashMap<>();
    /**
     * By artist id, the "Similar to ..." label. An empty string is stored when no names came back,
     * and the cache lookup treats it as a hit.
     */
    private static final Map<String, String> similarArtists = new HashMap<>();
    /**
     * By podcast id, the podcast's description. It is filled whenever a category answer is
     * handled, including one replayed from the responses cache.
     */
    private static final Map<String, String> podcastSublabels = new HashMap<>();
    /** Answers of paged and keyed requests, by URL. */
    private static final Map<String, String> responses = new HashMap<>();

    // ---- callbacks. Each names its result method in several ways; the default methods hand
    // the result on from one name to the next, so an implementation overrides the one it uses.

    /** One item for a key (a station or an artist id). */
    public interface ItemCallback<T> {
        /**
         * The default hands the result on to onSuccess8, whose default does nothing. If an
         * implementation overrides neither, the result is dropped.
         */
        default void onSuccess(String id, T item, boolean fromCache) {
            onSuccess8(id, item, fromCache);
        }

        default void onSuccess8(String id, T item, boolean fromCache) {
        }

        /**
         * The error comes before the id here, the reverse of ListCallback.onError.
         */
        default void onError(Throwable error, String id) {
        }
    }

    /** A list for a key (a genre, a category or a search text). */
    public interface ListCallback<T, K> {
        /**
         * Chain: onSuccess, then onSuccess9, then onDetailLoaded. Overriding one link stops the
         * chain there. The third value is a cache flag for genre and category lists and a
         * full-page flag for search.
         */
        default void onSuccess(K key, List<T> items, boolean hasMore) {
            onSuccess9(key, items, hasMore);
        }

        default void onSuccess9(K key, List<T> items, boolean hasMore) {
            onDetailLoaded(key, items, hasMore);
        }

        default void onDetailLoaded(K key, List<T> items, boolean hasMore) {
        }

        /**
         * Forwards to onDetailFailed, whose default ignores the error.
         */
        default void onError(K key, Throwable error) {
            onDetailFailed(key, error);
        }

        default void onDetailFailed(K key, Throwable error) {
        }
    }

    /** A list; the flag is true when the list came from the cache or more pages follow. */
    public interface ListResultCallback<T> {
        /**
         * This file always calls onResult, which passes through onSuccess to onSuccess10. The flag
         * means "served from cache" for favorites, recents and genres, "a full page came back" for
         * episodes and for-you, and is always false for perfect-for.
         */
        default void onResult(List<T> items, boolean flag) {
            onSuccess(items, flag);
        }

        default void onSuccess(List<T> items, boolean flag) {
            onSuccess10(items, flag);
        }

        default void onSuccess10(List<T> items, boolean flag) {
        }

        /**
         * The default ignores the failure, so a caller that wants errors must override it.
         */
        default void onFailure(Throwable error) {
        }
    }

    /**
     * Unlike the callbacks above, both methods are abstract and must be implemented.
     */
    public interface RadioClientCallback {
        void onSuccess(IhrClientItem item);

        void onFailure(Throwable error);
    }

    public interface SignUpCallback {
        void onResult(NIHRSignUpItem item);

        void onError(String errorMessage);
    }

    public interface JalsaLinNetResponse {
        void onSuccess(Object response);

        void onFailure(Throwable error);
    }

    // ---- account

    /** The stored jalsaLin account (an empty, signed-out one when none). */
    public static LPAccount getAccount() {
        // A caller never gets null; without a stored account it gets a fresh LPAccount.
        LPAccount account = JalsaLinStore.getAccount();
        return account != null ? account : new LPAccount();
    }

    private static JalsaLinUserInfo user() {
        // Falls back to an empty JalsaLinUserInfo so URL formatting always has an object. Its
        // profile and session fields then hold whatever that class starts with.
        JalsaLinUserInfo info = JalsaLinStore.getCurrentUserInfo();
        return info != null ? info : new JalsaLinUserInfo();
    }

    private static JalsaLinUserInfo user(String uuid) {
        // An empty uuid skips the lookup, and an unknown one falls back to the current login.
        // Requests for a speaker without its own login are therefore made as the current user.
        JalsaLinUserInfo info = TextUtils.isEmpty(uuid) ? null : JalsaLinStore.getUserInfoByUuid(uuid);
        return info != null ? info : user();
    }

    /** The headers every request carries: the JSON accept and the login's profile and session. */
    public static List<RequestParams.HeaderPair> defaultHeaders() {
        return headers(user());
    }

    private static List<RequestParams.HeaderPair> headers(JalsaLinUserInfo info) {
        List<RequestParams.HeaderPair> list = new ArrayList<>();
        list.add(new RequestParams.HeaderPair("Accept", "application/json"));
        if (info != null) {
            // The profile and session ids identify the login to the service. They come from the
            // info passed in, not always from the current login.
            list.add(new RequestParams.HeaderPair("X-IHR-Profile-ID", info.profileId));
            list.add(new RequestParams.HeaderPair("X-IHR-Session-ID", info.sessionId));
        }
        return list;
    }

    // ---- favorites

    public static List<FavoriteItem> getCachedFavorites(String uuid) {
        // Returns the cached list object itself, not a copy, so later add or delete calls change
        // what the caller holds.
        return favorites.get(key(uuid));
    }

    /**
     * Same lookup under another name.
     */
    public static List<FavoriteItem> getCachedFavoriteStations(String uuid) {
        return getCachedFavorites(uuid);
    }

    /** Loads the favorite stations of the speaker's login into the cache, then reports them. */
    public static void getFavoriteStations(final String uuid, int limit, int offset, boolean fromCache,
                                           final ListResultCallback<FavoriteItem> callback) {
        List<FavoriteItem> cached = favorites.get(key(uuid));
        // Only an explicit fromCache request with an already loaded list skips the network. The
        // callback then gets the cached instance with flag true.
        if (fromCache && cached != null) {
            if (callback != null) callback.onResult(cached, true);
            return;
        }
        JalsaLinUserInfo info = user(uuid);
        // The profile id fills the favorites template, and paging is appended as a query. Example:
        // limit 999, offset 0 gives "...?limit=999&offset=0".
        String url = String.format(IHeartUrls.getFavoritesUrl(info), info.profileId)
                + "?limit=" + limit + "&offset=" + offset;
        get(info, url, new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                // The list is either a bare JSON array or the first of "values", "stations" or
                // "favorites" found. When none is present, the parser gets null.
                List<FavoriteItem> list = IHeartParser.parseFavoriteStations(array(body, "values", "stations", "favorites"));
                if (list == null) list = new ArrayList<>();
                // The whole cached list is replaced by this answer, so after a request with an
                // offset above 0 the cache holds only that page.
                favorites.put(key(uuid), list);
                if (callback != null) callback.onResult(list, false);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    public static void fetchFavorites(String uuid, int limit, int offset, boolean fromCache,
                                      ListResultCallback<FavoriteItem> callback) {
        getFavoriteStations(uuid, limit, offset, fromCache, callback);
    }

    /** The favorites of the current login for the favorites page, as playable stations. */
    public static void getFavoritesWithDetails(final FavoritesResultCallback callback) {
        // Limit 999, offset 0 and fromCache false mean this always goes to the network and asks
        // for everything in one page.
        getFavoriteStations(JalsaLinStore.getCurrentDeviceUuid(), 999, 0, false, new ListResultCallback<FavoriteItem>() {
            @Override
            public void onResult(List<FavoriteItem> items, boolean flag) {
                LPMSFavoriteResult result = new LPMSFavoriteResult();
                result.source = "jalsaLin";
                result.account = getAccount();
                // Items is never null here, because the fresh path always reports a non-null list
                // and the cached path is disabled above.
                for (FavoriteItem item : items) {
                    result.realResult.stations.add(item.toPlayItem());
                }
                if (callback != null) callback.onResult(result);
            }

            @Override
            public void onFailure(Throwable error) {
                // The favorites callback takes an Exception, so any other Throwable is wrapped.
                if (callback != null) callback.onError(error instanceof Exception ? (Exception) error : new Exception(error));
            }
        });
    }

    /** Adds the live station id to the favorites. */
    public static void addToFavorites(String stationId, RequestParams.ResponseCallback callback) {
        // Always the live type "LR"; addLiveFavorite below does the same.
        addFavorite("LR", stationId, callback);
    }

    public static void addLiveFavorite(String stationId, RequestParams.ResponseCallback callback) {
        addFavorite("LR", stationId, callback);
    }

    /** Adds a custom ("CR") or podcast ("CT") station to the favorites. */
    public static void getStationByType(String type, String stationId, RequestParams.ResponseCallback callback) {
        // Passes the type through unchanged, so the caller decides between "CR" and "CT".
        addFavorite(type, stationId, callback);
    }

    public static void addFavorite(final String type, final String stationId, final RequestParams.ResponseCallback callback) {
        // Always the current login, not a uuid's. The cache is updated under that login's own
        // uuid.
        final JalsaLinUserInfo info = user();
        // The template takes the profile id, the type and the station id, in that order. The
        // station id is not URL-encoded here.
        String url = String.format(IHeartUrls.getFavoriteStationUrl(info), info.profileId, type, stationId);
        // The request carries no form fields; everything is in the URL and the headers.
        post(info, url, Collections.<RequestParams.HeaderPair>emptyList(), new Answer() {
            @Override
            void onResult(HttpResult result) {
                // The cache is patched only when this login's favorites were loaded and the id is
                // not there yet. The new entry has only id and type, so fields the parser would
                // fill stay unset until the next full load.
                List<FavoriteItem> list = favorites.get(key(info.uuid));
                if (list != null && indexOf(list, stationId) < 0) {
                    FavoriteItem item = new FavoriteItem();
                    item.id = stationId;
                    item.type = type;
                    list.add(item);
                }
                // The callback runs after the cache change, so reading getCachedFavorites inside
                // it already shows the new station.
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    /** Deletes a station of the given type from the favorites. */
    public static void getStationContent(String type, String stationId, RequestParams.ResponseCallback callback) {
        // Despite the name, this deletes the favorite.
        deleteFavorite(type, stationId, callback);
    }

    public static void deleteFavorite(String type, final String stationId, final RequestParams.ResponseCallback callback) {
        final JalsaLinUserInfo info = user();
        String url = String.format(IHeartUrls.getDeleteFavoriteStationUrl(info), info.profileId, type, stationId);
        post(info, url, Collections.<RequestParams.HeaderPair>emptyList(), new Answer() {
            @Override
            void onResult(HttpResult result) {
                List<FavoriteItem> list = favorites.get(key(info.uuid));
                // The match is by id alone, whatever the type, and only the first matching entry
                // is removed.
                int index = list == null ? -1 : indexOf(list, stationId);
                if (index >= 0) list.remove(index);
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    // ---- stations

    /**
     * Creates the custom station seeded by the artist and reports its id as the url of an
     * HttpResult.
     */
    public static void getRadioStationId(String artistId, String trackId, String moodId, RequestParams.ResponseCallback callback) {
        String url;
        // A non-empty artist id wins. Otherwise the station is seeded by the track id, even when
        // that one is empty too.
        if (!TextUtils.isEmpty(artistId)) {
            url = String.format(IHeartUrls.getCreateStationByArtistUrl(), encode(artistId));
        } else {
            url = String.format(IHeartUrls.getCreateStationTrackUrl(), encode(trackId));
        }
        // idAnswer reports the created station's id as the HttpResult url.
        post(user(), url, Collections.<RequestParams.HeaderPair>emptyList(), idAnswer(callback));
    }

    /** Reports the station id behind a featured station as the url of an HttpResult. */
    public static void getFeaturedRadioStationId(String featuredId, RequestParams.ResponseCallback callback) {
        JalsaLinUserInfo info = user();
        // The template takes the profile id and then the encoded featured id.
        String url = String.format(IHeartUrls.getFeaturedStationsUserUrl(info), info.profileId, encode(featuredId));
        get(info, url, idAnswer(callback));
    }

    /** Saves the explicit-content setting ("1" allows it) of the speaker's login. */
    public static void createCustomRadio(String uuid, String explicit, final RequestParams.ResponseCallback callback) {
        JalsaLinUserInfo info = user(uuid);
        List<RequestParams.HeaderPair> fields = new ArrayList<>();
        // Sent as form fields rather than headers: the login's ids plus a name/value pair naming
        // the explicitContent preference.
        fields.add(new RequestParams.HeaderPair("profileId", info.profileId));
        fields.add(new RequestParams.HeaderPair("sessionId", info.sessionId));
        fields.add(new RequestParams.HeaderPair("name", "explicitContent"));
        fields.add(new RequestParams.HeaderPair("value", explicit));
        // The save-preferences URL needs no formatting; the caller gets the raw HttpResult without
        // any body parsing.
        post(info, IHeartUrls.getSavePreferencesUrl(info), fields, new Answer() {
            @Override
            void onResult(HttpResult result) {
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    /** Asks to skip the playing track of a custom station and reports the skips left. */
    public static void requestSkip(String stationId, String trackId, String reason, final JalsaLinNetResponse callback) {
        JalsaLinUserInfo info = user();
        List<RequestParams.HeaderPair> fields = new ArrayList<>();
        fields.add(new RequestParams.HeaderPair("trackId", trackId));
        fields.add(new RequestParams.HeaderPair("reason", reason));
        // Only the station id goes into the URL; the track and the reason travel as form fields.
        post(info, String.format(IHeartUrls.getAddToRadioUrl(info), encode(stationId)), fields, new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                JSONObject json = new JSONObject(body);
                JSONObject skips = json.optJSONObject("skips");
                // The counts are read from a nested "skips" object, or from the top level when
                // there is none. Example: {"skips":{"daySkipsRemaining":5}} gives day 5 and hour
                // 0, since missing counts default to 0.
                if (skips == null) skips = json;
                NIHeartRadioStreamUrlItem item = new NIHeartRadioStreamUrlItem();
                item.daySkipsRemaining = skips.optInt("daySkipsRemaining", 0);
                item.hourSkipsRemaining = skips.optInt("hourSkipsRemaining", 0);
                if (callback != null) callback.onSuccess(item);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    /** Registers this phone as a client of the service. */
    public static void registerRadioClient(final RadioClientCallback callback) {
        post(user(), IHeartUrls.getRegisterClientUrl(), Collections.<RequestParams.HeaderPair>emptyList(), new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                JSONObject json = new JSONObject(body);
                IhrClientItem item = new IhrClientItem();
                // Each default is the field's current value, so members missing from the answer
                // keep whatever IhrClientItem starts with.
                item.clientInstanceId = json.optString("clientInstanceId", item.clientInstanceId);
                item.duration = json.optString("duration", item.duration);
                item.errors = json.optString("errors", item.errors);
                item.firstError = json.optString("firstError", item.firstError);
                if (callback != null) callback.onSuccess(item);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    /** Creates an account with the e-mail, password, ZIP code and birth year. */
    public static void getLocationConfig(String email, String password, String zipCode, String birthYear,
                                         final SignUpCallback callback) {
        JalsaLinUserInfo info = user();
        List<RequestParams.HeaderPair> fields = new ArrayList<>();
        fields.add(new RequestParams.HeaderPair("userName", email));
        fields.add(new RequestParams.HeaderPair("password", password));
        fields.add(new RequestParams.HeaderPair("zipCode", zipCode));
        fields.add(new RequestParams.HeaderPair("birthYear", birthYear));
        fields.add(new RequestParams.HeaderPair("accessTokenType", "email"));
        // The create-user URL is built from the current login's API host even though nobody is
        // signed in yet.
        post(info, IHeartUrls.getCreateUserUrl(info.getApiUrl()), fields, new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                JSONObject json = new JSONObject(body);
                NIHRSignUpItem item = new NIHRSignUpItem();
                JSONArray errors = json.optJSONArray("errors");
                // Success means "errors" is missing or empty. Example:
                // {"errors":[{"description":"Bad zip"}]} gives success false with "Bad zip" as the
                // description.
                item.success = errors == null || errors.length() == 0;
                if (!item.success) {
                    item.errors_description = errors.getJSONObject(0).optString("description", "");
                }
                if (callback != null) callback.onResult(item);
            }

            @Override
            public void onFailure(Exception e) {
                // A failed request reports the first error description from the response body, or
                // "" when there is none.
                if (callback != null) callback.onError(errorDescription(e));
            }
        });
    }

    // ---- recent stations

    public static void getRecentStations(final String uuid, boolean refresh, final ListResultCallback<RecentStation> callback) {
        List<RecentStation> cached = recents.get(key(uuid));
        // Without refresh, a loaded list is reported with flag true and no request is made.
        if (!refresh && cached != null) {
            if (callback != null) callback.onResult(cached, true);
            return;
        }
        JalsaLinUserInfo info = user(uuid);
        get(info, String.format(IHeartUrls.getHistoryUrl(info), info.profileId), new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                // The list is the bare array, or the first of "events", "values" or "stations".
                List<RecentStation> list = IHeartParser.parseRecentStations(array(body, "events", "values", "stations"));
                if (list == null) list = new ArrayList<>();
                recents.put(key(uuid), list);
                if (callback != null) callback.onResult(list, false);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    public static void fetchRecentStations(String uuid, boolean refresh, ListResultCallback<RecentStation> callback) {
        getRecentStations(uuid, refresh, callback);
    }

    // ---- live radio

    public static List<PlayItemData> getCachedLiveRadioGenres() {
        return liveRadioGenres;
    }

    public static void getLiveRadioGenres(boolean refresh, final ListResultCallback<PlayItemData> callback) {
        if (!refresh && liveRadioGenres != null) {
            if (callback != null) callback.onResult(liveRadioGenres, true);
            return;
        }
        get(user(), IHeartUrls.getLiveStationGenresUrl(), new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                // The result is kept in the static field before the callback, so
                // getCachedLiveRadioGenres returns it from then on.
                liveRadioGenres = orEmpty(IHeartParser.parseLiveRadioGenres(array(body, "hits", "values")));
                if (callback != null) callback.onResult(liveRadioGenres, false);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    public static void getLiveRadioByGenre(final String genreId, boolean refresh, final ListCallback<LiveRadioItem, String> callback) {
        JalsaLinUserInfo info = user();
        // The search template is filled with an empty string, 0, 100 and the country, in that
        // order. The genre id is appended with "&", so the template already carries a query.
        String url = String.format(IHeartUrls.getLiveStationsSearchUrl(info), "", 0, 100, info.country)
                + "&genreId=" + encode(genreId);
        // Answers are kept by full URL, so each genre has its own cached answer.
        cachedGet(info, url, refresh, new BodyHandler() {
            @Override
            public void handle(String body, boolean fromCache) throws JSONException {
                List<LiveRadioItem> list = orEmpty(IHeartParser.parseLiveRadioList(array(body, "hits", "values")));
                // Besides the list, every station in the answer is recorded for the name and
                // sublabel lookups.
                rememberLiveStations(array(body, "hits", "values"));
                // The list callback's third value carries the cache flag here.
                if (callback != null) callback.onSuccess(genreId, list, fromCache);
            }

            @Override
            public void fail(Exception e) {
                if (callback != null) callback.onError(genreId, e);
            }
        });
    }

    public static String getCachedLiveStationName(String stationId) {
        Map<String, String> info = liveStationInfo.get(stationId);
        // Null for a station never seen; a seen station without a name gives "".
        return info == null ? null : info.get("name");
    }

    public static String getCachedLiveStationSublabel(String stationId) {
        Map<String, String> info = liveStationInfo.get(stationId);
        return info == null ? null : info.get("description");
    }

    /** The name, description and logo of a live station, as a map. */
    public static void getLiveStationInfo(final String stationId, boolean refresh, final ItemCallback<Map<String, String>> callback) {
        Map<String, String> cached = liveStationInfo.get(stationId);
        if (!refresh && cached != null) {
            if (callback != null) callback.onSuccess(stationId, cached, true);
            return;
        }
        get(user(), String.format(IHeartUrls.getLiveStationInfoUrl(), encode(stationId)), new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                JSONArray hits = array(body, "hits", "values");
                rememberLiveStations(hits);
                // If the answer did not include this id, an empty map is stored and reported.
                // Later calls without refresh then get that empty map without a request.
                Map<String, String> info = liveStationInfo.get(stationId);
                if (info == null) {
                    info = new HashMap<>();
                    liveStationInfo.put(stationId, info);
                }
                if (callback != null) callback.onSuccess(stationId, info, false);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onError(e, stationId);
            }
        });
    }

    public static void fetchLiveStationInfo(String stationId, boolean refresh, ItemCallback<Map<String, String>> callback) {
        getLiveStationInfo(stationId, refresh, callback);
    }

    private static void rememberLiveStations(JSONArray hits) {
        if (hits == null) return;
        for (int i = 0; i < hits.length(); i++) {
            JSONObject station = hits.optJSONObject(i);
            if (station == null) continue;
            Map<String, String> info = new HashMap<>();
            // Missing members become "", so a station without an id is stored under "". A later
            // station with the same id replaces the earlier map.
            info.put("id", station.optString("id", ""));
            info.put("name", station.optString("name", ""));
            info.put("description", station.optString("description", ""));
            info.put("logo", station.optString("logo", ""));
            liveStationInfo.put(info.get("id"), info);
        }
    }

    // ---- custom radio

    public static List<PlayItemData> getCachedCustomRadioGenres() {
        return customRadioGenres;
    }

    public static void getCustomRadioGenres(boolean refresh, final ListResultCallback<PlayItemData> callback) {
        if (!refresh && customRadioGenres != null) {
            if (callback != null) callback.onResult(customRadioGenres, true);
            return;
        }
        get(user(), IHeartUrls.getGenreContentUrl(), new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                // The list is the bare array, or the first of "genres", "values" or "hits".
                customRadioGenres = orEmpty(IHeartParser.parseCustomRadioGenres(array(body, "genres", "values", "hits")));
                if (callback != null) callback.onResult(customRadioGenres, false);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    public static void getCustomByGenre(final String genreId, boolean refresh, final ListCallback<CustomRadioItem, String> callback) {
        // The template takes the encoded genre id and a count of 100.
        String url = String.format(IHeartUrls.getGenreRecsUrl(), encode(genreId), 100);
        cachedGet(user(), url, refresh, new BodyHandler() {
            @Override
            public void handle(String body, boolean fromCache) throws JSONException {
                List<CustomRadioItem> list = orEmpty(IHeartParser.parseCustomRadioList(array(body, "values", "hits")));
                if (callback != null) callback.onSuccess(genreId, list, fromCache);
            }

            @Override
            public void fail(Exception e) {
                if (callback != null) callback.onError(genreId, e);
            }
        });
    }

    public static String getCachedSimilarArtists(String artistId) {
        return similarArtists.get(artistId);
    }

    /** "Similar to ..." with the names of up to three similar artists. */
    public static void getArtistSublabel(final String artistId, boolean refresh, final ItemCallback<String> callback) {
        String cached = similarArtists.get(artistId);
        // A stored "" is non-null, so an artist with no similar names is not asked again unless
        // refresh is set.
        if (!refresh && cached != null) {
            if (callback != null) callback.onSuccess(artistId, cached, true);
            return;
        }
        get(user(), String.format(IHeartUrls.getSimilarArtistsUrl(), encode(artistId)), new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                JSONArray artists = array(body, "artists", "values");
                StringBuilder names = new StringBuilder();
                // The counter runs over positions, not names. Example: if entry 0 is null, at most
                // two names come from entries 1 and 2.
                for (int i = 0; artists != null && i < artists.length() && i < 3; i++) {
                    JSONObject artist = artists.optJSONObject(i);
                    if (artist == null) continue;
                    if (names.length() > 0) names.append(", ");
                    // The "artistName" member is preferred, then "name", then "".
                    names.append(artist.optString("artistName", artist.optString("name", "")));
                }
                // Example: names A and B give "Similar to A, B"; no names give "".
                String label = names.length() == 0 ? "" : "Similar to " + names;
                similarArtists.put(artistId, label);
                if (callback != null) callback.onSuccess(artistId, label, false);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onError(e, artistId);
            }
        });
    }

    public static void fetchSimilarArtists(String artistId, boolean refresh, ItemCallback<String> callback) {
        getArtistSublabel(artistId, refresh, callback);
    }

    // ---- podcasts

    public static List<PlayItemData> getCachedPodcastGenres() {
        return podcastGenres;
    }

    public static String getCachedPodcastSublabel(String podcastId) {
        return podcastSublabels.get(podcastId);
    }

    public static void getPodcastsGenres(String uuid, boolean refresh, final ListResultCallback<PlayItemData> callback) {
        // The genre list is a single static shared by every uuid, so a cached list may have been
        // loaded for another login.
        if (!refresh && podcastGenres != null) {
            if (callback != null) callback.onResult(podcastGenres, true);
            return;
        }
        JalsaLinUserInfo info = user(uuid);
        get(info, IHeartUrls.getPodcastCategoriesUrl(info), new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                podcastGenres = orEmpty(IHeartParser.parsePodcastsGenres(array(body, "categories", "values")));
                if (callback != null) callback.onResult(podcastGenres, false);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    /** The podcasts of a category, looked up by the category's name among the loaded genres. */
    public static void getPodcastsRadioGenreByCategory(String uuid, final String categoryName, boolean refresh,
                                                       final ListCallback<JalsaLinPodcast, String> callback) {
        JalsaLinUserInfo info = user(uuid);
        // The category name goes straight into the URL, encoded.
        String url = String.format(IHeartUrls.getPodcastCategoryUrl(info), encode(categoryName));
        cachedGet(info, url, refresh, new BodyHandler() {
            @Override
            public void handle(String body, boolean fromCache) throws JSONException {
                JSONArray podcasts = array(body, "podcasts", "values");
                for (int i = 0; podcasts != null && i < podcasts.length(); i++) {
                    JSONObject podcast = podcasts.optJSONObject(i);
                    if (podcast != null) {
                        // Sublabels are stored before parsing and on every pass, including a cache
                        // replay. A podcast without an id is stored under "".
                        podcastSublabels.put(podcast.optString("id", ""), podcast.optString("description", ""));
                    }
                }
                List<JalsaLinPodcast> list = orEmpty(IHeartParser.parsePodcastRadioList(podcasts));
                if (callback != null) callback.onSuccess(categoryName, list, fromCache);
            }

            @Override
            public void fail(Exception e) {
                if (callback != null) callback.onError(categoryName, e);
            }
        });
    }

    /** One page of a podcast's episodes; the flag tells whether a full page came back. */
    public static void getPodcastEpisodes(String uuid, String podcastId, int page, final int limit, boolean more,
                                          final ListResultCallback<EpisodeItem> callback) {
        JalsaLinUserInfo info = user(uuid);
        // Paging is by page number. Example: page 2 with limit 20 gives offset 40.
        String url = String.format(IHeartUrls.getPodcastEpisodesUrl(info), encode(podcastId), limit)
                + "&offset=" + (page * limit);
        get(info, url, new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                List<EpisodeItem> list = orEmpty(IHeartParser.parseEpisodeList(array(body, "data", "episodes", "values")));
                // An exactly full page reports more pages, so the page after it may come back
                // empty.
                if (callback != null) callback.onResult(list, list.size() >= limit);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    // ---- recommendations

    /** The featured "perfect for" activities with their stations. */
    public static void getPerfectFor(final ListResultCallback<StationGroup> callback) {
        get(user(), IHeartUrls.getSherpaQueryUrl(), new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                List<StationGroup> list = orEmpty(IHeartParser.parseActivities(array(body, "activities", "values", "hits")));
                if (callback != null) callback.onResult(list, false);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    /** Stations recommended for the speaker's login; the flag tells whether a full page came back. */
    public static void getForYou(String uuid, int offset, final int limit, boolean refresh,
                                 final ListResultCallback<ForYouItem> callback) {
        JalsaLinUserInfo info = user(uuid);
        // Example: offset 20, limit 10 appends "?offset=20&limit=10" after the profile id.
        String url = String.format(IHeartUrls.getRecsUrl(info), info.profileId) + "?offset=" + offset + "&limit=" + limit;
        get(info, url, new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                List<ForYouItem> list = orEmpty(IHeartParser.parseForYouList(array(body, "values", "recs", "hits")));
                // An exactly full page sets the flag, as with podcast episodes.
                if (callback != null) callback.onResult(list, list.size() >= limit);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        });
    }

    // ---- search

    public static void searchStations(JalsaLinUserInfo userInfo, final String query, int start, final int size, boolean more,
                                      final ListCallback<SearchStationItem, String> callback) {
        search(userInfo, query, start, size, new BodyHandler() {
            @Override
            public void handle(String body, boolean fromCache) throws JSONException {
                List<SearchStationItem> list = orEmpty(IHeartParser.parseSearchStations(results(body, "stations")));
                // The flag is true when at least size results came back.
                if (callback != null) callback.onSuccess(query, list, list.size() >= size);
            }

            @Override
            public void fail(Exception e) {
                if (callback != null) callback.onError(query, e);
            }
        });
    }

    public static void searchArtists(JalsaLinUserInfo userInfo, final String query, int start, final int size, boolean more,
                                     final ListCallback<ArtistItem, String> callback) {
        search(userInfo, query, start, size, new BodyHandler() {
            @Override
            public void handle(String body, boolean fromCache) throws JSONException {
                List<ArtistItem> list = orEmpty(IHeartParser.parseSearchArtists(results(body, "artists")));
                for (ArtistItem item : list) {
                    if (item == null) continue;
                    // The id and name fields are copied from artistId and artistName so code that
                    // reads id and name sees the artist.
                    item.id = item.artistId;
                    item.name = item.artistName;
                }
                if (callback != null) callback.onSuccess(query, list, list.size() >= size);
            }

            @Override
            public void fail(Exception e) {
                if (callback != null) callback.onError(query, e);
            }
        });
    }

    public static void searchSongs(JalsaLinUserInfo userInfo, final String query, int start, final int size, boolean more,
                                   final ListCallback<SearchSongItem, String> callback) {
        search(userInfo, query, start, size, new BodyHandler() {
            @Override
            public void handle(String body, boolean fromCache) throws JSONException {
                List<SearchSongItem> list = orEmpty(IHeartParser.parseSearchSongs(results(body, "tracks")));
                if (callback != null) callback.onSuccess(query, list, list.size() >= size);
            }

            @Override
            public void fail(Exception e) {
                if (callback != null) callback.onError(query, e);
            }
        });
    }

    public static void searchPodcasts(JalsaLinUserInfo userInfo, final String query, int start, final int size, boolean more,
                                      final ListCallback<SearchPodcastItem, String> callback) {
        search(userInfo, query, start, size, new BodyHandler() {
            @Override
            public void handle(String body, boolean fromCache) throws JSONException {
                // Podcast results may be named "podcasts" or "talkShows"; the first present is
                // used.
                List<SearchPodcastItem> list = orEmpty(IHeartParser.parseSearchPodcasts(results(body, "podcasts", "talkShows")));
                if (callback != null) callback.onSuccess(query, list, list.size() >= size);
            }

            @Override
            public void fail(Exception e) {
                if (callback != null) callback.onError(query, e);
            }
        });
    }

    private static void search(JalsaLinUserInfo userInfo, String query, int start, int size, BodyHandler handler) {
        // A null user info falls back to the current login.
        JalsaLinUserInfo info = userInfo != null ? userInfo : user();
        // URLEncoder turns spaces into "+": query "a b", start 0 and size 10 give
        // "?keywords=a+b&startIndex=0&maxRows=10".
        String url = IHeartUrls.getSearchAllUrl(info) + "?keywords=" + encode(query)
                + "&startIndex=" + start + "&maxRows=" + size;
        // Refresh is always true, so each search goes to the network; the answer is still stored
        // in responses by URL.
        cachedGet(info, url, true, handler);
    }

    /** The named list of a search answer, which holds one list per kind. */
    private static JSONArray results(String body, String... keys) throws JSONException {
        JSONObject json = new JSONObject(body);
        JSONObject results = json.optJSONObject("results");
        // The lists sit under "results" when that object exists, otherwise at the top level. Null
        // is returned when no named list is present.
        if (results != null) json = results;
        for (String key : keys) {
            JSONArray array = json.optJSONArray(key);
            if (array != null) return array;
        }
        return null;
    }

    // ---- transport

    /** Handles an answer: the body text of a success, or the error. */
    private abstract static class Answer extends RequestParams.ResponseCallback<HttpResult> {
        @Override
        public void onSuccess(HttpResult result) {
            // Subclasses that override onResult, such as the favorite and preference calls, get
            // the raw HttpResult and skip body parsing.
            onResult(result);
        }

        void onResult(HttpResult result) {
            try {
                // The answer text is read from the result's url field; a null result gives "".
                onBody(result == null ? "" : result.url);
            } catch (JSONException e) {
                Logger.e(TAG, "bad answer: " + e.getMessage());
                // A parse error is logged and then routed to onFailure, so the caller sees it as a
                // failed request. Only JSONException is caught here.
                onFailure(e);
            }
        }

        /**
         * The default ignores the body, for answers whose content is not needed.
         */
        void onBody(String body) throws JSONException {
        }

        @Override
        public void onFailure(Exception e) {
            // Only this default logs; overrides in this file do not call it, so their failures are
            // not logged.
            Logger.e(TAG, "request failed: " + e);
        }
    }

    private interface BodyHandler {
        /**
         * fromCache is true when the body came from the responses map rather than the network.
         */
        void handle(String body, boolean fromCache) throws JSONException;

        void fail(Exception e);
    }

    /** GETs the URL, or answers from the kept answer of an earlier request unless refresh is set. */
    private static void cachedGet(JalsaLinUserInfo info, final String url, boolean refresh, final BodyHandler handler) {
        final String kept = responses.get(url);
        if (!refresh && kept != null) {
            try {
                // The kept answer is replayed through the same handler, so its side effects, such
                // as recorded stations or sublabels, happen again.
                handler.handle(kept, true);
                return;
            } catch (JSONException e) {
                // A kept answer that no longer parses is dropped and the URL is fetched again.
                // Whatever the handler did before it threw stays done.
                responses.remove(url);
            }
        }
        get(info, url, new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                // The body is handled before it is stored. If handling throws, Answer routes the
                // error to fail and the bad answer is never kept.
                handler.handle(body, false);
                responses.put(url, body);
            }

            @Override
            public void onFailure(Exception e) {
                handler.fail(e);
            }
        });
    }

    private static void get(JalsaLinUserInfo info, String url, Answer answer) {
        // getWithHeaders takes headers, URL and callback in that order.
        DefaultHttpClient.getInstance().getWithHeaders(headers(info), url, answer);
    }

    private static void post(JalsaLinUserInfo info, String url, List<RequestParams.HeaderPair> fields, Answer answer) {
        // postForm takes a different order: URL, callback, headers, then form fields.
        DefaultHttpClient.getInstance().postForm(url, answer, headers(info), fields);
    }

    /** Reports the "id" (or "stationId") of the answer as the url of an HttpResult. */
    private static Answer idAnswer(final RequestParams.ResponseCallback callback) {
        return new Answer() {
            @Override
            void onBody(String body) throws JSONException {
                JSONObject json = new JSONObject(body);
                HttpResult result = new HttpResult();
                // The id comes from "id", else "stationId", else "". The callback gets a new
                // HttpResult carrying it, not the server's.
                result.url = json.optString("id", json.optString("stationId", ""));
                if (callback != null) callback.onSuccess(result);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.onFailure(e);
            }
        };
    }

    /** The list of an answer: the answer itself, or the first of the named members it has. */
    private static JSONArray array(String body, String... keys) throws JSONException {
        // A null body becomes "". Since new JSONObject("") throws, an empty answer ends in
        // onFailure rather than an empty list.
        String text = body == null ? "" : body.trim();
        // A body that is itself an array is returned whole, and the keys are ignored.
        if (text.startsWith("[")) {
            return new JSONArray(text);
        }
        JSONObject json = new JSONObject(text);
        for (String key : keys) {
            JSONArray array = json.optJSONArray(key);
            if (array != null) return array;
        }
        // Null when the object has none of the named arrays; the IHeartParser calls receive that
        // null.
        return null;
    }

    private static String errorDescription(Exception e) {
        // The text of the failed response, if RequestParams kept one with the exception.
        String body = RequestParams.getResponseBody(e);
        if (!TextUtils.isEmpty(body)) {
            try {
                JSONArray errors = new JSONObject(body).optJSONArray("errors");
                if (errors != null && errors.length() > 0) {
                    return errors.getJSONObject(0).optString("description", "");
                }
            } catch (JSONException ignored) {
                // not a JSON error answer
            }
        }
        // "" when there is no body, it is not JSON, or it has no "errors" entry.
        return "";
    }

    private static int indexOf(List<FavoriteItem> list, String stationId) {
        for (int i = 0; i < list.size(); i++) {
            // Null entries are skipped, and TextUtils.equals also matches a null id with a null
            // station id.
            if (list.get(i) != null && TextUtils.equals(list.get(i).id, stationId)) return i;
        }
        return -1;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        // A fresh empty list each time, so callers may add to it.
        return list == null ? new ArrayList<T>() : list;
    }

    private static String key(String uuid) {
        // Null becomes "", so every map keyed through here has one shared entry for a missing
        // uuid.
        return uuid == null ? "" : uuid;
    }

    private static String encode(String value) {
        try {
            // Null is encoded as an empty string. UTF-8 is always supported in Java, so the catch
            // below is not reached in practice.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
