package veltabex;

import android.text.TextUtils;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailItem;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.search.SearchArticlesItem;
import com.galsaza.model.veltabex.search.SearchArtistsData;
import com.galsaza.model.veltabex.search.SearchPlaylistsData;
import com.galsaza.model.veltabex.search.SearchTracksData;
import com.galsaza.view.pagesmsccontent.veltabex.detail.VeltabexDetailAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static loaders for catalog requests. Each one builds a URL with VeltabexUrls, hands a
 * StringCallback to loadData, parses the JSON reply and reports through a typed callback.
 */
public class VeltabexApi {

    public static interface StringCallback {
        void onSuccess(String response);

        void onFailure(Throwable t);
    }

    /**
     * Each loader passes its own error code to onError, so the code tells which request failed.
     */
    public interface ItemsCallback {
        void onSuccess(List<VeltabexBaseItem> t);

        void onError(Throwable t, int ErrorCode);
    }

    public static interface DetailDataCallback {
        void onSuccess(List<VeltabexDetailAdapter.VeltabexDetailData> t);

        void onError(Throwable t, int ErrorCode);
    }

    /**
     * Loads the genre list. The callback may receive onSuccess from the cached copy returned by
     * loadData and again through stringCallback. Failures are reported with -1000.
     */
    public static void loadGenres(final ItemsCallback callback) {
        String url = VeltabexUrls.genreListUrl();
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // A response without a non-null genres object produces no callback at all,
                    // neither success nor error.
                    if (!json.isNull("genres")) {
                        List<VeltabexBaseItem> items = parseGenresList(json.getJSONObject("genres"));
                        if (callback != null) {
                            callback.onSuccess(items);
                        }
                    }
                } catch (Exception e) {
                    // This catch also wraps exceptions thrown by callback.onSuccess, so a callback
                    // that throws then receives onError with -1000 after its success call has
                    // already run.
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
        // The cached copy is parsed like a live response, but parse errors here are swallowed. A
        // corrupt cache therefore yields no callback from this block, and errors reach the caller
        // only through stringCallback.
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
        loadPlaylistTracks("tracks", item.id, offset, limit, new ItemsCallback() {
            @Override
            public void onSuccess(List<VeltabexBaseItem> t) {
                // A null or empty page is reported as an error with code 500. Paging past the last
                // track by offset therefore arrives through onError, not as an empty success.
                if (t == null || t.isEmpty()) {
                    onError(new Exception("error"), 500);
                    return;
                }

                VeltabexDetailAdapter.VeltabexDetailData data = new VeltabexDetailAdapter.VeltabexDetailData();
                data.setData(t);

                callback.onSuccess(Collections.singletonList(data));
            }

            @Override
            public void onError(Throwable t, int ErrorCode) {
                callback.onError(t, ErrorCode);
            }
        });
    }

    /**
     * Passes one page of tracks to callback.onSuccess. The list is null when the response has no
     * tracks object or no items array, and that case is still reported as success. Any failure is
     * reported with -1025.
     */
    public static void loadPlaylistTracks(String uid, String pid, int offset, int limit, final ItemsCallback callback) {
        // The URL builder takes offset, limit, pid, uid in that order, which differs from this
        // method's parameter order.
        String url = VeltabexUrls.playlistUrl(offset, limit, pid, uid);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    List<VeltabexBaseItem> list = null;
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
        loadData(url, stringCallback);
    }

    /**
     * Delivers a list holding one SearchArtistsData for the whole page, or an empty list if the
     * parser returns null. It delivers null when the response has no artists object. Failures,
     * including an exception thrown inside the callback, are reported with -1010.
     */
    public static void searchArtists(String keywords, final int offset, final int limit, final ItemsCallback callback) {
        // The URL builder takes limit before offset, the reverse of this method's parameters. For
        // example, offset 20 with limit 10 is passed as (10, 20, keywords).
        String url = VeltabexUrls.searchArtistsUrl(limit, offset, keywords);
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (!json.isNull("artists")) {
                        List<VeltabexBaseItem> list = new ArrayList<VeltabexBaseItem>();
                        SearchArtistsData data = parseSearchArtistsData(json.getJSONObject("artists"));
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
                    callback.onError(t, -1010);
                }
            }
        };
        loadData(url, stringCallback);
    }

    /**
     * Same result shape as searchArtists, keyed on playlists; failures use -1013.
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
     * Same result shape as searchArtists, keyed on tracks; failures use -1011.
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
     * Maps one album object onto a NewReleaseDetailItem and returns null only for a null argument.
     * Every key is optional: isNull is true both for a missing key and for a JSON null, and either
     * case leaves the field at its default.
     */
    private static VeltabexBaseItem parseAlbum3(JSONObject json) {
        if (json == null) {
            return null;
        }
        NewReleaseDetailItem item = new NewReleaseDetailItem();
        try {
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
            if (!json.isNull("goodies")) {
                JSONArray goodies = json.getJSONArray("goodies");
                if (goodies != null) {
                    int nSize = goodies.length();
                    if (nSize > 0) {
                        // Only the first goodie is kept. An empty array leaves all goodies fields
                        // at their defaults.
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
            // If mAlbumInfoItem is not an AlbumInfo, the cast throws and is caught below, and
            // every field after this one stays unset.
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
            if (!json.isNull("tracks")) {
                JSONObject tracks = json.getJSONObject("tracks");
                if (tracks != null) {
                    if (!tracks.isNull("offset")) {
                        // Android's JSONObject.getString coerces numbers to their text, so a
                        // numeric offset, limit or total is stored as a string such as "0" or
                        // "25".
                        item.mAlbumInfoItem.tracks_offset = tracks.getString("offset");
                    }
                    if (!tracks.isNull("limit")) {
                        item.mAlbumInfoItem.tracks_limit = tracks.getString("limit");
                    }
                    if (!tracks.isNull("total")) {
                        item.mAlbumInfoItem.tracks_total = tracks.getString("total");
                    }
                    // Tracks are parsed last because parseTracks is given the artist name and id
                    // read from the artist object above. Moving this block earlier would pass them
                    // unset.
                    item.mTracksList = parseTracks(tracks, item.mAlbumInfoItem.artist_name, item.mAlbumInfoItem.artist_id, item.mAlbumInfoItem.AlbumId);
                }
            }
        } catch (Exception e) {
            // Parsing stops at the first failing field. Fields set before it are kept and the
            // partly filled item is still returned, so the result does not show whether the album
            // was parsed completely.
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
                if (!genre.isNull("path")) {
                    JSONArray path = genre.getJSONArray("path");
                    if (path != null) {
                        int nSize = path.length();
                        // Each path entry must be an integer. A non-numeric entry throws: entries
                        // added before it stay in genre_path, while the genre color, the genre
                        // slug and all later fields stay unset.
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
            if (!json.isNull("articles")) {
                JSONArray articles = json.getJSONArray("articles");
                if (articles != null) {
                    int nSize = articles.length();
                    for (int i = 0; i < nSize; i++) {
                        // Entries for which parseArticle returns null are skipped, so
                        // mArticlesList can be shorter than the JSON array.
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
            // As in parseAlbum3, the item is returned as filled up to the failing field. Hires is
            // read last, so it is lost on any earlier failure.
            e.printStackTrace();
        }
        return item;
    }
}
