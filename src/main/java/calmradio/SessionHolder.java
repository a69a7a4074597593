/*
 * Keeps the app's Calm Radio session: the signed-in user read from AccountStore, the stream
 * quality saved in shared preferences, a cache of channels keyed by id, and the last favourites
 * list. Every request goes through url(), which adds the user's id, token and quality, and through
 * get() or changeFavorite(), which report to the caller's callback. The channel cache must be
 * filled before category, favourite or list views can turn ids into items, so loadHomeList and
 * loadPlayItemList fetch channels first. Unknown ids are dropped, not reported.
 */
package calmradio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galsaza.model.DeviceItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPMSFavoriteResult;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.bean.CalmRadioHeader;
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem;
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.RequestParams;
import callback.CalmRadioCallback;
import callback.FavoritesCallback;
import callback.FavoritesResultCallback;
import callback.ListCallback;
import logging.Logger;
import player.host.MediaInfoHolder;

/**
 * The Calm Radio session of the app: the user the speaker signed in (AccountStore keeps it; a
 * member that is not "free" is a VIP), the chosen stream quality, and the channel catalogue and the
 * user's favourite channels read from the service at apiBase (a setting; none is built in):
 * GET categories -> [{id, name, image, premium, categories:[...], channels:[channel ids]}],
 * GET channels -> [{id, title, image, premium, url}], GET/PUT/DELETE favorites[/id] -> [channel ids],
 * each with the user's id and token as query parameters.
 */
public class SessionHolder {
    private static final String TAG = "LPMSCalmRadioUI";
    private static final String PREFS = "calm_radio_session";
    private static final SessionHolder INSTANCE = new SessionHolder();

    /** The Calm Radio service the catalogue is read from. */
    public static String apiBase = "";

    /**
     * Filled and refreshed by readChannels and never cleared, so a channel the service stops
     * listing stays cached.
     */
    private final Map<Integer, CalmRadioPlayItem> channels = new HashMap<>();
    /**
     * The last favourites answer from the service; callers only ever receive copies of it.
     */
    private List<Integer> favorites;
    private Object observable;

    protected SessionHolder() {
    }

    public static SessionHolder getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Object observable) {
        this.observable = observable;
    }

    /**
     * Null until MediaInfoHolder.appContext is set, so quality reads give 0 and writes are dropped
     * before then.
     */
    private SharedPreferences prefs() {
        Context context = MediaInfoHolder.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- the user ----

    /** The signed-in user as an account of source "CalmRadio"; only the source when nobody is. */
    public LPAccount getAccount() {
        // Built fresh on each call, so it reflects whoever AccountStore holds at that moment.
        LPAccount account = new LPAccount();
        account.setSource("CalmRadio");
        CalmRadioUserInfo info = AccountStore.getUserInfo();
        if (info != null) {
            account.setUserId(info.getUserId());
            account.setUserName(info.getUserName());
            account.setToken(info.getAccessToken());
        }
        return account;
    }

    /** The account the sign-in page remembers, else the signed-in one. */
    public LPAccount getLoginInfo() {
        LPAccount remembered = AccountStore.getAccount();
        return remembered != null ? remembered : getAccount();
    }

    /** Whose favourites are loaded: the signed-in user's id ("" when none). */
    public String getSessionKey() {
        // Never null, so callers can compare keys without a null check.
        String id = getAccount().getUserId();
        return id == null ? "" : id;
    }

    /** The user is a paying member (the service reports a membership other than free). */
    public boolean isVip() {
        CalmRadioUserInfo info = AccountStore.getUserInfo();
        return info != null && !info.isFree();
    }

    /** The stream quality, 0 (lowest) to 3. */
    public int getQuality() {
        SharedPreferences p = prefs();
        int quality = p == null ? 0 : p.getInt("quality", 0);
        // Any stored value outside 0..3 reads back as 0; for example a stored 5 gives 0, because
        // setQuality saves whatever it is given.
        return quality < 0 || quality > 3 ? 0 : quality;
    }

    public void setQuality(int quality) {
        SharedPreferences p = prefs();
        if (p != null) {
            p.edit().putInt("quality", quality).apply();
        }
    }

    // ---- the catalogue ----

    private String url(String path) {
        LPAccount account = getAccount();
        // For path "favorites/12" this gives apiBase +
        // "favorites/12?user=<id>&token=<token>&quality=2"; a path that already has "?" gets "&"
        // instead, and a missing id or token becomes an empty value.
        return apiBase + path + (path.contains("?") ? "&" : "?") + "user=" + nonNull(account.getUserId())
                + "&token=" + nonNull(account.getToken()) + "&quality=" + getQuality();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private interface Body {
        void onBody(String body) throws JSONException;
    }

    private void get(String path, final Body body, final ErrorSink error) {
        // With no service set, the request fails at once through error and no HTTP call is made.
        if (TextUtils.isEmpty(apiBase)) {
            error.onError(new Exception("no Calm Radio service set"));
            return;
        }
        DefaultHttpClient.getInstance().get(url(path), new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // The response text is read from the HttpResult's url field and any other
                    // result type passes null; JSON or runtime failures inside body go to error,
                    // so the caller gets exactly one answer.
                    body.onBody(result instanceof HttpResult ? ((HttpResult) result).url : null);
                } catch (JSONException | RuntimeException e) {
                    error.onError(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                error.onError(e);
            }
        });
    }

    private interface ErrorSink {
        void onError(Exception e);
    }

    private CalmRadioPlayItem toItem(JSONObject o, int itemType) {
        CalmRadioPlayItem item = new CalmRadioPlayItem();
        item.setTrackId(String.valueOf(o.optInt("id")));
        // Categories carry "name" and channels carry "title", so name is tried first and title is
        // the fallback; a missing id becomes "0".
        item.setTrackName(o.optString("name", o.optString("title")));
        item.setTrackImage(o.optString("image"));
        item.setTrackUrl(o.optString("url"));
        item.setPremium(o.optBoolean("premium"));
        item.setItemType(itemType);
        return item;
    }

    /**
     * Every list, home rows, category pages and single channels alike, gets the same CalmRadio
     * header and the current account; only the title and layout differ.
     */
    private LPPlayMusicList newList(String title, List<LPPlayItem> items, String layout) {
        LPPlayMusicList list = new LPPlayMusicList();
        CalmRadioHeader header = new CalmRadioHeader();
        header.setMediaSource("CalmRadio");
        header.setMediaType("CalmRadio");
        header.setLayoutType(layout);
        header.setHeadTitle(title);
        list.setHeader(header);
        list.setAccount(getAccount());
        list.setList(items);
        return list;
    }

    private void readChannels(JSONArray array) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            // Channels are stored with item type 5; a repeated id replaces the earlier entry.
            channels.put(o.optInt("id"), toItem(o, 5));
        }
    }

    /** The home page: one list per category (its sub-categories and channels as items). */
    public void loadHomeList(DeviceItem device, final ListCallback callback) {
        get("channels", body -> {
            // The channels must be cached before categories are read, since categoryList resolves
            // channel ids against the cache; a failure of either request goes to the callback's
            // onError.
            readChannels(new JSONArray(body));
            get("categories", categories -> {
                JSONArray array = new JSONArray(categories);
                List<LPPlayMusicList> lists = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    lists.add(categoryList(array.getJSONObject(i)));
                }
                callback.onSuccess(lists);
            }, callback::onError);
        }, callback::onError);
    }

    private LPPlayMusicList categoryList(JSONObject category) throws JSONException {
        // Sub-categories come first in each row, then the category's own channels, in the order
        // the service lists them.
        List<LPPlayItem> items = new ArrayList<>();
        JSONArray subs = category.optJSONArray("categories");
        if (subs != null) {
            for (int i = 0; i < subs.length(); i++) {
                JSONObject sub = subs.getJSONObject(i);
                CalmRadioPlayItem item = toItem(sub, 1);
                // Each sub-category keeps its channel ids so loadPlayItemList can build its page
                // later from the cache.
                item.setChannels(ids(sub.optJSONArray("channels")));
                items.add(item);
            }
        }
        for (Integer id : ids(category.optJSONArray("channels"))) {
            CalmRadioPlayItem channel = channels.get(id);
            if (channel != null) {
                items.add(channel);
            }
        }
        return newList(category.optString("name"), items, "Gallery");
    }

    private static List<Integer> ids(JSONArray array) throws JSONException {
        List<Integer> ids = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // A non-integer entry throws JSONException, which get() passes to the error
                // callback; a missing array gives an empty list.
                ids.add(array.getInt(i));
            }
        }
        return ids;
    }

    /** The channels of item (a category or the favourites entry), as one list. */
    public void loadPlayItemList(CalmRadioPlayItem item, boolean refresh, final ListCallback callback) {
        if (item == null) {
            callback.onError(new Exception("no item"));
            return;
        }
        Runnable build = () -> {
            List<LPPlayItem> items = new ArrayList<>();
            if (item.getChannels() != null) {
                for (Integer id : item.getChannels()) {
                    CalmRadioPlayItem channel = channels.get(id);
                    if (channel != null) {
                        items.add(channel);
                    }
                }
            }
            List<LPPlayMusicList> lists = new ArrayList<>();
            lists.add(newList(item.getTrackName(), items, "Gallery"));
            callback.onSuccess(lists);
        };
        // Channels are fetched again when the cache is empty or refresh is asked; otherwise the
        // page is built from the cache with no request.
        if (channels.isEmpty() || refresh) {
            get("channels", body -> {
                readChannels(new JSONArray(body));
                build.run();
            }, callback::onError);
        } else {
            build.run();
        }
    }

    // ---- favourites ----

    /** The ids of the user's favourite channels. */
    public void getFavorites(final FavoritesCallback callback) {
        get("favorites", body -> {
            favorites = ids(new JSONArray(body));
            // The callback gets a copy, so changes it makes do not alter the cached favourites.
            callback.onSuccess(new ArrayList<>(favorites));
        }, callback::onError);
    }

    public void loadFavorites(CalmRadioCallback callback) {
        // The callback is handed on as a FavoritesCallback.
        getFavorites(callback);
    }

    /** The favourite channels for the favourites tab (as stations). */
    public void loadFavorites(final FavoritesResultCallback callback) {
        getFavorites(new FavoritesCallback() {
            @Override
            public void onSuccess(List<Integer> ids) {
                LPMSFavoriteResult result = new LPMSFavoriteResult();
                result.source = "CalmRadio";
                result.account = getAccount();
                for (Integer id : ids) {
                    // Ids are resolved against the channel cache, so favourites are missing from
                    // the result until a channel list has been loaded.
                    CalmRadioPlayItem channel = channels.get(id);
                    if (channel != null) {
                        result.realResult.stations.add(channel);
                    }
                }
                callback.onResult(result);
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    public void addFavorite(String channelId, CalmRadioCallback callback) {
        changeFavorite(channelId, true, callback);
    }

    public void removeFavorite(String channelId, CalmRadioCallback callback) {
        changeFavorite(channelId, false, callback);
    }

    private void changeFavorite(String channelId, boolean add, final CalmRadioCallback callback) {
        if (TextUtils.isEmpty(apiBase)) {
            callback.onError(new Exception("no Calm Radio service set"));
            return;
        }
        RequestParams.ResponseCallback<Object> answer = new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                try {
                    // The service answers with the whole new favourites list, which replaces the
                    // cache; a result that is not an HttpResult is read as "[]" and empties it.
                    favorites = ids(new JSONArray(result instanceof HttpResult ? ((HttpResult) result).url : "[]"));
                    callback.onSuccess(new ArrayList<>(favorites));
                } catch (JSONException e) {
                    callback.onError(e);
                }
            }

            @Override
            public void onFailure(Exception e) {
                Logger.log(TAG, "favorite change failed: " + e.getMessage());
                callback.onError(e);
            }
        };
        String url = url("favorites/" + channelId);
        if (add) {
            // Adding is a PUT with no parameters and an empty body; removing is a DELETE on the
            // same path.
            DefaultHttpClient.getInstance().put(url, answer, new ArrayList<>(), "");
        } else {
            DefaultHttpClient.getInstance().delete(url, answer);
        }
    }

    // ---- lists to play ----

    /** A one-channel list to play or queue. */
    public LPPlayMusicList buildPlayMusicList(CalmRadioPlayItem item) {
        List<LPPlayItem> items = new ArrayList<>();
        if (item != null) {
            items.add(item);
        }
        // A null item gives an empty list titled "".
        return newList(item == null ? "" : item.getTrackName(), items, "Normal List");
    }

    public LPPlayMusicList toPlayList(CalmRadioPlayItem item) {
        return buildPlayMusicList(item);
    }
}
