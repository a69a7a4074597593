package veltabex;

import android.text.TextUtils;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.veltabex.VeltabexBaseItem;
import com.galsaza.model.veltabex.VeltabexPlaylistItem;
import com.galsaza.model.veltabex.playlist.GenresItem;
import com.galsaza.model.veltabex.playlist.TagsItem;
import com.galsaza.model.veltabex.purchases.VeltabexPurchasesTrackItem;
import com.galsaza.model.veltabex.search.SearchAlbumsData;
import com.galsaza.model.veltabex.search.SearchAlbumsItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.utils.SsidUtils;
import gh.ResultCallback;
import player.host.MediaInfoHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches Veltabex data through loadData and turns the JSON into model items. Every fetch parses the
 * returned cached text at once, besides handing a StringCallback to loadData. Logout goes through
 * the chosen device's DLNA service.
 */
public class VeltabexApi {

    /**
     * Receives parsed lists. The errorCode is a fixed negative value chosen by each entry point.
     */
    public interface ItemsCallback {
        void onSuccess(List<VeltabexBaseItem> list);

        void onError(Throwable cause, int errorCode);
    }

    /**
     * Receives the raw response text from loadData, or the failure that stopped it.
     */
    public interface StringCallback {
        void onSuccess(String data);

        void onFailure(Throwable cause);
    }

    /**
     * Reports the outcome of a logout. Failures carry a fixed message rather than the underlying
     * cause.
     */
    public interface LoginCallback {
        void onSuccess();

        void onFailure(Throwable cause);
    }

    // Parses a purchased track
    private static VeltabexBaseItem parseTrack(JSONObject jsonObject) {
        // Null input gives null, and parseTrackList skips it.
        if (jsonObject == null)
            return null;

        VeltabexPurchasesTrackItem item = null;
        try {
            item = new VeltabexPurchasesTrackItem();

            // isNull is true both for an absent key and for an explicit JSON null, and either
            // leaves the field at its default. Android's getString also turns numbers into text,
            // so a duration of 245 is stored as "245".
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
        // Returned even after an exception, so a malformed field yields a partly filled item:
        // fields read before the failure are set and later ones keep their defaults. Null comes
        // back only for null input.
        return item;
    }

    /**
     * Turns the items array of a response into tracks, with all-or-nothing handling of element
     * errors.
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
                // One element that is not a JSON object throws here, and the whole list is
                // discarded as null rather than returned in part.
                JSONObject item = items.getJSONObject(i);
                VeltabexBaseItem track = parseTrack(item);
                if (track != null)
                    list.add(track);
            }
            // An empty items array yields an empty list. Null means null input, no items key, or a
            // failed element.
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void getAlbums(final ItemsCallback callback) {
        // The request arguments are fixed at 0 and 500, so this call cannot page.
        String json = loadData(VeltabexUrls.userPurchasesUrl(0, 500), new StringCallback() {

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    List<VeltabexBaseItem> list = new ArrayList<>();
                    VeltabexBaseItem base = parsePurchases(jsonObject);
                    // The list always has exactly one element, holding the whole purchases
                    // response rather than one entry per track.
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
            // This second delivery means the callback can see onSuccess twice: once here from the
            // cached text, and again if loadData also calls the StringCallback. Callers must
            // accept a repeated list. A cached string that fails to parse is dropped with no
            // callback at all, unlike the network path, which reports parse errors through
            // onError.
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
     * Builds one playlist item. Tags and genres are appended to the item's own lists, so every
     * entry that parses is kept and those that fail are left out.
     */
    private static VeltabexBaseItem parsePlaylist(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        // The item is created before the try, so any non-null input returns a non-null item,
        // partly filled if parsing stops early.
        VeltabexPlaylistItem item = new VeltabexPlaylistItem();
        try {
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

            if (!jsonObject.isNull("duration")) {
                String duration = jsonObject.getString("duration");
                // Only text that passes SsidUtils.isNumeric is parsed, and anything else leaves
                // the duration as it was.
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

    public static void getPlaylists(int limit, int offset, final ItemsCallback callback) {
        // The URL builder receives offset first and limit second, the reverse of this method's
        // parameter order. The data comes from pressAwardsAlbumsUrl and is parsed by
        // parseAlbumItemsViaA.
        String json = loadData(VeltabexUrls.pressAwardsAlbumsUrl(offset, limit), new StringCallback() {

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    List<VeltabexBaseItem> list = parseAlbumItemsViaA(jsonObject);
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
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                List<VeltabexBaseItem> list = parseAlbumItemsViaA(jsonObject);
                if (callback != null)
                    callback.onSuccess(list);
            } catch (Exception e) {
            }
        }
    }

    public static void getFavoriteAlbums(int limit, int offset, final ItemsCallback callback) {
        // Offset is passed before limit, the reverse of the parameter order. The data comes from
        // editorPicksPlaylistsUrl and is parsed by parsePlaylists.
        String json = loadData(VeltabexUrls.editorPicksPlaylistsUrl(offset, limit), new StringCallback() {


            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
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

    public static void getFavoriteTracks(int limit, int offset, final ItemsCallback callback) {
        // Offset is passed before limit, the reverse of the parameter order. The data comes from
        // editorPicksAlbumsUrl and is parsed by parseAlbumItemsViaZ.
        String json = loadData(VeltabexUrls.editorPicksAlbumsUrl(offset, limit), new StringCallback() {

            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    List<VeltabexBaseItem> list = parseAlbumItemsViaZ(jsonObject);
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
                List<VeltabexBaseItem> list = parseAlbumItemsViaZ(jsonObject);
                if (callback != null)
                    callback.onSuccess(list);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads the paging fields, then the album entries, from a search response.
     */
    private static SearchAlbumsData parseSearchAlbums(JSONObject jsonObject) {
        if (jsonObject == null)
            return null;

        // Created before the try, so a parse failure still returns this object with whatever was
        // read before it.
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

            // An empty or missing items array returns null even though limit, offset and total
            // were already read. Callers therefore cannot tell an empty page from a null input.
            if (items == null || items.length() == 0)
                return null;

            // A failure partway keeps the albums parsed so far, and obj is still returned with
            // that partial list.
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
     * Fails fast through the callback when no device or DLNA service is available, before any
     * request is sent.
     */
    public static void logout(String devUuid, final LoginCallback callback) {
        // Uses selectedDevice once MediaInfoHolder.ready is set, otherwise currentDevice. The DLNA
        // service is then looked up by that device's uuid.
        DeviceItem deviceItem = MediaInfoHolder.ready ? WAApplication.sInstance.selectedDevice : WAApplication.sInstance.currentDevice;
        if (deviceItem == null) {
            if (callback != null)
                callback.onFailure(new Exception("deviceItem is null"));
            return;
        }
        DeviceService dlnaService = DlnaServiceProviderPool.getInstance().getService(deviceItem.uuid);
        if (dlnaService == null) {
            if (callback != null)
                callback.onFailure(new Exception("dlna service is null"));
            return;
        }
        DeviceItem device = deviceItem;
        dlnaService.veltabexLogout(devUuid, new ResultCallback() {
            @Override
            public void onSuccess(Map response) {
                if (callback != null) {
                    // An empty Result counts as failure even though the DLNA call itself returned,
                    // and the login state is then kept.
                    boolean isEmpty = TextUtils.isEmpty(response.get("Result").toString());
                    if (isEmpty) {
                        callback.onFailure(new Exception("getVeltabexLogout empty"));
                        return;
                    }
                    // The login state cleared here is keyed by the selected device's
                    // devStatus.uuid, not by the devUuid argument. It is cleared only when a
                    // callback was supplied, because this line sits inside the callback null
                    // check.
                    JsonParser.clearLogin(device.devStatus.uuid);
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable cause) {
                if (callback != null)
                    callback.onFailure(new Exception("User Logout Failed."));
            }
        });
    }
}
