package veltabex;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.database.LPMSResponseCache;
import com.zentalia.lpmdpkit.database.bean.LPMSResponseBodyBean;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.newrelease.NewReleaseDetailTracks;
import com.galsaza.model.veltabex.newrelease.VeltabexNewReleasesItem;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.model.veltabex.search.SearchAlbumsData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// Veltabex API calls and the JSON parsing helpers that turn Veltabex responses into
// playlist, album, artist, track and genre items.
public class VeltabexApi {
    public interface StringCallback {
        void onSuccess(String body);

        void onFailure(Throwable t);
    }
    public interface ItemsCallback {
        void onSuccess(List<VeltabexBaseItem> list);

        void onError(Throwable t, int msg);
    }


    /**
     * Returns null for a null object or on any parse exception, so one bad track discards the
     * whole list. A body without "items" yields an empty list. work_composer_name and mediaCd
     * carry over between tracks to suppress repeated headers.
     */
    private static List<VeltabexBaseItem> parseTracks(JSONObject jsonObj, String performer_name, String artistId, String albumId) {
        if (jsonObj == null) {
            return null;
        }
        List<VeltabexBaseItem> list = new ArrayList<VeltabexBaseItem>();
        try {
            String work_composer_name = "";
            String mediaCd = "";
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
                        // A duration that is not an integer string is ignored, and the field keeps
                        // its default.
                        if (StringUtils2.isInteger(value)){
                            long duration = Long.parseLong(value);
                            data.duration = duration;
                        }
                    }
                    if(!json.isNull("title"))
                        data.title = json.getString("title");

                    if(!json.isNull("work"))
                        data.work = json.getString("work");

                    if (TextUtils.isEmpty(data.work)){

                    }else {
                        data.work_composer = data.work + " - " + data.composer_name;
                        // An empty composer name leaves a dangling " - ", so the separator is
                        // stripped. replace() removes every " - " in the string, not only the one
                        // at the edge.
                        if (data.work_composer.startsWith(" - ") || data.work_composer.endsWith(" - ")){
                            data.work_composer = data.work_composer.replace(" - ", "");
                        }
                        // Only the first track of a run with the same work and composer keeps the
                        // header. Later tracks in that run get an empty string, so the header
                        // shows once per group.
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
                    // A track without its own performer falls back to the name passed in by the
                    // caller.
                    if (TextUtils.isEmpty(data.performer_name)){
                        data.performer_name = performer_name;
                    }
                    if(!json.isNull("copyright"))
                        data.copyright = json.getString("copyright");
                    if(!json.isNull("media_number"))
                        data.media_number = json.getString("media_number");

                    if(TextUtils.isEmpty(data.media_number)){

                    }else {
                        // The disc header works like the work header. For example, tracks with
                        // media_number 1, 1, 2 get "CD 1", "", "CD 2". lastTracks remembers the
                        // track that opened the most recent disc.
                        data.cd = "CD " +data.media_number;
                        if (mediaCd.equals(data.cd)){
                            data.cd = "";
                        }else {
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
                // If the last disc header opened was "CD 1", as with a single-disc album, it is
                // cleared so no disc heading is shown.
                if (lastTracks != null){
                    if ("CD 1".equals(lastTracks.cd)){
                        lastTracks.cd = "";
                    }
                }
            }

            return list;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return null;
    }

    public static void subscribePlaylist(String playlist_id, ItemsCallback callback){
        loadData(VeltabexUrls.subscribePlaylistUrl(playlist_id), new StringCallback() {
            @Override
            public void onSuccess(String body) {
                // A successful subscribe carries no items, so onSuccess gets null.
                if (callback != null){
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (callback != null){
                    // Error code -1026 marks a failed subscribe, and -1027 marks a failed
                    // unsubscribe.
                    callback.onError(t, -1026);
                }
            }
        });
    }

    /**
     * Returns null when "items" is absent or cannot be parsed.
     */
    private static List<VeltabexBaseItem> parseAlbums(JSONObject json, String url){
        if (json == null){
            return null;
        }
        List<VeltabexBaseItem> baseItems = null;
        try {
            if (!json.isNull("items")){
                baseItems = parseSearchAlbums(json.getJSONArray("items"), url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseItems;
    }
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
        LPAccount lpAccount = getVeltabexAccount();

        for (int i = 0; i < count; i++) {
            try {
                JSONObject json = array.getJSONObject(i);
                VeltabexBaseItem item = parsePlaylist(json);
                if (item == null || !(item instanceof VeltabexPlaylistItem))
                    continue;
                if (isExceptPublic){
                    // A playlist is kept when the account's user name contains the owner name, or
                    // the account's user id contains the owner id. This is a substring test, not
                    // equality.
                    if (lpAccount.getUserName().contains(((VeltabexPlaylistItem) item).owner_name) || lpAccount.getUserId().contains(((VeltabexPlaylistItem) item).owner_id)){
                        list.add(item);
                    }
                }else {
                    list.add(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }
        return list;
    }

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
     * Returns null when "items" is absent or cannot be parsed.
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
     * Returns an empty list, never null. An exception part way through returns the albums
     * collected before it.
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
            if (!ablumsJson.isNull("items")){
                items = ablumsJson.getJSONArray("items");
            }
            if (items == null){
                return list;
            }
            int count = items.length();
            for (int i = 0; i < count; i++){
                JSONObject albumJson = items.getJSONObject(i);
                // parseNewRelease must return an AlbumInfo here. Any other type throws, which ends
                // the loop.
                AlbumInfo albumInfo = (AlbumInfo) parseNewRelease(albumJson);
                if (TextUtils.isEmpty(ignoreAlbum_id)){
                    list.add(albumInfo);
                }else {
                    // The album whose id equals ignoreAlbum_id is left out, for example the one
                    // tied to the genre item.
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
     * offset is passed to parseSearchTracks along with the items. Returns null when "items" is
     * absent or cannot be parsed.
     */
    private static List<VeltabexBaseItem> parseTrackPage(JSONObject json, String url, int offset){
        if (json == null){
            return null;
        }
        List<VeltabexBaseItem> baseItems = null;
        try {
            if (!json.isNull("items")) {
                baseItems = parseSearchTracks(json.getJSONArray("items"), url, offset);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseItems;
    }

    public static void getAlbum(String album_id, ItemsCallback callback){
        String body = loadData(VeltabexUrls.albumUrl(album_id, 0, 1200), new StringCallback() {
            @Override
            public void onSuccess(String body) {
                try{
                    List<VeltabexBaseItem> albums = parseSingleItem(new JSONObject(body));
                    if (callback != null){
                        callback.onSuccess(albums);
                    }
                }catch (Exception e){
                    // A body that fails to parse is reported through onFailure with -1014.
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
        // When loadData returns a non-empty body, it is parsed here as well. The callback can then
        // get onSuccess from this path and from the StringCallback, so callers must tolerate a
        // second call. Parse errors on this path are dropped without onError.
        if (!TextUtils.isEmpty(body)){
            try {
                List<VeltabexBaseItem> items = parseSingleItem(new JSONObject(body));
                if (callback != null){
                    callback.onSuccess(items);
                }

            }catch (Exception e){}
        }
    }

    public static void getGenreAlbums(VeltabexNewReleasesItem genre, int offset, int limit, ItemsCallback callback){
        String body =loadData(VeltabexUrls.genreFeaturedAlbumsUrl(limit, offset, genre.genre_id), new StringCallback() {
            @Override
            public void onSuccess(String body) {
                try{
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
        // Same double-delivery path as in getAlbum. A failure here is swallowed, while a failure
        // inside onSuccess reports -1015.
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
     * Any parse failure returns null rather than a partly filled item. The path values are
     * appended to data.path in response order.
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
        String id = key + VeltabexUrls.userFavoritesUrl(user_id, offset , limit);
        LPMSResponseBodyBean dataCache = LPMSResponseCache.getInstance().query(id);
        String body = "";
        if (dataCache != null){
            body = dataCache.getResult();
        }
        if (TextUtils.isEmpty(body)){
            return list;
        }
        List<VeltabexBaseItem> baseItems = null;
        try {

            JSONObject json = new JSONObject(body);
            // Only the first of albums, artists or tracks present in the body is read.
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
        if (baseItems != null && !baseItems.isEmpty()){
            list.addAll(baseItems);
            // The next page starts at offset + limit, for example 0, 50, 100 with limit 50.
            list = fetchAllPages(list, key, user_id, offset+limit, limit);
        }
        return list;
    }

    public static void searchAlbums(String keyword, int offset, int limit, ItemsCallback callback){
        loadData(VeltabexUrls.searchAlbumsUrl(limit, offset, keyword), new StringCallback() {
            @Override
            public void onSuccess(String body) {
                try{
                    JSONObject json = new JSONObject(body);
                    // A response without "albums" reports success with null, not an error.
                    if (json.isNull("albums")){
                        callback.onSuccess(null);
                        return;
                    }
                    // The whole albums block becomes a single SearchAlbumsData entry. If that
                    // entry cannot be built, an empty list is delivered.
                    List<VeltabexBaseItem> searchAlbums = new ArrayList<>();
                    SearchAlbumsData searchAlbumsData = parseSearchAlbumsData(json.getJSONObject("albums"));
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
}
