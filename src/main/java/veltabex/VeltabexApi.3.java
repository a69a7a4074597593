package veltabex;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.veltabex.VeltabexPlayItem;
import com.galsaza.model.veltabex.VeltabexArtistData;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexUserInfo;
import com.galsaza.model.veltabex.artist.ArtistAlbumItem;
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

import app.lang.ThemeUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VeltabexApi {

    public interface StringCallback {
        void onSuccess(String data);

        void onFailure(Throwable e);
    }

    /**
     * In the code here, empty results are reported with code 500 and load failures in
     * loadTrackDetail with -1024.
     */
    public interface ItemsCallback {
        void onSuccess(List<VeltabexBaseItem> items);

        void onError(Throwable e, int errorCode);
    }

    public interface ArtistDetailCallback {
        void onSuccess(List<NestedVeltabexMusicList> data);

        void onError(Throwable e, int errorCode);
    }

    public interface DetailDataCallback {
        void onSuccess(List<VeltabexDetailAdapter.VeltabexDetailData> data);

        void onError(Throwable e, int errorCode);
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
     * A null input gives an empty list. Entries that parse to null are dropped. An exception stops
     * the loop and returns the playlists gathered so far.
     */
    private static List<VeltabexBaseItem> parsePlaylists(JSONObject json) {
        List<VeltabexBaseItem> items = new ArrayList<>();
        if (json == null) return items;
        try {
            JSONObject playlists = null;
            if (!json.isNull("playlists")) {
                playlists = json.getJSONObject("playlists");
            }
            if (playlists != null && !playlists.toString().equals("null") && !playlists.isNull("items")) {
                JSONArray list = playlists.getJSONArray("items");
                if (list != null) {
                    int len = list.length();
                    for (int i = 0; i < len; i++) {
                        JSONObject jb = list.getJSONObject(i);
                        if (jb != null) {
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
     * The collector is built for two results. The album request and the similar-albums request run
     * side by side, and the similar albums always fill slot 2.
     */
    public static void loadAlbumDetail(VeltabexNewReleasesItem curTrackItem, DetailDataCallback callback) {
        // Similar albums are only requested when the item has a positive genre_id. With 0 or a
        // negative value, only the album request is started.
        boolean hasGen = curTrackItem.genre_id > 0;
        DetailResultCollector collector = new DetailResultCollector(2);

        // hasGen is passed along so the album callback sees whether the similar-albums request was
        // started.
        loadAlbum(curTrackItem.id, new NewReleaseDetailCallback(curTrackItem, collector, callback, hasGen));

        if (hasGen) {
            loadSimilarAlbums(curTrackItem, 0, 500, new ItemsCallback() {
                @Override
                public void onSuccess(List<VeltabexBaseItem> items) {
                    if (items != null && !items.isEmpty()) {
                        VeltabexDetailAdapter.VeltabexDetailData sectionData = new VeltabexDetailAdapter.VeltabexDetailData();
                        sectionData.setHeadLessTitle(ThemeUtils.getLocalizedText("veltabex_Similar_Albums"));
                        sectionData.setSimilarAlbumList(true);
                        sectionData.setData(items);
                        collector.addResult(2, sectionData, callback);
                    } else {
                        // An empty or null list takes the error path, so "nothing found" and a
                        // failed request both end up as a null result in slot 2.
                        onError(new Exception("error"), 500);
                    }
                }

                @Override
                public void onError(Throwable e, int errorCode) {
                    // Slot 2 is filled with null instead of being skipped, so this request always
                    // reports to the collector once it completes.
                    collector.addResult(2, null, callback);
                }
            });
        }
    }

    /**
     * Items are built with parseStreamingChart. A missing "albums" or "items" key, or any parse
     * error, ends with the items gathered so far, which may be none.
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
            if (!ret0.isNull("items")) {
                list = ret0.getJSONArray("items");
            }

            if (list == null) return items;
            int len = list.length();
            for (int i = 0; i < len; i++) {
                JSONObject jb = list.getJSONObject(i);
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
     * Every field is optional. org.json isNull is true for both absent keys and JSON null, so
     * missing fields keep the item's defaults. A value of the wrong type throws, and the whole
     * item becomes null, which callers drop.
     */
    private static SearchAlbumsItem parseAlbum(JSONObject jb) {
        if (jb == null) return null;
        try {
            SearchAlbumsItem item = new SearchAlbumsItem();
            // getString also accepts numbers and turns them into text, so numeric ids and counts
            // are kept as strings.
            if (!jb.isNull("id")) {
                item.id = jb.getString("id");
            }
            if (!jb.isNull("genre")) {
                JSONObject genre = jb.getJSONObject("genre");
                if (genre != null) {
                    if (!genre.isNull("path")) {
                        JSONArray ja = genre.getJSONArray("path");
                        if (ja != null) {
                            int len = ja.length();
                            for (int i = 0; i < len; i++) {
                                // Each path element must be an integer, or the whole album fails
                                // to parse. Values are appended in response order.
                                int s = ja.getInt(i);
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
                // Duration is the only numeric field read as a long; a non-numeric value makes the
                // item null.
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
            if (!jb.isNull("veltabex_id")) {
                item.veltabex_id = jb.getString("veltabex_id");
            }

            if (!jb.isNull("purchasable")) {
                // Flags use getBoolean, which accepts true/false and the strings "true"/"false".
                // Any other value makes the item null.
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

            return item;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same layout as the other album lists ("albums" then "items"), but each entry is built with
     * parseDownloadChart.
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

    public static void loadPagedItems(final String apiUrl, final int pageSize, ItemsCallback callback) {
        // Paging starts at offset 0 with an empty list that collects the results.
        fetchAllPages(new ArrayList<VeltabexBaseItem>(), apiUrl, 0, pageSize, callback);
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

    public static List<VeltabexBaseItem> fetchUserItems(final String type, final int limit) {
        // The user id comes from getVeltabexAccount, so it is unset when there is no session user or
        // no access token.
        String userId = getVeltabexAccount().getUserId();
        // Paging starts at offset 0 with an empty list that collects the results.
        return fetchUserPages(new ArrayList<VeltabexBaseItem>(), userId, type, 0, limit);
    }

    /**
     * Same layout as the other album lists, with each entry built by parseSelectedByTheMedia.
     * Failures return what was gathered so far.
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
     * A null input gives null. A failed read also gives null instead of a half-filled item.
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
                // The JSON "type" field is stored in itemType.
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
     * This always returns a list of zero or one items; an item that parses to null gives an empty
     * list.
     */
    private static List<VeltabexBaseItem> parseSingleItem(JSONObject json) {
        List<VeltabexBaseItem> items = new ArrayList<>();
        VeltabexBaseItem item = parseItemObject(json);
        if (item != null) {
            items.add(item);
        }
        return items;
    }

    public static void loadTrackDetail(final VeltabexPlayItem item, final Fragment f, final ArtistDetailCallback callback) {
        String artistDetailUrl = VeltabexUrls.artistPageUrl(item.getTrackId());
        // loadData may return an already available response right away, besides reporting through the callback
        String cached = loadData(artistDetailUrl, new StringCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    VeltabexArtistData qData = JsonUtils.fromJson(data, VeltabexArtistData.class);
                    if (qData != null) {
                        if (callback != null) {
                            callback.onSuccess(qData.getDetailData(item, f));
                        }
                    } else {
                        // A response that parses to null is passed to onFailure with the raw text
                        // as the message, and reported with code -1024.
                        onFailure(new Exception(data));
                    }
                } catch (Exception e) {
                    onFailure(e);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                if (callback != null) {
                    callback.onError(e, -1024);
                }
            }
        });

        // Parse errors in the returned response are only printed; the callback is not told about
        // them.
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
     * A null input gives null, while any other input gives a list. The list holds one
     * SearchMainItem even when no section had results; bExistData stays false in that case.
     */
    private static List<VeltabexBaseItem> parseSearchResults(JSONObject json, String query) {
        if (json == null) return null;
        List<VeltabexBaseItem> baseItems = new ArrayList<>();
        SearchMainItem mainItem = new SearchMainItem();
        // The request string is stored before parsing, so it is set even when the response has no
        // "query" field.
        mainItem.searchUrl = query;
        try {
            if (!json.isNull("query")) {
                mainItem.query = json.getString("query");
            }

            if (!json.isNull("artists")) {
                JSONObject jobj = json.getJSONObject("artists");
                SearchArtistsData tmpData = parseSearchArtistsData(jobj);
                if (tmpData != null) {
                    // A section is attached only when it parsed to a non-empty list, so an empty
                    // section leaves its flag false.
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
                    if (tmpData.resultItems != null && !tmpData.resultItems.isEmpty()) {
                        mainItem.bExistData = true;
                        mainItem.bExistPlaylists = true;
                        mainItem.mostPopularData = tmpData;
                    }
                }
            }
            // The main item is added only after every section parsed. An exception in any section
            // gives an empty list instead.
            baseItems.add(mainItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseItems;
    }

    public static void loadArtistDetail(final VeltabexNewReleasesItem curTrackItem, DetailDataCallback callback) {
        // Slot 1 holds the discography and slot 2 the similar artists. Both requests are started
        // at once, and each always reports to its own slot, with null on failure.
        final DetailResultCollector collector = new DetailResultCollector(2);
        loadArtistAlbums(curTrackItem.artist_id, "albums", 0, 500, new ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                if (items != null && !items.isEmpty()) {
                    // Only the first returned item is inspected. If it is not an ArtistAlbumItem,
                    // the whole result is treated as an error.
                    VeltabexBaseItem baseItem = items.get(0);
                    if (baseItem instanceof ArtistAlbumItem) {
                        ArtistAlbumItem albumItem = (ArtistAlbumItem) baseItem;
                        // The count is reset first, so a missing or non-numeric albums_count
                        // leaves 0 instead of an older value.
                        curTrackItem.artist_albums_count = 0;
                        try {
                            // If this parse throws, image_large and biography_content below are
                            // not copied. The section is still built from the album list.
                            curTrackItem.artist_albums_count = Integer.parseInt(albumItem.albums_count);
                            curTrackItem.image_large = albumItem.image_large;
                            curTrackItem.biography_content = albumItem.biography_content;
                        } catch (Exception e) {
                        }

                        VeltabexDetailAdapter.VeltabexDetailData sectionData = new VeltabexDetailAdapter.VeltabexDetailData();
                        sectionData.setHeadLessTitle(ThemeUtils.getLocalizedText("veltabex_Discography"));
                        sectionData.setDiscographyList(true);
                        sectionData.setData(albumItem.mArtistAlbumTrackses);
                        collector.addResult(1, sectionData, callback);
                        // Returning here keeps a successful discography from falling through to
                        // the error path below.
                        return;
                    }
                }
                onError(new Exception("error"), 500);
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                collector.addResult(1, null, callback);
            }
        });
        searchItems(curTrackItem.artist_id, 0, 500, new ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> items) {
                if (items != null && !items.isEmpty()) {
                    VeltabexDetailAdapter.VeltabexDetailData sectionData = new VeltabexDetailAdapter.VeltabexDetailData();
                    sectionData.setHeadLessTitle(ThemeUtils.getLocalizedText("veltabex_Similar_artists"));
                    sectionData.setSimilarArtistList(true);
                    sectionData.setData(items);
                    collector.addResult(2, sectionData, callback);
                } else {
                    // An empty result is reported the same way as a failure, as null in slot 2.
                    onError(new Exception("error"), 500);
                }
            }

            @Override
            public void onError(Throwable e, int errorCode) {
                collector.addResult(2, null, callback);
            }
        });
    }

}
