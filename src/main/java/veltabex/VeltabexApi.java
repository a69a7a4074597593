/*
 * Fetches Veltabex catalogue pages, favorites, playlists, purchases and search results over HTTP,
 * and maps the JSON replies onto VeltabexBaseItem models. Every request goes through loadData,
 * which adds auth headers from buildHeaders, returns the reply last cached under the session user
 * id plus URL, and passes the new reply to a StringCallback after storing it in LPMSResponseCache.
 * Many public loaders parse both that returned cached text and the callback reply, so their
 * ItemsCallback or DetailDataCallback can run twice, and each loader reports failures with its own
 * negative code. Private parse methods copy nested JSON objects into flat, prefixed model fields
 * and skip keys that are absent or JSON null. Login and logout go through the DLNA service of the
 * selected or current device and then update VeltabexSession.
 */
package veltabex;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.observer.LPMSNotification;
import com.zentalia.observer.NotificationManager2;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayHeader;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexSelectedByTheMediaItem;
import com.galsaza.model.veltabex.VeltabexStreamingChartsItem;
import com.galsaza.model.veltabex.artist.SimilarArtistItem;
import com.galsaza.model.veltabex.playlist.TagsItem;
import app.lang.ThemeUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import android.text.TextUtils;
import gh.ResultCallback;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.veltabex.VeltabexUserInfo;
import com.galsaza.model.veltabex.artist.ArtistAlbumItem;
import com.galsaza.model.veltabex.search.SearchTracksItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import logging.Logger;
import org.json.JSONArray;
import player.host.MediaInfoHolder;
import androidx.fragment.app.Fragment;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.galsaza.model.veltabex.VeltabexArtistData;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.search.SearchAlbumsData;
import com.galsaza.model.veltabex.search.SearchAlbumsItem;
import com.galsaza.model.veltabex.search.SearchArticlesData;
import com.galsaza.model.veltabex.search.SearchArticlesItem;
import com.galsaza.model.veltabex.search.SearchArtistsData;
import com.galsaza.model.veltabex.search.SearchMainItem;
import com.galsaza.model.veltabex.search.SearchMostPopularData;
import com.galsaza.model.veltabex.search.SearchPlaylistsData;
import com.galsaza.model.veltabex.search.SearchTracksData;
import com.galsaza.view.pagesmsccontent.veltabex.detail.DetailResultCollector;
import com.galsaza.view.pagesmsccontent.veltabex.detail.VeltabexDetailAdapter;
import com.galsaza.view.pagesmsccontent.veltabex.detail.artist.NestedVeltabexMusicList;
import com.zentalia.lpmdpkit.database.LPMSResponseCache;
import com.zentalia.lpmdpkit.database.bean.LPMSResponseBodyBean;
import com.galsaza.model.veltabex.VeltabexDownloadChartsItem;
import com.galsaza.model.veltabex.VeltabexFavoriteResult;
import com.galsaza.model.veltabex.artist.ArtistAlbumTracks;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesItem;
import com.galsaza.model.veltabex.search.SearchArtistsItem;
import java.util.HashMap;
import app.veltabex.VeltabexHelper;
import app.net.DefaultHttpClient;
import app.net.HeaderUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailItem;
import java.util.Collections;
import com.galsaza.model.veltabex.playlist.PlaylistDetailItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesAlbumItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesTrackItem;
import com.galsaza.utils.SsidUtils;
import com.galsaza.model.veltabex.VeltabexSelectedByVeltabexItem;
import com.galsaza.model.veltabex.search.SearchPlaylistsItem;

/**
 * Veltabex requests, backed by a per-user response cache, and the parsers that turn their JSON into
 * VeltabexBaseItem objects and lists.
 *
 * Static loaders for catalog requests. Each one builds a URL with VeltabexUrls, hands a
 * StringCallback to loadData, parses the JSON reply and reports through a typed callback.
 *
 * Static helpers that fetch catalogue pages through loadData and turn the JSON into VeltabexBaseItem
 * lists for an ItemsCallback. Each loader reports failures with its own negative error code, so
 * the code tells the caller which request failed.
 *
 * Fetches Veltabex data through loadData and turns the JSON into model items. Every fetch parses the
 * returned cached text at once, besides handing a StringCallback to loadData. Logout goes through
 * the chosen device's DLNA service.
 *
 * Veltabex API calls and the JSON parsing helpers that turn Veltabex responses into
 * playlist, album, artist, track and genre items.
 */
public class VeltabexApi {

    /**
     * onSuccess receives the raw, unparsed response body. The loaders below call their own
     * onFailure when parsing it fails.
     */
    public interface StringCallback {
        /**
         * Receives the body exactly as loadData got it from the HTTP client. This includes bodies
         * of replies whose status is outside 200 to 299, because loadData only logs such statuses
         * and still calls onSuccess. Each loader's own JSON parsing then decides whether the body
         * counts as a result.
         */
        void onSuccess(String response);
        /**
         * Called with the HTTP client's exception, with a "null response" exception when the
         * client hands back something other than an HttpResult, or, in the loaders, with the parse
         * exception that their onSuccess forwards to this method.
         */
        void onFailure(Throwable t);
    }

    /**
     * Each operation reports errors with its own negative code, for example -1020 for playlists
     * and -1017 for search. A successful call may pass null items. A parse failure carries the
     * same code as a failed request.
     */
    public interface ItemsCallback {
        /**
         * Loaders that only confirm an action (create, delete, subscribe, unsubscribe, update)
         * always pass null here. List loaders pass the parsed items, which can also be null or
         * empty when the reply lacks the expected key. Several loaders deliver once for the cached
         * text and once for the fresh reply.
         */
        void onSuccess(List<VeltabexBaseItem> itemList);
        /**
         * errorType is the loader's fixed negative code; the favorites and detail callers in this
         * class also use 500 when they turn an empty success into an error. For example,
         * loadPlaylistDetail passes 500 on to its own caller when a playlist page is empty.
         */
        void onError(Throwable t, int errorType);
    }

    /**
     * Used by getFavoriteStatus. onResult carries the reply's status flag; onError receives either
     * the request failure or a generic exception when status is absent, JSON null or not a
     * boolean.
     */
    public interface BooleanCallback {
        /**
         * true means the status field of the reply was true. It is never called when that field is
         * missing.
         */
        void onResult(boolean result);
        /**
         * The exception always wraps another throwable, because getFavoriteStatus wraps whatever
         * reaches its own onFailure.
         */
        void onError(Exception e);
    }

    /**
     * Login reports failure through a generic exception; the underlying cause is only logged.
     * Logout failures likewise carry a fixed message rather than the underlying cause.
     */
    public interface LoginCallback {
        /**
         * On login this runs after the decrypted user info has been saved in VeltabexSession. On
         * logout it runs after the session entry for the device has been removed, so the session
         * is already up to date when this method runs.
         */
        void onSuccess();

        /**
         * Receives exceptions with fixed messages such as "deviceItem is null", "dlna service is
         * null", "getUserLogin empty" or the login and logout failure texts. It never receives the
         * DLNA service's own error; loginUser only logs that error.
         */
        void onFailure(Throwable t);
    }

    /**
     * Used by loadArtistPage. onSuccess gets the nested lists built by
     * VeltabexArtistData.getDetailData, and every failure carries -1024.
     */
    public interface ArtistDetailCallback {
        /**
         * The list comes from the artist data's getDetailData, called with the play item and
         * fragment that loadArtistPage received.
         */
        void onSuccess(List<NestedVeltabexMusicList> items);
        /**
         * errorId is always -1024 from loadArtistPage, whether the request or the parsing failed.
         */
        void onError(Throwable throwable, int errorId);
    }

    /**
     * Used by loadAlbumDetail, loadArtistDetail and loadPlaylistDetail. The two detail loaders
     * hand it to a DetailResultCollector together with their section data instead of calling it
     * directly.
     */
    public interface DetailDataCallback {
        /**
         * loadPlaylistDetail always passes a one-element list; the collector-based loaders leave
         * the shape of the list to DetailResultCollector.
         */
        void onSuccess(List<VeltabexDetailAdapter.VeltabexDetailData> items);
        void onError(Throwable throwable, int errorId);
    }

    /**
     * Used by getFavorites. Both VeltabexFavoriteResult holders receive this callback with every
     * setResultByType call, and onError fires once for each album, track or artist request that
     * fails or returns nothing.
     */
    public interface FavoriteResultCallback {
        /**
         * Called by the VeltabexFavoriteResult objects that getFavorites fills, not directly by
         * getFavorites.
         */
        void onResult(VeltabexFavoriteResult result);
        /**
         * getFavorites wraps the original throwable in a new Exception before passing it here.
         */
        void onError(Exception exception);
    }

    /**
     * Adds tracks to a playlist. trackIds goes to the URL builder as one string, so the caller
     * formats several ids itself. The reply body is never read: any body the HTTP layer delivers
     * counts as success.
     */
    public static void addTracksToPlaylist(String playlistId, String trackIds, final ItemsCallback callback) {
        String url = VeltabexUrls.addTracksToPlaylistUrl(playlistId, trackIds);
        // The string returned by loadData, the cached reply of an earlier identical request, is
        // ignored here, so the callback runs at most once per request.
        loadData(url, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // Success carries no items; callers only learn that the request completed.
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    // -1023 is shared with deletePlaylistTracks, so the code alone does not tell
                    // an add failure from a delete failure.
                    callback.onError(t, -1023);
                }
            }
        });
    }

    /**
     * Asks whether one item, named by type and id, is a favorite; the answer is the status field
     * of the reply.
     */
    public static void getFavoriteStatus(String type, String id, final BooleanCallback callback) {
        // The cached text that loadData returns is ignored, so only the fresh reply decides the
        // result.
        String url = VeltabexUrls.favoriteStatusUrl(type, id);
        loadData(url, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // A body that is not JSON throws here and lands in the empty catch, which leads to
                // the generic failure below.
                try {
                    JSONObject json = new JSONObject(response);
                    // isNull is true both for a missing key and for an explicit JSON null, so both
                    // cases fall through to the failure path.
                    if (!json.isNull("status")) {
                        if (callback != null) {
                            // org.json getBoolean accepts a JSON boolean or the text "true" or
                            // "false" in any letter case. Any other value throws, and the catch
                            // then sends the generic failure.
                            callback.onResult(json.getBoolean("status"));
                        }
                        // Returning here keeps the generic failure below from also firing after a
                        // valid status has been delivered.
                        return;
                    }
                } catch (Exception e) {
                }
                // Reached when status is missing, null, not a boolean, or when the body is not
                // JSON. This calls the anonymous callback's own onFailure, so the caller's onError
                // receives this exception wrapped once more.
                onFailure(new Exception("error"));
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    // The throwable is wrapped in a new Exception because BooleanCallback.onError
                    // takes an Exception, not a Throwable.
                    callback.onError(new Exception(t));
                }
            }
        });
    }

    /**
     * Sends the request from createFavoriteUrl and, on success, first dispatches a Veltabex
     * notification of type 4. Observers are therefore notified before the caller's callback, which
     * always gets a null list. Failures report the fixed error type -1019.
     */
    public static void createFavorite(String type, String id, final ItemsCallback callback) {
        // Favorite creation reads no reply body, so a delivered body of any kind counts as
        // success.
        String url = VeltabexUrls.createFavoriteUrl(type, id);
        loadData(url, new StringCallback() {
            @Override
            public void onSuccess(String response) {
                // The notification is sent whether or not callback is null, so observers of
                // NotificationManager2 hear about every confirmed creation.
                NotificationManager2.getInstance().dispatchNotification(LPMSNotification.builder()
                        .source("Veltabex")
                        .type(4).build());
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    // Parse errors cannot occur on this path because the body is never parsed;
                    // only transport failures reach this line.
                    callback.onError(t, -1019);
                }
            }
        });
    }

    /**
     * Builds the play list for one favorite kind. The entry key becomes the header type, and the
     * entry value is the favorites key used in the header's search URL. Each non-null item is
     * converted with covert2PlayItem and nulls are dropped, so the result can be shorter than
     * itemList.
     */
    private static LPPlayMusicList buildHeaderMusicList(Map.Entry<Integer, String> type, List<VeltabexBaseItem> itemList) {
        // A new LPPlayMusicList is made on every call, so the holders in getFavorites never share
        // one list object.
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        // The account carries token, name, password and user id only when a session user with a
        // non-empty access token exists; otherwise only the source is set.
        playMusicList.setAccount(getVeltabexAccount());
        // VeltabexPlayHeader is used for every favorite kind; only the id, title and the optional
        // parent item differ between kinds.
        VeltabexPlayHeader lpPlayHeader = new VeltabexPlayHeader();

        // Key 5 gets a synthetic parent item whose localized name serves as both id and title. For
        // example, texts "Veltabex", "Favorites" and "Tracks" give "Veltabex favorites tracks". The
        // search URL below still uses the entry value, not this name. A null key throws on
        // unboxing.
        if (type.getKey() == 5) {

            // The synthetic parent has no server id: its track id is the same localized title as
            // its name, so the value changes with the app language.
            VeltabexPlayItem fatherItem = new VeltabexPlayItem();
            String fatherItemName = ThemeUtils.getLocalizedText("veltabex_Veltabex") + " " + ThemeUtils.getLocalizedText("veltabex_Favorites").toLowerCase() + " " + ThemeUtils.getLocalizedText("veltabex_Tracks").toLowerCase();
            fatherItem.setTrackName(fatherItemName);
            fatherItem.setTrackId(fatherItemName);
            // The from marker "from_favorite" and step type 2 are set only for this synthetic
            // parent; album and artist headers get no parent item.
            fatherItem.setFrom("from_favorite");
            fatherItem.setStepType(2);

            lpPlayHeader.setFatherPlayItem(fatherItem);
            lpPlayHeader.setHeadId(fatherItemName);
            lpPlayHeader.setHeadTitle(fatherItemName);
        }else{
            // Other keys, 2 for albums and 3 for artists in getFavorites, use the raw favorites
            // key such as "albums" as both id and title, without localization.
            lpPlayHeader.setHeadId(type.getValue());
            lpPlayHeader.setHeadTitle(type.getValue());
        }

        // Every favorites header shares the media source "Veltabex" and the media type
        // "SONGLIST-LOCAL".
        lpPlayHeader.setMediaSource("Veltabex");
        lpPlayHeader.setMediaType("SONGLIST-LOCAL");
        // The search URL always asks for offset 0 and limit 500, whatever offset and limit were
        // used to fetch itemList.
        lpPlayHeader.setSearchUrl(VeltabexUrls.userFavoritesUrl(type.getValue(), 0, 500));

        // Header type repeats the entry key, so it is 2, 3 or 5 when called from getFavorites;
        // buildPlaylistsMusicList uses 1.
        lpPlayHeader.setHeadType(type.getKey());

        playMusicList.setHeader(lpPlayHeader);
        List musicList = new ArrayList<>();
        // itemList must be non-null; getFavorites only calls this with lists it has checked or
        // received from a successful parse.
        for (VeltabexBaseItem item : itemList) {
            if (item != null) {
                musicList.add(item.covert2PlayItem());
            }
        }
        // The converted items keep the order of itemList.
        playMusicList.setList(musicList);
        return playMusicList;
    }

    /**
     * Builds the playlists section for getFavorites: fixed id and title "Playlists", header type 1
     * and the user playlists URL as search URL. No synthetic parent item is added here.
     */
    private static LPPlayMusicList buildPlaylistsMusicList(List<VeltabexBaseItem> playList) {
        LPPlayMusicList playMusicList = new LPPlayMusicList();
        playMusicList.setAccount(getVeltabexAccount());
        LPPlayHeader lpPlayHeader = new VeltabexPlayHeader();

        // The literal "Playlists" is used as both id and title and is not localized, unlike the
        // track parent name in buildHeaderMusicList.
        String key = "Playlists";
        lpPlayHeader.setHeadId(key);
        lpPlayHeader.setHeadTitle(key);
        lpPlayHeader.setMediaSource("Veltabex");
        lpPlayHeader.setMediaType("SONGLIST-LOCAL");
        // Unlike the favorites headers, this search URL takes no offset or limit.
        lpPlayHeader.setSearchUrl(VeltabexUrls.userPlaylistsUrl());
        // Type 1 matches the key under which getFavorites records playlists in both result
        // holders.
        lpPlayHeader.setHeadType(1);

        playMusicList.setHeader(lpPlayHeader);
        List musicList = new ArrayList<>();
        // Conversion keeps order and skips null entries, the same as in buildHeaderMusicList.
        for (VeltabexBaseItem item : playList) {
            if (item != null) {
                musicList.add(item.covert2PlayItem());
            }
        }
        playMusicList.setList(musicList);
        return playMusicList;
    }

    /**
     * Copies the four tag fields as strings. Null input or any read failure yields null, and
     * parsePlaylist then leaves that tag out of mTagsList.
     */
    private static TagsItem parseTag(JSONObject object) {
        if (object == null) {
            return null;
        }
        // A new TagsItem is created for each call, so an absent key leaves that field at the
        // model's default.
        TagsItem tag = new TagsItem();
        try {
            if (!object.isNull("featured_tag_id")) {
                tag.featured_tag_id = object.getString("featured_tag_id");
            }
            if (!object.isNull("color")) {
                tag.color = object.getString("color");
            }

            if (!object.isNull("name_json")) {
                tag.name_json = object.getString("name_json");
            }

            if (!object.isNull("genre_id")) {
                tag.genre_id = object.getString("genre_id");
            }
        } catch (Exception e) {
            // Unlike most item parsers here, a failure discards the partly filled tag and returns
            // null.
            e.printStackTrace();
            return null;
        }
        return tag;
    }

    /**
     * Maps one press-award album onto VeltabexSelectedByTheMediaItem. It never returns null: a
     * null object gives an empty item, and a read failure stops filling at the failing key but
     * keeps the fields already set.
     */
    private static VeltabexBaseItem parseSelectedByTheMedia(JSONObject object) {
        // The item exists before the null check, so even null input yields a usable object for
        // parseSelectedByTheMediaItems.
        VeltabexSelectedByTheMediaItem item = new VeltabexSelectedByTheMediaItem();

        // Returning the empty item instead of null means list builders add an entry even for a
        // null element.
        if (object == null) {
            return item;
        }

        // Fields are read top to bottom inside one try, so the order of the checks decides which
        // fields survive a failure.
        try {
            // org.json getInt also accepts numbers sent as text and drops fractions: "12" and 12.7
            // both give 12. A non-numeric value such as "abc" throws and ends parsing at this key.
            if (!object.isNull("tracks_count")) {
                item.tracks_count = object.getInt("tracks_count");
            }

            // Nested objects are flattened into prefixed fields; for example, genre.name becomes
            // genre_name and genre.id becomes the int genre_id.
            if (!object.isNull("genre")) {
                JSONObject genre = object.getJSONObject("genre");
                if (!genre.isNull("name")) {
                    item.genre_name = genre.getString("name");
                }
                if (!genre.isNull("id")) {
                    item.genre_id = genre.getInt("id");
                }
                if (!genre.isNull("color")) {
                    item.genre_color = genre.getString("color");
                }
                if (!genre.isNull("slug")) {
                    item.genre_slug = genre.getString("slug");
                }
            }

            // Images come in three sizes here: thumbnail, small and large. Any subset may be
            // present, and missing sizes keep their defaults.
            if (!object.isNull("image")) {
                JSONObject image = object.getJSONObject("image");
                if (!image.isNull("thumbnail")) {
                    item.image_thumbnail = image.getString("thumbnail");
                }
                if (!image.isNull("small")) {
                    item.image_small = image.getString("small");
                }
                if (!image.isNull("large")) {
                    item.image_large = image.getString("large");
                }
            }

            // media_count is an int in this model, while several search models keep the same key
            // as a string.
            if (!object.isNull("media_count")) {
                item.media_count = object.getInt("media_count");
            }

            // The label id, album count and supplier id are all ints here; a label whose id is not
            // numeric stops parsing before slug and every later top-level key.
            if (!object.isNull("label")) {
                JSONObject label = object.getJSONObject("label");
                if (!label.isNull("name")) {
                    item.label_name = label.getString("name");
                }
                if (!label.isNull("id")) {
                    // If label.id fails to parse, the id, title, artist and all flags after the
                    // label block stay unset, because they are read later.
                    item.label_id = label.getInt("id");
                }
                if (!label.isNull("albums_count")) {
                    item.label_albums_count = label.getInt("albums_count");
                }
                if (!label.isNull("supplier_id")) {
                    item.label_supplier_id = label.getInt("supplier_id");
                }
                if (!label.isNull("slug")) {
                    item.label_slug = label.getString("slug");
                }
            }

            // The id is read as a string even though veltabex_id below is read as a long. Both are
            // kept.
            if (!object.isNull("id")) {
                item.id = object.getString("id");
            }

            if (!object.isNull("title")) {
                item.title = object.getString("title");
            }

            if (!object.isNull("duration")) {
                // getLong truncates fractions too: a duration of 245.9 becomes 245.
                item.duration = object.getLong("duration");
            }

            if (!object.isNull("released_at")) {
                item.released_at = object.getString("released_at");
            }

            if (!object.isNull("release_date_original")) {
                item.release_date_original = object.getString(
                        "release_date_original");
            }

            // The artist id stays a string while its albums_count is an int, so only the count can
            // throw on unexpected text.
            if (!object.isNull("artist")) {
                JSONObject artist = object.getJSONObject("artist");
                if (!artist.isNull("name")) {
                    item.artist_name = artist.getString("name");
                }
                if (!artist.isNull("id")) {
                    // Reading the id as text accepts both numeric and string ids from the server.
                    item.artist_id = artist.getString("id");
                }
                if (!artist.isNull("albums_count")) {
                    item.artist_albums_count = artist.getInt("albums_count");
                }
                if (!artist.isNull("slug")) {
                    item.artist_slug = artist.getString("slug");
                }
            }

            if (!object.isNull("veltabex_id")) {
                item.veltabex_id = object.getLong("veltabex_id");
            }

            // The availability flags are copied one by one; a flag that is absent keeps the
            // model's default value.
            if (!object.isNull("purchasable")) {
                item.purchasable = object.getBoolean("purchasable");
            }

            if (!object.isNull("streamable")) {
                item.streamable = object.getBoolean("streamable");
            }

            if (!object.isNull("previewable")) {
                item.previewable = object.getBoolean("previewable");
            }

            if (!object.isNull("downloadable")) {
                item.downloadable = object.getBoolean("downloadable");
            }

            if (!object.isNull("sampleable")) {
                item.sampleable = object.getBoolean("sampleable");
            }

            if (!object.isNull("displayable")) {
                item.displayable = object.getBoolean("displayable");
            }

            // popularity is kept as text, so numeric and textual values are both accepted.
            if (!object.isNull("popularity")) {
                item.popularity = object.getString("popularity");
            }

            if (!object.isNull("streamable_at")) {
                item.streamable_at = object.getString("streamable_at");
            }

            // Sampling rate and bit depth stay strings, so their number format is whatever the
            // server sent.
            if (!object.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = object.getString("maximum_sampling_rate");
            }

            if (!object.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = object.getString("maximum_bit_depth");
            }

            if (!object.isNull("hires")) {
                item.hires = object.getBoolean("hires");
            }
        } catch (Exception e) {
            // The exception is only printed; the partly filled item is still returned below.
            e.printStackTrace();
        }

        // The result is always a VeltabexSelectedByTheMediaItem, typed here as its base class.
        return item;
    }

    /**
     * Maps one album onto VeltabexStreamingChartsItem for parseAlbumItems, the most-streamed list.
     * The fields match parseSelectedByTheMedia, but they are read in a different order, so a
     * failing key leaves a different set of fields unset.
     */
    private static VeltabexBaseItem parseStreamingChart(JSONObject object) {
        VeltabexStreamingChartsItem item = new VeltabexStreamingChartsItem();

        // A null object gives an empty item rather than null, which keeps list positions filled.
        if (object == null) {
            return item;
        }

        // All reads share one try; the first failure ends the mapping for this album.
        try {
            if (!object.isNull("image")) {
                JSONObject image = object.getJSONObject("image");
                if (!image.isNull("thumbnail")) {
                    item.image_thumbnail = image.getString("thumbnail");
                }
                if (!image.isNull("small")) {
                    item.image_small = image.getString("small");
                }
                if (!image.isNull("large")) {
                    item.image_large = image.getString("large");
                }
            }

            if (!object.isNull("media_count")) {
                item.media_count = object.getInt("media_count");
            }

            // The artist block is read before label, release dates and title here, so a bad artist
            // value leaves even the title unset.
            if (!object.isNull("artist")) {
                JSONObject artist = object.getJSONObject("artist");

                if (!artist.isNull("name")) {
                    item.artist_name = artist.getString("name");
                }

                if (!artist.isNull("id")) {
                    item.artist_id = artist.getString("id");
                }

                if (!artist.isNull("albums_count")) {
                    item.artist_albums_count = artist.getInt("albums_count");
                }

                if (!artist.isNull("slug")) {
                    item.artist_slug = artist.getString("slug");
                }
            }

            if (!object.isNull("label")) {
                JSONObject label = object.getJSONObject("label");
                if (!label.isNull("name")) {
                    item.label_name = label.getString("name");
                }
                if (!label.isNull("id")) {
                    item.label_id = label.getInt("id");
                }
                if (!label.isNull("albums_count")) {
                    item.label_albums_count = label.getInt("albums_count");
                }
                if (!label.isNull("supplier_id")) {
                    item.label_supplier_id = label.getInt("supplier_id");
                }
                if (!label.isNull("slug")) {
                    item.label_slug = label.getString("slug");
                }
            }

            // released_at and release_date_original are both kept as raw text; no date parsing
            // happens.
            if (!object.isNull("released_at")) {
                item.released_at = object.getString("released_at");
            }

            if (!object.isNull("release_date_original")) {
                item.release_date_original = object.getString("release_date_original");
            }

            if (!object.isNull("title")) {
                item.title = object.getString("title");
            }

            // veltabex_id is a long here while id below is a string, so a non-numeric veltabex_id
            // stops parsing before id is read.
            if (!object.isNull("veltabex_id")) {
                item.veltabex_id = object.getLong("veltabex_id");
            }

            if (!object.isNull("duration")) {
                item.duration = object.getLong("duration");
            }

            if (!object.isNull("tracks_count")) {
                item.tracks_count = object.getInt("tracks_count");
            }

            if (!object.isNull("popularity")) {
                item.popularity = object.getString("popularity");
            }

            if (!object.isNull("genre")) {
                JSONObject genre = object.getJSONObject("genre");
                if (!genre.isNull("name")) {
                    item.genre_name = genre.getString("name");
                }
                if (!genre.isNull("id")) {
                    item.genre_id = genre.getInt("id");
                }
                if (!genre.isNull("color")) {
                    item.genre_color = genre.getString("color");
                }
                if (!genre.isNull("slug")) {
                    item.genre_slug = genre.getString("slug");
                }
            }

            // id is read late in this parser: a failure on an earlier key such as genre.id leaves
            // the item without an id.
            if (!object.isNull("id")) {
                item.id = object.getString("id");
            }

            if (!object.isNull("streamable_at")) {
                item.streamable_at = object.getString("streamable_at");
            }

            if (!object.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = object.getString("maximum_sampling_rate");
            }

            if (!object.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = object.getString("maximum_bit_depth");
            }

            // The hires flag is read before the other availability flags in this parser.
            if (!object.isNull("hires")) {
                item.hires = object.getBoolean("hires");
            }

            if (!object.isNull("purchasable")) {
                item.purchasable = object.getBoolean("purchasable");
            }

            if (!object.isNull("streamable")) {
                item.streamable = object.getBoolean("streamable");
            }

            if (!object.isNull("previewable")) {
                item.previewable = object.getBoolean("previewable");
            }

            if (!object.isNull("sampleable")) {
                item.sampleable = object.getBoolean("sampleable");
            }

            if (!object.isNull("downloadable")) {
                item.downloadable = object.getBoolean("downloadable");
            }

            if (!object.isNull("displayable")) {
                item.displayable = object.getBoolean("displayable");
            }
        } catch (Exception e) {
            // The failure is printed and the partial item is returned, not null.
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Maps one artist from a similar-artists or favorites reply onto SimilarArtistItem, keeping
     * the counts as strings. Null input gives null; a read failure is swallowed without logging,
     * and the partly filled item is returned.
     */
    private static VeltabexBaseItem parseSimilarArtist(JSONObject object) {
        if (object == null) {
            return null;
        }

        // The item is created only after the null check, so null input returns null here, unlike
        // the chart parsers.
        SimilarArtistItem item = new SimilarArtistItem();

        try {
            // id, name and slug are read first, so even a later failure leaves the artist
            // identifiable.
            if (!object.isNull("id")) {
                item.id = object.getString("id");
            }

            if (!object.isNull("name")) {
                item.name = object.getString("name");
            }

            if (!object.isNull("slug")) {
                item.slug = object.getString("slug");
            }

            // albums_count and media_count stay strings, so they never throw on non-numeric text.
            if (!object.isNull("albums_count")) {
                item.albums_count = object.getString("albums_count");
            }

            if (!object.isNull("picture")) {
                item.picture = object.getString("picture");
            }

            if (!object.isNull("media_count")) {
                item.media_count = object.getString("media_count");
            }

            if (!object.isNull("hires")) {
                item.hires = object.getBoolean("hires");
            }

            // Artist images come in five sizes here, small to mega, instead of the three sizes of
            // album images.
            if (!object.isNull("image")) {
                JSONObject image = object.getJSONObject("image");

                if (!image.isNull("small")) {
                    item.image_small = image.getString("small");
                }

                if (!image.isNull("medium")) {
                    item.image_medium = image.getString("medium");
                }
                if (!image.isNull("large")) {
                    item.image_large = image.getString("large");
                }
                if (!image.isNull("extralarge")) {
                    item.image_extralarge = image.getString("extralarge");
                }
                if (!image.isNull("mega")) {
                    item.image_mega = image.getString("mega");
                }
            }
        } catch (Exception e) {
        }

        // The item is returned even after a failure, with the fields read up to the failing key.
        return item;
    }


	/**
	 * Requests the user's playlists. The return value is the cached reply of an earlier identical
	 * request, parsed at once; the callback gets the fresh reply's result and -1020 on failure.
	 * With ownOnly true, only playlists owned by the session user are kept.
	 */
	public static List<VeltabexBaseItem> getPlaylists(boolean ownOnly, ItemsCallback callback) {
		// loadData returns the text cached under user id plus URL, or "" when nothing was cached.
		String source = loadData(VeltabexUrls.userPlaylistsUrl(), new StringCallback() {
			@Override
			public void onSuccess(String source) {
				try {
					JSONObject jsonObject = new JSONObject(source);
					// A reply without playlists, or with playlists but no items, counts as a
					// success with a null list.
					if (jsonObject.isNull("playlists")) {
						callback.onSuccess(null);
						return;
					}
					// playlists must be an object here; any other JSON type throws and reports
					// -1020.
					jsonObject = jsonObject.getJSONObject("playlists");
					if (jsonObject.isNull("items")) {
						callback.onSuccess(null);
						return;
					}
					// ownOnly goes to parseUserPlaylists as its isExceptPublic flag.
					List<VeltabexBaseItem> temp = parseUserPlaylists(jsonObject.getJSONArray("items"),
							ownOnly);

					if (callback != null) {
						callback.onSuccess(temp);
					}
				} catch (Exception pe) {
					// Parse errors go to this callback's own onFailure, so the caller sees -1020
					// for them as well.
					onFailure(pe);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					// -1020 is shared with fetchPlaylists, which calls the same URL.
					callback.onError(t, -1020);
				}

			}
		});

		// parse the response handed back directly, if there is one
		List<VeltabexBaseItem> temp = null;
		// An empty string means nothing is cached for this user and URL; the method then returns
		// null without touching the callback.
		if (TextUtils.isEmpty(source) == false) {
			try {
				JSONObject jsonObject = new JSONObject(source);
				// When either key is missing from the cached text, the callback gets a null
				// success and the method returns null.
				if (jsonObject.isNull("playlists")) {
					callback.onSuccess(null);
				}
				jsonObject = jsonObject.getJSONObject("playlists");
				if (jsonObject.isNull("items")) {
					callback.onSuccess(null);
				}
				// The same parseUserPlaylists filter applies to cached and fresh replies, so both
				// results agree on ownership.
				temp = parseUserPlaylists(jsonObject.getJSONArray("items"), ownOnly);
			} catch (Exception e) {
				// malformed response: no result
			}
		}

		// Null when nothing was cached, when the cached text was unreadable, or when a key was
		// missing.
		return temp;
	}

	/**
	 * Removes a favorite. On success a Veltabex notification of type 5 is dispatched before the
	 * callback, the counterpart of type 4 in createFavorite; failures report -1018.
	 */
	public static void deleteFavorite(String favouriteType, String favouriteID, ItemsCallback callback) {
		// The type and id go to the URL builder unchanged; the reply body is not read.
		loadData(VeltabexUrls.deleteFavoriteUrl(favouriteType, favouriteID), new StringCallback() {
			@Override
			public void onSuccess(String source) {
				// broadcast a Veltabex notification
				NotificationManager2.getInstance().dispatchNotification(
						LPMSNotification.builder().source("Veltabex").type(5).build());

				// The local copy only renames callback; callback itself is already effectively
				// final.
				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					// Only transport failures reach here, since no parsing happens on this path.
					callback.onError(t, -1018);
				}
			}
		});
	}

	/**
	 * Deletes a playlist by id. The body is ignored and failures report -1029; no notification is
	 * dispatched, unlike deleteFavorite.
	 */
	public static void deletePlaylist(String playlistID, ItemsCallback callback) {
		loadData(VeltabexUrls.deletePlaylistUrl(playlistID), new StringCallback() {
			@Override
			public void onSuccess(String source) {
				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					callback.onError(t, -1029);
				}
			}
		});
	}

	/**
	 * Removes one track entry from a playlist. Failures report -1023, the same code as
	 * addTracksToPlaylist.
	 */
	public static void deletePlaylistTracks(String playlistID, String trackID, ItemsCallback callback) {
		loadData(VeltabexUrls.deletePlaylistTracksUrl(playlistID, trackID), new StringCallback() {
			@Override
			public void onSuccess(String source) {
				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					callback.onError(t, -1023);
				}
			}
		});
	}

	/**
	 * Fetches one page of the user's favorites of the given kind, such as "albums", "artists" or
	 * "tracks" in getFavorites. The request URL doubles as the filter stored in each parsed item.
	 * The same parsing runs on the cached text that is returned and on the fresh reply sent to the
	 * callback.
	 */
	public static List<VeltabexBaseItem> getUserFavorites(String key, final int offset, int limit, ItemsCallback callback) {
		// filter is the exact URL that loadData caches under, after the user id prefix, and it
		// becomes each item's searchUrl.
		final String filter = VeltabexUrls.userFavoritesUrl(key, offset, limit);
		// The returned source is the earlier reply for this user, kind, offset and limit, or ""
		// when none is cached.
		String source = loadData(filter, new StringCallback() {
			@Override
			public void onSuccess(String source) {
				try {
					List<VeltabexBaseItem> temp = null;

					// A body that is not JSON throws here and reports -1017 through onFailure.
					JSONObject jsonObject = new JSONObject(source);

					// Only the first present block is parsed, checked in the order albums,
					// artists, tracks. A reply holding none of them yields a null list.
					if (jsonObject.isNull("albums") == false) {
						temp = parseAlbums(jsonObject.getJSONObject("albums"), filter);
					} else if (jsonObject.isNull("artists") == false) {
						temp = parseArtists(jsonObject.getJSONObject("artists"), filter);
					} else if (jsonObject.isNull("tracks") == false) {
						// Only the track page uses offset. The request URL is passed to every
						// parser as the filter.
						temp = parseTrackPage(jsonObject.getJSONObject("tracks"), filter, offset);
					}

					if (callback != null) {
						// A null or empty list still counts as success here; loadAllPages and
						// getFavorites turn empty pages into errors themselves.
						callback.onSuccess(temp);
					}
				} catch (Exception e) {
					// Parse failures reuse the request failure path, so their code is -1017 too.
					onFailure(e);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					// Every failure of this request, network or parse, reports -1017.
					callback.onError(t, -1017);
				}

			}
		});

		// parse the response handed back directly, if there is one
		if (TextUtils.isEmpty(source) == false) {
			// Same dispatch as the callback path, applied to the cached text; any parse error
			// gives null.
			try {

				List<VeltabexBaseItem> temp = null;

				JSONObject jsonObject = new JSONObject(source);
				if (jsonObject.isNull("albums") == false) {
					temp = parseAlbums(jsonObject.getJSONObject("albums"), filter);
				} else if (jsonObject.isNull("artists") == false) {
					temp = parseArtists(jsonObject.getJSONObject("artists"), filter);
				} else if (jsonObject.isNull("tracks") == false) {
					temp = parseTrackPage(jsonObject.getJSONObject("tracks"), filter, offset);
				}

				// Returns what the cached text parsed to, which may be null if none of the three
				// blocks was present.
				return temp;
			} catch (Exception e) {
				return null;
			}
		}

		// Also null when no reply was cached for this URL.
		return null;
	}

	/**
	 * Creates a playlist that holds the given tracks. isPublic and isCollaborative are ints passed
	 * straight to the URL builder; updatePlaylist maps its booleans to 1 and 0 for the same kind
	 * of flags.
	 */
	public static void createPlaylistFromTracks(String name, String description, int isPublic, int isCollaborative, String trackIds,
			ItemsCallback callback) {
		// trackIds is one preformatted string, as in addTracksToPlaylist.
		String url = VeltabexUrls.createPlaylistUrl(name, description, isPublic, isCollaborative, trackIds);
		loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String source) {

				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					// The new playlist is not parsed from the reply; callers must reload the list
					// to see it.
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {

				if (callback != null) {
					// Callers get -1021 for this action and for createPlaylist alike.
					callback.onError(t, -1021);
				}
			}
		});
	}

	/**
	 * Creates a playlist from all tracks of one album by its id. The reply body is not read, and
	 * failures report -1022.
	 */
	public static void createPlaylistFromAlbum(String name, String description, int isPublic, int isCollaborative, String albumId,
			ItemsCallback callback) {
		String url = VeltabexUrls.createPlaylistFromAlbumUrl(name, description, isPublic, isCollaborative, albumId);
		loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String source) {

				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					// -1022 is unique to this creation path, unlike the shared -1021.
					callback.onError(t, -1022);
				}
			}
		});
	}

	/**
	 * Creates an empty playlist with the given name, description and flags; the reply body is not
	 * read.
	 */
	public static void createPlaylist(String name, String description, int isPublic, int isCollaborative, ItemsCallback callback) {
		// The flags are passed as the caller's ints, for example 1 for public and 0 for private.
		String url = VeltabexUrls.createEmptyPlaylistUrl(name, description, isPublic, isCollaborative);
		loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String source) {


				ItemsCallback internalCallback = callback;
				if (internalCallback != null) {
					internalCallback.onSuccess(null);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					// This uses the same code as createPlaylistFromTracks, so the code alone does not
					// tell the two failures apart.
					callback.onError(t, -1021);
				}
			}
		});

	}

	/**
	 * Network-only variant of getPlaylists: it ignores the cached text that loadData returns,
	 * null-checks the callback on every path and reports -1020 on failure.
	 */
	public static void fetchPlaylists(boolean ownOnly, ItemsCallback callback) {
		loadData(VeltabexUrls.userPlaylistsUrl(), new StringCallback() {
			@Override
			public void onSuccess(String source) {
				try {
					JSONObject jsonObject = new JSONObject(source);
					// A missing playlists block is a null success rather than an error.
					if (jsonObject.isNull("playlists")) {
						if (callback != null) {
							callback.onSuccess(null);
						}
						return;
					}
					jsonObject = jsonObject.getJSONObject("playlists");
					if (jsonObject.isNull("items")) {
						if (callback != null) {
							callback.onSuccess(null);
						}
						return;
					}
					// ownOnly is forwarded as the owner filter of parseUserPlaylists.
					List<VeltabexBaseItem> temp = parseUserPlaylists(jsonObject.getJSONArray("items"),
							ownOnly);

					if (callback != null) {
						callback.onSuccess(temp);
					}
				} catch (Exception pe) {
					// Parse errors reuse the -1020 failure path.
					onFailure(pe);
				}
			}

			@Override
			public void onFailure(Throwable t) {
				if (callback != null) {
					callback.onError(t, -1020);
				}
			}
		});
	}

	/**
	 * Logs the chosen device into Veltabex through its DLNA service. On success the decrypted user
	 * info is saved in VeltabexSession, tagged with that device's uuid; every failure reaches the
	 * caller with a fixed message.
	 */
	public static void loginUser(String email, String password, String hashedPwd, LoginCallback callback) {
		DeviceItem selectedDevice = null;
		// The device is selectedDevice when MediaInfoHolder.ready is set, otherwise currentDevice;
		// logout chooses its device the same way.
		if (MediaInfoHolder.ready) {
			selectedDevice = WAApplication.sInstance.selectedDevice;
		} else {
			selectedDevice = WAApplication.sInstance.currentDevice;
		}

		// Without a device, or without a DLNA provider for its uuid, the callback fails at once
		// and no login request is sent.
		if (selectedDevice == null) {
			if (callback != null) {
				callback.onFailure(new Exception("deviceItem is null"));
			}
		} else {
			// device is captured so the result callback can read devStatus.uuid when the reply
			// arrives.
			final DeviceItem device = selectedDevice;

			String uuid = selectedDevice.uuid;
			// Login looks the service up with getProvider, while logout uses getService on the
			// same pool.
			DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(uuid);
			if (service == null) {
				if (callback != null) {
					callback.onFailure(new Exception("dlna service is null"));
				}
			} else {
				// The service name "Veltabex", the email, the password and hashedPwd are handed to
				// the device service unchanged.
				service.login("Veltabex", email, password, hashedPwd,
						new ResultCallback() {
							@Override
							public void onSuccess(Map map) {
								// The whole result handling sits inside this null check on
								// callback.
								if(callback!=null){
									// The result map must contain a "Result" entry; its text is
									// parsed as VeltabexUserInfo JSON.
									String result = map.get("Result").toString();
									// An empty Result is reported directly as "getUserLogin
									// empty", without passing through the logging failure path
									// below.
									if(TextUtils.isEmpty(result)){
										callback.onFailure(new Exception("getUserLogin empty"));
										return;
									}

									// A reply that JsonUtils cannot map to VeltabexUserInfo, or
									// one without an access token, goes to this ResultCallback's
									// own onFailure, so it is logged and reported as "User Login
									// Failed.".
									VeltabexUserInfo info = JsonUtils.fromJson(result, VeltabexUserInfo.class);
									// The access token is the one field checked; other fields of
									// the info are not validated here.
									if(info==null || TextUtils.isEmpty(info.getAccessToken())){
										onFailure(new Exception("error result"));
										return;
									}
									// The stored info is tagged with the device's devStatus uuid,
									// which logout later passes to VeltabexSession.removeUserInfo.
									info.setUUID(device.devStatus.uuid);
									// decrypt() is applied before saving, so the session keeps its
									// result rather than the object parsed from the reply.
									VeltabexSession.saveUserInfo(info.decrypt());
									// Success is reported only after the session has been saved,
									// so getVeltabexAccount and buildHeaders already see the new
									// user.
									callback.onSuccess();

								}

							}

							@Override
							public void onFailure(Throwable t) {
								// The underlying error text goes only to the log under
								// "LPMSVeltabex". The caller receives a fixed message.
								Logger.log("LPMSVeltabex", "Veltabex login error : " + t.getMessage());
								if (callback != null) {
									// The caller always gets this fixed message; the original
									// error text exists only in the log.
									callback.onFailure(new Exception("User Login Failed."));
								}
							}
						});
			}
		}
	}

	/**
	 * Parses an artist's album array into ArtistAlbumTracks items for loadArtistAlbums. An element
	 * that is not a JSON object discards the whole list and returns null, while a null from
	 * parseArtistAlbumTracks only skips that one element.
	 */
	private static List<VeltabexBaseItem> parseItemList(JSONArray jArray) {
		if (jArray == null)
			return null;

		List<VeltabexBaseItem> nameList = null;
		// The length is read once; the loop does not change the array.
		int length = jArray.length();
		try {
			// The list is created inside the try so that the catch can replace it with null.
			nameList = new ArrayList();
			for (int i = 0; i < length; ++i) {
				// parseArtistAlbumTracks returns null on a read failure inside an album, which
				// skips that album; getJSONObject throws for a non-object element and ends
				// everything.
				VeltabexBaseItem userPlaylist = parseArtistAlbumTracks(jArray.getJSONObject(i));
				if (userPlaylist != null)
					nameList.add(userPlaylist);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure gives null, so loadArtistAlbums then attaches null instead of a partial
			// album list.
			nameList = null;
		}

		return nameList;
	}

	/**
	 * Maps a search or most-popular track, including a flattened copy of its album, onto
	 * SearchTracksItem. Unlike the chart parsers, it returns null on any read failure, so a single
	 * bad field drops the whole track.
	 */
	private static SearchTracksItem parseSearchTrack(JSONObject jObject) {
		SearchTracksItem item = null;

		if (jObject == null)
			return item;

		try {
			// The item is created inside the try so that a failure can reset it to null.
			item = new SearchTracksItem();

			// The track id stays a string; the album id is stored separately in AlbumId further
			// down.
			if (!jObject.isNull("id")) {
				item.id = jObject.getString("id");
			}
			// The composer block contributes only the composer's id and name.
			if (!jObject.isNull("composer")) {
				JSONObject jSubObject = jObject.getJSONObject("composer");
				if (jSubObject != null) {
					if (!jSubObject.isNull("id")) {
						item.composer_id = jSubObject.getString("id");
					}
					if (!jSubObject.isNull("name")) {
						item.composer_name = jSubObject.getString("name");
					}
				}
			}
			if (!jObject.isNull("title")) {
				item.title = jObject.getString("title");
			}
			if (!jObject.isNull("performers")) {
				item.performers = jObject.getString("performers");
			}
			if (!jObject.isNull("duration")) {
				item.duration = jObject.getLong("duration");
			}
			// The album block fills the album_ prefixed fields, the largest part of this item.
			if (!jObject.isNull("album")) {
				JSONObject jSubObject = jObject.getJSONObject("album");
				if (jSubObject != null) {
					if (!jSubObject.isNull("tracks_count")) {
						item.album_tracks_count = jSubObject.getString("tracks_count");
					}
					if (!jSubObject.isNull("genre")) {
						JSONObject jSubObject1 = jSubObject.getJSONObject("genre");
						if (jSubObject1 != null) {
							if (!jSubObject1.isNull("path")) {
								// genre.path is a list of numeric genre ids. Each one is appended
								// in the server's order, and a non-numeric entry throws and drops
								// the whole track.
								JSONArray jArray = jSubObject1.getJSONArray("path");
								if (jArray != null) {
									int length = jArray.length();
									for (int i = 0; i < length; ++i) {
										// getInt accepts numeric text as well, so a path entry of
										// "64" is stored as 64.
										int genreId = jArray.getInt(i);
										item.album_genre_path.add(Integer.valueOf(genreId));
									}
								}
							}
							if (!jSubObject1.isNull("id")) {
								item.album_genre_id = jSubObject1.getString("id");
							}
							if (!jSubObject1.isNull("slug")) {
								item.album_genre_slug = jSubObject1.getString("slug");
							}
							if (!jSubObject1.isNull("color")) {
								item.album_genre_color = jSubObject1.getString("color");
							}
							if (!jSubObject1.isNull("name")) {
								item.album_genre_name = jSubObject1.getString("name");
							}
						}
					}
					if (!jSubObject.isNull("image")) {
						JSONObject jSubObject1 = jSubObject.getJSONObject("image");
						if (jSubObject1 != null) {
							if (!jSubObject1.isNull("small")) {
								item.album_image_small = jSubObject1.getString("small");
							}
							if (!jSubObject1.isNull("large")) {
								item.album_image_large = jSubObject1.getString("large");
							}
							if (!jSubObject1.isNull("thumbnail")) {
								item.album_image_thumbnail = jSubObject1.getString("thumbnail");
							}
						}
					}
					if (!jSubObject.isNull("media_count")) {
						item.album_media_count = jSubObject.getString("media_count");
					}
					if (!jSubObject.isNull("label")) {
						JSONObject jSubObject1 = jSubObject.getJSONObject("label");
						if (jSubObject1 != null) {
							if (!jSubObject1.isNull("id")) {
								item.album_label_id = jSubObject1.getString("id");
							}
							if (!jSubObject1.isNull("slug")) {
								item.album_label_slug = jSubObject1.getString("slug");
							}
							if (!jSubObject1.isNull("supplier_id")) {
								item.album_label_supplier_id = jSubObject1.getString("supplier_id");
							}
							if (!jSubObject1.isNull("albums_count")) {
								item.album_label_albums_count = jSubObject1.getString("albums_count");
							}
							if (!jSubObject1.isNull("name")) {
								item.album_label_name = jSubObject1.getString("name");
							}
						}
					}
					// The album id goes into AlbumId, a field separate from id, which holds the
					// track id.
					if (!jSubObject.isNull("id")) {
						item.AlbumId = jSubObject.getString("id");
					}
					if (!jSubObject.isNull("released_at")) {
						item.album_released_at = jSubObject.getString("released_at");
					}
					if (!jSubObject.isNull("title")) {
						item.album_title = jSubObject.getString("title");
					}
					if (!jSubObject.isNull("duration")) {
						item.album_duration = jSubObject.getString("duration");
					}
					if (!jSubObject.isNull("artist")) {
						JSONObject jSubObject1 = jSubObject.getJSONObject("artist");
						if (jSubObject1 != null) {
							if (!jSubObject1.isNull("id")) {
								item.album_artist_id = jSubObject1.getString("id");
							}
							if (!jSubObject1.isNull("slug")) {
								item.album_artist_slug = jSubObject1.getString("slug");
							}
							if (!jSubObject1.isNull("albums_count")) {
								item.album_artist_albums_count = jSubObject1.getString("albums_count");
							}
							if (!jSubObject1.isNull("name")) {
								item.album_artist_name = jSubObject1.getString("name");
							}
						}
					}
					if (!jSubObject.isNull("veltabex_id")) {
						item.album_veltabex_id = jSubObject.getString("veltabex_id");
					}
					if (!jSubObject.isNull("purchasable")) {
						item.album_purchasable = jSubObject.getBoolean("purchasable");
					}
					if (!jSubObject.isNull("streamable")) {
						item.album_streamable = jSubObject.getBoolean("streamable");
					}
					if (!jSubObject.isNull("previewable")) {
						item.album_previewable = jSubObject.getBoolean("previewable");
					}
					if (!jSubObject.isNull("sampleable")) {
						item.album_sampleable = jSubObject.getBoolean("sampleable");
					}
					if (!jSubObject.isNull("downloadable")) {
						item.album_downloadable = jSubObject.getBoolean("downloadable");
					}
					if (!jSubObject.isNull("displayable")) {
						item.album_displayable = jSubObject.getBoolean("displayable");
					}
					if (!jSubObject.isNull("purchasable_at")) {
						item.album_purchasable_at = jSubObject.getString("purchasable_at");
					}
					if (!jSubObject.isNull("popularity")) {
						item.album_popularity = jSubObject.getString("popularity");
					}
					if (!jSubObject.isNull("streamable_at")) {
						item.album_streamable_at = jSubObject.getString("streamable_at");
					}
					if (!jSubObject.isNull("maximum_sampling_rate")) {
						item.album_maximum_sampling_rate = jSubObject.getString("maximum_sampling_rate");
					}
					if (!jSubObject.isNull("maximum_bit_depth")) {
						item.album_maximum_bit_depth = jSubObject.getString("maximum_bit_depth");
					}
				}
			}
			// The performer block gives performer_id and performer_name; the free text in
			// performers is kept apart from it.
			if (!jObject.isNull("performer")) {
				JSONObject jSubObject = jObject.getJSONObject("performer");
				if (jSubObject != null) {
					if (!jSubObject.isNull("id")) {
						item.performer_id = jSubObject.getString("id");
					}
					if (!jSubObject.isNull("name")) {
						item.performer_name = jSubObject.getString("name");
					}
				}
			}
			// media_number and track_number stay strings, so their format is the server's.
			if (!jObject.isNull("media_number")) {
				item.media_number = jObject.getString("media_number");
			}
			if (!jObject.isNull("copyright")) {
				item.copyright = jObject.getString("copyright");
			}
			if (!jObject.isNull("track_number")) {
				item.track_number = jObject.getString("track_number");
			}
			if (!jObject.isNull("version")) {
				item.version = jObject.getString("version");
			}
			if (!jObject.isNull("purchasable")) {
				item.purchasable = jObject.getBoolean("purchasable");
			}
			if (!jObject.isNull("streamable")) {
				item.streamable = jObject.getBoolean("streamable");
			}
			if (!jObject.isNull("previewable")) {
				item.previewable = jObject.getBoolean("previewable");
			}
			if (!jObject.isNull("sampleable")) {
				item.sampleable = jObject.getBoolean("sampleable");
			}
			if (!jObject.isNull("downloadable")) {
				item.downloadable = jObject.getBoolean("downloadable");
			}
			if (!jObject.isNull("displayable")) {
				item.displayable = jObject.getBoolean("displayable");
			}
			if (!jObject.isNull("purchasable_at")) {
				item.purchasable_at = jObject.getString("purchasable_at");
			}
			if (!jObject.isNull("streamable_at")) {
				item.streamable_at = jObject.getString("streamable_at");
			}
			if (!jObject.isNull("maximum_sampling_rate")) {
				item.maximum_sampling_rate = jObject.getString("maximum_sampling_rate");
			}
			if (!jObject.isNull("maximum_bit_depth")) {
				item.maximum_bit_depth = jObject.getString("maximum_bit_depth");
			}
			if (!jObject.isNull("hires")) {
				item.hires = jObject.getBoolean("hires");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The partly filled item is discarded, so callers only ever see completely parsed
			// tracks.
			item = null;
		}

		return item;
	}

	/**
	 * Maps the artist header of an artist-page reply onto ArtistAlbumItem; loadArtistAlbums
	 * attaches the album list afterwards. Counts stay strings and media_count is an int. A failure
	 * keeps the fields read so far, and null input gives null.
	 */
	private static VeltabexBaseItem parseArtist(JSONObject jObject) {
		if (jObject == null)
			return null;

		// For any non-null input the result is an ArtistAlbumItem, which is what loadArtistAlbums
		// casts it to.
		ArtistAlbumItem item = new ArtistAlbumItem();
		try {
			if (!jObject.isNull("picture")) {
				item.picture = jObject.getString("picture");
			}

			if (!jObject.isNull("id")) {
				item.id = jObject.getString("id");
			}

			// The composer, total and primary-artist album counts are copied as separate strings.
			if (!jObject.isNull("albums_as_primary_composer_count")) {
				item.albums_as_primary_composer_count = jObject.getString("albums_as_primary_composer_count");
			}

			if (!jObject.isNull("albums_count")) {
				item.albums_count = jObject.getString("albums_count");
			}

			if (!jObject.isNull("albums_as_primary_artist_count")) {
				item.albums_as_primary_artist_count = jObject.getString("albums_as_primary_artist_count");
			}

			if (!jObject.isNull("name")) {
				item.name = jObject.getString("name");
			}

			// Artist images come in five sizes, small to mega, as in parseSimilarArtist.
			if (!jObject.isNull("image")) {
				JSONObject jcoverObject = jObject.getJSONObject("image");

				if (!jcoverObject.isNull("small")) {
					item.image_small = jcoverObject.getString("small");
				}

				if (!jcoverObject.isNull("medium")) {
					item.image_medium = jcoverObject.getString("medium");
				}
				if (!jcoverObject.isNull("large")) {
					item.image_large = jcoverObject.getString("large");
				}
				if (!jcoverObject.isNull("extralarge")) {
					item.image_extralarge = jcoverObject.getString("extralarge");
				}
				if (!jcoverObject.isNull("mega")) {
					item.image_mega = jcoverObject.getString("mega");
				}
			}

			if (!jObject.isNull("slug")) {
				item.slug = jObject.getString("slug");
			}

			// biography splits into summary and content; loadArtistDetail later copies
			// biography_content onto the release item.
			if (!jObject.isNull("biography")) {
				JSONObject jcoverObject = jObject.getJSONObject("biography");

				if (!jcoverObject.isNull("summary")) {
					item.biography_summary = jcoverObject.getString("summary");
				}

				if (!jcoverObject.isNull("content")) {
					item.biography_content = jcoverObject.getString("content");
				}
			}

			// media_count is the only int field of this artist model, and it is read last, so a
			// bad value loses nothing else.
			if (!jObject.isNull("media_count")) {
				item.media_count = jObject.getInt("media_count");
			}
		} catch (Exception e) {
			// Failures are printed and the partial artist is still returned.
			e.printStackTrace();
		}

		return item;
	}

    /**
     * This always returns a non-null account with source "Veltabex". Token, name, password and user
     * id are set only when a session user exists with a non-empty access token; otherwise they
     * stay unset.
     */
    public static LPAccount getVeltabexAccount() {
        LPAccount account = new LPAccount();
        account.setSource("Veltabex");
        VeltabexUserInfo userInfo = VeltabexSession.getUserInfo();
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getAccessToken())) {
                account.setToken(userInfo.getAccessToken());
                account.setUserName(userInfo.getShowName());
                account.setUserPassword(userInfo.getPassword());
                account.setUserId(userInfo.getUserId());
            }
        }
        return account;
    }

    /**
     * Collects playlist items from playlists.items for the editor-picks list. It always returns a
     * list: empty on null input, missing keys or an early failure, and partial if a later element
     * fails.
     */
    private static List<VeltabexBaseItem> parsePlaylists(JSONObject json) {
        List<VeltabexBaseItem> items = new ArrayList<>();
        if (json == null) return items;
        try {
            JSONObject playlists = null;
            // A missing or null playlists key leaves playlists null, and the empty list is
            // returned.
            if (!json.isNull("playlists")) {
                playlists = json.getJSONObject("playlists");
            }
            // Both the playlists object and its items array must be present; otherwise the empty
            // list is returned.
            if (playlists != null && !playlists.toString().equals("null") && !playlists.isNull("items")) {
                JSONArray list = playlists.getJSONArray("items");
                if (list != null) {
                    int len = list.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jb = list.getJSONObject(i);
                        if (jb != null) {
                            // parsePlaylist returns null only for null input, so every object
                            // element adds one item.
                            VeltabexBaseItem item = parsePlaylist(jb);
                            if (item != null) {
                                items.add(item);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Loads the two sections of an album page into one DetailResultCollector sized 2. The album
     * itself comes from getAlbum through NewReleaseDetailCallback. Only when genre_id is positive
     * are the genre's featured albums loaded as "Similar Albums" into slot 2.
     */
    public static void loadAlbumDetail(VeltabexNewReleasesItem curTrackItem, DetailDataCallback callback) {
        // A genre_id of 0 or below means no similar-albums request is made and this method adds
        // nothing to slot 2; hasGen is also handed to NewReleaseDetailCallback.
        boolean hasGen = curTrackItem.genre_id > 0;
        // The collector is shared by the album callback and the similar-albums callback below.
        DetailResultCollector collector = new DetailResultCollector(2);

        // getAlbum may deliver twice, once from the cached text and once from the fresh reply,
        // both into the same NewReleaseDetailCallback.
        getAlbum(curTrackItem.id, new NewReleaseDetailCallback(curTrackItem, collector, callback, hasGen));

        if (hasGen) {
            // Offset 0 and limit 500 fetch one large page, and loadSimilarAlbums removes the album
            // itself from it by id.
            loadSimilarAlbums(curTrackItem, 0, 500, new ItemsCallback() {
                @Override
                public void onSuccess(List<VeltabexBaseItem> items) {
                    if (items != null && !items.isEmpty()) {
                        // A new section object is built for each delivery, so a cached and a fresh
                        // delivery each add their own section.
                        VeltabexDetailAdapter.VeltabexDetailData sectionData = new VeltabexDetailAdapter.VeltabexDetailData();
                        sectionData.setHeadLessTitle(ThemeUtils.getLocalizedText("veltabex_Similar_Albums"));
                        sectionData.setSimilarAlbumList(true);
                        sectionData.setData(items);
                        // The section is stored under index 2 together with the caller's callback.
                        collector.addResult(2, sectionData, callback);
                    } else {
                        // An empty or null list becomes an error, so slot 2 receives null rather
                        // than an empty section.
                        onError(new Exception("error"), 500);
                    }
                }

                @Override
                public void onError(Throwable e, int errorCode) {
                    // Failures still report slot 2, with null data, and the error code is dropped.
                    collector.addResult(2, null, callback);
                }
            });
        }
    }

    /**
     * Parses albums.items into streaming-chart items for loadMostStreamedAlbums. The result is
     * never null.
     */
    private static List<VeltabexBaseItem> parseAlbumItems(JSONObject json) {
        List<VeltabexBaseItem> items = new ArrayList<>();
        if (json == null) return items;
        try {
            JSONObject ret0 = null;
            if (!json.isNull("albums")) {
                ret0 = json.getJSONObject("albums");
            }
            JSONArray list = null;
            // A reply without albums ends here in the catch, so the result is the empty list.
            if (!ret0.isNull("items")) {
                list = ret0.getJSONArray("items");
            }

            if (list == null) return items;
            int len = list.length();
            for (int i = 0; i < len; i++) {
                JSONObject jb = list.getJSONObject(i);
                // parseStreamingChart never returns null, so every element adds one item, even a
                // partly filled one.
                VeltabexBaseItem item = parseStreamingChart(jb);
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Maps a search or favorites album onto SearchAlbumsItem. Ids, counts and veltabex_id stay
     * strings and duration is a long. Any read failure returns null, which drops the album.
     */
    private static SearchAlbumsItem parseAlbum(JSONObject jb) {
        if (jb == null) return null;
        try {
            SearchAlbumsItem item = new SearchAlbumsItem();
            if (!jb.isNull("id")) {
                item.id = jb.getString("id");
            }
            if (!jb.isNull("genre")) {
                JSONObject genre = jb.getJSONObject("genre");
                if (genre != null) {
                    // genre.path is copied as a list of ints; a non-numeric entry makes the whole
                    // album null.
                    if (!genre.isNull("path")) {
                        JSONArray ja = genre.getJSONArray("path");
                        if (ja != null) {
                            int len = ja.length();
                            for (int i = 0; i < len; i++) {
                                int s = ja.getInt(i);
                                // Each path entry is boxed into the genre_path list in order.
                                item.genre_path.add(s);
                            }
                        }
                    }

                    if (!genre.isNull("id")) {
                        item.genre_id = genre.getString("id");
                    }
                    if (!genre.isNull("name")) {
                        item.genre_name = genre.getString("name");
                    }
                    if (!genre.isNull("color")) {
                        item.genre_color = genre.getString("color");
                    }
                    if (!genre.isNull("slug")) {
                        item.genre_slug = genre.getString("slug");
                    }
                }
            }
            if (!jb.isNull("title")) {
                item.title = jb.getString("title");
            }
            if (!jb.isNull("tracks_count")) {
                item.tracks_count = jb.getString("tracks_count");
            }
            if (!jb.isNull("released_at")) {
                item.released_at = jb.getString("released_at");
            }
            if (!jb.isNull("release_date_original")) {
                item.release_date_original = jb.getString("release_date_original");
            }
            if (!jb.isNull("duration")) {
                item.duration = jb.getLong("duration");
            }
            if (!jb.isNull("media_count")) {
                item.media_count = jb.getString("media_count");
            }
            if (!jb.isNull("image")) {
                JSONObject image = jb.getJSONObject("image");
                if (image != null) {
                    if (!image.isNull("small")) {
                        item.image_small = image.getString("small");
                    }
                    if (!image.isNull("large")) {
                        item.image_large = image.getString("large");
                    }
                    if (!image.isNull("thumbnail")) {
                        item.image_thumbnail = image.getString("thumbnail");
                    }
                }
            }
            if (!jb.isNull("label")) {
                JSONObject label = jb.getJSONObject("label");
                if (label != null) {
                    if (!label.isNull("id")) {
                        item.label_id = label.getString("id");
                    }
                    if (!label.isNull("slug")) {
                        item.label_slug = label.getString("slug");
                    }
                    if (!label.isNull("supplier_id")) {
                        item.label_supplier_id = label.getString("supplier_id");
                    }
                    if (!label.isNull("albums_count")) {
                        item.label_albums_count = label.getString("albums_count");
                    }
                    if (!label.isNull("name")) {
                        item.label_name = label.getString("name");
                    }
                }
            }

            if (!jb.isNull("artist")) {
                JSONObject artist = jb.getJSONObject("artist");
                if (artist != null) {
                    if (!artist.isNull("id")) {
                        item.artist_id = artist.getString("id");
                    }
                    if (!artist.isNull("slug")) {
                        item.artist_slug = artist.getString("slug");
                    }
                    if (!artist.isNull("albums_count")) {
                        item.artist_albums_count = artist.getString("albums_count");
                    }
                    if (!artist.isNull("name")) {
                        item.artist_name = artist.getString("name");
                    }
                }
            }
            // veltabex_id stays a string here, while the chart models read the same key as a long.
            if (!jb.isNull("veltabex_id")) {
                item.veltabex_id = jb.getString("veltabex_id");
            }

            if (!jb.isNull("purchasable")) {
                item.purchasable = jb.getBoolean("purchasable");
            }

            if (!jb.isNull("previewable")) {
                item.previewable = jb.getBoolean("previewable");
            }

            if (!jb.isNull("sampleable")) {
                item.sampleable = jb.getBoolean("sampleable");
            }

            if (!jb.isNull("downloadable")) {
                item.downloadable = jb.getBoolean("downloadable");
            }

            if (!jb.isNull("displayable")) {
                item.displayable = jb.getBoolean("displayable");
            }

            if (!jb.isNull("streamable")) {
                item.streamable = jb.getBoolean("streamable");
            }

            if (!jb.isNull("popularity")) {
                item.popularity = jb.getString("popularity");
            }

            if (!jb.isNull("purchasable_at")) {
                item.purchasable_at = jb.getString("purchasable_at");
            }

            if (!jb.isNull("streamable_at")) {
                item.streamable_at = jb.getString("streamable_at");
            }

            if (!jb.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = jb.getString("maximum_sampling_rate");
            }

            if (!jb.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = jb.getString("maximum_bit_depth");
            }

            if (!jb.isNull("hires")) {
                item.hires = jb.getBoolean("hires");
            }

            if (!jb.isNull("favorited_at")) {
                item.favorited_at = jb.getString("favorited_at");
            }

            // The item is returned only after every key has been read without error.
            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only through the catch; null input returns earlier.
        return null;
    }

    /**
     * Same structure as parseAlbumItems, but each album becomes a VeltabexDownloadChartsItem; used
     * by loadBestSellerAlbums. A missing albums block gives the empty list.
     */
    private static List<VeltabexBaseItem> parseDownloadChartItems(JSONObject json) {
        List<VeltabexBaseItem> items = new ArrayList<>();
        if (json == null) return items;
        try {
            JSONObject ret0 = null;
            if (!json.isNull("albums")) {
                ret0 = json.getJSONObject("albums");
            }
            JSONArray list = null;
            if (!ret0.isNull("items")) {
                list = ret0.getJSONArray("items");
            }
            if (list == null) return items;
            int len = list.length();
            for (int i = 0; i < len; i++) {
                JSONObject jb = list.getJSONObject(i);
                // parseDownloadChart never returns null, so the null check here never drops an
                // element.
                VeltabexBaseItem item = parseDownloadChart(jb);
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Loads every page of one favorites kind by chaining requests. apiUrl is passed to
     * getUserFavorites as the favorites key, and pageSize is both the limit and the step. For
     * example, pageSize 100 requests offsets 0, 100 and 200 until a page is empty or fails.
     */
    public static void loadPagedItems(final String apiUrl, final int pageSize, ItemsCallback callback) {
        // A fresh accumulator list is shared by all page callbacks of this run and handed to the
        // callback at the end.
        loadAllPages(new ArrayList<VeltabexBaseItem>(), apiUrl, 0, pageSize, callback);
    }

    /**
     * Same layout as the other album lists, with each entry built by parseSelectedByVeltabexItem.
     * Failures return what was gathered so far.
     */
    private static List<VeltabexBaseItem> parseSelectedByVeltabexItems(JSONObject json) {
        List<VeltabexBaseItem> items = new ArrayList<>();
        if (json == null) return items;
        try {
            JSONObject ret0 = null;
            if (!json.isNull("albums")) {
                ret0 = json.getJSONObject("albums");
            }
            JSONArray list = null;
            if (!ret0.isNull("items")) {
                list = ret0.getJSONArray("items");
            }
            if (list == null) return items;
            int len = list.length();
            for (int i = 0; i < len; i++) {
                JSONObject jb = list.getJSONObject(i);
                VeltabexBaseItem item = parseSelectedByVeltabexItem(jb);
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Synchronous counterpart of loadPagedItems that reads only cached favorites pages. Nothing is
     * requested over the network, so it returns what earlier getUserFavorites calls for the same
     * type and limit stored, starting at offset 0.
     */
    public static List<VeltabexBaseItem> fetchUserItems(final String type, final int limit) {
        // The user id comes from getVeltabexAccount, so it is unset when there is no session user or
        // no access token.
        String userId = getVeltabexAccount().getUserId();
        // fetchAllPages receives the user id as its key parameter and type as its user_id
        // parameter. In that order the cache id it builds equals loadData's key, the user id
        // followed by the favorites URL.
        return fetchAllPages(new ArrayList<VeltabexBaseItem>(), userId, type, 0, limit);
    }

    /**
     * Same structure as parseAlbumItems, building each entry with parseSelectedByTheMedia for
     * loadSelectedByTheMedia; the result is never null.
     */
    private static List<VeltabexBaseItem> parseSelectedByTheMediaItems(JSONObject json) {
        List<VeltabexBaseItem> items = new ArrayList<>();
        if (json == null) return items;
        try {
            JSONObject ret0 = null;
            if (!json.isNull("albums")) {
                ret0 = json.getJSONObject("albums");
            }
            JSONArray list = null;
            if (!ret0.isNull("items")) {
                list = ret0.getJSONArray("items");
            }
            if (list == null) return items;
            int len = list.length();
            for (int i = 0; i < len; i++) {
                JSONObject jb = list.getJSONObject(i);
                VeltabexBaseItem item = parseSelectedByTheMedia(jb);
                if (item != null) {
                    items.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Maps an article object; all seven fields are copied as strings, with type stored as
     * itemType. Null input or a read failure returns null.
     */
    private static SearchArticlesItem parseArticle(JSONObject jo) {
        if (jo == null) return null;
        SearchArticlesItem item = new SearchArticlesItem();
        try {
            if (!jo.isNull("id")) {
                item.id = jo.getString("id");
            }
            if (!jo.isNull("label")) {
                item.label = jo.getString("label");
            }
            if (!jo.isNull("price")) {
                item.price = jo.getString("price");
            }
            if (!jo.isNull("type")) {
                // type lands in itemType, a field separate from the item's own class.
                item.itemType = jo.getString("type");
            }
            if (!jo.isNull("url")) {
                item.url = jo.getString("url");
            }

            if (!jo.isNull("description")) {
                item.description = jo.getString("description");
            }
            if (!jo.isNull("currency")) {
                item.currency = jo.getString("currency");
            }

            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps the single album detail from parseAlbum3 in a list, so getAlbum's callback gets one
     * element, or none for null input.
     */
    private static List<VeltabexBaseItem> parseSingleItem(JSONObject json) {
        List<VeltabexBaseItem> items = new ArrayList<>();
        // parseAlbum3 returns an item for any non-null object, so a successful parse always gives
        // a one-element list.
        VeltabexBaseItem item = parseAlbum3(json);
        if (item != null) {
            items.add(item);
        }
        return items;
    }

    /**
     * Loads an artist page and converts it with VeltabexArtistData.getDetailData, which receives
     * the play item and the fragment. The cached text goes through the same steps, so the callback
     * can run twice; a parse failure of the cached text is only printed.
     */
    public static void loadArtistPage(final VeltabexPlayItem item, final Fragment f, final ArtistDetailCallback callback) {
        // The play item's track id is used as the artist id in the page URL.
        String artistDetailUrl = VeltabexUrls.artistPageUrl(item.getTrackId());
        // loadData may return an already available response right away, besides reporting through the callback
        String cached = loadData(artistDetailUrl, new StringCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    // JsonUtils maps the whole body onto VeltabexArtistData; none of the
                    // hand-written parsers here are involved.
                    VeltabexArtistData qData = JsonUtils.fromJson(data, VeltabexArtistData.class);
                    if (qData != null) {
                        if (callback != null) {
                            callback.onSuccess(qData.getDetailData(item, f));
                        }
                    } else {
                        // A body that JsonUtils maps to null is reported as an error whose message
                        // is the body itself.
                        onFailure(new Exception(data));
                    }
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (callback != null) {
                    // Request and parse failures both report -1024, shared with loadArtistAlbums.
                    callback.onError(e, -1024);
                }
            }
        });

        // The cached text is the earlier reply for this user and URL, or empty if none was stored.
        if (!TextUtils.isEmpty(cached)) {
            try {
                VeltabexArtistData qData = JsonUtils.fromJson(cached, VeltabexArtistData.class);
                if (qData != null && callback != null) {
                    callback.onSuccess(qData.getDetailData(item, f));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds one SearchMainItem for a catalogue search. Each category block is kept only when it
     * has items, and each kept block sets bExistData plus its own flag. query, the request URL, is
     * stored as searchUrl.
     */
    private static List<VeltabexBaseItem> parseSearchResults(JSONObject json, String query) {
        if (json == null) return null;
        List<VeltabexBaseItem> baseItems = new ArrayList<>();
        SearchMainItem mainItem = new SearchMainItem();
        // searchUrl is set before parsing, so it is present even if a later block fails.
        mainItem.searchUrl = query;
        try {
            if (!json.isNull("query")) {
                mainItem.query = json.getString("query");
            }

            // Each block's data parser returns null when items is missing or empty, which leaves
            // that category unset.
            if (!json.isNull("artists")) {
                JSONObject jobj = json.getJSONObject("artists");
                SearchArtistsData tmpData = parseSearchArtistsData(jobj);
                if (tmpData != null) {
                    // A block with items that all failed to parse also counts as empty here.
                    if (tmpData.mArtistsItemList != null && tmpData.mArtistsItemList.size() > 0) {
                        mainItem.bExistData = true;
                        mainItem.bExistArtists = true;
                        mainItem.artistsData = tmpData;
                    }
                }
            }

            if (!json.isNull("tracks")) {
                JSONObject jobj = json.getJSONObject("tracks");
                SearchTracksData tmpData = parseSearchTracksData(jobj);
                if (tmpData != null) {
                    if (tmpData.mTracksItemList != null && tmpData.mTracksItemList.size() > 0) {
                        mainItem.bExistData = true;
                        mainItem.bExistTracks = true;
                        mainItem.tracksData = tmpData;
                    }
                }
            }

            if (!json.isNull("albums")) {
                JSONObject jobj = json.getJSONObject("albums");
                SearchAlbumsData tmpData = parseSearchAlbums(jobj);
                if (tmpData != null) {
                    if (tmpData.mAlbumItemsList != null && tmpData.mAlbumItemsList.size() > 0) {
                        mainItem.bExistData = true;
                        mainItem.bExistAlbums = true;
                        mainItem.albumsData = tmpData;
                    }
                }
            }

            if (!json.isNull("articles")) {
                JSONObject jobj = json.getJSONObject("articles");
                SearchArticlesData tmpData = parseSearchArticlesData(jobj);
                if (tmpData != null) {
                    if (tmpData.mArticlesItemList != null && tmpData.mArticlesItemList.size() > 0) {
                        mainItem.bExistData = true;
                        mainItem.bExistArticles = true;
                        mainItem.articlesData = tmpData;
                    }
                }
            }

            if (!json.isNull("playlists")) {
                JSONObject jobj = json.getJSONObject("playlists");
                SearchPlaylistsData tmpData = parseSearchPlaylistsData(jobj);
                if (tmpData != null) {
                    if (tmpData.mPlaylistsItemsList != null && tmpData.mPlaylistsItemsList.size() > 0) {
                        mainItem.bExistData = true;
                        mainItem.bExistPlaylists = true;
                        mainItem.playlistsData = tmpData;
                    }
                }
            }

            if (!json.isNull("most_popular")) {
                JSONObject jobj = json.getJSONObject("most_popular");
                SearchMostPopularData tmpData = parseSearchMostPopularData(jobj);
                if (tmpData != null) {
                    // A non-empty most_popular block sets bExistData and bExistPlaylists and fills
                    // mostPopularData.
                    if (tmpData.resultItems != null && !tmpData.resultItems.isEmpty()) {
                        mainItem.bExistData = true;
                        mainItem.bExistPlaylists = true;
                        mainItem.mostPopularData = tmpData;
                    }
                }
            }
            // The main item is added only after all blocks have parsed; a failure in any block
            // returns an empty list, not a partial item.
            baseItems.add(mainItem);
        } catch (Exception e) {
            // Failures are printed, and the caller gets the empty list as a success.
            e.printStackTrace();
        }
        return baseItems;
    }

    /**
     * Loads an artist's discography into slot 1 and similar artists into slot 2 of a
     * DetailResultCollector sized 2. Both requests start at once, and each fills its slot with
     * data or with null.
     */
    public static void loadArtistDetail(final VeltabexNewReleasesItem curTrackItem, DetailDataCallback callback) {
        // The collector is final because both anonymous callbacks below add to it.
        final DetailResultCollector collector = new DetailResultCollector(2);
        // "albums" is passed as the slug argument of loadArtistAlbums, with offset 0 and limit
        // 500.
        loadArtistAlbums(curTrackItem.artist_id, "albums", 0, 500, new ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                if (items != null && !items.isEmpty()) {
                    // Only the first item matters: loadArtistAlbums puts the ArtistAlbumItem
                    // there, with the albums attached.
                    VeltabexBaseItem baseItem = items.get(0);
                    if (baseItem instanceof ArtistAlbumItem) {
                        ArtistAlbumItem albumItem = (ArtistAlbumItem) baseItem;
                        // The count is reset first so a non-numeric albums_count leaves 0. For
                        // example, "12" sets 12 and copies image and biography, while "n/a" throws
                        // at parseInt, leaving 0 and skipping the two copies after it.
                        curTrackItem.artist_albums_count = 0;
                        try {
                            curTrackItem.artist_albums_count = Integer.parseInt(albumItem.albums_count);
                            // The artist's large image and biography are written onto the caller's
                            // release item, which the page can then show.
                            curTrackItem.image_large = albumItem.image_large;
                            curTrackItem.biography_content = albumItem.biography_content;
                        } catch (Exception e) {
                        }

                        VeltabexDetailAdapter.VeltabexDetailData sectionData = new VeltabexDetailAdapter.VeltabexDetailData();
                        sectionData.setHeadLessTitle(ThemeUtils.getLocalizedText("veltabex_Discography"));
                        sectionData.setDiscographyList(true);
                        // The section shows the album list attached by loadArtistAlbums, not the
                        // artist item itself.
                        sectionData.setData(albumItem.mArtistAlbumTrackses);
                        // Slot 1 is filled and the method returns, so the error path below is
                        // skipped.
                        collector.addResult(1, sectionData, callback);
                        return;
                    }
                }
                // A null or empty list, or a first item that is not an ArtistAlbumItem, becomes a
                // null slot 1 through onError.
                onError(new Exception("error"), 500);
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                // The error code is dropped; the collector only learns that slot 1 has no data.
                collector.addResult(1, null, callback);
            }
        });
        loadSimilarArtists(curTrackItem.artist_id, 0, 500, new ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                // Similar artists come from parseArtists, whose items are SimilarArtistItem
                // objects.
                if (items != null && !items.isEmpty()) {
                    VeltabexDetailAdapter.VeltabexDetailData sectionData = new VeltabexDetailAdapter.VeltabexDetailData();
                    sectionData.setHeadLessTitle(ThemeUtils.getLocalizedText("veltabex_Similar_artists"));
                    sectionData.setSimilarArtistList(true);
                    sectionData.setData(items);
                    // Slot 2 holds the similar-artists section with a localized title.
                    collector.addResult(2, sectionData, callback);
                } else {
                    onError(new Exception("error"), 500);
                }
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                // Failures and empty lists both leave slot 2 null.
                collector.addResult(2, null, callback);
            }
        });
    }

    /**
     * 解析搜索結果
     */
    private static List<VeltabexBaseItem> parseSearchAlbums(JSONArray jsonArray, String url) {
        // Parses search or favorites album items. realPosition is the index within this page,
        // starting at 0, not offset-adjusted as in parseSearchTracks. A non-object element stops
        // the loop and keeps earlier items; a null from parseAlbum only skips that element.
        if (jsonArray == null) {
            return null;
        }

        // Length is read once before the loop.
        int length = jsonArray.length();
        List<VeltabexBaseItem> dataList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject itemJson = jsonArray.getJSONObject(i);
                SearchAlbumsItem item = parseAlbum(itemJson);
                if (item != null) {
                    // Positions count the raw array index, so a skipped element leaves a gap: with
                    // the second album dropped, the third keeps position 2.
                    item.realPosition = i;
                    item.searchUrl = url;
                    dataList.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // break keeps the albums gathered before the failing element.
                break;
            }
        }

        return dataList;
    }

    /**
     * 请求接口数据，接口返回String指定在 callback 接口回调
     */
    public static void requestData(String key, final StringCallback callback) {
        // Passes the raw body through without parsing. The cached text that loadData returns is
        // ignored here, so the callback runs once per reply or failure.
        loadData(key, new StringCallback() {
            @Override
            public void onSuccess(String url) {
                if (callback != null) {
                    callback.onSuccess(url);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * 解析搜索結果：藝人
     */
    private static List<VeltabexBaseItem> parseSearchArtists(JSONArray jsonArray, String url) {
        // Parses search or favorites artist items with the same rules as the album version:
        // page-local positions starting at 0, skips for nulls, and a stop at the first non-object
        // element.
        if (jsonArray == null) {
            return null;
        }

        int length = jsonArray.length();
        List<VeltabexBaseItem> dataList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject itemJson = jsonArray.getJSONObject(i);
                SearchArtistsItem item = parseSearchArtistsItem(itemJson);
                if (item != null) {
                    // realPosition is the raw array index, so dropped artists leave gaps in the
                    // numbering.
                    item.realPosition = i;
                    item.searchUrl = url;
                    dataList.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        return dataList;
    }

    //解析接口：藝人專輯
    private static VeltabexBaseItem parseArtistAlbumTracks(JSONObject itemJson) {
        // Maps one album of an artist page onto ArtistAlbumTracks, keeping counts, ids and
        // duration as strings. A null object gives an empty item; a read failure returns null,
        // unlike the chart parsers, which keep partial items.
        ArtistAlbumTracks tracks = new ArtistAlbumTracks();
        // Null input returns the empty item, so parseItemList adds an entry for it.
        if (itemJson == null) {
            return tracks;
        }

        try {
            // Album images come in three sizes here, as in the chart models.
            if (!itemJson.isNull("image")) {
                JSONObject objImage = itemJson.getJSONObject("image");
                if (!objImage.isNull("thumbnail")) {
                    tracks.image_thumbnail = objImage.getString("thumbnail");
                }
                if (!objImage.isNull("small")) {
                    tracks.image_small = objImage.getString("small");
                }
                if (!objImage.isNull("large")) {
                    tracks.image_large = objImage.getString("large");
                }
            }

            // Every numeric value is read as text, so only a wrong JSON type for a nested object
            // can make this parser fail.
            if (!itemJson.isNull("tracks_count")) {
                tracks.tracks_count = itemJson.getString("tracks_count");
            }

            if (!itemJson.isNull("artist")) {
                JSONObject objArtist = itemJson.getJSONObject("artist");
                if (!objArtist.isNull("name")) {
                    tracks.artist_name = objArtist.getString("name");
                }
                if (!objArtist.isNull("id")) {
                    tracks.artist_id = objArtist.getString("id");
                }
                if (!objArtist.isNull("albums_count")) {
                    tracks.artist_albums_count = objArtist.getString("albums_count");
                }
                if (!objArtist.isNull("slug")) {
                    tracks.artist_slug = objArtist.getString("slug");
                }
            }

            if (!itemJson.isNull("media_count")) {
                tracks.media_count = itemJson.getString("media_count");
            }
            if (!itemJson.isNull("released_at")) {
                tracks.released_at = itemJson.getString("released_at");
            }
            if (!itemJson.isNull("release_date_original")) {
                tracks.release_date_original = itemJson.getString("release_date_original");
            }

            if (!itemJson.isNull("label")) {
                JSONObject objLabel = itemJson.getJSONObject("label");
                if (!objLabel.isNull("name")) {
                    tracks.label_name = objLabel.getString("name");
                }
                if (!objLabel.isNull("id")) {
                    tracks.label_id = objLabel.getString("id");
                }
                if (!objLabel.isNull("albums_count")) {
                    tracks.label_albums_count = objLabel.getString("albums_count");
                }
                if (!objLabel.isNull("supplier_id")) {
                    tracks.label_supplier_id = objLabel.getString("supplier_id");
                }
                if (!objLabel.isNull("slug")) {
                    tracks.label_slug = objLabel.getString("slug");
                }
            }

            if (!itemJson.isNull("title")) {
                tracks.title = itemJson.getString("title");
            }
            // duration is kept as text here, while the chart models read it as a long.
            if (!itemJson.isNull("duration")) {
                tracks.duration = itemJson.getString("duration");
            }
            if (!itemJson.isNull("popularity")) {
                tracks.popularity = itemJson.getString("popularity");
            }
            if (!itemJson.isNull("tracks_count")) {
                tracks.tracks_count = itemJson.getString("tracks_count");
            }

            if (!itemJson.isNull("genre")) {
                JSONObject objGenre = itemJson.getJSONObject("genre");
                if (!objGenre.isNull("name")) {
                    tracks.genre_name = objGenre.getString("name");
                }
                if (!objGenre.isNull("id")) {
                    tracks.genre_id = objGenre.getString("id");
                }
                if (!objGenre.isNull("color")) {
                    tracks.genre_color = objGenre.getString("color");
                }
                if (!objGenre.isNull("slug")) {
                    tracks.genre_slug = objGenre.getString("slug");
                }
            }

            // The album id is read late; a failure above leaves the whole item discarded anyway.
            if (!itemJson.isNull("id")) {
                tracks.id = itemJson.getString("id");
            }
            if (!itemJson.isNull("veltabex_id")) {
                tracks.veltabex_id = itemJson.getString("veltabex_id");
            }
            if (!itemJson.isNull("streamable_at")) {
                tracks.streamable_at = itemJson.getString("streamable_at");
            }
            if (!itemJson.isNull("purchasable")) {
                tracks.purchasable = itemJson.getBoolean("purchasable");
            }
            if (!itemJson.isNull("streamable")) {
                tracks.streamable = itemJson.getBoolean("streamable");
            }
            if (!itemJson.isNull("previewable")) {
                tracks.previewable = itemJson.getBoolean("previewable");
            }
            if (!itemJson.isNull("sampleable")) {
                tracks.sampleable = itemJson.getBoolean("sampleable");
            }
            if (!itemJson.isNull("downloadable")) {
                tracks.downloadable = itemJson.getBoolean("downloadable");
            }
            if (!itemJson.isNull("displayable")) {
                tracks.displayable = itemJson.getBoolean("displayable");
            }
            if (!itemJson.isNull("purchasable_at")) {
                tracks.purchasable_at = itemJson.getString("purchasable_at");
            }
            if (!itemJson.isNull("hires")) {
                tracks.hires = itemJson.getBoolean("hires");
            }
            if (!itemJson.isNull("maximum_sampling_rate")) {
                tracks.maximum_sampling_rate = itemJson.getString("maximum_sampling_rate");
            }
            if (!itemJson.isNull("maximum_bit_depth")) {
                tracks.maximum_bit_depth = itemJson.getString("maximum_bit_depth");
            }

            // Returned only when every key was read without error.
            return tracks;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after a failure; parseItemList then skips this album.
        return null;
    }

    /**
     * 解析搜索結果：單曲，位置從 startPosition 開始計算
     */
    private static List<VeltabexBaseItem> parseSearchTracks(JSONArray jsonArray, String url, int startPosition) {
        // realPosition counts from startPosition, so with offset 50 the fourth track (i = 3) gets
        // 53. A non-object element stops the loop and keeps what came before.
        if (jsonArray == null) {
            return null;
        }

        int length = jsonArray.length();
        List<VeltabexBaseItem> dataList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject itemJson = jsonArray.getJSONObject(i);
                SearchTracksItem item = parseSearchTrack(itemJson);
                if (item != null) {
                    // A dropped track still advances i, so later tracks keep their position in the
                    // server's list.
                    item.realPosition = startPosition + i;
                    item.searchUrl = url;
                    dataList.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // break ends the page at the first element that cannot be read as an object.
                break;
            }
        }

        return dataList;
    }

    /**
     * 加載指定key的接口數據
     * 立即返回已緩存的本地數據（如果有），請求結束後通過 callback 回調最新數據
     */
    private static String loadData(String key, StringCallback callback) {
        // The URL is logged before the empty check, so an empty key is logged as well and then
        // returns "" without any request or callback.
        Logger.log("LPMSVeltabex", "getData url = " + key);
        // With an empty key neither onSuccess nor onFailure is called, so the caller's callback
        // never runs for that request.
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        // Cache entries are per user: the key is the session user id followed by the URL. If
        // getUserId returns null, concatenation writes "null", so every request made without a
        // token shares that prefix.
        String cacheKey = getVeltabexAccount().getUserId() + key;

        String cachedStr = "";
        // Only the cache is read here; the network request below does not wait for this value.
        LPMSResponseBodyBean cachedItem = LPMSResponseCache.getInstance().query(cacheKey);
        if (cachedItem != null) {
            // getResult may be empty; callers test the return value with TextUtils.isEmpty, which
            // treats null as empty too.
            cachedStr = cachedItem.getResult();
        }

        final String finalCacheKey = cacheKey;
        final StringCallback finalCallback = callback;
        String requestDomain = key;
        // The request goes out with buildHeaders' headers. The response handler both stores the
        // body and forwards it to the caller's StringCallback.
        DefaultHttpClient.getInstance().getWithHeaders(buildHeaders(), requestDomain, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                Logger.log("LPMSVeltabex", "getData error = " + e.getMessage());
                if (finalCallback != null) {
                    finalCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess2(Object o) {
                // Anything other than an HttpResult is treated as a failure and routed to
                // onError2, which logs it and calls onFailure.
                if (!(o instanceof HttpResult)) {
                    onError2(new Exception("null response"));
                    return;
                }

                HttpResult httpResult = (HttpResult) o;
                // The body arrives in HttpResult's url field.
                String result = httpResult.url;
                if (!TextUtils.isEmpty(result)) {
                    // Non-empty bodies are saved under the per-user key with source "Veltabex"; an
                    // empty body writes nothing, so the entry read above stays as it was.
                    LPMSResponseCache.getInstance().save("Veltabex", finalCacheKey, result);
                }

                int errorCode = httpResult.statusCode;
                // Statuses outside 200 to 299 are only logged. The body still goes to onSuccess,
                // where each loader's JSON parsing decides between success and failure.
                if (errorCode < 200 || errorCode >= 300) {
                    Logger.log("LPMSVeltabex", "getData error = errorCode = " + httpResult.statusCode + " result = " + result);
                }

                if (finalCallback != null) {
                    // An empty body is forwarded too; most loaders then fail to parse it and
                    // report their own error code.
                    finalCallback.onSuccess(result);
                }
            }
        });

        // Returns the text read before the request was sent, that is the previous reply for this
        // user and URL, or "" when none was cached.
        return cachedStr;
    }

    /**
     * 解析分類列表
     */
    private static List<VeltabexBaseItem> parseGenresList(JSONObject jsonObject) {
        // Parses genres.items into GenresItem objects for loadGenres. It returns null for null
        // input, for missing items or for any failure, so one element that is not an object
        // discards the whole list; a null from parseGenre only skips that genre.
        if (jsonObject == null) {
            return null;
        }

        try {
            // A missing items key gives null, which reaches the caller as a null success.
            if (jsonObject.isNull("items")) {
                return null;
            }

            JSONArray jsonArray = jsonObject.getJSONArray("items");
            if (jsonArray == null) {
                return null;
            }

            List<VeltabexBaseItem> dataList = new ArrayList<>();
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject itemJson = jsonArray.getJSONObject(i);
                // parseGenre returns null for a genre with a bad path entry, and that genre is
                // simply left out.
                GenresItem item = parseGenre(itemJson);
                if (item != null) {
                    dataList.add(item);
                }
            }

            return dataList;
        } catch (Exception e) {
            // Any failure in the loop discards every genre parsed so far.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds request headers: the defaults from HeaderUtils, plus auth headers only when
     * VeltabexHelper reports version 14 support and a session user exists.
     */
    private static List<RequestParams.HeaderPair> buildHeaders() {
        // The auth headers below are appended to this list.
        List<RequestParams.HeaderPair> headers = HeaderUtils.headerPairs();

        // Without version 14 support no auth header is sent, whatever the session state.
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            VeltabexUserInfo info = VeltabexSession.getUserInfo();
            if (info != null) {
                // isAuth2 users send a Bearer token. Others send X-App-Id from
                // VeltabexSession.getClientId and, when present, X-User-Auth-Token. An isAuth2
                // user without a token sends no auth header at all.
                if (info.isAuth2()) {
                    if (!TextUtils.isEmpty(info.getAccessToken())) {
                        headers.add(new RequestParams.HeaderPair("Authorization", "Bearer " + info.getAccessToken()));
                    }
                } else {
                    // X-App-Id is added even when the token is empty, so a non-isAuth2 user always
                    // sends the client id.
                    headers.add(new RequestParams.HeaderPair("X-App-Id", VeltabexSession.getClientId(info)));
                    if (!TextUtils.isEmpty(info.getAccessToken())) {
                        headers.add(new RequestParams.HeaderPair("X-User-Auth-Token", info.getAccessToken()));
                    }
                }
            }
        }

        return headers;
    }

    /**
     * 解析元素列表
     */
    private static List<VeltabexBaseItem> parseItems(JSONArray jsonArray) {
        // Parses playlist track objects into PlaylistDetailItem entries for loadPlaylistTracks,
        // stopping at the first element that is not a JSON object.
        if (jsonArray == null) {
            return null;
        }

        int length = jsonArray.length();
        List<VeltabexBaseItem> dataList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject itemJson = jsonArray.getJSONObject(i);
                // parsePlaylistTrack returns null only for null input, so each object element adds
                // one item, possibly partly filled.
                VeltabexBaseItem item = parsePlaylistTrack(itemJson);
                if (item != null) {
                    dataList.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        return dataList;
    }

    /*******************************解析接口部分**************************************/
    //解析接口：下載排行
    private static VeltabexBaseItem parseDownloadChart(JSONObject itemJson) {
        // Maps one best-seller album onto VeltabexDownloadChartsItem. It never returns null, and a
        // read failure keeps the fields already set.
        VeltabexDownloadChartsItem item = new VeltabexDownloadChartsItem();
        if (itemJson == null) {
            return item;
        }

        try {
            if (!itemJson.isNull("tracks_count")) {
                // tracks_count is read first here, so a non-numeric count leaves every other field
                // unset.
                item.tracks_count = itemJson.getInt("tracks_count");
            }

            if (!itemJson.isNull("genre")) {
                JSONObject objGenre = itemJson.getJSONObject("genre");
                if (!objGenre.isNull("name")) {
                    item.genre_name = objGenre.getString("name");
                }
                if (!objGenre.isNull("id")) {
                    item.genre_id = objGenre.getInt("id");
                }
                if (!objGenre.isNull("color")) {
                    item.genre_color = objGenre.getString("color");
                }
                if (!objGenre.isNull("slug")) {
                    item.genre_slug = objGenre.getString("slug");
                }
            }

            if (!itemJson.isNull("image")) {
                JSONObject objImage = itemJson.getJSONObject("image");
                if (!objImage.isNull("thumbnail")) {
                    item.image_thumbnail = objImage.getString("thumbnail");
                }
                if (!objImage.isNull("small")) {
                    item.image_small = objImage.getString("small");
                }
                if (!objImage.isNull("large")) {
                    item.image_large = objImage.getString("large");
                }
            }

            if (!itemJson.isNull("media_count")) {
                item.media_count = itemJson.getInt("media_count");
            }

            if (!itemJson.isNull("label")) {
                JSONObject objLabel = itemJson.getJSONObject("label");
                if (!objLabel.isNull("name")) {
                    item.label_name = objLabel.getString("name");
                }
                if (!objLabel.isNull("id")) {
                    item.label_id = objLabel.getInt("id");
                }
                if (!objLabel.isNull("albums_count")) {
                    item.label_albums_count = objLabel.getInt("albums_count");
                }
                if (!objLabel.isNull("supplier_id")) {
                    item.label_supplier_id = objLabel.getInt("supplier_id");
                }
                if (!objLabel.isNull("slug")) {
                    item.label_slug = objLabel.getString("slug");
                }
            }

            // The id is read as text right after the label block; a failing label id leaves it
            // unset.
            if (!itemJson.isNull("id")) {
                item.id = itemJson.getString("id");
            }
            if (!itemJson.isNull("duration")) {
                item.duration = itemJson.getLong("duration");
            }
            if (!itemJson.isNull("released_at")) {
                item.released_at = itemJson.getString("released_at");
            }
            if (!itemJson.isNull("release_date_original")) {
                item.release_date_original = itemJson.getString("release_date_original");
            }
            if (!itemJson.isNull("title")) {
                item.title = itemJson.getString("title");
            }
            if (!itemJson.isNull("veltabex_id")) {
                // veltabex_id is a long here; a non-numeric value stops parsing before the artist
                // block.
                item.veltabex_id = itemJson.getLong("veltabex_id");
            }

            if (!itemJson.isNull("artist")) {
                JSONObject objArtist = itemJson.getJSONObject("artist");
                if (!objArtist.isNull("name")) {
                    item.artist_name = objArtist.getString("name");
                }
                if (!objArtist.isNull("id")) {
                    item.artist_id = objArtist.getString("id");
                }
                if (!objArtist.isNull("albums_count")) {
                    item.artist_albums_count = objArtist.getInt("albums_count");
                }
                if (!objArtist.isNull("slug")) {
                    item.artist_slug = objArtist.getString("slug");
                }
            }

            if (!itemJson.isNull("popularity")) {
                item.popularity = itemJson.getString("popularity");
            }
            if (!itemJson.isNull("purchasable")) {
                item.purchasable = itemJson.getBoolean("purchasable");
            }
            if (!itemJson.isNull("streamable")) {
                item.streamable = itemJson.getBoolean("streamable");
            }
            if (!itemJson.isNull("previewable")) {
                item.previewable = itemJson.getBoolean("previewable");
            }
            if (!itemJson.isNull("sampleable")) {
                item.sampleable = itemJson.getBoolean("sampleable");
            }
            if (!itemJson.isNull("downloadable")) {
                item.downloadable = itemJson.getBoolean("downloadable");
            }
            if (!itemJson.isNull("displayable")) {
                item.displayable = itemJson.getBoolean("displayable");
            }

            if (!itemJson.isNull("streamable_at")) {
                item.streamable_at = itemJson.getString("streamable_at");
            }
            if (!itemJson.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = itemJson.getString("maximum_sampling_rate");
            }
            if (!itemJson.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = itemJson.getString("maximum_bit_depth");
            }
            if (!itemJson.isNull("hires")) {
                item.hires = itemJson.getBoolean("hires");
            }
        } catch (Exception e) {
            // The partial item is returned, so list builders keep it.
            e.printStackTrace();
        }

        return item;
    }

    //解析接口：已購
    private static VeltabexBaseItem parsePurchases(JSONObject itemJson) {
        // Builds one VeltabexPurchasesItem holding purchased albums and purchased tracks. Either
        // list stays unset when its key is missing, and either parser may return null.
        if (itemJson == null) {
            return null;
        }

        try {
            VeltabexPurchasesItem item = new VeltabexPurchasesItem();
            if (!itemJson.isNull("albums")) {
                // The albums block goes to the JSONObject overload of parseItemList, which builds
                // purchased-album items.
                item.mPurchasesAlbumList = parseItemList(itemJson.getJSONObject("albums"));
            }

            if (!itemJson.isNull("tracks")) {
                // Tracks go through parseTrackList, so they become purchased-track items.
                item.mPurchasesTrackList = parseTrackList(itemJson.getJSONObject("tracks"));
            }

            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 獲取收藏內容
     */
    public static void getFavorites(final int offset, final int limit, final FavoriteResultCallback callback) {
        // Maps favorites header types to request keys: 2 albums, 5 tracks, 3 artists; playlists
        // follow as type 1. HashMap iteration order decides the order of the requests.
        Map<Integer, String> requestTypeMap = new HashMap<>();
        requestTypeMap.put(2, "albums");
        requestTypeMap.put(5, "tracks");
        requestTypeMap.put(3, "artists");

        // There are two result holders: favoriteResult is filled from the request callbacks,
        // realFavoriteResult from the cached lists returned directly. Both receive the caller's
        // callback with every setResultByType call.
        final VeltabexFavoriteResult favoriteResult = new VeltabexFavoriteResult();
        final VeltabexFavoriteResult realFavoriteResult = new VeltabexFavoriteResult();
        // The entry is final so the anonymous callback can use its key and value.
        for (final Map.Entry<Integer, String> entry : requestTypeMap.entrySet()) {
            // Each kind fetches one page with the caller's offset and limit, and the returned
            // value is that page parsed from the cache.
            List<VeltabexBaseItem> dataList = getUserFavorites(entry.getValue(), offset, limit, new ItemsCallback() {
                @Override
                public void onSuccess(List<VeltabexBaseItem> items) {
                    // An empty page counts as an error, so that type is recorded with null and the
                    // caller's onError fires.
                    if (items == null || items.isEmpty()) {
                        onError(new Exception("null list"), 500);
                        return;
                    }

                    // Track favorites (key 5) get the synthetic parent header built in
                    // buildHeaderMusicList.
                    favoriteResult.setResultByType(entry.getKey(), buildHeaderMusicList(entry, items), callback);
                }

                @Override
                public void onError(Throwable error, int code) {
                    // The type is recorded before onError is called, so the holder has the entry
                    // by the time the caller hears of the failure.
                    favoriteResult.setResultByType(entry.getKey(), null, callback);
                    if (callback != null) {
                        // The request error, which carries code -1017 or the 500 from the
                        // empty-page case, is wrapped in a plain Exception and the code is
                        // dropped.
                        callback.onError(new Exception(error));
                    }
                }
            });
            // A null cached list, meaning nothing was cached or the text was unreadable, still
            // records the type, so realFavoriteResult gets an entry for each of the four types.
            if (dataList == null) {
                realFavoriteResult.setResultByType(entry.getKey(), null, callback);
            } else {
                realFavoriteResult.setResultByType(entry.getKey(), buildHeaderMusicList(entry, dataList), callback);
            }
        }

        // Playlists use getPlaylists with ownOnly false, so no owner filter is applied.
        List<VeltabexBaseItem> items = getPlaylists(false, new ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                // Type 1 is built with buildPlaylistsMusicList from the parsed playlists.
                favoriteResult.setResultByType(1, buildPlaylistsMusicList(items), callback);
            }

            @Override
            public void onError(Throwable error, int code) {
                // A playlists failure records null but, unlike the other kinds, does not call the
                // caller's onError.
                favoriteResult.setResultByType(1, null, callback);
            }
        });
        // getPlaylists returns null when nothing was cached, which records type 1 as null in
        // realFavoriteResult.
        if (items == null) {
            realFavoriteResult.setResultByType(1, null, callback);
        } else {
            realFavoriteResult.setResultByType(1, buildPlaylistsMusicList(items), callback);
        }
    }

    /**
     * 解析 artists 節點下的藝人列表
     */
    public static List<VeltabexBaseItem> parseArtists(JSONObject jsonObject) {
        // Parses artists.items into SimilarArtistItem entries for loadSimilarArtists. It returns
        // null when artists or items is missing; a failing element stops the loop, and the items
        // parsed so far are returned.
        if (jsonObject == null) {
            return null;
        }

        List<VeltabexBaseItem> dataList = new ArrayList<>();
        try {
            // A missing artists key reaches loadSimilarArtists' caller as a null success.
            if (jsonObject.isNull("artists")) {
                return null;
            }

            JSONObject objArtists = jsonObject.getJSONObject("artists");
            if (objArtists.isNull("items")) {
                return null;
            }

            JSONArray jsonArray = objArtists.getJSONArray("items");
            if (jsonArray == null) {
                return null;
            }

            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject itemJson = jsonArray.getJSONObject(i);
                // parseSimilarArtist never throws, so only a non-object element can end the loop
                // early.
                VeltabexBaseItem item = parseSimilarArtist(itemJson);
                if (item != null) {
                    dataList.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * 逐頁加載全部數據，直到返回空列表或請求失敗
     * 已加載到數據時，失敗也按成功回調已有數據
     */
    private static void loadAllPages(final List<VeltabexBaseItem> result, final String type, final int offset, final int limit, final ItemsCallback callback) {
        // Each page request goes through getUserFavorites with that page's offset, so pages come
        // from the cache and the network like any other favorites request.
        getUserFavorites(type, offset, limit, new ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                // An empty or null page ends the chain through onError, which then delivers
                // whatever has been gathered.
                if (items == null || items.isEmpty()) {
                    onError(new Exception("error result"), 500);
                    return;
                }

                // Items are appended in page order, so the final list keeps the server's order
                // across pages.
                result.addAll(items);
                // Recursion passes the same list and advances offset by limit: 0, limit, twice
                // limit, and so on.
                loadAllPages(result, type, offset + limit, limit, callback);
            }

            @Override
            public void onError(Throwable error, int code) {
                // The code is that of the failing page: -1017 from getUserFavorites, or 500 when
                // the very first page is empty.
                if (result.isEmpty()) {
                    callback.onError(error, code);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * Builds an album's track list for parseAlbum3. Each track gets the album's artist and album
     * ids, falls back to the album artist name when it has no performer name, and gets work and
     * disc headings that appear only on the first track of each run.
     */
    private static List<VeltabexBaseItem> parseTracks(JSONObject jsonObj, String performer_name, String artistId, String albumId) {
        if (jsonObj == null) {
            return null;
        }
        List<VeltabexBaseItem> list = new ArrayList<VeltabexBaseItem>();
        try {
            // work_composer_name and mediaCd remember the last heading shown, so that repeats can
            // be blanked.
            String work_composer_name = "";
            String mediaCd = "";
            // lastTracks ends up pointing at the first track of the last disc heading that was
            // set.
            NewReleaseDetailTracks lastTracks = null;
            if (!jsonObj.isNull("items")) {
                JSONArray items = jsonObj.getJSONArray("items");
                if (items == null){
                    return null;
                }
                int count = items.length();
                for(int i = 0; i < count; i++){
                    JSONObject json = items.getJSONObject(i);
                    if(json == null)
                        continue;
                    NewReleaseDetailTracks data = new NewReleaseDetailTracks();
                    // Artist and album ids come from the album, so every track of one album shares
                    // them.
                    data.ArtistId = artistId;
                    data.AlbumId = albumId;
                    if(!json.isNull("id"))
                        data.id = json.getString("id");
                    if(!json.isNull("composer")){
                        JSONObject cons = json.getJSONObject("composer");
                        if(!cons.isNull("id")){
                            data.composer_id = cons.getString("id");
                        }
                        if (!cons.isNull("name")){
                            data.composer_name = cons.getString("name");
                        }
                    }

                    if(!json.isNull("performers"))
                        data.performers = json.getString("performers");
                    if(!json.isNull("duration")){
                        String value = json.getString("duration");
                        // duration is copied only when StringUtils2.isInteger accepts its text;
                        // otherwise it keeps the model's default.
                        if (StringUtils2.isInteger(value)){
                            long duration = Long.parseLong(value);
                            data.duration = duration;
                        }
                    }
                    if(!json.isNull("title"))
                        data.title = json.getString("title");

                    if(!json.isNull("work"))
                        data.work = json.getString("work");

                    // An empty work leaves work_composer unset for this track, and the remembered
                    // heading does not change.
                    if (TextUtils.isEmpty(data.work)){

                    }else {
                        // For example, work "Symphony No. 5" with composer "Beethoven" gives
                        // "Symphony No. 5 - Beethoven"; with an empty composer name the text
                        // becomes "Symphony No. 5 - ".
                        data.work_composer = data.work + " - " + data.composer_name;
                        // A heading that starts or ends with the separator has it removed, so the
                        // example with an empty composer becomes "Symphony No. 5".
                        if (data.work_composer.startsWith(" - ") || data.work_composer.endsWith(" - ")){
                            data.work_composer = data.work_composer.replace(" - ", "");
                        }
                        // A heading equal to the previous one is blanked, so consecutive tracks of
                        // one work show it once.
                        if (work_composer_name.equals(data.work_composer)){
                            data.work_composer = "";
                        }else {
                            work_composer_name = data.work_composer;
                        }
                    }

                    if(!json.isNull("performer")){
                        JSONObject perf = json.getJSONObject("performer");
                        if(!perf.isNull("id"))
                            data.performer_id = perf.getString("id");
                        if(!perf.isNull("name"))
                            data.performer_name = perf.getString("name");
                    }
                    // Falls back to the album artist name passed in by parseAlbum3.
                    if (TextUtils.isEmpty(data.performer_name)){
                        data.performer_name = performer_name;
                    }
                    if(!json.isNull("copyright"))
                        data.copyright = json.getString("copyright");
                    if(!json.isNull("media_number"))
                        data.media_number = json.getString("media_number");

                    // A track without media_number gets no disc heading and does not reset
                    // mediaCd.
                    if(TextUtils.isEmpty(data.media_number)){

                    }else {
                        // For example, media_number "2" gives "CD 2"; the following tracks of disc
                        // 2 get "", and lastTracks points at the first track of that disc.
                        data.cd = "CD " +data.media_number;
                        // The comparison uses the full label text, so "CD 1" and "CD 01" count as
                        // different discs.
                        if (mediaCd.equals(data.cd)){
                            data.cd = "";
                        }else {
                            // Only a new disc label updates lastTracks, so it tracks the start of
                            // the most recent disc run.
                            mediaCd = data.cd;
                            lastTracks = data;
                        }
                    }
                    if(!json.isNull("track_number"))
                        data.track_number = json.getString("track_number");
                    if(!json.isNull("version"))
                        data.version = json.getString("version");
                    if(!json.isNull("purchasable"))
                        data.purchasable = json.getBoolean("purchasable");
                    if(!json.isNull("streamable"))
                        data.streamable = json.getBoolean("streamable");
                    if(!json.isNull("previewable"))
                        data.previewable = json.getBoolean("previewable");
                    if(!json.isNull("sampleable"))
                        data.sampleable = json.getBoolean("sampleable");
                    if(!json.isNull("downloadable"))
                        data.downloadable = json.getBoolean("downloadable");
                    if(!json.isNull("displayable"))
                        data.displayable = json.getBoolean("displayable");
                    if(!json.isNull("streamable_at"))
                        data.streamable_at = json.getString("streamable_at");
                    if(!json.isNull("maximum_sampling_rate"))
                        data.maximum_sampling_rate = json.getString("maximum_sampling_rate");
                    if(!json.isNull("maximum_bit_depth"))
                        data.maximum_bit_depth = json.getString("maximum_bit_depth");
                    if(!json.isNull("hires")){
                        data.hires = json.getBoolean("hires");
                    }
                    list.add(data);
                }
                // When the most recent heading is "CD 1", that label is cleared, so an album whose
                // numbered tracks are all on disc 1 shows no disc heading. With discs 1 and 2 the
                // last heading is "CD 2", and both labels stay.
                if (lastTracks != null){
                    if ("CD 1".equals(lastTracks.cd)){
                        lastTracks.cd = "";
                    }
                }
            }

            // Returns an empty list when items is absent, and the parsed tracks otherwise.
            return list;
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Reached only after a failure; parseAlbum3 then stores null as the track list.
        return null;
    }

    /**
     * Subscribes the user to a playlist. The reply is not read, and failures report -1026.
     */
    public static void subscribePlaylist(String playlist_id, ItemsCallback callback){
        loadData(VeltabexUrls.subscribePlaylistUrl(playlist_id), new StringCallback() {
            @Override
            public void onSuccess(String body) {
                if (callback != null){
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null){
                    callback.onError(t, -1026);
                }
            }
        });
    }

    /**
     * Parses a favorites albums block through parseSearchAlbums, tagging each album with url. It
     * returns null when items is absent or unreadable.
     */
    private static List<VeltabexBaseItem> parseAlbums(JSONObject json, String url){
        if (json == null){
            return null;
        }
        List<VeltabexBaseItem> baseItems = null;
        try {
            if (!json.isNull("items")){
                // items must be an array; any other type throws and gives null.
                baseItems = parseSearchAlbums(json.getJSONArray("items"), url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseItems;
    }
    /**
     * Parses user playlists; with isExceptPublic true, only playlists owned by the session account
     * are kept. It returns null for a null array, an empty list for an empty one, and otherwise
     * the entries before the first failing element.
     */
    private static List<VeltabexBaseItem> parseUserPlaylists(JSONArray array, boolean isExceptPublic) {
        if(array == null) {
            return null;
        }
        int count = array.length();
        List<VeltabexBaseItem> list = new ArrayList<>();
        // An empty array returns before the account is read.
        if(count == 0){
            return list;
        }
        // The account is read once before the loop, so every owner check uses the same snapshot of
        // the session.
        LPAccount lpAccount = getVeltabexAccount();

        for (int i = 0; i < count; i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                VeltabexBaseItem item = parsePlaylist(json);
                // parsePlaylist returns a VeltabexPlaylistItem for any non-null object, so this
                // skip only triggers for null input.
                if (item == null || !(item instanceof VeltabexPlaylistItem))
                    continue;
                // Without the filter every parsed playlist is kept, including playlists of other
                // owners.
                if (isExceptPublic){
                    // A playlist is kept when its owner name equals the account's user name, or
                    // its owner id equals the account's user id.
                    VeltabexPlaylistItem playlist = (VeltabexPlaylistItem) item;
                    if ((!TextUtils.isEmpty(playlist.owner_name) && playlist.owner_name.equals(lpAccount.getUserName()))
                            || (!TextUtils.isEmpty(playlist.owner_id) && playlist.owner_id.equals(lpAccount.getUserId()))){
                        list.add(item);
                    }
                }else {
                    list.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // break keeps the playlists gathered before the element that failed.
                break;
            }
        }
        return list;
    }

    /**
     * Unsubscribes the user from a playlist. The reply is not read, and failures report -1027.
     */
    public static void unsubscribePlaylist(String playlist_id, ItemsCallback callback){
        loadData(VeltabexUrls.unsubscribePlaylistUrl(playlist_id), new StringCallback() {
            @Override
            public void onSuccess(String body) {
                if (callback != null){
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null){
                    callback.onError(t, -1027);
                }
            }
        });
    }
    /**
     * Favorites counterpart of parseAlbums for artists, tagging each artist with url.
     */
    private static List<VeltabexBaseItem> parseArtists(JSONObject json, String url) {
        if (json == null){
            return null;
        }
        List<VeltabexBaseItem> baseItems = null;
        try {
            if (!json.isNull("items")){
                baseItems = parseSearchArtists(json.getJSONArray("items"), url);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return baseItems;
    }

    /**
     * Parses albums.items into VeltabexNewReleasesItem entries, leaving out the one whose id
     * equals ignoreAlbum_id; an empty ignoreAlbum_id keeps them all. For example, ignoreAlbum_id
     * "42" drops the entry with id "42" and keeps the rest in order.
     */
    private static List<VeltabexBaseItem> parseAlbumInfos(JSONObject json, String ignoreAlbum_id) {

        List<VeltabexBaseItem> list = new ArrayList<>();
        if (json == null){
            return list;
        }
        try {
            JSONObject ablumsJson = null;
            if (!json.isNull("albums")){
                ablumsJson = json.getJSONObject("albums");
            }
            JSONArray items  = null;
            // A reply without albums ends in the catch here and returns the empty list.
            if (!ablumsJson.isNull("items")){
                items = ablumsJson.getJSONArray("items");
            }
            if (items == null){
                return list;
            }
            int count = items.length();
            for (int i = 0; i < count; i++){
                JSONObject albumJson = items.getJSONObject(i);
                // parseNewReleaseItem must return a VeltabexBaseItem here. Any other type throws,
                // which ends the loop.
                VeltabexBaseItem albumInfo = parseNewReleaseItem(albumJson);
                // loadNewReleaseAlbums passes "", so every album is kept there.
                if (TextUtils.isEmpty(ignoreAlbum_id)){
                    list.add(albumInfo);
                }else {
                    // The comparison is on the string id, so the same album always matches the
                    // same text.
                    if (!ignoreAlbum_id.equals(albumInfo.id)){
                        list.add(albumInfo);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Favorites counterpart for tracks: positions start at offset, so items on later pages keep
     * their global position.
     */
    private static List<VeltabexBaseItem> parseTrackPage(JSONObject json, String url, int offset){
        if (json == null){
            return null;
        }
        List<VeltabexBaseItem> baseItems = null;
        try {
            if (!json.isNull("items")) {
                // offset becomes parseSearchTracks' startPosition.
                baseItems = parseSearchTracks(json.getJSONArray("items"), url, offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseItems;
    }

    /**
     * Loads one album and parses it with parseAlbum3; the URL builder receives 0 and 1200 after
     * the id. The cached reply is delivered too, and its parse errors are ignored. Failures report
     * -1014.
     */
    public static void getAlbum(String album_id, ItemsCallback callback){
        // body is the cached reply of the same album request, or "".
        String body = loadData(VeltabexUrls.albumUrl(album_id, 0, 1200), new StringCallback() {
            @Override
            public void onSuccess(String body) {
                try{
                    // The list holds the single NewReleaseDetailItem, or nothing for null input.
                    List<VeltabexBaseItem> albums = parseSingleItem(new JSONObject(body));
                    if (callback != null){
                        callback.onSuccess(albums);
                    }
                }catch (Exception e){
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null){
                    callback.onError(t, -1014);
                }
            }
        });
        // The cached delivery uses the same callback, so NewReleaseDetailCallback in
        // loadAlbumDetail can receive two results.
        if (!TextUtils.isEmpty(body)){
            try {
                List<VeltabexBaseItem> items = parseSingleItem(new JSONObject(body));
                if (callback != null){
                    callback.onSuccess(items);
                }

            }catch (Exception e){}
        }
    }

    /**
     * Loads featured albums of the item's genre and removes the item itself by its id, so the list
     * shows only other albums. Failures report -1015.
     */
    public static void loadSimilarAlbums(VeltabexNewReleasesItem genre, int offset, int limit, ItemsCallback callback){
        // The genre id is the release item's int genre_id, and limit comes before offset in the
        // URL builder call.
        String body =loadData(VeltabexUrls.genreFeaturedAlbumsUrl(limit, offset, genre.genre_id), new StringCallback() {
            @Override
            public void onSuccess(String body) {
                try{
                    // genre.id is the album id to leave out; it is read when the reply arrives.
                    List<VeltabexBaseItem> albums = parseAlbumInfos(new JSONObject(body), genre.id);
                    if (callback != null){
                        callback.onSuccess(albums);
                    }
                }catch (Exception e){
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null){
                    callback.onError(t, -1015);
                }
            }
        });
        // The cached delivery applies the same exclusion and swallows parse errors.
        if (!TextUtils.isEmpty(body)){
            try {
                List<VeltabexBaseItem> items = parseAlbumInfos(new JSONObject(body), genre.id);
                if (callback != null){
                    callback.onSuccess(items);
                }

            }catch (Exception e){}
        }
    }

    /**
     * Reads a genre whose path is a list of ints. It returns null on null input or any failure, so
     * one non-numeric path entry drops the genre.
     */
    private static GenresItem parseGenre(JSONObject json){
        if(json == null) {
            return null;
        }
        GenresItem data = new GenresItem();
        try{
            if(!json.isNull("id"))
                data.id = json.getString("id");
            if(!json.isNull("percent"))
                data.percent = json.getString("percent");
            if(!json.isNull("name"))
                data.name = json.getString("name");
            if(!json.isNull("slug"))
                data.slug = json.getString("slug");
            if(!json.isNull("color"))
                data.color = json.getString("color");
            // Path entries are appended in order; getInt accepts numeric text such as "10".
            if(!json.isNull("path")) {
                JSONArray items = json.getJSONArray("path");
                int size = items.length();
                for(int i = 0 ; i < size; i++){
                    data.path.add(items.getInt(i));
                }
            }
        }catch(Exception e){
            e.printStackTrace();
            return null;
        }
        return data;
    }

    // Walks the cached favorite pages one after another and collects their items.
    private static List<VeltabexBaseItem> fetchAllPages(List<VeltabexBaseItem> list, String key, String user_id, int offset, int limit) {
        // key is prepended to the favorites URL exactly as loadData prepends the user id, so
        // fetchUserItems' call finds the entries that getUserFavorites saved.
        String id = key + VeltabexUrls.userFavoritesUrl(user_id, offset , limit);
        // Only the cache is read; a missing entry ends the walk.
        LPMSResponseBodyBean dataCache = LPMSResponseCache.getInstance().query(id);
        String body = "";
        if (dataCache != null){
            body = dataCache.getResult();
        }
        // An empty or missing cached page ends recursion and returns everything gathered so far.
        if (TextUtils.isEmpty(body)){
            return list;
        }
        List<VeltabexBaseItem> baseItems = null;
        try {

            JSONObject json = new JSONObject(body);
            // Same albums, artists, tracks dispatch as in getUserFavorites, with the favorites URL
            // as filter.
            if (!json.isNull("albums")){
                baseItems = parseAlbums(json.getJSONObject("albums"), VeltabexUrls.userFavoritesUrl(user_id, offset, limit));
            }else if (!json.isNull("artists")){
                baseItems = parseArtists(json.getJSONObject("artists"), VeltabexUrls.userFavoritesUrl(user_id, offset, limit));
            }else if (!json.isNull("tracks")){
                baseItems = parseTrackPage(json.getJSONObject("tracks"), VeltabexUrls.userFavoritesUrl(user_id, offset, limit), offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For example, limit 50 with pages cached at offsets 0 and 50 returns both pages' items
        // and stops at 100, where no page is cached.
        if (baseItems != null && !baseItems.isEmpty()){
            list.addAll(baseItems);
            // The list passed in is the one returned, so items accumulate in page order.
            list = fetchAllPages(list, key, user_id, offset+limit, limit);
        }
        return list;
    }

    /**
     * Searches albums. The result is a list with one SearchAlbumsData, or an empty list when the
     * albums block has no items. Failures report -1012.
     */
    public static void searchAlbums(String keyword, int offset, int limit, ItemsCallback callback){
        // limit is passed before offset to the URL builder; the cached return value is not used.
        loadData(VeltabexUrls.searchAlbumsUrl(limit, offset, keyword), new StringCallback() {
            @Override
            public void onSuccess(String body) {
                try{
                    JSONObject json = new JSONObject(body);
                    // A reply without albums reports a null success.
                    if (json.isNull("albums")){
                        callback.onSuccess(null);
                        return;
                    }
                    List<VeltabexBaseItem> searchAlbums = new ArrayList<>();
                    // parseSearchAlbums returns null when items is missing or empty, which leaves
                    // the list empty.
                    SearchAlbumsData searchAlbumsData = parseSearchAlbums(json.getJSONObject("albums"));
                    if (searchAlbumsData != null){
                        searchAlbums.add(searchAlbumsData);
                    }
                    if (callback != null){
                        callback.onSuccess(searchAlbums);
                    }
                }catch (Exception e){
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null){
                    callback.onError(t, -1012);
                }
            }
        });
    }

    /**
     * Loads the genre list. The cached reply is delivered as well, so callback may run twice;
     * failures report -1000.
     */
    public static void loadGenres(final ItemsCallback callback) {
        // The genre list URL takes no paging arguments.
        String url = VeltabexUrls.genreListUrl();
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A reply without genres produces neither a success nor an error.
                    if (!json.isNull("genres")) {
                        List<VeltabexBaseItem> items = parseGenresList(json.getJSONObject("genres"));
                        if (callback != null) {
                            callback.onSuccess(items);
                        }
                    }
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null)
                    callback.onError(t, -1000);
            }
        };
        // a cached response, if any, is delivered right away
        String cache = loadData(url, stringCallback);
        // The cached text goes through the same steps, with parse errors ignored.
        if (!TextUtils.isEmpty(cache)) {
            try {
                JSONObject json = new JSONObject(cache);
                if (!json.isNull("genres")) {
                    List<VeltabexBaseItem> items = parseGenresList(json.getJSONObject("genres"));
                    if (callback != null)
                        callback.onSuccess(items);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Loads one page of playlist tracks and wraps the whole page in a single VeltabexDetailData, so
     * onSuccess always receives a one-element list. Neither item nor callback is checked for null
     * here.
     */
    public static void loadPlaylistDetail(VeltabexPlaylistItem item, int offset, int limit, final DetailDataCallback callback) {
        // The literal "tracks" is passed as uid to loadPlaylistTracks, together with the
        // playlist's id.
        loadPlaylistTracks("tracks", item.id, offset, limit, new ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> t) {
                // An empty page reaches the caller as an error with code 500.
                if (t == null || t.isEmpty()) {
                    onError(new Exception("error"), 500);
                    return;
                }

                VeltabexDetailAdapter.VeltabexDetailData data = new VeltabexDetailAdapter.VeltabexDetailData();
                data.setData(t);

                // The whole page becomes one VeltabexDetailData, wrapped in a fixed one-element
                // list.
                callback.onSuccess(Collections.singletonList(data));
            }

            @Override
            public void onError(Throwable t, int ErrorCode) {
                callback.onError(t, ErrorCode);
            }
        });
    }

    /**
     * Loads one page of a playlist's tracks. Only the network reply is used; the cached text that
     * loadData returns is ignored. Tracks come from tracks.items, and without them the callback
     * gets null; failures report -1025.
     */
    public static void loadPlaylistTracks(String uid, String pid, int offset, int limit, final ItemsCallback callback) {
        // The URL builder receives offset, limit, pid and uid in that order.
        String url = VeltabexUrls.playlistUrl(offset, limit, pid, uid);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    List<VeltabexBaseItem> list = null;
                    // A reply without tracks or items is a null success, not an error.
                    if (!json.isNull("tracks")) {
                        JSONObject tracks = json.getJSONObject("tracks");
                        if (!tracks.isNull("items")) {
                            list = parseItems(tracks.getJSONArray("items"));
                        }
                    }
                    if (callback != null) {
                        callback.onSuccess(list);
                    }
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onError(t, -1025);
                }
            }
        };
        // The return value of loadData is dropped, so no cached delivery happens here.
        loadData(url, stringCallback);
    }

    /**
     * Searches artists. Success carries a one-element list with SearchArtistsData, an empty list
     * when no artists matched, or null when the reply has no artists block. Errors report -1010.
     */
    public static void searchArtists(String keywords, final int offset, final int limit, final ItemsCallback callback) {
        String url = VeltabexUrls.searchArtistsUrl(limit, offset, keywords);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (!json.isNull("artists")) {
                        List<VeltabexBaseItem> list = new ArrayList<VeltabexBaseItem>();
                        // parseSearchArtistsData returns null for a missing or empty items array,
                        // which leaves the list empty.
                        SearchArtistsData data = parseSearchArtistsData(json.getJSONObject("artists"));
                        if (data != null) {
                            list.add(data);
                        }
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    } else {
                        // A reply without an artists block is a null success.
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onError(t, -1010);
                }
            }
        };
        loadData(url, stringCallback);
    }

    /**
     * Searches playlists with the same result shape as searchArtists: one SearchPlaylistsData, an
     * empty list or null. Errors report -1013.
     */
    public static void searchPlaylists(String keywords, final int offset, final int limit, final ItemsCallback callback) {
        String url = VeltabexUrls.searchPlaylistsUrl(limit, offset, keywords);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (!json.isNull("playlists")) {
                        List<VeltabexBaseItem> list = new ArrayList<VeltabexBaseItem>();
                        SearchPlaylistsData data = parseSearchPlaylistsData(json.getJSONObject("playlists"));
                        if (data != null) {
                            list.add(data);
                        }
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onError(t, -1013);
                }
            }
        };
        loadData(url, stringCallback);
    }

    /**
     * Searches tracks with the same result shape as searchArtists: one SearchTracksData, an empty
     * list or null. Errors report -1011.
     */
    public static void searchTracks(final String keywords, final int offset, final int limit, final ItemsCallback callback) {
        String url = VeltabexUrls.searchTracksUrl(limit, offset, keywords);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (!json.isNull("tracks")) {
                        List<VeltabexBaseItem> list = new ArrayList<VeltabexBaseItem>();
                        SearchTracksData data = parseSearchTracksData(json.getJSONObject("tracks"));
                        if (data != null) {
                            list.add(data);
                        }
                        if (callback != null) {
                            callback.onSuccess(list);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null) {
                    callback.onError(t, -1011);
                }
            }
        };
        loadData(url, stringCallback);
    }

    /**
     * Maps the full album detail onto NewReleaseDetailItem: album fields go into mAlbumInfoItem
     * and tracks into mTracksList. Only the first goodies entry is read. It returns an item for
     * any non-null input, partly filled if a key fails.
     */
    private static VeltabexBaseItem parseAlbum3(JSONObject json) {
        if (json == null) {
            return null;
        }
        NewReleaseDetailItem item = new NewReleaseDetailItem();
        try {
            // Genre fields are read as strings here, unlike the int genre_id of the new-release
            // model.
            if (!json.isNull("genre")) {
                JSONObject genre = json.getJSONObject("genre");
                if (!genre.isNull("id")) {
                    item.mAlbumInfoItem.genre_id = genre.getString("id");
                }
                if (!genre.isNull("color")) {
                    item.mAlbumInfoItem.genre_color = genre.getString("color");
                }
                if (!genre.isNull("name")) {
                    item.mAlbumInfoItem.genre_name = genre.getString("name");
                }
                if (!genre.isNull("slug")) {
                    item.mAlbumInfoItem.genre_slug = genre.getString("slug");
                }
            }
            // Only goodies[0] is used; later goodies are not read.
            if (!json.isNull("goodies")) {
                JSONArray goodies = json.getJSONArray("goodies");
                if (goodies != null) {
                    int nSize = goodies.length();
                    if (nSize > 0) {
                        JSONObject goodie = goodies.getJSONObject(0);
                        if (!goodie.isNull("id")) {
                            item.mAlbumInfoItem.goodies_id = goodie.getString("id");
                        }
                        if (!goodie.isNull("original_url")) {
                            item.mAlbumInfoItem.goodies_original_url = goodie.getString("original_url");
                        }
                        if (!goodie.isNull("description")) {
                            item.mAlbumInfoItem.goodies_description = goodie.getString("description");
                        }
                        if (!goodie.isNull("name")) {
                            item.mAlbumInfoItem.goodies_name = goodie.getString("name");
                        }
                        if (!goodie.isNull("file_format_id")) {
                            item.mAlbumInfoItem.goodies_file_format_id = goodie.getString("file_format_id");
                        }
                        if (!goodie.isNull("url")) {
                            item.mAlbumInfoItem.goodies_url = goodie.getString("url");
                        }
                    }
                }
            }
            // tracks_count and media_count are ints in this model, so non-numeric values stop the
            // mapping.
            if (!json.isNull("tracks_count")) {
                item.mAlbumInfoItem.tracks_count = json.getInt("tracks_count");
            }
            if (!json.isNull("id")) {
                item.mAlbumInfoItem.id = json.getString("id");
            }
            if (!json.isNull("title")) {
                item.mAlbumInfoItem.title = json.getString("title");
            }
            if (!json.isNull("description")) {
                item.mAlbumInfoItem.description = json.getString("description");
            }
            if (!json.isNull("created_at")) {
                item.mAlbumInfoItem.created_at = json.getString("created_at");
            }
            if (!json.isNull("artist")) {
                JSONObject artist = json.getJSONObject("artist");
                if (artist != null) {
                    if (!artist.isNull("id")) {
                        item.mAlbumInfoItem.artist_id = artist.getString("id");
                    }
                    if (!artist.isNull("albums_count")) {
                        item.mAlbumInfoItem.artist_albums_count = artist.getString("albums_count");
                    }
                    if (!artist.isNull("name")) {
                        item.mAlbumInfoItem.artist_name = artist.getString("name");
                    }
                    if (!artist.isNull("slug")) {
                        item.mAlbumInfoItem.artist_slug = artist.getString("slug");
                    }
                }
            }
            if (!json.isNull("image")) {
                JSONObject image = json.getJSONObject("image");
                if (image != null) {
                    if (!image.isNull("thumbnail")) {
                        item.mAlbumInfoItem.image_thumbnail = image.getString("thumbnail");
                    }
                    if (!image.isNull("small")) {
                        item.mAlbumInfoItem.image_small = image.getString("small");
                    }
                    if (!image.isNull("large")) {
                        item.mAlbumInfoItem.image_large = image.getString("large");
                    }
                }
            }
            if (!json.isNull("label")) {
                JSONObject label = json.getJSONObject("label");
                if (label != null) {
                    if (!label.isNull("name")) {
                        item.mAlbumInfoItem.label_name = label.getString("name");
                    }
                    if (!label.isNull("slug")) {
                        item.mAlbumInfoItem.label_slug = label.getString("slug");
                    }
                }
            }
            if (!json.isNull("media_count")) {
                item.mAlbumInfoItem.media_count = json.getInt("media_count");
            }
            if (!json.isNull("copyright")) {
                item.mAlbumInfoItem.copyright = json.getString("copyright");
            }
            if (!json.isNull("release_date_original")) {
                item.mAlbumInfoItem.release_date_original = json.getString("release_date_original");
            }
            if (!json.isNull("product_url")) {
                item.mAlbumInfoItem.product_url = json.getString("product_url");
            }
            if (!json.isNull("url")) {
                item.mAlbumInfoItem.url = json.getString("url");
            }
            // The tracks object is read last, after artist and id, so every track gets the album's
            // artist name, artist id and album id.
            if (!json.isNull("duration")) {
                // the duration field declared on AlbumInfo
                ((AlbumInfo) item.mAlbumInfoItem).duration = json.getLong("duration");
            }
            if (!json.isNull("released_at")) {
                item.mAlbumInfoItem.release_at = json.getString("released_at");
            }
            if (!json.isNull("slug")) {
                item.mAlbumInfoItem.slug = json.getString("slug");
            }
            if (!json.isNull("relative_url")) {
                item.mAlbumInfoItem.relative_url = json.getString("relative_url");
            }
            if (!json.isNull("veltabex_id")) {
                item.mAlbumInfoItem.veltabex_id = json.getString("veltabex_id");
            }
            if (!json.isNull("product_sales_factors_yearly")) {
                item.mAlbumInfoItem.product_sales_factors_yearly = json.getString("product_sales_factors_yearly");
            }
            if (!json.isNull("purchasable")) {
                item.mAlbumInfoItem.purchasable = json.getBoolean("purchasable");
            }
            if (!json.isNull("streamable")) {
                item.mAlbumInfoItem.streamable = json.getBoolean("streamable");
            }
            if (!json.isNull("previewable")) {
                item.mAlbumInfoItem.previewable = json.getBoolean("previewable");
            }
            if (!json.isNull("sampleable")) {
                item.mAlbumInfoItem.sampleable = json.getBoolean("sampleable");
            }
            if (!json.isNull("downloadable")) {
                item.mAlbumInfoItem.downloadable = json.getBoolean("downloadable");
            }
            if (!json.isNull("displayable")) {
                item.mAlbumInfoItem.displayable = json.getBoolean("displayable");
            }
            if (!json.isNull("streamable_at")) {
                item.mAlbumInfoItem.streamable_at = json.getString("streamable_at");
            }
            if (!json.isNull("maximum_sampling_rate")) {
                item.mAlbumInfoItem.maximum_sampling_rate = json.getString("maximum_sampling_rate");
            }
            if (!json.isNull("maximum_bit_depth")) {
                item.mAlbumInfoItem.maximum_bit_depth = json.getString("maximum_bit_depth");
            }
            if (!json.isNull("hires")) {
                item.mAlbumInfoItem.hires = json.getBoolean("hires");
            }
            // offset, limit and total of the track page are stored as strings.
            if (!json.isNull("tracks")) {
                JSONObject tracks = json.getJSONObject("tracks");
                if (tracks != null) {
                    if (!tracks.isNull("offset")) {
                        item.mAlbumInfoItem.tracks_offset = tracks.getString("offset");
                    }
                    if (!tracks.isNull("limit")) {
                        item.mAlbumInfoItem.tracks_limit = tracks.getString("limit");
                    }
                    if (!tracks.isNull("total")) {
                        item.mAlbumInfoItem.tracks_total = tracks.getString("total");
                    }
                    // If parseTracks fails it returns null, and mTracksList is set to null.
                    item.mTracksList = parseTracks(tracks, item.mAlbumInfoItem.artist_name, item.mAlbumInfoItem.artist_id, item.mAlbumInfoItem.id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Maps one new-release object onto a VeltabexNewReleasesItem and never returns null; a null
     * argument gives an empty item. Several ids are typed differently from parseAlbum3: veltabex_id
     * is a long, and the label and genre ids are ints, where parseAlbum3 keeps them as strings.
     */
    private static VeltabexBaseItem parseNewReleaseItem(JSONObject json) {
        VeltabexNewReleasesItem item = new VeltabexNewReleasesItem();
        if (json == null) {
            return item;
        }
        try {
            if (!json.isNull("image")) {
                JSONObject image = json.getJSONObject("image");
                if (!image.isNull("thumbnail")) {
                    item.image_thumbnail = image.getString("thumbnail");
                }
                if (!image.isNull("small")) {
                    item.image_small = image.getString("small");
                }
                if (!image.isNull("large")) {
                    item.image_large = image.getString("large");
                }
            }
            if (!json.isNull("media_count")) {
                item.media_count = json.getInt("media_count");
            }
            if (!json.isNull("artist")) {
                JSONObject artist = json.getJSONObject("artist");
                if (!artist.isNull("name")) {
                    item.artist_name = artist.getString("name");
                }
                if (!artist.isNull("id")) {
                    item.artist_id = artist.getString("id");
                }
                if (!artist.isNull("albums_count")) {
                    item.artist_albums_count = artist.getInt("albums_count");
                }
                if (!artist.isNull("slug")) {
                    item.artist_slug = artist.getString("slug");
                }
            }
            if (!json.isNull("label")) {
                JSONObject label = json.getJSONObject("label");
                if (!label.isNull("name")) {
                    item.label_name = label.getString("name");
                }
                if (!label.isNull("id")) {
                    item.label_id = label.getInt("id");
                }
                if (!label.isNull("albums_count")) {
                    item.label_albums_count = label.getInt("albums_count");
                }
                if (!label.isNull("supplier_id")) {
                    item.label_supplier_id = label.getInt("supplier_id");
                }
                if (!label.isNull("slug")) {
                    item.label_slug = label.getString("slug");
                }
            }
            if (!json.isNull("released_at")) {
                item.released_at = json.getString("released_at");
            }
            if (!json.isNull("release_date_original")) {
                item.release_date_original = json.getString("release_date_original");
            }
            if (!json.isNull("title")) {
                item.title = json.getString("title");
            }
            if (!json.isNull("veltabex_id")) {
                item.veltabex_id = json.getLong("veltabex_id");
            }
            if (!json.isNull("duration")) {
                item.duration = json.getLong("duration");
            }
            if (!json.isNull("tracks_count")) {
                item.tracks_count = json.getInt("tracks_count");
            }
            if (!json.isNull("popularity")) {
                item.popularity = json.getString("popularity");
            }
            if (!json.isNull("genre")) {
                JSONObject genre = json.getJSONObject("genre");
                if (!genre.isNull("name")) {
                    item.genre_name = genre.getString("name");
                }
                if (!genre.isNull("id")) {
                    item.genre_id = genre.getInt("id");
                }
                // genre.path ints are appended in order; a non-numeric entry stops the rest of the
                // mapping.
                if (!genre.isNull("path")) {
                    JSONArray path = genre.getJSONArray("path");
                    if (path != null) {
                        int nSize = path.length();
                        for (int i = 0; i < nSize; i++) {
                            item.genre_path.add(path.getInt(i));
                        }
                    }
                }
                if (!genre.isNull("color")) {
                    item.genre_color = genre.getString("color");
                }
                if (!genre.isNull("slug")) {
                    item.genre_slug = genre.getString("slug");
                }
            }
            if (!json.isNull("id")) {
                item.id = json.getString("id");
            }
            if (!json.isNull("streamable_at")) {
                item.streamable_at = json.getString("streamable_at");
            }
            if (!json.isNull("purchasable")) {
                item.purchasable = json.getBoolean("purchasable");
            }
            if (!json.isNull("previewable")) {
                item.previewable = json.getBoolean("previewable");
            }
            if (!json.isNull("streamable")) {
                item.streamable = json.getBoolean("streamable");
            }
            if (!json.isNull("sampleable")) {
                item.sampleable = json.getBoolean("sampleable");
            }
            if (!json.isNull("downloadable")) {
                item.downloadable = json.getBoolean("downloadable");
            }
            if (!json.isNull("displayable")) {
                item.displayable = json.getBoolean("displayable");
            }
            if (!json.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = json.getString("maximum_sampling_rate");
            }
            if (!json.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = json.getString("maximum_bit_depth");
            }
            // Each article goes through parseArticle, and nulls are left out.
            if (!json.isNull("articles")) {
                JSONArray articles = json.getJSONArray("articles");
                if (articles != null) {
                    int nSize = articles.length();
                    for (int i = 0; i < nSize; i++) {
                        SearchArticlesItem article = parseArticle(articles.getJSONObject(i));
                        if (article != null) {
                            item.mArticlesList.add(article);
                        }
                    }
                }
            }
            if (!json.isNull("hires")) {
                item.hires = json.getBoolean("hires");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The partly filled item is returned even after a failure.
        return item;
    }

	/**
	 * Maps one playlist track, with its album flattened into album_ fields, plus the
	 * playlist-specific position, created_at and playlist_track_id. A null object gives null; a
	 * read failure keeps what was read.
	 */
	private static VeltabexBaseItem parsePlaylistTrack(final JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		// Unlike parseSearchTrack, a failure here does not discard the item.
		PlaylistDetailItem item = new PlaylistDetailItem();

		try {
			if (!jsonObj.isNull("id"))
				item.id = jsonObj.getString("id");

			if (!jsonObj.isNull("composer")) {
				JSONObject composer = jsonObj.getJSONObject("composer");
				if (!composer.isNull("id"))
					item.composer_id = composer.getString("id");
				if (!composer.isNull("name"))
					item.composer_name = composer.getString("name");
			}

			if (!jsonObj.isNull("title"))
				item.title = jsonObj.getString("title");

			if (!jsonObj.isNull("duration"))
				item.duration = jsonObj.getLong("duration");

			if (!jsonObj.isNull("performers"))
				item.performers = jsonObj.getString("performers");

			// The album id goes into albumId, separate from the track's id.
			if (!jsonObj.isNull("album")) {
				JSONObject album = jsonObj.getJSONObject("album");
				if (!album.isNull("id"))
					item.albumId = album.getString("id");

				if (!album.isNull("genre")) {
					JSONObject genre = album.getJSONObject("genre");
					if (!genre.isNull("id"))
						item.album_genre_id = genre.getString("id");
					if (!genre.isNull("slug"))
						item.album_genre_slug = genre.getString("slug");
					if (!genre.isNull("color"))
						item.album_genre_color = genre.getString("color");
					if (!genre.isNull("name"))
						item.album_genre_name = genre.getString("name");
				}

				if (!album.isNull("tracks_count"))
					item.album_tracks_count = album.getString("tracks_count");
				if (!album.isNull("title"))
					item.album_title = album.getString("title");
				if (!album.isNull("duration"))
					item.album_duration = album.getString("duration");
				if (!album.isNull("released_at"))
					item.album_released_at = album.getString("released_at");

				if (!album.isNull("image")) {
					JSONObject image = album.getJSONObject("image");
					if (!image.isNull("small"))
						item.album_image_small = image.getString("small");
					if (!image.isNull("large"))
						item.album_image_large = image.getString("large");
					if (!image.isNull("thumbnail"))
						item.album_image_thumbnail = image.getString("thumbnail");
				}

				if (!album.isNull("artist")) {
					JSONObject artist = album.getJSONObject("artist");
					if (!artist.isNull("id"))
						item.album_artist_id = artist.getString("id");
					if (!artist.isNull("albums_count"))
						item.album_artist_albums_count = artist.getString("albums_count");
					if (!artist.isNull("name"))
						item.album_artist_name = artist.getString("name");
				}

				if (!album.isNull("label")) {
					JSONObject label = album.getJSONObject("label");
					if (!label.isNull("id"))
						item.album_label_id = label.getString("id");
					if (!label.isNull("supplier_id"))
						item.album_label_supplier_id = label.getString("supplier_id");
					if (!label.isNull("albums_count"))
						item.album_label_albums_count = label.getString("albums_count");
					if (!label.isNull("name"))
						item.album_label_name = label.getString("name");
				}

				if (!album.isNull("veltabex_id"))
					item.album_veltabex_id = album.getString("veltabex_id");
				if (!album.isNull("popularity"))
					item.album_popularity = album.getString("popularity");
				if (!album.isNull("purchasable"))
					item.album_purchasable = album.getBoolean("purchasable");
				if (!album.isNull("streamable"))
					item.album_streamable = album.getBoolean("streamable");
				if (!album.isNull("previewable"))
					item.album_previewable = album.getBoolean("previewable");
				if (!album.isNull("sampleable"))
					item.album_sampleable = album.getBoolean("sampleable");
				if (!album.isNull("downloadable"))
					item.album_downloadable = album.getBoolean("downloadable");
				if (!album.isNull("displayable"))
					item.album_displayable = album.getBoolean("displayable");
				if (!album.isNull("purchasable_at"))
					item.album_purchasable_at = album.getString("purchasable_at");
				if (!album.isNull("streamable_at"))
					item.album_streamable_at = album.getString("streamable_at");
				if (!album.isNull("maximum_sampling_rate"))
					item.album_maximum_sampling_rate = album.getString("maximum_sampling_rate");
				if (!album.isNull("maximum_bit_depth"))
					item.album_maximum_bit_depth = album.getString("maximum_bit_depth");
				if (!album.isNull("hires"))
					item.album_hires = album.getBoolean("hires");
			}

			if (!jsonObj.isNull("performer")) {
				JSONObject performer = jsonObj.getJSONObject("performer");
				if (!performer.isNull("id"))
					item.performer_id = performer.getString("id");
				if (!performer.isNull("name"))
					item.performer_name = performer.getString("name");
			}

			if (!jsonObj.isNull("copyright"))
				item.media_copyright = jsonObj.getString("copyright");

			if (!jsonObj.isNull("media_number"))
				item.media_number = jsonObj.getString("media_number");

			if (!jsonObj.isNull("track_number"))
				item.track_number = jsonObj.getString("track_number");

			if (!jsonObj.isNull("version"))
				item.version = jsonObj.getString("version");

			if (!jsonObj.isNull("purchasable"))
				item.purchasable = jsonObj.getBoolean("purchasable");

			if (!jsonObj.isNull("streamable"))
				item.streamable = jsonObj.getBoolean("streamable");

			if (!jsonObj.isNull("previewable"))
				item.previewable = jsonObj.getBoolean("previewable");

			if (!jsonObj.isNull("sampleable"))
				item.sampleable = jsonObj.getBoolean("sampleable");

			if (!jsonObj.isNull("downloadable"))
				item.downloadable = jsonObj.getBoolean("downloadable");

			if (!jsonObj.isNull("displayable"))
				item.displayable = jsonObj.getBoolean("displayable");

			if (!jsonObj.isNull("purchasable_at"))
				item.purchasable_at = jsonObj.getString("purchasable_at");

			if (!jsonObj.isNull("streamable_at"))
				item.streamable_at = jsonObj.getString("streamable_at");

			if (!jsonObj.isNull("maximum_sampling_rate"))
				item.maximum_sampling_rate = jsonObj.getString("maximum_sampling_rate");

			if (!jsonObj.isNull("maximum_bit_depth"))
				item.maximum_bit_depth = jsonObj.getString("maximum_bit_depth");

			if (!jsonObj.isNull("hires"))
				item.hires = jsonObj.getBoolean("hires");

			// position, created_at and playlist_track_id describe the entry within the playlist
			// rather than the track itself.
			if (!jsonObj.isNull("position"))
				item.position = jsonObj.getString("position");

			if (!jsonObj.isNull("created_at"))
				item.created_at = jsonObj.getString("created_at");

			if (!jsonObj.isNull("playlist_track_id"))
				item.playlist_track_id = jsonObj.getString("playlist_track_id");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	/**
	 * Loads best-selling albums; request_limit comes before request_offset in the URL builder
	 * call. Cached and fresh replies both go through parseDownloadChartItems, and failures report
	 * -1004.
	 */
	public static void loadBestSellerAlbums(int request_offset, int request_limit, final ItemsCallback callback) {
		// url is final because the anonymous callback could use it; the parsing itself does not
		// read it.
		final String url = VeltabexUrls.bestSellersAlbumsUrl(request_limit, request_offset);

		String resp = loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String content) {
				try {
					JSONObject json = new JSONObject(content);
					List<VeltabexBaseItem> items = VeltabexApi.parseDownloadChartItems(json);
					if (callback != null)
						callback.onSuccess(items);

				} catch (Exception e) {
					onFailure(e);
				}
			}

			@Override
			public void onFailure(Throwable e) {
				if (callback != null)
					callback.onError(e, -1004);
			}
		});
		// A cached response, if any, is delivered right away
		if (!TextUtils.isEmpty(resp)) {
			// Parse errors of the cached text are ignored; the fresh reply still arrives through
			// the callback.
			try {
				JSONObject json = new JSONObject(resp);
				List<VeltabexBaseItem> items = VeltabexApi.parseDownloadChartItems(json);
				if (callback != null)
					callback.onSuccess(items);

			} catch (Exception e) {
			}
		}
	}

	/**
	 * Maps one purchased album together with its articles; ids and counts are strings. Null input
	 * gives null, and a read failure keeps the fields already set.
	 */
	private static VeltabexBaseItem parsePurchasedAlbum(final JSONObject jsonObj) {
		VeltabexPurchasesAlbumItem item = null;

		if (jsonObj == null)
			return null;

		try {
			item = new VeltabexPurchasesAlbumItem();

			if (!jsonObj.isNull("tracks_count"))
				item.tracks_count =  jsonObj.getString("tracks_count");

			if (!jsonObj.isNull("genre")) {
				JSONObject genre = jsonObj.getJSONObject("genre");
				if (!genre.isNull("id"))
					item.genre_id = genre.getString("id");
				if (!genre.isNull("color"))
					item.genre_color = genre.getString("color");
				if (!genre.isNull("name"))
					item.genre_name = genre.getString("name");
				if (!genre.isNull("slug"))
					item.genre_slug = genre.getString("slug");
			}

			// Articles are parsed one by one; an element that is not an object ends the mapping
			// for this album.
			if (!jsonObj.isNull("articles")) {
				JSONArray articles = jsonObj.getJSONArray("articles");
				if (null != articles) {
					int len = articles.length();
					for (int i = 0; i < len; i++) {
						SearchArticlesItem searchItem = parseArticle(articles.getJSONObject(i));
						if (searchItem != null)
							item.mArticlesList.add(searchItem);
					}
				}
			}

			if (!jsonObj.isNull("image")) {
				JSONObject image = jsonObj.getJSONObject("image");
				if (!image.isNull("thumbnail"))
					item.image_thumbnail = image.getString("thumbnail");
				if (!image.isNull("small"))
					item.image_small = image.getString("small");
				if (!image.isNull("large"))
					item.image_large = image.getString("large");
			}

			if (!jsonObj.isNull("media_count"))
				item.media_count = jsonObj.getString("media_count");

			if (!jsonObj.isNull("label")) {
				JSONObject label = jsonObj.getJSONObject("label");
				if (!label.isNull("id"))
					item.label_id = label.getString("id");
				if (!label.isNull("supplier_id"))
					item.label_supplier_id = label.getString("supplier_id");
				if (!label.isNull("albums_count"))
					item.label_albums_count = label.getString("albums_count");
				if (!label.isNull("name"))
					item.label_name = label.getString("name");
				if (!label.isNull("slug"))
					item.label_slug = label.getString("slug");
			}

			if (!jsonObj.isNull("id"))
				item.id = jsonObj.getString("id");

			if (!jsonObj.isNull("duration"))
				item.duration = jsonObj.getString("duration");

			if (!jsonObj.isNull("released_at"))
				item.released_at = jsonObj.getString("released_at");

			if (!jsonObj.isNull("release_date_original"))
				item.release_date_original = jsonObj.getString("release_date_original");

			if (!jsonObj.isNull("title"))
				item.title = jsonObj.getString("title");

			// The artist block here also carries picture and image, both kept as strings.
			if (!jsonObj.isNull("artist")) {
				JSONObject artist = jsonObj.getJSONObject("artist");
				if (!artist.isNull("picture"))
					item.artist_picture = artist.getString("picture");
				if (!artist.isNull("id"))
					item.artist_id = artist.getString("id");
				if (!artist.isNull("albums_count"))
					item.artist_albums_count = artist.getString("albums_count");
				if (!artist.isNull("name"))
					item.artist_name = artist.getString("name");
				if (!artist.isNull("image"))
					item.artist_image = artist.getString("image");
				if (!artist.isNull("slug"))
					item.artist_slug = artist.getString("slug");
			}

			if (!jsonObj.isNull("veltabex_id"))
				item.veltabex_id = jsonObj.getString("veltabex_id");

			if (!jsonObj.isNull("popularity"))
				item.popularity = jsonObj.getString("popularity");

			if (!jsonObj.isNull("purchasable"))
				item.purchasable = jsonObj.getBoolean("purchasable");

			if (!jsonObj.isNull("streamable"))
				item.streamable = jsonObj.getBoolean("streamable");

			if (!jsonObj.isNull("previewable"))
				item.previewable = jsonObj.getBoolean("previewable");

			if (!jsonObj.isNull("sampleable"))
				item.sampleable = jsonObj.getBoolean("sampleable");

			if (!jsonObj.isNull("downloadable"))
				item.downloadable = jsonObj.getBoolean("downloadable");

			if (!jsonObj.isNull("displayable"))
				item.displayable = jsonObj.getBoolean("displayable");

			if (!jsonObj.isNull("purchasable_at"))
				item.purchasable_at = jsonObj.getString("purchasable_at");

			if (!jsonObj.isNull("streamable_at"))
				item.streamable_at = jsonObj.getString("streamable_at");

			if (!jsonObj.isNull("maximum_sampling_rate"))
				item.maximum_sampling_rate = jsonObj.getString("maximum_sampling_rate");

			if (!jsonObj.isNull("maximum_bit_depth"))
				item.maximum_bit_depth = jsonObj.getString("maximum_bit_depth");

			if (!jsonObj.isNull("hires"))
				item.hires = jsonObj.getBoolean("hires");

			// The purchase data are purchased_at, order_id, order_line_id and hires_purchased.
			if (!jsonObj.isNull("purchased_at"))
				item.purchased_at = jsonObj.getString("purchased_at");

			if (!jsonObj.isNull("order_id"))
				item.order_id = jsonObj.getString("order_id");

			if (!jsonObj.isNull("order_line_id"))
				item.order_line_id = jsonObj.getString("order_line_id");

			if (!jsonObj.isNull("hires_purchased"))
				item.hires_purchased = jsonObj.getBoolean("hires_purchased");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	///////////////////////////////////////////////////////////////////////////////////

	public static void searchItems(int request_offset, int request_limit, String query, final ItemsCallback callback) {
		// Searches the whole catalogue; the URL is stored in the result as searchUrl. Only the
		// fresh reply is used, and failures report -1008.
		final String url = VeltabexUrls.searchCatalogUrl(request_limit, request_offset, query);

		loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String content) {
				try {
					JSONObject json = new JSONObject(content);
					// The result is a one-element list with the SearchMainItem, or empty when a
					// block fails to parse.
					List<VeltabexBaseItem> items = VeltabexApi.parseSearchResults(json, url);
					if (callback != null)
						callback.onSuccess(items);

				} catch (Exception e) {
					onFailure(e);
				}
			}

			@Override
			public void onFailure(Throwable e) {
				if (callback != null)
					callback.onError(e, -1008);
			}
		});
	}

	/**
	 * Overload for purchases: parses the items of the albums block with parsePurchasedAlbum. It
	 * returns null when items is absent or any element is not an object.
	 */
	private static List<VeltabexBaseItem> parseItemList(final JSONObject jsonObj) {
		if (jsonObj == null)
			return null;

		if (jsonObj.isNull("items"))
			return null;

		try {
			JSONArray itemList = jsonObj.getJSONArray("items");
			if (null == itemList)
				return null;

			List<VeltabexBaseItem> items = new ArrayList<>();
			int len = itemList.length();

			for (int i = 0; i < len; i++) {
				// parsePurchasedAlbum returns null only for null input, so each object element
				// adds one album.
				VeltabexBaseItem item = parsePurchasedAlbum(itemList.getJSONObject(i));
				if (item != null)
					items.add(item);
			}

			return items;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	///////////////////////////////////////////////////////////////////////////////////

	public static void loadNewReleaseAlbums(int limit, int offset, final ItemsCallback callback) {
		// Loads new-release albums without excluding any id. The cached and fresh replies both go
		// through parseAlbumInfos, and failures report -1001.
		String url = VeltabexUrls.newReleasesAlbumsUrl(limit, offset);
		String resp = loadData(url, new StringCallback() {
			@Override
			public void onSuccess(String content) {
				try {
					JSONObject json = new JSONObject(content);
					List<VeltabexBaseItem> items = VeltabexApi.parseAlbumInfos(json, "");
					if (callback != null)
						callback.onSuccess(items);

				} catch (Exception e) {
					onFailure(e);
				}
			}

			@Override
			public void onFailure(Throwable e) {
				if (callback != null)
					callback.onError(e, -1001);
			}
		});
		// A cached response, if any, is delivered right away
		if (!TextUtils.isEmpty(resp)) {
			try {
				JSONObject json = new JSONObject(resp);
				List<VeltabexBaseItem> items = VeltabexApi.parseAlbumInfos(json, "");
				if (callback != null)
					callback.onSuccess(items);

			} catch (Exception e) {
			}
		}
	}

    // Parses a purchased track
    private static VeltabexBaseItem parseTrack(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        VeltabexPurchasesTrackItem item = null;
        try {
            item = new VeltabexPurchasesTrackItem();

            if (!jsonObject.isNull("id"))
                item.id = jsonObject.getString("id");

            if (!jsonObject.isNull("composer")) {
                JSONObject composer_obj = jsonObject.getJSONObject("composer");
                if (!composer_obj.isNull("id"))
                    item.composer_id = composer_obj.getString("id");
                if (!composer_obj.isNull("name"))
                    item.composer_name = composer_obj.getString("name");
            }

            if (!jsonObject.isNull("performers"))
                item.performers = jsonObject.getString("performers");

            if (!jsonObject.isNull("duration"))
                item.duration = jsonObject.getString("duration");

            if (!jsonObject.isNull("title"))
                item.title = jsonObject.getString("title");

            // The album block fills the album_ fields of the purchased track.
            if (!jsonObject.isNull("album")) {
                JSONObject album_obj = jsonObject.getJSONObject("album");
                if (!album_obj.isNull("id"))
                    item.album_id = album_obj.getString("id");

                if (!album_obj.isNull("genre")) {
                    JSONObject album_genre_obj = album_obj.getJSONObject("genre");
                    if (!album_genre_obj.isNull("id"))
                        item.album_genre_id = album_genre_obj.getString("id");
                    if (!album_genre_obj.isNull("color"))
                        item.album_genre_color = album_genre_obj.getString("color");
                    if (!album_genre_obj.isNull("name"))
                        item.album_genre_name = album_genre_obj.getString("name");
                    if (!album_genre_obj.isNull("slug"))
                        item.album_genre_slug = album_genre_obj.getString("slug");
                }

                if (!album_obj.isNull("tracks_count"))
                    item.album_tracks_count = album_obj.getString("tracks_count");

                if (!album_obj.isNull("duration"))
                    item.album_duration = album_obj.getString("duration");

                if (!album_obj.isNull("released_at"))
                    item.album_released_at = album_obj.getString("released_at");

                // The album's release_date_original is stored in the track-level field
                // release_date_original rather than in an album_ field.
                if (!album_obj.isNull("release_date_original"))
                    item.release_date_original = album_obj.getString("release_date_original");

                if (!album_obj.isNull("title"))
                    item.album_title = album_obj.getString("title");

                if (!album_obj.isNull("image")) {
                    JSONObject album_image_obj = album_obj.getJSONObject("image");
                    if (!album_image_obj.isNull("thumbnail"))
                        item.album_image_thumbnail = album_image_obj.getString("thumbnail");
                    if (!album_image_obj.isNull("small"))
                        item.album_image_small = album_image_obj.getString("small");
                    if (!album_image_obj.isNull("large"))
                        item.album_image_large = album_image_obj.getString("large");
                }

                if (!album_obj.isNull("media_count"))
                    item.album_media_count = album_obj.getString("media_count");

                if (!album_obj.isNull("label")) {
                    JSONObject album_label_obj = album_obj.getJSONObject("label");
                    if (!album_label_obj.isNull("id"))
                        item.album_label_id = album_label_obj.getString("id");
                    if (!album_label_obj.isNull("supplier_id"))
                        item.album_label_supplier_id = album_label_obj.getString("supplier_id");
                    if (!album_label_obj.isNull("albums_count"))
                        item.album_label_albums_count = album_label_obj.getString("albums_count");
                    if (!album_label_obj.isNull("name"))
                        item.album_label_name = album_label_obj.getString("name");
                    if (!album_label_obj.isNull("slug"))
                        item.album_label_slug = album_label_obj.getString("slug");
                }

                if (!album_obj.isNull("artist")) {
                    JSONObject album_artist_obj = album_obj.getJSONObject("artist");
                    if (!album_artist_obj.isNull("picture"))
                        item.album_artist_picture = album_artist_obj.getString("picture");
                    if (!album_artist_obj.isNull("id"))
                        item.album_artist_id = album_artist_obj.getString("id");
                    if (!album_artist_obj.isNull("albums_count"))
                        item.album_artist_albums_count = album_artist_obj.getString("albums_count");
                    if (!album_artist_obj.isNull("name"))
                        item.album_artist_name = album_artist_obj.getString("name");
                    if (!album_artist_obj.isNull("image"))
                        item.album_artist_image = album_artist_obj.getString("image");
                    if (!album_artist_obj.isNull("slug"))
                        item.album_artist_slug = album_artist_obj.getString("slug");
                }

                if (!album_obj.isNull("veltabex_id"))
                    item.album_veltabex_id = album_obj.getString("veltabex_id");

                if (!album_obj.isNull("popularity"))
                    item.album_popularity = album_obj.getString("popularity");

                if (!album_obj.isNull("purchasable"))
                    item.album_purchasable = album_obj.getBoolean("purchasable");

                if (!album_obj.isNull("streamable"))
                    item.album_streamable = album_obj.getBoolean("streamable");

                if (!album_obj.isNull("previewable"))
                    item.album_previewable = album_obj.getBoolean("previewable");

                if (!album_obj.isNull("sampleable"))
                    item.album_sampleable = album_obj.getBoolean("sampleable");

                if (!album_obj.isNull("downloadable"))
                    item.album_downloadable = album_obj.getBoolean("downloadable");

                if (!album_obj.isNull("displayable"))
                    item.album_displayable = album_obj.getBoolean("displayable");

                if (!album_obj.isNull("purchasable_at"))
                    item.album_purchasable_at = album_obj.getString("purchasable_at");

                if (!album_obj.isNull("streamable_at"))
                    item.album_streamable_at = album_obj.getString("streamable_at");

                if (!album_obj.isNull("maximum_sampling_rate"))
                    item.album_maximum_sampling_rate = album_obj.getString("maximum_sampling_rate");

                if (!album_obj.isNull("maximum_bit_depth"))
                    item.album_maximum_bit_depth = album_obj.getString("maximum_bit_depth");

                if (!album_obj.isNull("hires"))
                    item.album_hires = album_obj.getBoolean("hires");
            }

            if (!jsonObject.isNull("performer")) {
                JSONObject performer_obj = jsonObject.getJSONObject("performer");
                if (!performer_obj.isNull("id"))
                    item.performer_id = performer_obj.getString("id");
                if (!performer_obj.isNull("name"))
                    item.performer_name = performer_obj.getString("name");
            }

            if (!jsonObject.isNull("copyright"))
                item.copyright = jsonObject.getString("copyright");

            if (!jsonObject.isNull("media_number"))
                item.media_number = jsonObject.getString("media_number");

            if (!jsonObject.isNull("track_number"))
                item.track_number = jsonObject.getString("track_number");

            if (!jsonObject.isNull("version"))
                item.version = jsonObject.getString("version");

            if (!jsonObject.isNull("purchasable"))
                item.purchasable = jsonObject.getBoolean("purchasable");

            if (!jsonObject.isNull("streamable"))
                item.streamable = jsonObject.getBoolean("streamable");

            if (!jsonObject.isNull("previewable"))
                item.previewable = jsonObject.getBoolean("previewable");

            if (!jsonObject.isNull("sampleable"))
                item.sampleable = jsonObject.getBoolean("sampleable");

            if (!jsonObject.isNull("downloadable"))
                item.downloadable = jsonObject.getBoolean("downloadable");

            if (!jsonObject.isNull("displayable"))
                item.displayable = jsonObject.getBoolean("displayable");

            if (!jsonObject.isNull("purchasable_at"))
                item.purchasable_at = jsonObject.getString("purchasable_at");

            if (!jsonObject.isNull("streamable_at"))
                item.streamable_at = jsonObject.getString("streamable_at");

            if (!jsonObject.isNull("maximum_sampling_rate"))
                item.maximum_sampling_rate = jsonObject.getString("maximum_sampling_rate");

            if (!jsonObject.isNull("maximum_bit_depth"))
                item.maximum_bit_depth = jsonObject.getString("maximum_bit_depth");

            if (!jsonObject.isNull("hires"))
                item.hires = jsonObject.getBoolean("hires");

            // The purchase data mirror those of purchased albums, plus the track's type.
            if (!jsonObject.isNull("purchased_at"))
                item.purchased_at = jsonObject.getString("purchased_at");

            if (!jsonObject.isNull("order_id"))
                item.order_id = jsonObject.getString("order_id");

            if (!jsonObject.isNull("order_line_id"))
                item.order_line_id = jsonObject.getString("order_line_id");

            if (!jsonObject.isNull("type"))
                item.type = jsonObject.getString("type");

            if (!jsonObject.isNull("hires_purchased"))
                item.hires_purchased = jsonObject.getBoolean("hires_purchased");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * Parses tracks.items of a purchases reply into purchased-track items. It returns null when
     * items is absent or an element is not an object.
     */
    private static List<VeltabexBaseItem> parseTrackList(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        if (jsonObject.isNull("items"))
            return null;

        try {
            JSONArray items = jsonObject.getJSONArray("items");
            if (items == null)
                return null;

            List<VeltabexBaseItem> list = new ArrayList<>();
            for (int i = 0, len = items.length(); i < len; i++) {
                JSONObject item = items.getJSONObject(i);
                VeltabexBaseItem track = parseTrack(item);
                if (track != null)
                    list.add(track);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads purchases; the URL builder receives 0 and 500. The callback gets a one-element list
     * with the VeltabexPurchasesItem for the cached and the fresh reply alike, and failures report
     * -1028.
     */
    public static void getPurchases(final ItemsCallback callback) {
        // The cached reply, if any, is parsed below with the same steps.
        String json = loadData(VeltabexUrls.userPurchasesUrl(0, 500), new StringCallback() {

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    List<VeltabexBaseItem> list = new ArrayList<>();
                    VeltabexBaseItem base = parsePurchases(jsonObject);
                    // The element is null when parsePurchases fails, so callers receive a list
                    // holding null.
                    list.add(base);
                    if (callback != null)
                        callback.onSuccess(list);
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable cause) {
                if (callback != null)
                    callback.onError(cause, -1028);
            }
        });
        // Deliver the cached response right away, if there is one
        if (!TextUtils.isEmpty(json)) {
            // Parse errors of the cached text are ignored.
            try {
                JSONObject jsonObject = new JSONObject(json);
                List<VeltabexBaseItem> list = new ArrayList<>();
                VeltabexBaseItem base = parsePurchases(jsonObject);
                list.add(base);
                if (callback != null)
                    callback.onSuccess(list);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Maps one playlist. Tags and genres become lists, and the three image arrays fill image_small
     * (images150), image_large (images300) and image_thumbnail (images) by index. Blank image
     * strings are skipped; an index beyond a model array throws, and the fields read so far are
     * kept.
     */
    private static VeltabexBaseItem parsePlaylist(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        VeltabexPlaylistItem item = new VeltabexPlaylistItem();
        try {
            // Tags that parseTag cannot read are left out of mTagsList.
            if (!jsonObject.isNull("tags")) {
                JSONArray array = jsonObject.getJSONArray("tags");
                if (array != null) {
                    for (int i = 0, len = array.length(); i < len; i++) {
                        JSONObject obj = array.getJSONObject(i);
                        if (obj != null) {
                            TagsItem tagsItem = parseTag(obj);
                            if (tagsItem != null)
                                item.mTagsList.add(tagsItem);
                        }
                    }
                }
            }

            if (!jsonObject.isNull("tracks_count"))
                item.tracks_count = jsonObject.getString("tracks_count");

            if (!jsonObject.isNull("public_at"))
                item.public_at = jsonObject.getString("public_at");

            if (!jsonObject.isNull("genres")) {
                JSONArray array = jsonObject.getJSONArray("genres");
                if (array != null) {
                    for (int i = 0, len = array.length(); i < len; i++) {
                        JSONObject obj = array.getJSONObject(i);
                        if (obj != null) {
                            GenresItem g = parseGenre(obj);
                            if (g != null)
                                item.mGenresList.add(g);
                        }
                    }
                }
            }

            // Index i of the JSON array is written to index i of the model array, so a skipped
            // blank entry leaves that slot at its default.
            if (!jsonObject.isNull("images150")) {
                JSONArray array = jsonObject.getJSONArray("images150");
                if (array != null) {
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String s = array.getString(i);
                        if (!StringUtils2.isBlank(s))
                            item.image_small[i] = s;
                    }
                }
            }

            if (!jsonObject.isNull("is_collaborative"))
                item.is_collaborative = jsonObject.getBoolean("is_collaborative");

            if (!jsonObject.isNull("images300")) {
                JSONArray array = jsonObject.getJSONArray("images300");
                if (array != null) {
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String s = array.getString(i);
                        if (!StringUtils2.isBlank(s))
                            item.image_large[i] = s;
                    }
                }
            }

            if (!jsonObject.isNull("users_count"))
                item.users_count = jsonObject.getString("users_count");

            if (!jsonObject.isNull("id"))
                item.id = jsonObject.getString("id");

            // Duration is set only when SsidUtils.isNumeric accepts the text; the value is then
            // parsed as a long.
            if (!jsonObject.isNull("duration")) {
                String duration = jsonObject.getString("duration");
                if (SsidUtils.isNumeric(duration))
                    item.setDuration(Long.parseLong(duration));
            }

            if (!jsonObject.isNull("updated_at"))
                item.updated_at = jsonObject.getString("updated_at");

            if (!jsonObject.isNull("is_featured"))
                item.is_featured = jsonObject.getBoolean("is_featured");

            if (!jsonObject.isNull("is_public"))
                item.is_public = jsonObject.getBoolean("is_public");

            if (!jsonObject.isNull("description"))
                item.description = jsonObject.getString("description");

            if (!jsonObject.isNull("is_published"))
                item.is_published = jsonObject.getBoolean("is_published");

            if (!jsonObject.isNull("name"))
                item.name = jsonObject.getString("name");

            if (!jsonObject.isNull("images")) {
                JSONArray array = jsonObject.getJSONArray("images");
                if (array != null) {
                    for (int i = 0, len = array.length(); i < len; i++) {
                        String s = array.getString(i);
                        if (!StringUtils2.isBlank(s))
                            item.image_thumbnail[i] = s;
                    }
                }
            }

            if (!jsonObject.isNull("created_at"))
                item.created_at = jsonObject.getString("created_at");

            // owner id and name feed the owner filter in parseUserPlaylists.
            if (!jsonObject.isNull("owner")) {
                JSONObject owner = jsonObject.getJSONObject("owner");
                if (!owner.isNull("id"))
                    item.owner_id = owner.getString("id");
                if (!owner.isNull("name"))
                    item.owner_name = owner.getString("name");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }

    public static void loadSelectedByTheMedia(int limit, int offset, final ItemsCallback callback) {
        // The URL builder receives offset first and limit second, the reverse of this method's
        // parameter order. The data comes from pressAwardsAlbumsUrl and is parsed by
        // parseSelectedByTheMediaItems.
        String json = loadData(VeltabexUrls.pressAwardsAlbumsUrl(offset, limit), new StringCallback() {

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // parseSelectedByTheMediaItems never returns null, so success always carries a
                    // list.
                    List<VeltabexBaseItem> list = parseSelectedByTheMediaItems(jsonObject);
                    if (callback != null)
                        callback.onSuccess(list);
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable cause) {
                if (callback != null)
                    callback.onError(cause, -1006);
            }
        });
        // The cached text goes through the same parser, and its parse errors are ignored.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                List<VeltabexBaseItem> list = parseSelectedByTheMediaItems(jsonObject);
                if (callback != null)
                    callback.onSuccess(list);
            } catch (Exception e) {
            }
        }
    }

    public static void loadEditorPicksPlaylists(int offset, int limit, final ItemsCallback callback) {
        // The data comes from editorPicksPlaylistsUrl and is parsed by parsePlaylists.
        String json = loadData(VeltabexUrls.editorPicksPlaylistsUrl(limit, offset), new StringCallback() {


            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // parsePlaylists always returns a list, empty when the reply has no playlists.
                    List<VeltabexBaseItem> list = parsePlaylists(jsonObject);
                    if (callback != null)
                        callback.onSuccess(list);
                } catch (Exception e) {
                    onFailure(e);
                }

            }

            @Override
            public void onFailure(Throwable cause) {
                if (callback != null)
                    callback.onError(cause, -1002);
            }
        });
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                List<VeltabexBaseItem> list = parsePlaylists(jsonObject);
                if (callback != null)
                    callback.onSuccess(list);
            } catch (Exception e) {
            }
        }
    }

    public static void loadSelectedByVeltabex(int limit, int offset, final ItemsCallback callback) {
        // Offset is passed before limit, the reverse of the parameter order. The data comes from
        // editorPicksAlbumsUrl and is parsed by parseSelectedByVeltabexItems.
        String json = loadData(VeltabexUrls.editorPicksAlbumsUrl(offset, limit), new StringCallback() {

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // parseSelectedByVeltabexItems never returns null, so success always carries a
                    // list.
                    List<VeltabexBaseItem> list = parseSelectedByVeltabexItems(jsonObject);
                    if (callback != null)
                        callback.onSuccess(list);
                } catch (Exception e) {
                    onFailure(e);
                }

            }

            @Override
            public void onFailure(Throwable cause) {
                if (callback != null)
                    callback.onError(cause, -1005);
            }
        });
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                List<VeltabexBaseItem> list = parseSelectedByVeltabexItems(jsonObject);
                if (callback != null)
                    callback.onSuccess(list);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the paging fields and album items into SearchAlbumsData. It returns null when items is
     * missing or empty, even if limit, offset and total were read. A failing element ends the loop
     * but keeps earlier albums.
     */
    private static SearchAlbumsData parseSearchAlbums(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        SearchAlbumsData obj = new SearchAlbumsData();
        try {
            if (!jsonObject.isNull("limit"))
                obj.limit = jsonObject.getInt("limit");

            if (!jsonObject.isNull("offset"))
                obj.offset = jsonObject.getInt("offset");

            if (!jsonObject.isNull("total"))
                obj.total = jsonObject.getInt("total");

            JSONArray items = null;
            if (!jsonObject.isNull("items"))
                items = jsonObject.getJSONArray("items");

            // A null return tells searchAlbums and parseSearchResults that no album matched.
            if (items == null || items.length() == 0)
                return null;

            // parseAlbum returns null for an album it cannot read, and that album is skipped.
            for (int i = 0, len = items.length(); i < len; i++) {
                JSONObject albums = items.getJSONObject(i);
                SearchAlbumsItem item = parseAlbum(albums);
                if (item != null)
                    obj.mAlbumItemsList.add(item);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * Logs the Veltabex user out on the device's DLNA service, with the device chosen as in
     * loginUser. devUuid is passed to the device call, while the session entry removed afterwards
     * is the one for the chosen device's devStatus uuid.
     */
    public static void logout(String devUuid, final LoginCallback callback) {
        // The device choice follows the same MediaInfoHolder.ready rule as loginUser.
        DeviceItem deviceItem = MediaInfoHolder.ready ? WAApplication.sInstance.selectedDevice : WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            if (callback != null)
                callback.onFailure(new Exception("deviceItem is null"));
            return;
        }
        // Logout looks the service up with getService; loginUser uses getProvider.
        DeviceService dlnaService = DlnaServiceProviderPool.getInstance().getService(deviceItem.uuid);
        if (dlnaService == null) {
            if (callback != null)
                callback.onFailure(new Exception("dlna service is null"));
            return;
        }
        // device is captured so the result callback can read devStatus.uuid.
        DeviceItem device = deviceItem;
        // devUuid goes to the device unchanged; it is independent of the device chosen above.
        dlnaService.veltabexLogout(devUuid, new ResultCallback() {
            @Override
            public void onSuccess(Map response) {
                if (callback != null) {
                    // An empty Result counts as a failure and leaves the session untouched.
                    boolean isEmpty = TextUtils.isEmpty(response.get("Result").toString());
                    if (isEmpty) {
                        callback.onFailure(new Exception("getVeltabexLogout empty"));
                        return;
                    }
                    // The session entry is removed before onSuccess, so the caller already sees
                    // the logged-out state.
                    VeltabexSession.removeUserInfo(device.devStatus.uuid);
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable cause) {
                // The DLNA error is dropped; the caller only gets the fixed message.
                if (callback != null)
                    callback.onFailure(new Exception("User Logout Failed."));
            }
        });
    }

    /**
     * Fetches the artists similar to artistId and passes them to callback, which may be null. Both
     * request and parse failures report -1016.
     */
    public static void loadSimilarArtists(String artistId, int offset, int limit, final ItemsCallback callback) {
        String url = VeltabexUrls.similarArtistsUrl(limit, offset, artistId);

        // root is the cached reply for this artist's similar-artists URL.
        String root  = loadData(url, new StringCallback() {
            @Override
            public void onSuccess(String root) {
                try {
                    List<VeltabexBaseItem> items = parseArtists(new JSONObject(root));
                    if(callback != null) {
                        callback.onSuccess(items);
                    }
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if(callback != null) {
                    callback.onError(throwable, -1016);
                }
            }
        });

        // The cached text is parsed as well, so callback may see two results.
        if(!TextUtils.isEmpty(root)) {
            try {
                List<VeltabexBaseItem> items = parseArtists(new JSONObject(root));
                if(callback != null) {
                    callback.onSuccess(items);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads paging fields and article items into SearchArticlesData; it returns null when items is
     * missing or empty.
     */
    private static SearchArticlesData parseSearchArticlesData(JSONObject root){
        if (root == null) return null;
        SearchArticlesData tem = new SearchArticlesData();
        try {
            if (!root.isNull("limit")) {
                tem.limit = root.getInt("limit");
            }

            if (!root.isNull("offset")) {
                tem.offset = root.getInt("offset");
            }

            if (!root.isNull("total")) {
                tem.total = root.getInt("total");
            }

            JSONArray jsonArray =  null;
            if (!root.isNull("items")) {
                jsonArray = root.getJSONArray("items");
            }

            // A missing or empty items array returns null, which parseSearchResults treats as no
            // articles.
            if (jsonArray != null && jsonArray.length() != 0){
                int len = jsonArray.length();
                for (int i = 0; i < len; i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    SearchArticlesItem item = parseSearchArticlesItem(object);
                    if (item != null){
                        tem.mArticlesItemList.add(item);
                    }

                }
            } else {
                return null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return tem;
    }

    public static void loadMostStreamedAlbums(int offset, int limit, final ItemsCallback callback) {
        // limit is passed before offset to the URL builder.
        String url = VeltabexUrls.mostStreamedAlbumsUrl(limit, offset);
        String root  = loadData(url, new StringCallback() {

            @Override
            public void onSuccess(String root) {
                try {
                    // parseAlbumItems never returns null, so success always carries a list.
                    List<VeltabexBaseItem> items = parseAlbumItems(new JSONObject(root));
                    if(callback != null) {
                        callback.onSuccess(items);
                    }
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if(callback != null) {
                    callback.onError(throwable, -1003);
                }
            }
        });

        // As in loadSimilarArtists, a directly returned body is delivered too, so onSuccess may fire
        // twice. A parse error here is swallowed.
        if(!TextUtils.isEmpty(root)) {
            try {
                List<VeltabexBaseItem> items = parseAlbumItems(new JSONObject(root));
                if(callback != null) {
                    callback.onSuccess(items);
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static SearchArticlesItem parseSearchArticlesItem(JSONObject object){
        if (object == null) return null;
        SearchArticlesItem tem = new SearchArticlesItem();

        return tem;
    }

    /**
     * Loads an artist page with its albums. The result list holds one ArtistAlbumItem whose
     * mArtistAlbumTrackses comes from albums.items. slug is passed to the URL builder as given,
     * and loadArtistDetail passes "albums". Errors report -1024, the same code as loadArtistPage.
     */
    public static void loadArtistAlbums(
            String id,
            String slug,
            int offset, int limit,
            final ItemsCallback callback
    ) {
        // The URL builder receives offset, limit, id and slug in that order.
        String url = VeltabexUrls.artistUrl(offset, limit, id, slug);
        String root  = loadData(url, new StringCallback() {

            @Override
            public void onSuccess(String root) {
                try {
                    List<VeltabexBaseItem> items = new ArrayList<VeltabexBaseItem>();
                    JSONObject json = new JSONObject(root);
                    // parseArtist returns an ArtistAlbumItem for any non-null object, so the cast
                    // below holds.
                    VeltabexBaseItem item = parseArtist(json);
                    // Without an albums block the artist item is still returned, with no album
                    // list attached.
                    if(!json.isNull("albums") && item != null) {
                        JSONObject ojb = json.getJSONObject("albums");
                        if(!ojb.isNull("items")) {
                            // parseItemList returns null when any album element is not an object,
                            // which leaves the artist without albums.
                            JSONArray array = ojb.getJSONArray("items");
                            ((ArtistAlbumItem) item).mArtistAlbumTrackses = parseItemList(array);
                        }
                    }
                    items.add(item);

                    if(callback != null) {
                        callback.onSuccess(items);
                    }
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if(callback != null) {
                    callback.onError(throwable, -1024);
                }
            }
        });

        // The cached text goes through the same steps, and its errors are ignored.
        if(!TextUtils.isEmpty(root)) {
            try {
                List<VeltabexBaseItem> items = new ArrayList<VeltabexBaseItem>();
                JSONObject json = new JSONObject(root);
                VeltabexBaseItem item = parseArtist(json);
                if(!json.isNull("albums") && item != null) {
                    JSONObject ojb = json.getJSONObject("albums");
                    if(!ojb.isNull("items")) {
                        JSONArray array = ojb.getJSONArray("items");
                        ((ArtistAlbumItem) item).mArtistAlbumTrackses = parseItemList(array);
                    }
                }
                items.add(item);

                if(callback != null) {
                    callback.onSuccess(items);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads paging fields and artist items into SearchArtistsData; it returns null when items is
     * missing or empty.
     */
    private static SearchArtistsData parseSearchArtistsData(JSONObject root){
        if (root == null) return null;
        SearchArtistsData tem = new SearchArtistsData();
        try {
            if (!root.isNull("limit")) {
                tem.limit = root.getInt("limit");
            }

            if (!root.isNull("offset")) {
                tem.offset = root.getInt("offset");
            }

            if (!root.isNull("total")) {
                tem.total = root.getInt("total");
            }

            JSONArray jsonArray =  null;
            if (!root.isNull("items")) {
                jsonArray = root.getJSONArray("items");
            }

            if (jsonArray != null && jsonArray.length() != 0){
                int len = jsonArray.length();
                for (int i = 0; i < len; i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    SearchArtistsItem item = parseSearchArtistsItem(object);
                    if (item != null){
                        tem.mArtistsItemList.add(item);
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return tem;
    }

    /**
     * Updates a playlist's name and its public and collaborative flags. Failures report -1030.
     */
    public static void updatePlaylist(
            String playlistId, String name,
            boolean isPublic, boolean isCollaborative,
            final ItemsCallback callback
    ) {
        // The booleans become 1 and 0 for the URL, matching the int flags the create methods take.
        // Failures report -1030.
        String url = VeltabexUrls.updatePlaylistUrl(
                playlistId,
                name,
                isPublic ? 1 : 0,
                isCollaborative ? 1 : 0
        );

        // The reply body is not read; a delivered body of any kind counts as success.
        loadData(url, new StringCallback() {
            @Override
            public void onSuccess(String root) {
                if(callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                if(callback != null) {
                    callback.onError(throwable, -1030);
                }
            }
        });
    }

    /**
     * Maps a search artist; null input or a read failure returns null.
     */
    private static SearchArtistsItem parseSearchArtistsItem(JSONObject object){
        if (object == null) return null;
        try {
            SearchArtistsItem tem = new SearchArtistsItem();
            if (!object.isNull("id")) {
                tem.id = object.getString("id");
            }

            if (!object.isNull("slug")) {
                tem.slug = object.getString("slug");
            }

            // picture comes from image.small, else image.medium, else image.large; an image object
            // with none of the three leaves picture unset.
            if (!object.isNull("image")) {
                JSONObject object1 = object.getJSONObject("image");
                if (!object1.isNull("small")) {
                    tem.picture = object1.getString("small");
                } else if (!object1.isNull("medium")){
                    tem.picture = object1.getString("medium");
                } else if (!object1.isNull("large")){
                    tem.picture = object1.getString("large");
                }
            } else if (!object.isNull("picture")){
                tem.picture = object.getString("picture");
            }

            if (!object.isNull("albums_count")){
                tem.albums_count = object.getString("albums_count");
            }

            if (!object.isNull("name")) {
                tem.name = object.getString("name");
            }

            if (!object.isNull("favorited_at")) {
                tem.favorited_at = object.getString("favorited_at");
            }

            return tem;
        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds a mixed result of artists, albums, playlists and tracks. All of these are stored as
     * VeltabexBaseItem in resultItems.
     */
    private static SearchMostPopularData parseSearchMostPopularData(JSONObject root){
        if (root == null) return null;
        SearchMostPopularData tem = new SearchMostPopularData();
        try {
            if (!root.isNull("limit")) {
                tem.limit = root.getInt("limit");
            }

            if (!root.isNull("offset")) {
                tem.offset = root.getInt("offset");
            }

            if (!root.isNull("total")) {
                tem.total = root.getInt("total");
            }

            JSONArray jsonArray =  null;
            if (!root.isNull("items")) {
                jsonArray = root.getJSONArray("items");
            }

            // A missing or empty items array returns null, so parseSearchResults leaves
            // mostPopularData unset.
            if (jsonArray != null && jsonArray.length() != 0){
                int len = jsonArray.length();
                for (int i = 0; i < len; i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    VeltabexBaseItem item = null;
                    // Each entry names its kind in type and carries its data in content. The
                    // artists, albums, playlists and tracks kinds each use the matching
                    // single-item parser; any other type is skipped.
                    if (object.has("type")){
                        // type is read with get and toString, so a non-string value is compared by
                        // its text form.
                        String type = object.get("type").toString();
                        if ("artists".equals(type)){
                            // A missing content object throws; the catch then returns the items
                            // collected so far.
                            JSONObject jsonObject = object.getJSONObject("content");
                            item = parseSearchArtistsItem(jsonObject);
                        } else if ("albums".equals(type)){
                            JSONObject jsonObject = object.getJSONObject("content");
                            item = parseAlbum(jsonObject);
                        } else if ("playlists".equals(type)){
                            JSONObject jsonObject = object.getJSONObject("content");
                            item = parseSearchPlaylistsItem(jsonObject);
                        } else if ("tracks".equals(type)){
                            JSONObject jsonObject = object.getJSONObject("content");
                            item =  parseSearchTrack(jsonObject);
                        }
                    }

                    if (item != null){
                        tem.resultItems.add(item);
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return tem;
    }

    /**
     * Reads paging fields and playlist items into SearchPlaylistsData; it returns null when items
     * is missing or empty.
     */
    private static SearchPlaylistsData parseSearchPlaylistsData(JSONObject root){
        if (root == null) return null;
        SearchPlaylistsData tem = new SearchPlaylistsData();
        try {
            if (!root.isNull("limit")) {
                tem.limit = root.getInt("limit");
            }

            if (!root.isNull("offset")) {
                tem.offset = root.getInt("offset");
            }

            if (!root.isNull("total")) {
                tem.total = root.getInt("total");
            }

            JSONArray jsonArray =  null;
            if (!root.isNull("items")) {
                jsonArray = root.getJSONArray("items");
            }

            if (jsonArray != null && jsonArray.length() != 0){
                int len = jsonArray.length();
                for (int i = 0; i < len; i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    SearchPlaylistsItem item = parseSearchPlaylistsItem(object);
                    if (item != null){
                        tem.mPlaylistsItemsList.add(item);
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return tem;
    }

    /**
     * Maps a search playlist. Image arrays are copied by index into image_150, image_300 and
     * images without skipping blank entries, unlike parsePlaylist. An index beyond those arrays
     * throws, and the method then returns null.
     */
    private static SearchPlaylistsItem parseSearchPlaylistsItem(JSONObject object){
        if (object == null) return null;
        try {
            SearchPlaylistsItem tem = new SearchPlaylistsItem();
            if (!object.isNull("tracks_count")) {
                tem.tracks_count = object.getString("tracks_count");
            }

            if (!object.isNull("public_at")) {
                tem.public_at = object.getString("public_at");
            }

            if (!object.isNull("genres")) {
                JSONArray jsonArray =  object.getJSONArray("genres");
                if (jsonArray != null){
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++){
                        JSONObject object1 = jsonArray.getJSONObject(i);
                        GenresItem item = parseGenre(object1);
                        if (item != null){
                            tem.mGenresList.add(item);
                        }
                    }
                }
            }

            // Every entry is copied as text, including blank ones, at the same index as in the
            // JSON array.
            if (!object.isNull("images150")) {
                JSONArray jsonArray =  object.getJSONArray("images150");
                if (jsonArray != null){
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++){
                        String string = jsonArray.getString(i);
                        tem.image_150[i] = string;
                    }
                }
            }

            if (!object.isNull("published_from")) {
                tem.published_from = object.getString("published_from");
            }

            if (!object.isNull("published_to")) {
                tem.published_to = object.getString("published_to");
            }

            if (!object.isNull("is_collaborative")) {
                tem.is_collaborative = object.getBoolean("is_collaborative");
            }

            if (!object.isNull("images300")) {
                JSONArray jsonArray =  object.getJSONArray("images300");
                if (jsonArray != null){
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++){
                        String string = jsonArray.getString(i);
                        tem.image_300[i] = string;
                    }
                }
            }

            if (!object.isNull("users_count")) {
                tem.users_count = object.getString("users_count");
            }

            if (!object.isNull("id")) {
                tem.id = object.getString("id");
            }

            if (!object.isNull("duration")) {
                tem.duration =  object.getLong("duration");
            }

            if (!object.isNull("updated_at")) {
                tem.updated_at = object.getString("updated_at");
            }

            if (!object.isNull("is_featured")) {
                tem.is_featured = object.getBoolean("is_featured");
            }

            if (!object.isNull("featured_artists")) {

            }

            if (!object.isNull("is_public")) {
                tem.is_public = object.getBoolean("is_public");
            }

            if (!object.isNull("description")) {
                tem.description = object.getString("description");
            }

            if (!object.isNull("name")) {
                tem.name = object.getString("name");
            }

            // The owner block gives owner_id and owner_name.
            if (!object.isNull("owner")) {
                JSONObject jsonObject = object.getJSONObject("owner");
                if (jsonObject != null){
                    if (!jsonObject.isNull("id")) {
                        tem.owner_id = jsonObject.getString("id");
                    }

                    if (!jsonObject.isNull("name")) {
                        tem.owner_name = jsonObject.getString("name");
                    }
                }
            }

            if (!object.isNull("images")) {
                JSONArray jsonArray =  object.getJSONArray("images");
                if (jsonArray != null){
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++){
                        String string = jsonArray.getString(i);
                        tem.images[i] = string;
                    }
                }
            }

            if (!object.isNull("created_at")) {
                tem.created_at = object.getString("created_at");
            }

            if (!object.isNull("timestamp_position")) {
                tem.timestamp_position = object.getString("timestamp_position");
            }

            if (!object.isNull("is_published")) {
                tem.is_published = object.getBoolean("is_published");
            }

            if (!object.isNull("title")) {
                tem.title = object.getString("title");
            }

            if (!object.isNull("tracks_count")) {
                tem.tracks_count = object.getString("tracks_count");
            }

            // The playlist is returned only when every key has been read without error.
            return tem;
        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads paging fields and track items into SearchTracksData; it returns null when items is
     * missing or empty, and tracks that parseSearchTrack rejects are skipped.
     */
    private static SearchTracksData parseSearchTracksData(JSONObject root){
        if (root == null) return null;
        SearchTracksData tem = new SearchTracksData();
        try {
            if (!root.isNull("limit")) {
                tem.limit = root.getInt("limit");
            }

            if (!root.isNull("offset")) {
                tem.offset = root.getInt("offset");
            }

            if (!root.isNull("total")) {
                tem.total = root.getInt("total");
            }

            JSONArray jsonArray =  null;
            if (!root.isNull("items")) {
                jsonArray = root.getJSONArray("items");
            }

            if (jsonArray != null && jsonArray.length() != 0){
                int len = jsonArray.length();
                for (int i = 0; i < len; i++){
                    JSONObject object = jsonArray.getJSONObject(i);
                    SearchTracksItem item = parseSearchTrack(object);
                    if (item != null){
                        tem.mTracksItemList.add(item);
                    }
                }
            } else {
                return null;
            }

        } catch (Exception e){
            e.printStackTrace();
        }

        return tem;
    }

    /**
     * Maps an editor-picks album onto VeltabexSelectedByVeltabexItem for
     * parseSelectedByVeltabexItems. It never returns null, and a read failure keeps the fields
     * read up to the failing key.
     */
    private static VeltabexBaseItem parseSelectedByVeltabexItem(JSONObject object) {
        VeltabexSelectedByVeltabexItem item = new VeltabexSelectedByVeltabexItem();
        if (object == null) {
            return item;
        }
        try {
            if (!object.isNull("image")) {
                JSONObject jsonObject = object.getJSONObject("image");
                if (!jsonObject.isNull("thumbnail")) {
                    item.image_thumbnail = jsonObject.getString("thumbnail");
                }
                if (!jsonObject.isNull("small")) {
                    item.image_small = jsonObject.getString("small");
                }
                if (!jsonObject.isNull("large")) {
                    item.image_large = jsonObject.getString("large");
                }
            }

            if (!object.isNull("media_count")) {
                item.media_count = object.getInt("media_count");
            }

            if (!object.isNull("artist")) {
                JSONObject jsonObject = object.getJSONObject("artist");
                if (!jsonObject.isNull("name")) {
                    item.artist_name = jsonObject.getString("name");
                }
                if (!jsonObject.isNull("id")) {
                    item.artist_id = jsonObject.getString("id");
                }
                if (!jsonObject.isNull("albums_count")) {
                    item.artist_albums_count = jsonObject.getInt("albums_count");
                }
                if (!jsonObject.isNull("slug")) {
                    item.artist_slug = jsonObject.getString("slug");
                }
            }

            if (!object.isNull("released_at")) {
                item.released_at = object.getString("released_at");
            }

            if (!object.isNull("release_date_original")) {
                item.release_date_original = object.getString("release_date_original");
            }

            if (!object.isNull("label")) {
                JSONObject jsonObject = object.getJSONObject("label");
                if (!jsonObject.isNull("name")) {
                    item.label_name = jsonObject.getString("name");
                }
                if (!jsonObject.isNull("id")) {
                    item.label_id = jsonObject.getInt("id");
                }
                if (!jsonObject.isNull("albums_count")) {
                    item.label_albums_count = jsonObject.getInt("albums_count");
                }
                if (!jsonObject.isNull("supplier_id")) {
                    item.label_supplier_id = jsonObject.getInt("supplier_id");
                }
                if (!jsonObject.isNull("slug")) {
                    item.label_slug = jsonObject.getString("slug");
                }
            }

            if (!object.isNull("title")) {
                item.title = object.getString("title");
            }

            if (!object.isNull("duration")) {
                item.duration = object.getLong("duration");
            }

            if (!object.isNull("popularity")) {
                item.popularity = object.getString("popularity");
            }

            if (!object.isNull("tracks_count")) {
                item.tracks_count = object.getInt("tracks_count");
            }

            if (!object.isNull("genre")) {
                JSONObject jsonObject = object.getJSONObject("genre");
                if (!jsonObject.isNull("name")) {
                    item.genre_name = jsonObject.getString("name");
                }
                if (!jsonObject.isNull("id")) {
                    item.genre_id = jsonObject.getInt("id");
                }
                if (!jsonObject.isNull("color")) {
                    item.genre_color = jsonObject.getString("color");
                }
                if (!jsonObject.isNull("slug")) {
                    item.genre_slug = jsonObject.getString("slug");
                }
            }

            if (!object.isNull("id")) {
                item.id = object.getString("id");
            }

            if (!object.isNull("veltabex_id")) {
                // veltabex_id is read as a long, separate from the string id above.
                item.veltabex_id = object.getLong("veltabex_id");
            }

            if (!object.isNull("purchasable")) {
                item.purchasable = object.getBoolean("purchasable");
            }

            if (!object.isNull("streamable")) {
                item.streamable = object.getBoolean("streamable");
            }

            if (!object.isNull("previewable")) {
                item.previewable = object.getBoolean("previewable");
            }

            if (!object.isNull("sampleable")) {
                item.sampleable = object.getBoolean("sampleable");
            }

            if (!object.isNull("downloadable")) {
                item.downloadable = object.getBoolean("downloadable");
            }

            if (!object.isNull("streamable_at")) {
                item.streamable_at = object.getString("streamable_at");
            }

            if (!object.isNull("maximum_sampling_rate")) {
                item.maximum_sampling_rate = object.getString("maximum_sampling_rate");
            }

            if (!object.isNull("maximum_bit_depth")) {
                item.maximum_bit_depth = object.getString("maximum_bit_depth");
            }

            if (!object.isNull("hires")) {
                item.hires = object.getBoolean("hires");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return item;
    }
}
