package veltabex;

import android.text.TextUtils;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexFavoriteResult;
import com.galsaza.model.veltabex.VeltabexSelectedByVeltabexItem;
import com.galsaza.model.veltabex.artist.ArtistAlbumItem;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.model.veltabex.search.SearchArticlesData;
import com.galsaza.model.veltabex.search.SearchArticlesItem;
import com.galsaza.model.veltabex.search.SearchArtistsData;
import com.galsaza.model.veltabex.search.SearchArtistsItem;
import com.galsaza.model.veltabex.search.SearchMostPopularData;
import com.galsaza.model.veltabex.search.SearchPlaylistsData;
import com.galsaza.model.veltabex.search.SearchPlaylistsItem;
import com.galsaza.model.veltabex.search.SearchTracksData;
import com.galsaza.model.veltabex.search.SearchTracksItem;
import com.galsaza.view.pagesmsccontent.veltabex.detail.VeltabexDetailAdapter;
import com.galsaza.view.pagesmsccontent.veltabex.detail.artist.NestedVeltabexMusicList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Veltabex API
 */
public class VeltabexApi {

    /**
     * Fetches artists for the keywords and passes them to callback, which may be null. Both
     * request and parse failures report -1016.
     */
    public static void searchItems(String keywords, int offset, int limit, final ItemsCallback callback) {
        // similarArtistsUrl takes limit before offset, the reverse of this method's parameter
        // order.
        String url = VeltabexUrls.similarArtistsUrl(limit, offset, keywords);

        String root  = loadData(url, new StringCallback() {
            @Override
            public void onSuccess(String root) {
                try {
                    List<VeltabexBaseItem> items = parseArtists(new JSONObject(root));
                    if(callback != null) {
                        callback.onSuccess(items);
                    }
                } catch (Exception e) {
                    // This onFailure is the anonymous callback's own method. A malformed body
                    // therefore reaches the caller as onError with -1016, the same id as a failed
                    // request.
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

        // If loadData also returns a non-empty string, that string is parsed here and delivered,
        // apart from the StringCallback path. A caller should therefore tolerate onSuccess more
        // than once. Parse errors on this path are dropped silently instead of reaching onError.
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
     * Returns null for null input or when there are no items. Otherwise the result holds paging
     * fields and every article that parsed.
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

            // An absent or empty items array yields null, not an empty result. The limit, offset
            // and total read above are then discarded, so callers cannot tell an empty page from
            // unusable input.
            if (jsonArray != null && jsonArray.length() != 0){
                int len = jsonArray.length();
                for (int i = 0; i < len; i++){
                    JSONObject object = (JSONObject) jsonArray.getJSONObject(i);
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

    /**
     * Loads a page of albums. Both request and parse failures report -1003.
     */
    public static void loadItemList(int offset, int limit, final ItemsCallback callback) {
        // mostStreamedAlbumsUrl takes limit before offset, the reverse of this method's
        // parameters.
        String url = VeltabexUrls.mostStreamedAlbumsUrl(limit, offset);
        String root  = loadData(url, new StringCallback() {

            @Override
            public void onSuccess(String root) {
                try {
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

        // As in searchItems, a directly returned body is delivered too, so onSuccess may fire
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
     * Loads an artist together with its albums as a single-element list. Failures on the callback
     * path report -1024.
     */
    public static void loadArtistAlbums(
            String id,
            String slug,
            int offset, int limit,
            final ItemsCallback callback
    ) {
        // artistUrl takes offset before limit, unlike the other URL builders used here.
        String url = VeltabexUrls.artistUrl(offset, limit, id, slug);
        String root  = loadData(url, new StringCallback() {

            @Override
            public void onSuccess(String root) {
                try {
                    List<VeltabexBaseItem> items = new ArrayList<VeltabexBaseItem>();
                    JSONObject json = new JSONObject(root);
                    VeltabexBaseItem item = parseArtist(json);
                    // The albums are attached only when parseArtist returned an item. The cast
                    // expects an ArtistAlbumItem; any other type throws ClassCastException, which
                    // ends in onError -1024.
                    if(!json.isNull("albums") && item != null) {
                        JSONObject ojb = json.getJSONObject("albums");
                        if(!ojb.isNull("items")) {
                            JSONArray array = ojb.getJSONArray("items");
                            ((ArtistAlbumItem) item).mArtistAlbumTrackses = parseItemList(array);
                        }
                    }
                    // A null item is still added, so onSuccess can receive a one-element list
                    // holding null.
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

        // A directly returned body is handled the same way as the callback path. Any exception
        // here is swallowed rather than reported as -1024.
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
                // Same rule as the callback path: a null artist still yields a one-element list.
                items.add(item);

                if(callback != null) {
                    callback.onSuccess(items);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns null for null input or when there are no items. Artists that fail to parse are
     * skipped.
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

            // An absent or empty items array returns null and discards the paging fields, as in
            // parseSearchArticlesData.
            if (jsonArray != null && jsonArray.length() != 0){
                int len = jsonArray.length();
                for (int i = 0; i < len; i++){
                    JSONObject object = (JSONObject) jsonArray.getJSONObject(i);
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
     * Adds or removes a track on a playlist. Failures report -1030.
     */
    public static void setFavoriteStatus(
            String playlistId, String trackId,
            boolean add, boolean disableNotification,
            final ItemsCallback callback
    ) {
        String url = VeltabexUrls.updatePlaylistUrl(
                playlistId,
                trackId,
                add ? 1 : 0,
                disableNotification ? 1 : 0
        );

        // Unlike the loaders above, the return value is not used. Only the StringCallback reports
        // the outcome.
        loadData(url, new StringCallback() {
            @Override
            public void onSuccess(String root) {
                if(callback != null) {
                    // The response body is not parsed. Success delivers a null list, so callers
                    // must not iterate it.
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

            // The picture is taken from small first, then medium, then large. The top-level
            // picture is used only when image is absent or null, so an image object with none of
            // the three sizes leaves picture unset.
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

            // Any exception below returns null, which the list parsers treat as an entry to skip.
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

            // An absent or empty items array returns null. Each entry is a wrapper whose type
            // selects the parser for its content.
            if (jsonArray != null && jsonArray.length() != 0){
                int len = jsonArray.length();
                for (int i = 0; i < len; i++){
                    JSONObject object = (JSONObject) jsonArray.getJSONObject(i);
                    VeltabexBaseItem item = null;
                    // Entries without type, with an unrecognised type, or whose parser returns
                    // null are skipped. A known type with no content object throws, which ends the
                    // loop and returns the entries gathered before it.
                    if (object.has("type")){
                        // toString lets a non-string type be compared. A JSON null becomes "null"
                        // and matches no branch.
                        String type = object.get("type").toString();
                        if ("artists".equals(type)){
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

            // An absent or empty items array returns null. Playlists that fail to parse come back
            // null and are skipped.
            if (jsonArray != null && jsonArray.length() != 0){
                int len = jsonArray.length();
                for (int i = 0; i < len; i++){
                    JSONObject object = (JSONObject) jsonArray.getJSONObject(i);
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
     * Every key is optional, and absent or null keys leave the field's default. Any exception,
     * including a type mismatch such as a non-boolean is_public, makes this return null and drops
     * the whole playlist.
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
                        // Genres that parse to null are left out, so list positions need not match
                        // the JSON order.
                        GenresItem item = parseGenre(object1);
                        if (item != null){
                            tem.mGenresList.add(item);
                        }
                    }
                }
            }

            if (!object.isNull("images150")) {
                JSONArray jsonArray =  object.getJSONArray("images150");
                if (jsonArray != null){
                    int len = jsonArray.length();
                    for (int i = 0; i < len; i++){
                        String string = jsonArray.getString(i);
                        // Each URL is stored at its JSON index in the preallocated array. A JSON
                        // array longer than that array throws and drops the playlist.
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
                        // Indexed like images150: the target array must be at least as long as the
                        // JSON array.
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
                        // Indexed like images150: the target array must be at least as long as the
                        // JSON array.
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

            return tem;
        } catch (Exception e){
            e.printStackTrace();
        }

        return null;
    }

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

            // An absent or empty items array returns null. An exception later keeps the tracks
            // already added.
            if (jsonArray != null && jsonArray.length() != 0){
                int len = jsonArray.length();
                for (int i = 0; i < len; i++){
                    JSONObject object = (JSONObject) jsonArray.getJSONObject(i);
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
     * Unlike the other item parsers, this never returns null: null input yields an empty item. An
     * exception part way keeps the fields already set and leaves the remaining ones at their
     * defaults.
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

            // Label ids and counts are read with getInt, which throws on non-numeric values and
            // stops parsing at that field.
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

    public interface LoginCallback {
        void onSuccess();
        void onFailure(Throwable throwable);
    }

    public interface DetailDataCallback {
        void onSuccess(List<VeltabexDetailAdapter.VeltabexDetailData> items);
        void onError(Throwable throwable, int errorId);
    }

    public interface ArtistDetailCallback {
        void onSuccess(List<NestedVeltabexMusicList> items);
        void onError(Throwable throwable, int errorId);
    }

    public interface FavoriteResultCallback {
        void onResult(VeltabexFavoriteResult result);
        void onError(Exception exception);
    }

    public interface BooleanCallback {
        void onResult(boolean result);
        void onError(Exception exception);
    }

    /**
     * errorId is a fixed negative code per request method, for example -1016 for searchItems. A
     * parse failure carries the same id as a failed request.
     */
    public interface ItemsCallback {
        void onSuccess(List<VeltabexBaseItem> list);
        void onError(Throwable e, int errorId);
    }

    /**
     * onSuccess receives the raw, unparsed response body. The loaders above call their own
     * onFailure when parsing it fails.
     */
    public interface StringCallback {
        void onSuccess(String root);
        void onFailure(Throwable throwable);
    }
}
