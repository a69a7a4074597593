package tidal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.network.ApiClient;
import app.network.SortOrderPrefs;
import app.network.TidalUrls;
import app.tidal.ResultErrorListener;
import app.tidal.TidalListListener;
import app.tidal.TokenCallback;
import app.tidal.login.TidalAccountManager;
import callback.LoginCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import player.host.MediaInfoHolder;

/**
 * The Tidal pages' access to the signed-in account: My Music (favourites and playlists), new
 * playlists, the account and quality a play list carries, and the browser sign-in.
 */
public class LPMSTidalManager {

    private static final String CHROME_PACKAGE = "com.android.chrome";
    private static LPMSTidalManager instance;

    public static synchronized LPMSTidalManager getInstance() {
        if (instance == null) {
            instance = new LPMSTidalManager();
        }
        return instance;
    }

    public LPAccount getAccount() {
        return TidalPlayList.tidalAccount();
    }

    /** The quality chosen on the quality page, as the speaker names it. */
    public String getQuality() {
        switch (TidalAccountManager.getLocalQuality()) {
            case 1:
                return "HIGH";
            case 2:
                return "LOSSLESS";
            case 3:
                return "HI_RES";
            default:
                return "LOW";
        }
    }

    /** Whether the sign-in can open in the browser (else it opens in the page's WebView). */
    public boolean isChromeSupported() {
        try {
            MediaInfoHolder.appContext.getPackageManager().getPackageInfo(CHROME_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return false;
        }
    }

    public void loginWithChrome(Activity activity, LoginCallback callback) {
        String url = TidalUrls.loginUrl();
        if (activity == null || TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(new Exception("no login url"));
            }
            return;
        }
        // The code comes back through the redirect the app is opened with.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(CHROME_PACKAGE);
        activity.startActivity(intent);
    }

    /** A play list of the header's page that starts with first (and second when there is one). */
    public LPPlayMusicList buildPlayList(TidalPlayHeader header, LPPlayItem first, LPPlayItem second) {
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        List<LPPlayItem> items = new ArrayList<>();
        if (first != null) {
            items.add(first);
        }
        if (second != null) {
            items.add(second);
        }
        list.setList(items);
        list.setAccount(getAccount());
        return list;
    }

    /** Creates a playlist of the signed-in user; the listener gets the new playlist's JSON. */
    public void createPlaylist(final String title, final ResultErrorListener listener) {
        final String url = TidalUrls.playlistsUrl();
        if (TextUtils.isEmpty(url)) {
            listener.onError(new Exception("null account"));
            return;
        }
        FormBody body = new FormBody.Builder().add("title", title == null ? "" : title).add("description", "").build();
        send(new Request.Builder().url(url).post(body), listener);
    }

    /**
     * The My Music list of item's kind (1 playlists, 2 albums, 3 artists, 5 tracks) in the order
     * chosen for it; with an owner id, the user's own playlists (to add to).
     */
    public void getMyMusicList(final TidalPlayItem item, String ownerId, final TidalListListener listener) {
        if (item == null) {
            listener.onError(new Exception("null item"));
            return;
        }
        final String url;
        switch (item.getMyMusicType()) {
            case 2:
                url = sorted(TidalUrls.favoriteTypeUrl("albums"), "tidal_my_music_albums_order");
                break;
            case 3:
                url = sorted(TidalUrls.favoriteTypeUrl("artists"), "tidal_my_music_artists_order");
                break;
            case 5:
                url = sorted(TidalUrls.favoriteTypeUrl("tracks"), "tidal_my_music_tracks_order");
                break;
            default:
                url = TextUtils.isEmpty(ownerId) ? TidalUrls.userPlaylistsAndFavoritesUrl(0, 9999) : TidalUrls.myPlaylistsUrl(0, 9999);
                break;
        }
        if (TextUtils.isEmpty(url)) {
            listener.onError(new Exception("null account"));
            return;
        }
        send(new Request.Builder().url(url).get(), new ResultErrorListener() {
            @Override
            public void onResult(String content, String source) {
                TidalPlayList page = JsonUtils.fromJson(content, TidalPlayList.class);
                if (page == null) {
                    listener.onError(new Exception(content));
                    return;
                }
                LPPlayMusicList list = page.getLPPlayMusicList(item, item.getLayoutType(), url);
                for (LPPlayItem entry : list.getList()) {
                    if (entry instanceof TidalPlayItem && item.getMyMusicType() != 5) {
                        ((TidalPlayItem) entry).setMyMusicType(item.getMyMusicType());
                    }
                }
                listener.onSuccess(Collections.singletonList(list));
            }

            @Override
            public void onError(Exception error) {
                listener.onError(error);
            }
        });
    }

    /** The favourites url (which ends with the country code) in the chosen order, all at once. */
    private static String sorted(String url, String orderKey) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int query = url.indexOf('?');
        String base = query < 0 ? url : url.substring(0, query);
        return TidalUrls.sortedPageUrl(base, SortOrderPrefs.getSortOrderName(orderKey), 0, 9999);
    }

    /** Sends the request with the account's token; the listener gets the body of a 2xx answer. */
    private void send(final Request.Builder request, final ResultErrorListener listener) {
        TidalAccountManager.getAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                request.header("Authorization", "Bearer " + accessToken);
                ApiClient.getInstance().getClient().newCall(request.build()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        ResponseBody body = response.body();
                        String content = body == null ? "" : body.string();
                        response.close();
                        if (response.isSuccessful()) {
                            listener.onResult(content, "");
                        } else {
                            listener.onError(new Exception(response.code() + " " + content));
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                listener.onError(e);
            }
        });
    }
}
