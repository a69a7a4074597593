package veltabex;

import android.text.TextUtils;
import com.zentalia.lpmdpkit.database.LPMSResponseCache;
import com.zentalia.lpmdpkit.database.bean.LPMSResponseBodyBean;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexDownloadChartsItem;
import com.galsaza.model.veltabex.VeltabexFavoriteResult;
import com.galsaza.model.veltabex.VeltabexUserInfo;
import com.galsaza.model.veltabex.artist.ArtistAlbumTracks;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesItem;
import com.galsaza.model.veltabex.search.SearchAlbumsItem;
import com.galsaza.model.veltabex.search.SearchArtistsItem;
import com.galsaza.model.veltabex.search.SearchTracksItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.veltabex.VeltabexHelper;
import logging.Logger;
import app.net.DefaultHttpClient;
import app.net.HeaderUtils;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;

/**
 * Veltabex requests, backed by a per-user response cache, and the parsers that turn their JSON into
 * VeltabexBaseItem objects and lists.
 */
public class VeltabexApi {
    /**
     * 字符串請求回調接口
     */
    public interface StringCallback {
        /**
         * 請求成功
         *
         * @param url 接口返回的json字符串
         */
        void onSuccess(String url);

        /**
         * 請求失敗
         *
         * @param error 異常信息
         */
        void onFailure(Throwable error);
    }

    /**
     * 收藏結果回調接口
     */
    public interface FavoriteResultCallback {
        /**
         * 請求成功
         *
         * @param favoriteResult 收藏結果信息
         */
        void onResult(VeltabexFavoriteResult favoriteResult);

        /**
         * 請求失敗
         *
         * @param e 異常信息
         */
        void onError(Exception e);
    }

    /**
     * 列表請求回調接口
     */
    public interface ItemsCallback {
        /**
         * 請求失敗
         *
         * @param error 異常信息
         * @param code  錯誤碼
         */
        void onError(Throwable error, int code);

        /**
         * 請求成功
         *
         * @param items 解析後的列表
         */
        void onSuccess(List<VeltabexBaseItem> items);
    }

    /**
     * 解析搜索結果
     */
    private static List<VeltabexBaseItem> parseSearchAlbums(JSONArray jsonArray, String url) {
        // A null array gives null, while an empty array gives an empty list.
        if (jsonArray == null) {
            return null;
        }

        int length = jsonArray.length();
        List<VeltabexBaseItem> dataList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject itemJson = jsonArray.getJSONObject(i);
                SearchAlbumsItem item = parseAlbum(itemJson);
                if (item != null) {
                    // realPosition is the index in the array. Entries that parsed to null leave
                    // gaps in the positions.
                    item.realPosition = i;
                    item.searchUrl = url;
                    dataList.add(item);
                }
            } catch (Exception e) {
                // A malformed entry ends the loop. Entries before it are kept and the rest are
                // dropped.
                e.printStackTrace();
                break;
            }
        }

        return dataList;
    }

    /**
     * 请求接口数据，接口返回String指定在 callback 接口回调
     */
    public static void requestData(String key, final StringCallback callback) {
        // The string loadData returns is dropped here. Callers of requestData only see the network
        // result, through callback, which may be null.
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
        // Same rules as parseSearchAlbums: null in gives null out, a bad entry ends the loop, and
        // positions are array indexes.
        if (jsonArray == null) {
            return null;
        }

        int length = jsonArray.length();
        List<VeltabexBaseItem> dataList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject itemJson = jsonArray.getJSONObject(i);
                SearchArtistsItem item = parseSearchArtist(itemJson);
                if (item != null) {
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
        ArtistAlbumTracks tracks = new ArtistAlbumTracks();
        // Null input gives an empty item, not null. Only a parse failure returns null.
        if (itemJson == null) {
            return tracks;
        }

        try {
            // isNull is true both for an absent key and for JSON null. Either one leaves the field
            // at its default.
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

            return tracks;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解析搜索結果：單曲，位置從 startPosition 開始計算
     */
    private static List<VeltabexBaseItem> parseSearchTracks(JSONArray jsonArray, String url, int startPosition) {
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
                    // Positions are shifted by startPosition so a later page continues the count
                    // of earlier ones. For example, startPosition 20 and index 3 give 23.
                    item.realPosition = startPosition + i;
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

    /**
     * 加載指定key的接口數據
     * 立即返回已緩存的本地數據（如果有），請求結束後通過 callback 回調最新數據
     */
    private static String loadData(String key, StringCallback callback) {
        // Returns the cached body for this key at once, or "" when nothing is cached. The fresh
        // body arrives later through callback. An empty key returns "" and the callback is never
        // called, so anyone waiting on it gets no reply.
        Logger.log("LPMSVeltabex", "getData url = " + key);
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        // The user id prefixes the key, so two accounts asking for the same key keep separate
        // cache entries. For example, user id "42" and key "/x" give the entry "42/x".
        String cacheKey = getVeltabexAccount().getUserId() + key;

        String cachedStr = "";
        LPMSResponseBodyBean cachedItem = LPMSResponseCache.getInstance().query(cacheKey);
        if (cachedItem != null) {
            cachedStr = cachedItem.getResult();
        }

        final String finalCacheKey = cacheKey;
        final StringCallback finalCallback = callback;
        String requestDomain = key;
        DefaultHttpClient.getInstance().request(buildHeaders(), requestDomain, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                Logger.log("LPMSVeltabex", "getData error = " + e.getMessage());
                if (finalCallback != null) {
                    finalCallback.onFailure(e);
                }
            }

            @Override
            public void onSuccess2(Object o) {
                // Anything other than an HttpResult is routed through onError2, so the caller sees
                // onFailure rather than onSuccess.
                if (!(o instanceof HttpResult)) {
                    onError2(new Exception("null response"));
                    return;
                }

                HttpResult httpResult = (HttpResult) o;
                String result = httpResult.url;
                // The body is cached before the status is checked. A non-empty body from a non-2xx
                // reply therefore also replaces the cached entry.
                if (!TextUtils.isEmpty(result)) {
                    LPMSResponseCache.getInstance().save("Veltabex", finalCacheKey, result);
                }

                int errorCode = httpResult.statusCode;
                // A status outside 200–299 is only logged. The body still goes to onSuccess, so
                // whatever parses it must cope with error bodies.
                if (errorCode < 200 || errorCode >= 300) {
                    Logger.log("LPMSVeltabex", "getData error = errorCode = " + httpResult.statusCode + " result = " + result);
                }

                if (finalCallback != null) {
                    finalCallback.onSuccess(result);
                }
            }
        });

        // This returns before the request finishes. It reflects the cache as it was when the call
        // began, not the response of this call.
        return cachedStr;
    }

    /**
     * 解析分類列表
     */
    private static List<VeltabexBaseItem> parseGenresList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        try {
            // A missing or null "items" node gives null, not an empty list.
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
                GenresItem item = parseGenre(itemJson);
                if (item != null) {
                    dataList.add(item);
                }
            }

            return dataList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static List<RequestParams.HeaderPair> buildHeaders() {
        // The auth headers are appended to this list, and the same list is returned.
        List<RequestParams.HeaderPair> headers = HeaderUtils.headerPairs();

        // Auth headers are added only when isVersion14Supported is true. Otherwise, or when there
        // is no user info, only the base headers are sent.
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            VeltabexUserInfo info = VeltabexSession.getUserInfo();
            if (info != null) {
                // isAuth2 sessions send only a Bearer token, and only when one exists. Other
                // sessions always send X-App-Id and add X-User-Auth-Token only when a token
                // exists.
                if (info.isAuth2()) {
                    if (!TextUtils.isEmpty(info.getAccessToken())) {
                        headers.add(new RequestParams.HeaderPair("Authorization", "Bearer " + info.getAccessToken()));
                    }
                } else {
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
        // A null array gives null, and a bad entry stops the loop, keeping what parsed before it.
        // No position or url is set on these items.
        if (jsonArray == null) {
            return null;
        }

        int length = jsonArray.length();
        List<VeltabexBaseItem> dataList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject itemJson = jsonArray.getJSONObject(i);
                VeltabexBaseItem item = parseTrackItem(itemJson);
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
        // Null input gives an empty item, not null.
        VeltabexDownloadChartsItem item = new VeltabexDownloadChartsItem();
        if (itemJson == null) {
            return item;
        }

        try {
            if (!itemJson.isNull("tracks_count")) {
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
            // On failure the item is still returned, holding every field set before the failing
            // key. getInt and getLong throw on values they cannot read as numbers, which stops all
            // later fields.
            e.printStackTrace();
        }

        return item;
    }

    //解析接口：已購
    private static VeltabexBaseItem parsePurchases(JSONObject itemJson) {
        // Null input gives null. A failure reading either node also gives null, discarding a list
        // that had already parsed.
        if (itemJson == null) {
            return null;
        }

        try {
            VeltabexPurchasesItem item = new VeltabexPurchasesItem();
            if (!itemJson.isNull("albums")) {
                item.mPurchasesAlbumList = parseItemList(itemJson.getJSONObject("albums"));
            }

            if (!itemJson.isNull("tracks")) {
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
        // The keys are the type codes handed to setResultByType, and playlists use 1 below.
        // HashMap gives no fixed order, so the three requests go out in an unspecified order.
        Map<Integer, String> requestTypeMap = new HashMap<>();
        requestTypeMap.put(2, "albums");
        requestTypeMap.put(5, "tracks");
        requestTypeMap.put(3, "artists");

        final VeltabexFavoriteResult favoriteResult = new VeltabexFavoriteResult();
        final VeltabexFavoriteResult realFavoriteResult = new VeltabexFavoriteResult();
        for (final Map.Entry<Integer, String> entry : requestTypeMap.entrySet()) {
            // The list returned now fills realFavoriteResult straight away. The callback fills
            // favoriteResult later. The two results are kept apart and both report to the same
            // callback.
            List<VeltabexBaseItem> dataList = searchCatalog(entry.getValue(), offset, limit, new ItemsCallback() {
                @Override
                public void onSuccess(List<VeltabexBaseItem> items) {
                    // An empty or missing list counts as a failure with code 500.
                    if (items == null || items.isEmpty()) {
                        onError(new Exception("null list"), 500);
                        return;
                    }

                    favoriteResult.setResultByType(entry.getKey(), buildHeaderMusicList(entry, items), callback);
                }

                @Override
                public void onError(Throwable error, int code) {
                    // A failed type is still recorded as null before callback.onError. So callback
                    // can see both a result update and an error for the same type, and one error
                    // for each type that fails.
                    favoriteResult.setResultByType(entry.getKey(), null, callback);
                    if (callback != null) {
                        callback.onError(new Exception(error));
                    }
                }
            });
            if (dataList == null) {
                realFavoriteResult.setResultByType(entry.getKey(), null, callback);
            } else {
                realFavoriteResult.setResultByType(entry.getKey(), buildHeaderMusicList(entry, dataList), callback);
            }
        }

        List<VeltabexBaseItem> items = getPlaylists(false, new ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                favoriteResult.setResultByType(1, buildPlaylistsMusicList(items), callback);
            }

            @Override
            public void onError(Throwable error, int code) {
                // Unlike the catalog types, a playlist failure only records null and never calls
                // callback.onError.
                favoriteResult.setResultByType(1, null, callback);
            }
        });
        if (items == null) {
            realFavoriteResult.setResultByType(1, null, callback);
        } else {
            realFavoriteResult.setResultByType(1, buildPlaylistsMusicList(items), callback);
        }
    }

    /**
     * 解析 artists 節點下的藝人列表
     */
    public static List<VeltabexBaseItem> parseArtistList(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        List<VeltabexBaseItem> dataList = new ArrayList<>();
        try {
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
                VeltabexBaseItem item = parseArtistItem(itemJson);
                if (item != null) {
                    dataList.add(item);
                }
            }
        } catch (Exception e) {
            // A failure partway through the array returns the entries parsed so far. Missing
            // "artists" or "items" nodes return null instead.
            e.printStackTrace();
        }

        return dataList;
    }

    /**
     * 逐頁加載全部數據，直到返回空列表或請求失敗
     * 已加載到數據時，失敗也按成功回調已有數據
     */
    private static void loadAllPages(final List<VeltabexBaseItem> result, final String type, final int offset, final int limit, final ItemsCallback callback) {
        // Pages are requested one after another, each from the previous page's callback. The
        // offset grows by limit: offset 0 and limit 50 ask for 0, then 50, then 100, until a page
        // comes back empty. limit must be above zero, or the same page is requested again for as
        // long as it keeps returning items.
        searchCatalog(type, offset, limit, new ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                // An empty page is the normal end of the list. It goes through onError so that the
                // items collected so far are delivered there.
                if (items == null || items.isEmpty()) {
                    onError(new Exception("error result"), 500);
                    return;
                }

                // result is one list shared by every page and grows in place. The callback
                // receives this same list object.
                result.addAll(items);
                loadAllPages(result, type, offset + limit, limit, callback);
            }

            @Override
            public void onError(Throwable error, int code) {
                // Only a failure with nothing collected reaches callback.onError. Once any page
                // has loaded, a failure on a later page delivers the partial list as success.
                // callback is not checked for null here.
                if (result.isEmpty()) {
                    callback.onError(error, code);
                } else {
                    callback.onSuccess(result);
                }
            }
        });
    }

}
