/*
 * Talks to the station service through the shared DefaultHttpClient. get reads an answer's text
 * and hands it to a BodyCallback, turning an empty body or any exception thrown in onBody into an
 * error. List requests parse Items with parseItems, the favourite actions check a status field,
 * and loadFavorites turns the stations into a play list that it stores in favoritesPlaylist.
 * search and the favourite calls build their addresses with whatever token login last stored in
 * BralaVioTokerItem, so they depend on an earlier login. Each request tries its main address and,
 * on any error, its backup address once, where one is given.
 */
package app.bralavio2;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.galsaza.action.lpmsdblib.bean.bralavio.VtuenrPlayItem;
import com.galsaza.model.bralavio.BralaVioBaseItem;
import com.galsaza.model.bralavio.BralaVioDirItem;
import com.galsaza.model.bralavio.BralaVioStationItem;
import com.galsaza.model.bralavio.BralaVioTokerItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import logging.Logger;

/**
 * Requests of the station service (bralaVio). Its answers are JSON: an Items array of entries,
 * each a folder ("Dir") or a station ("Station") named by ItemType; the sign-in answer adds the
 * session token (EncryptedToken) that later requests send as mac. A list whose main host can't be
 * reached is asked of the backup host once (backup true). Callbacks run on the main thread.
 */
public class BralaVioApi {
    /**
     * Log tag for failed requests.
     */
    private static final String TAG = "LPMSBralaVio";

    /** The user's favourites as last read (null before the first read). */
    private static LPPlayMusicList favoritesPlaylist;

    /**
     * Receives an answer's text. Anything onBody throws is handled like a failed request, which is
     * why a parse error also triggers the backup address.
     */
    private interface BodyCallback {
        void onBody(String body) throws Exception;

        void onError(Throwable e);
    }

    private static void get(String url, final BodyCallback callback) {
        DefaultHttpClient.getInstance().get(url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                // The answer's text is carried in HttpResult.url; another result type or empty
                // text counts as an error.
                String body = result instanceof HttpResult ? ((HttpResult) result).url : null;
                if (TextUtils.isEmpty(body)) {
                    onError2(new Exception("empty answer"));
                    return;
                }
                try {
                    callback.onBody(body);
                } catch (Exception e) {
                    onError2(e);
                }
            }

            @Override
            public void onError2(Exception e) {
                // A null exception is logged with an empty message and still passed on.
                Logger.log(TAG, "bralaVio request failed: " + (e == null ? "" : e.getMessage()));
                callback.onError(e);
            }
        });
    }

    /** The folders and stations of an answer; entries of other types are left out. */
    static List<BralaVioBaseItem> parseItems(String body) throws Exception {
        List<BralaVioBaseItem> items = new ArrayList<>();
        // A body that isn't JSON throws to the caller, while a missing Items array gives an empty
        // list.
        JSONArray array = new JSONObject(body).optJSONArray("Items");
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o == null) {
                continue;
            }
            // Each entry is re-serialised and mapped by its ItemType. Other types, and entries
            // JsonUtils can't map, are dropped; for example, types Dir, Ad and Station give two
            // items.
            String type = o.optString("ItemType");
            if ("Dir".equals(type)) {
                BralaVioDirItem dir = JsonUtils.fromJson(o.toString(), BralaVioDirItem.class);
                if (dir != null) {
                    items.add(dir);
                }
            } else if ("Station".equals(type)) {
                BralaVioStationItem station = JsonUtils.fromJson(o.toString(), BralaVioStationItem.class);
                if (station != null) {
                    items.add(station);
                }
            }
        }
        return items;
    }

    private static void getList(final String url, final String backupUrl, final boolean backup,
                                final BralaVioListCallback callback) {
        get(backup ? backupUrl : url, new BodyCallback() {
            @Override
            public void onBody(String body) throws Exception {
                List<BralaVioBaseItem> items = parseItems(body);
                if (callback != null) {
                    callback.onSuccess(items);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Retries once with backup set, and only when a backup address exists. A failed
                // backup request, or a missing backup address, passes the error to the callback,
                // and a null callback drops it.
                if (!backup && !TextUtils.isEmpty(backupUrl)) {
                    getList(url, backupUrl, true, callback);
                } else if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * Signs this install in; the answer's token is kept for the later requests and its entries
     * (the top folders) are handed to callback.
     */
    public static void login(final boolean backup, final BralaVioListCallback callback) {
        String deviceId = com.galsaza.utils.Util.INSTANCE.getDeviceId();
        get(BralaVioUrls.loginUrl(deviceId, backup), new BodyCallback() {
            @Override
            public void onBody(String body) throws Exception {
                // The token is read before the items. An answer without one fails and, on the main
                // host, is retried on the backup host.
                String token = new JSONObject(body).optString("EncryptedToken");
                if (TextUtils.isEmpty(token)) {
                    throw new Exception("no token");
                }
                // The token is stored in the shared BralaVioTokerItem before the items are handed
                // over, so calls made from the callback already use it.
                BralaVioTokerItem.getInstance().setEncryptedToken(token);
                List<BralaVioBaseItem> items = parseItems(body);
                if (callback != null) {
                    callback.onSuccess(items);
                }
            }

            @Override
            public void onError(Throwable e) {
                // login always retries once on the backup host, whatever failed.
                if (!backup) {
                    login(true, callback);
                } else if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /** The entries of a folder: from url, or from backupUrl when url can't be read. */
    public static void fetchLinks(String url, String backupUrl, boolean backup, BralaVioListCallback callback) {
        getList(url, backupUrl, backup, callback);
    }

    /** Stations and folders whose name holds keyword, entries from to to (one-based). */
    public static void search(String keyword, int from, int to, boolean backup, BralaVioListCallback callback) {
        // The token is read when the call is made. The two addresses differ only in the backup
        // flag, and from and to are passed through unchanged.
        String token = BralaVioTokerItem.getInstance().getEncryptedToken();
        getList(BralaVioUrls.searchUrl(keyword, from, to, token, false),
                BralaVioUrls.searchUrl(keyword, from, to, token, true), backup, callback);
    }

    private static void send(final String url, final String backupUrl, final boolean backup, final BralaVioCallback callback) {
        get(backup ? backupUrl : url, new BodyCallback() {
            @Override
            public void onBody(String body) throws Exception {
                JSONObject o = new JSONObject(body);
                // The action counts only when status equals "ok", ignoring case. Example:
                // {"status":"OK"} succeeds, while {"status":"no","message":"m"} fails with "m" and
                // so also sends the request to the backup host.
                if (!"ok".equalsIgnoreCase(o.optString("status"))) {
                    throw new Exception(o.optString("message", "refused"));
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!backup) {
                    send(url, backupUrl, true, callback);
                } else if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /** Adds the station to the user's favourites. */
    public static void addFavorite(long stationId, boolean backup, BralaVioCallback callback) {
        String token = BralaVioTokerItem.getInstance().getEncryptedToken();
        send(BralaVioUrls.addFavoriteUrl(stationId, token, false), BralaVioUrls.addFavoriteUrl(stationId, token, true),
                backup, callback);
    }

    /** Same as addFavorite (the player page's name for it). */
    public static void setFavorite(long stationId, boolean backup, BralaVioCallback callback) {
        addFavorite(stationId, backup, callback);
    }

    public static void removeFavorite(long stationId, boolean backup, BralaVioCallback callback) {
        // Follows the same token, backup and status rules as addFavorite.
        String token = BralaVioTokerItem.getInstance().getEncryptedToken();
        send(BralaVioUrls.removeFavoriteUrl(stationId, token, false), BralaVioUrls.removeFavoriteUrl(stationId, token, true),
                backup, callback);
    }

    /** A station as an entry of a play list, its own fields kept along. */
    static VtuenrPlayItem toPlayItem(JSONObject station) {
        VtuenrPlayItem item = new VtuenrPlayItem();
        // A missing StationId gives the id "-1". The item type is 4, the same as the favourites
        // header's type, and the whole station object is kept as JSON.
        item.setTrackId(String.valueOf(station.optLong("StationId", -1L)));
        item.setTrackName(station.optString("StationName"));
        item.setTrackImage(station.optString("image"));
        item.setTrackUrl(station.optString("StationUrl"));
        item.setSubTitle(station.optString("StationDesc"));
        item.setItemType(4);
        item.setStationJson(station.toString());
        return item;
    }

    /**
     * Reads the user's favourite stations as a play list (kept for getFavoritesPlaylist) and hands
     * it to callback.
     */
    public static void loadFavorites(final PlayListCallback callback) {
        String token = BralaVioTokerItem.getInstance().getEncryptedToken();
        // There is no backup parameter here: reading always starts at the main address.
        final String url = BralaVioUrls.favoritesUrl(token, false);
        final String backupUrl = BralaVioUrls.favoritesUrl(token, true);
        BodyCallback bodyCallback = new BodyCallback() {
            // The same callback object is reused for the backup request, so this flag limits the
            // retry to one.
            boolean backup;

            @Override
            public void onBody(String body) throws Exception {
                JSONArray array = new JSONObject(body).optJSONArray("Items");
                List<VtuenrPlayItem> stations = new ArrayList<>();
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        // Only stations are kept; folders in the favourites answer are skipped.
                        if (o != null && "Station".equals(o.optString("ItemType"))) {
                            stations.add(toPlayItem(o));
                        }
                    }
                }
                LPPlayMusicList list = new LPPlayMusicList();
                list.setAccount(BralaVioTokerItem.getInstance().getAccount());
                LPPlayHeader header = new LPPlayHeader();
                header.setHeadTitle("My Favorites");
                header.setMediaSource("bralaVio");
                header.setMediaType("STATION-NETWORK");
                header.setHeadType(4);
                list.setHeader(header);
                list.setList(stations);
                // Replaced on each successful read and shared with the callback; a failed read
                // leaves the last list in place.
                favoritesPlaylist = list;
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!backup) {
                    backup = true;
                    get(backupUrl, this);
                } else if (callback != null) {
                    // A Throwable that is not an Exception is wrapped, because the callback's
                    // onError takes an Exception.
                    callback.onError(e instanceof Exception ? (Exception) e : new Exception(e));
                }
            }
        };
        get(url, bodyCallback);
    }

    /** Same as loadFavorites. */
    public static void getFavorites(PlayListCallback callback) {
        loadFavorites(callback);
    }

    /** The favourites as last read, or null before the first read. */
    public static LPPlayMusicList getFavoritesPlaylist() {
        // The same object the last successful loadFavorites handed to its callback, so any changes
        // made to it show here too.
        return favoritesPlaylist;
    }
}
