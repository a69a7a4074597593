package ixsavex;

import android.content.Context;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPMSFavoriteResult;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmssoundmachine.bean.IxsaVexPlayItem;
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.musiclist.PlayListCallback;
import callback.FavoritesResultCallback;
import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams.HeaderPair;
import playback.PlaybackSession;
import search.SoundMachineUrlBuilder;

/**
 * The sound machine service (IxsaVex) as the app reaches it: the account signed in on the
 * speaker and the user's favourites, read and changed through the service's web API with the
 * account's token. WAApplication starts it with the session whose account changes it follows.
 */
public class ServiceRegistry implements Observer {
    private static final ServiceRegistry instance = new ServiceRegistry();

    /** The account signed in (empty token when no one is). */
    public final LPAccount ixsaVexAccount = new LPAccount();

    private Context context;
    private LPPlayMusicList favorites;

    private ServiceRegistry() {
        ixsaVexAccount.setSource("IxsaVex");
    }

    public static ServiceRegistry getInstance() {
        return instance;
    }

    /** The service itself (the favourites pages' name for it). */
    public static ServiceRegistry getIxsaVexService() {
        return instance;
    }

    /** The service itself (the popups' name for it). */
    public static ServiceRegistry getMusicService() {
        return instance;
    }

    /** The service itself (the queue builder's name for it). */
    public static ServiceRegistry getServices() {
        return instance;
    }

    public void init(Context context, PlaybackSession session) {
        this.context = context == null ? null : context.getApplicationContext();
        if (session != null) {
            session.addObserver(this);
        }
    }

    /** A change of the sound machine account on a speaker drops the favourites read before. */
    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof PlaybackSession.AccountChange
                && "IxsaVex".equals(((PlaybackSession.AccountChange) arg).source)) {
            favorites = null;
        }
    }

    /** Takes the account the speaker answered for; null signs out. */
    public void setUserInfo(IxsaVexUserInfo info) {
        ixsaVexAccount.setUserId(info == null ? "" : info.getUserId());
        ixsaVexAccount.setUserName(info == null ? "" : info.getUserName());
        ixsaVexAccount.setToken(info == null ? "" : info.getAccessToken());
        favorites = null;
    }

    public LPAccount getAccount() {
        return ixsaVexAccount;
    }

    /** The signed-in account (its user name names the queues built for the speaker). */
    public LPAccount getAccountManager() {
        return ixsaVexAccount;
    }

    private List<HeaderPair> authHeaders() {
        List<HeaderPair> headers = new ArrayList<>();
        headers.add(new HeaderPair("Authorization", "Bearer " + ixsaVexAccount.getToken()));
        return headers;
    }

    private static Exception failure(Exception e) {
        return e == null ? new Exception("request failed") : e;
    }

    /** The user's favourites as a play list of sound machine entries. */
    public void loadPlaylist(final PlayListCallback callback) {
        if (TextUtils.isEmpty(ixsaVexAccount.getToken())) {
            if (callback != null) {
                callback.onError(new Exception("not signed in"));
            }
            return;
        }
        DefaultHttpClient.getInstance().getWithHeaders(authHeaders(), SoundMachineUrlBuilder.getInstance().favoritesUrl(),
                new NoOpCallback() {
                    @Override
                    public void onSuccess2(Object result) {
                        try {
                            LPPlayMusicList list = parseFavorites(((HttpResult) result).url);
                            favorites = list;
                            if (callback != null) {
                                callback.onSuccess(list);
                            }
                        } catch (Exception e) {
                            onError2(e);
                        }
                    }

                    @Override
                    public void onError2(Exception e) {
                        if (callback != null) {
                            callback.onError(failure(e));
                        }
                    }
                });
    }

    /** The user's favourites for the favourites page: the sound machine entries as stations. */
    public void loadFavorites(final FavoritesResultCallback callback) {
        loadPlaylist(new PlayListCallback() {
            @Override
            public void onSuccess(LPPlayMusicList playMusicList) {
                LPMSFavoriteResult result = new LPMSFavoriteResult();
                result.source = "IxsaVex";
                result.account = getAccount();
                if (playMusicList != null && playMusicList.getList() != null) {
                    result.realResult.stations.addAll(playMusicList.getList());
                }
                callback.onResult(result);
            }

            @Override
            public void onError(Exception ex) {
                callback.onError(ex);
            }
        });
    }

    /** The favourites as last read, or null before the first read. */
    public LPPlayMusicList getFavorites() {
        return favorites;
    }

    LPPlayMusicList parseFavorites(String body) throws Exception {
        JSONArray array = new JSONObject(body).optJSONArray("items");
        List<IxsaVexPlayItem> items = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                IxsaVexPlayItem item = new IxsaVexPlayItem();
                item.setTrackId(o.optString("id"));
                item.setTrackName(o.optString("name"));
                item.setTrackImage(o.optString("image"));
                item.setPath(o.optString("path"));
                items.add(item);
            }
        }
        LPPlayMusicList list = new LPPlayMusicList();
        list.setAccount(ixsaVexAccount);
        LPPlayHeader header = new LPPlayHeader();
        header.setHeadTitle("Favorites");
        header.setMediaSource("IxsaVex");
        list.setHeader(header);
        list.setList(items);
        return list;
    }

    private void changeFavorite(String trackId, boolean add, final PlayListCallback callback) {
        if (TextUtils.isEmpty(trackId) || TextUtils.isEmpty(ixsaVexAccount.getToken())) {
            if (callback != null) {
                callback.onError(new Exception(TextUtils.isEmpty(trackId) ? "no entry" : "not signed in"));
            }
            return;
        }
        List<HeaderPair> fields = Collections.singletonList(new HeaderPair("action", add ? "add" : "remove"));
        DefaultHttpClient.getInstance().postForm(SoundMachineUrlBuilder.getInstance().favoriteUrl(trackId),
                new NoOpCallback() {
                    @Override
                    public void onSuccess2(Object result) {
                        // The answer is the favourites as they now stand.
                        try {
                            favorites = parseFavorites(((HttpResult) result).url);
                            if (callback != null) {
                                callback.onSuccess(favorites);
                            }
                        } catch (Exception e) {
                            onError2(e);
                        }
                    }

                    @Override
                    public void onError2(Exception e) {
                        if (callback != null) {
                            callback.onError(failure(e));
                        }
                    }
                }, authHeaders(), fields);
    }

    public void addFavorite(String trackId, PlayListCallback callback) {
        changeFavorite(trackId, true, callback);
    }

    public void removeFavorite(String trackId, PlayListCallback callback) {
        changeFavorite(trackId, false, callback);
    }
}
