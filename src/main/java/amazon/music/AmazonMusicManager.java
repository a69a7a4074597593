/*
 * Acts as the single shared client for browsing, searching and rating an Amazon Music catalog, and
 * builds the account and play-list objects that playback code consumes. Browse and search reads go
 * through loadNode and fetchBrowseNode. These key a local response cache by user id plus URL, send
 * the cached ETag, reuse the cached body on an empty reply, refresh the token on 401, retry once
 * on 401 or 5xx, and pass the body to AMParseModel before reporting through a SearchCallback. Root
 * loading, catalog search, album lookup and favorites add requests or reshape results on top of
 * that path. init must run first to supply the context, database and device info, and thumb posts
 * are serialized through the pendingThumbUrl field.
 */
package amazon.music;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicFavoriteResult;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicGenreSearchResult;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicUserInfo;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader;
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.linkplayamazonmusicsdk.model.TrackDefintionInfo;
import com.zentalia.linkplayamazonmusicsdk.model.TrackInstancesItem;
import com.zentalia.linkplayamazonmusicsdk.utils.AMParseModel;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.database.DatabaseManager;
import com.zentalia.lpmdpkit.database.bean.LPMSResponseBodyBean;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;

import account.AmazonAccountManager;
import account.AmazonWebViewClient;

import callback.ActivityStack;
import callback.AuthCallback;
import callback.FavoriteCallback;
import callback.GenreProvider;
import callback.JsonParser;
import callback.ObjectCallback;
import app.play.PlayCallback;
import callback.SearchCallback;

import helper.AmazonMusicSearchManager;
import helper.AmazonRequestManager;
import app.storage.DatabaseHelper;
import xmlyapi.TimeFormatter;
import helper.UrlProvider;

import http.client.BaseHttpClient;
import http.client.HttpResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import device.CacheManager;

/**
 * Lazily created singleton whose instance fields hold the feature flags, format list and
 * thumb-post state that every caller of getInstance shares.
 */
public class AmazonMusicManager {
    /**
     * Non-empty while a thumb post is in flight. Every completion path of sendThumbStatus sets it
     * back to null, and until then further sendThumbStatus calls return without any callback.
     */
    String pendingThumbUrl = null;

    /**
     * Set just before the thumb post is sent again after a token refresh.
     */
    private boolean thumbRefreshed = false;

    /**
     * Created in init and cleared by clear. It stays null until init runs, which is why clear
     * checks it.
     */
    private AmazonMusicSearchManager cache = null;
    private CacheManager deviceInfo;
    private Context context;

    /**
     * Static handle opened by init from the given context. It is replaced each time init is
     * called.
     */
    public static SQLiteDatabase database;
    private static AmazonMusicManager instance;

    private boolean settingEnabled;

    /**
     * Format names reported for the current device. hasHdFormat and has3dFormat compare against
     * exact, case-sensitive strings, and null or empty means neither format is available.
     */
    private List<String> supportedFormats;
    private boolean hdEnabled;
    private boolean spatialEnabled;
    private boolean primeActive;

    /**
     * Synchronized, so concurrent first calls still create only one instance. The instance still
     * needs init before any context-dependent method is used.
     */
    public static synchronized AmazonMusicManager getInstance() {
        if (instance == null) {
            instance = new AmazonMusicManager();
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns an empty string rather than null until init has supplied a CacheManager.
     */
    public String getDeviceId() {
        CacheManager deviceInfo = this.deviceInfo;
        return deviceInfo != null ? deviceInfo.getDeviceId() : "";
    }

    /**
     * Loads the base URL and appends one setting entry to a successful list. On an error code or
     * exception the caller gets the error callback and then also onSuccess with a settings-only
     * list, so it receives two callbacks. onFailure is only forwarded and gets no settings list.
     */
    public void loadRootNodes(final SearchCallback searchCallback) {
        loadNode(UrlProvider.baseUrl, null, new SearchCallback() {
            public void onSuccess(LPPlayMusicList list) {
                if (null != searchCallback) {
                    if (null != list && null != list.getList()) {
                        // The setting entry is added only when the list itself is non-null. A null
                        // result is passed on unchanged.
                        AmazonPlayItem settingItem = new AmazonPlayItem();
                        settingItem.setSettingItem(true);
                        list.getList().add(settingItem);
                    }
                    searchCallback.onSuccess(list);
                }
            }

            public void onFailure(String msg) {
                if (null != searchCallback) {
                    searchCallback.onFailure(msg);
                }
            }

            public void onErrorCode(int errorCode) {
                if (null != searchCallback) {
                    searchCallback.onErrorCode(errorCode);
                    searchCallback.onSuccess(buildSettingsList());
                }
            }

            public void onError(Exception e) {
                if (null != searchCallback) {
                    searchCallback.onError(e);
                    searchCallback.onSuccess(buildSettingsList());
                }
            }
        });
    }

    /**
     * Builds a stand-alone list holding only a setting item, plus the current account and a fixed
     * header, so the settings entry stays reachable when the root request fails.
     */
    private LPPlayMusicList buildSettingsList() {
        LPPlayMusicList settingList = new LPPlayMusicList();
        settingList.setAccount(buildAccount());
        LPPlayHeader header = new AmazonPlayHeader();
        header.setHeadTitle("Amazon music Setting");
        header.setHeadId("Amazon music Setting");
        settingList.setHeader(header);
        AmazonPlayItem it = new AmazonPlayItem();
        it.setSettingItem(true);
        // Collections.singletonList gives an immutable list, so callers cannot add entries to this
        // list the way loadRootNodes adds to a normal result.
        settingList.setList(Collections.singletonList(it));
        return settingList;
    }

    /**
     * Percent-encodes the keywords as UTF-8 before adding them to the query, so "a b" becomes
     * "a+b". If encoding fails, the raw title is used as is.
     */
    public void search(String trackTitle, SearchCallback searchCallback) {
        try {
            trackTitle = URLEncoder.encode(trackTitle, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        loadNode(UrlProvider.baseUrl + "search/?keywords=" + trackTitle, null, searchCallback);
    }

    /**
     * Runs a keyword search and then parses each top-level section's embedded result a second
     * time. Child sections are sorted into the typed fields of one AmazonMusicGenreSearchResult by
     * their parse label. An empty search reports "empty", and an error code is reported as a "need
     * login" exception.
     */
    public void searchCatalog(String key, ActivityStack stack) {
        search(key, new SearchCallback() {
            public void onSuccess(LPPlayMusicList searchResult) {
                // A null or empty search result goes to the error branch. A non-empty one always
                // reaches stack.onSuccess, even when no section matched and every field stays
                // unset.
                if (searchResult != null && searchResult.getList() != null && !searchResult.getList().isEmpty()) {
                    AmazonMusicGenreSearchResult amazonMusicGenreSearchResult = new AmazonMusicGenreSearchResult();
                    for (LPPlayItem playMusicItem : searchResult.getList()) {
                        if (playMusicItem instanceof AmazonPlayItem) {
                            AmazonPlayItem amazonPlayItem = (AmazonPlayItem) playMusicItem;
                            // Only items that carry a stored raw result are parsed again.
                            // getCurrentSearchUrl and getParseLab give the parser the same context
                            // the item was created with.
                            if (!TextUtils.isEmpty(amazonPlayItem.getNowResult())) {
                                LPPlayMusicList musicList = AMParseModel.getInstance()
                                        .parseData(amazonPlayItem.getCurrentSearchUrl(), amazonPlayItem.getNowResult(), amazonPlayItem.getParseLab());
                                if (musicList != null && musicList.getList() != null && !musicList.getList().isEmpty()) {
                                    // The section name decides which set of fields is filled.
                                    // Children of "Amazon Music" map the catalog_* labels, and any
                                    // section other than these two is ignored.
                                    if ("Amazon Music".equalsIgnoreCase(amazonPlayItem.getTrackName())) {
                                        for (LPPlayItem musicItem : musicList.getList()) {
                                            if ((musicItem instanceof AmazonPlayItem)) {
                                                AmazonPlayItem childPlayItem = (AmazonPlayItem) musicItem;
                                                if ("catalog_albums_search_desc".equalsIgnoreCase(childPlayItem.getParseLab())) {
                                                    amazonMusicGenreSearchResult.album = AMParseModel.getInstance()
                                                            .parseData(childPlayItem.getCurrentSearchUrl()
                                                                    , childPlayItem.getNowResult(), childPlayItem.getParseLab());
                                                } else if ("catalog_stations_search_desc".equalsIgnoreCase(childPlayItem.getParseLab())) {
                                                    amazonMusicGenreSearchResult.station = AMParseModel.getInstance()
                                                            .parseData(childPlayItem.getCurrentSearchUrl(), childPlayItem.getNowResult(), childPlayItem.getParseLab());
                                                } else if ("catalog_artists_search_desc".equalsIgnoreCase(childPlayItem.getParseLab())) {
                                                    amazonMusicGenreSearchResult.artist = AMParseModel.getInstance()
                                                            .parseData(childPlayItem.getCurrentSearchUrl(), childPlayItem.getNowResult(), childPlayItem.getParseLab());
                                                } else if ("catalog_playlists_search_desc".equalsIgnoreCase(childPlayItem.getParseLab())) {
                                                    amazonMusicGenreSearchResult.playlist = AMParseModel.getInstance()
                                                            .parseData(childPlayItem.getCurrentSearchUrl(), childPlayItem.getNowResult(), childPlayItem.getParseLab());
                                                } else if ("catalog_tracks_search_desc".equalsIgnoreCase(childPlayItem.getParseLab())) {
                                                    amazonMusicGenreSearchResult.song = AMParseModel.getInstance()
                                                            .parseData(childPlayItem.getCurrentSearchUrl(), childPlayItem.getNowResult(), childPlayItem.getParseLab());
                                                }
                                            }
                                        }
                                    } else if ("My Music".equalsIgnoreCase(amazonPlayItem.getTrackName())) {
                                        for (LPPlayItem musicItem : musicList.getList()) {
                                            if ((musicItem instanceof AmazonPlayItem)) {
                                                AmazonPlayItem childPlayItem = (AmazonPlayItem) musicItem;
                                                if ("library_albums_search_desc".equalsIgnoreCase(childPlayItem.getParseLab())) {
                                                    amazonMusicGenreSearchResult.myMusicAlbum = AMParseModel.getInstance()
                                                            .parseData(childPlayItem.getCurrentSearchUrl(), childPlayItem.getNowResult(), childPlayItem.getParseLab());
                                                } else if ("library_stations_search_desc".equalsIgnoreCase(childPlayItem.getParseLab())) {
                                                    amazonMusicGenreSearchResult.myMusicStation = AMParseModel.getInstance()
                                                            .parseData(childPlayItem.getCurrentSearchUrl(), childPlayItem.getNowResult(), childPlayItem.getParseLab());
                                                } else if ("library_artists_search_desc".equalsIgnoreCase(childPlayItem.getParseLab())) {
                                                    amazonMusicGenreSearchResult.myMusicArtist = AMParseModel.getInstance()
                                                            .parseData(childPlayItem.getCurrentSearchUrl(), childPlayItem.getNowResult(), childPlayItem.getParseLab());
                                                } else if ("library_playlists_search_desc".equalsIgnoreCase(childPlayItem.getParseLab())) {
                                                    amazonMusicGenreSearchResult.myMusicPlaylist = AMParseModel.getInstance()
                                                            .parseData(childPlayItem.getCurrentSearchUrl(), childPlayItem.getNowResult(), childPlayItem.getParseLab());
                                                } else if ("library_tracks_search_desc".equalsIgnoreCase(childPlayItem.getParseLab())) {
                                                    amazonMusicGenreSearchResult.myMusicSong = AMParseModel.getInstance()
                                                            .parseData(childPlayItem.getCurrentSearchUrl(), childPlayItem.getNowResult(), childPlayItem.getParseLab());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    stack.onSuccess(amazonMusicGenreSearchResult);
                } else if (null != stack) {
                    stack.onError(new Exception("empty"));
                }

            }

            public void onError(Exception e) {
                if (null != stack) {
                    stack.onError(e);
                }
            }

            public void onFailure(String msg) {
                if (null != stack) {
                    stack.onError(new Exception(msg));
                }
            }

            // Every error code is reported as the same "need login" exception, so the numeric code
            // is not passed on.
            public void onErrorCode(int code) {
                if (null != stack) {
                    stack.onError(new Exception("need login"));
                }
            }
        });
    }

    /**
     * Uses only the first hit of the track search, and stops without a further callback when
     * onTrackFound rejects its artist. It then scans the artist page for an entry whose name equals
     * the track's album name. Failures at the first stage call onTrackFound(null), and failures at
     * the second stage call onTrackDetail(null).
     */
    public void findTrackAlbum(String trackTitle, final PlayCallback playCallback) {
        // The first-stage callback either returns early or calls onTrackFound(null). Only the
        // nested artist request leads to onTrackDetail.
        loadNode(UrlProvider.trackUrl(trackTitle), "", new SearchCallback() {
            public void onSuccess(LPPlayMusicList searchResult1) {
                if (searchResult1 != null && searchResult1.getList() != null && !searchResult1.getList().isEmpty()) {
                    final LPPlayItem playMusicItem = searchResult1.getList().get(0);
                    if (playMusicItem instanceof AmazonPlayItem) {
                        final AmazonPlayItem amazonPlayItem = (AmazonPlayItem) playMusicItem;
                        if (null != playCallback && !playCallback.onTrackFound(amazonPlayItem)) {
                            return;
                        }
                        // The artist page URL is built from the first hit's artist id with a
                        // trailing slash. For an id "A1" this gives artistUrl() + "A1/".
                        String artistUrl = UrlProvider.artistUrl()
                                + amazonPlayItem.getArtistId() + "/";
                        loadNode(artistUrl, "", new SearchCallback() {
                            public void onSuccess(LPPlayMusicList searchResult2) {
                                if (searchResult2 != null && searchResult2.getList() != null && !searchResult2.getList().isEmpty()) {
                                    for (LPPlayItem playMusicItem : searchResult2.getList()) {
                                        if (playMusicItem != null) {
                                            // TextUtils.equals also counts two nulls as equal, so
                                            // an entry with no name matches a track whose album
                                            // name is null.
                                            String albumTitle = amazonPlayItem.getAlbumName();
                                            String musicName = playMusicItem.getTrackName();
                                            if (TextUtils.equals(albumTitle, musicName) && (playMusicItem instanceof AmazonPlayItem)) {
                                                AmazonPlayItem amazonPlayItem1 = (AmazonPlayItem) playMusicItem;
                                                if (null != playCallback) {
                                                    playCallback.onTrackDetail(amazonPlayItem1);
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                                // Reached when nothing matched or the list was empty. It goes
                                // through this callback's own onError, which calls
                                // onTrackDetail(null).
                                onError(new Exception("get album error"));
                            }

                            public void onFailure(String msg) {
                                if (null != playCallback) {
                                    playCallback.onTrackDetail(null);
                                }
                            }

                            public void onErrorCode(int errorCode) {
                                if (null != playCallback) {
                                    playCallback.onTrackDetail(null);
                                }
                            }

                            public void onError(Exception e) {
                                if (null != playCallback) {
                                    playCallback.onTrackDetail(null);
                                }
                            }
                        });
                        return;
                    }
                }
                if (null != playCallback) {
                    playCallback.onTrackFound(null);
                }
            }

            public void onFailure(String msg) {
                if (null != playCallback) {
                    playCallback.onTrackFound(null);
                }
            }

            public void onErrorCode(int errorCode) {
                if (null != playCallback) {
                    playCallback.onTrackFound(null);
                }
            }

            public void onError(Exception e) {
                if (null != playCallback) {
                    playCallback.onTrackFound(null);
                }
            }
        });
    }

    /**
     * Drops the in-memory search cache and the database responses saved under the "Prime" source,
     * the same tag fetchBrowseNode passes to saveResponse.
     */
    public void clear() {
        if (null != cache) {
            cache.clearCache();
        }
        DatabaseManager.getInstance().clear("Prime");
    }

    /**
     * Synchronized together with pendingThumbUrl so that only one thumb post is active. A URL that
     * is empty or lacks "http" fails at once through onError.
     */
    public synchronized void sendThumbStatus(final String url, final String thumbValue, final String time, final SearchCallback searchCallback) {
        LogUtils.info("LPMSAmazonMusic", "sendThumbStatus url = " + url);
        if (TextUtils.isEmpty(url) || (!url.contains("http") && !url.contains("https"))) {
            if (null != searchCallback) {
                searchCallback.onError(new Exception("error url = " + url));
            }
            return;
        }
        // only one thumb request is sent at a time
        if (!TextUtils.isEmpty(pendingThumbUrl)) {
            return;
        }
        // Marks the post as in flight before the request starts. A second call made before the
        // response arrives returns at the pending check above.
        pendingThumbUrl = url;
        // Takes the one-shot refreshed state for this attempt. The first call sends false, and the
        // resend after a token refresh sends true.
        final boolean refreshed = thumbRefreshed;
        thumbRefreshed = false;
        // trackPosition is placed in the JSON without quotes, so time must be numeric text. For
        // thumbValue v and time "12" the body is {"thumbRating":"v","trackPosition":
        // 12,"wallClockTime": "<now>"}.
        String content = String.format("{\"thumbRating\":\"%s\",\"trackPosition\": %s,\"wallClockTime\": \"%s\"}", thumbValue, time + "", TimeFormatter.nowFormatted());
        AmazonRequestManager.getInstance().postThumbStatus(url, content, new BaseHttpClient.ResponseCallback() {
            public void onError(Exception e) {
                LogUtils.info("LPMSAmazonMusic", "sendThumbStatus error = " + e.getMessage());
                if (null != searchCallback) {
                    searchCallback.onError(e);
                }
                pendingThumbUrl = null;
            }

            public void onSuccess(Object body) {
                if (body == null) {
                    onError(new Exception("response is null"));
                    return;
                }
                HttpResult response = (HttpResult) body;
                String responseString = response.text;
                LogUtils.info("LPMSAmazonMusic", "sendThumbStatus = " + responseString);
                // Only status 200 counts as success, and the callback then receives a null list.
                if (response != null && response.statusCode == 200) {
                    if (null != searchCallback) {
                        searchCallback.onSuccess(null);
                    }
                    pendingThumbUrl = null;
                    return;
                }
                // The first 401 triggers one token refresh. pendingThumbUrl is cleared before the
                // recursive call, or that call would return at the pending check without sending.
                if (response != null && response.statusCode == 401 && !refreshed) {
                    // refresh the token, then send again
                    AmazonAccountManager.refreshToken(new ObjectCallback() {
                        public void onSuccess(String token) {
                            // Setting the flag before the recursive call is what limits the
                            // refresh to one. The next call reads true and will not refresh again.
                            thumbRefreshed = true;
                            pendingThumbUrl = null;
                            sendThumbStatus(url, thumbValue, time, searchCallback);
                        }

                        public void onError(Exception e) {
                            LogUtils.info("LPMSAmazonMusic", "sendThumbStatus error = " + e.getMessage());
                            if (null != searchCallback) {
                                searchCallback.onError(e);
                            }
                            pendingThumbUrl = null;
                        }
                    });
                    return;
                }
                // Any other status, or a second 401, is routed to onError, which reports it and
                // clears pendingThumbUrl.
                onError(new Exception("code = " + response.statusCode + " result = " + responseString));
            }
        });
    }

    /**
     * Reads the thumb state for a track. isRetry is false on the first call, and a transport error
     * or unexpected status then gets one more attempt before the error reaches the caller.
     */
    public void getThumbStatus(final String url, final boolean isRetry, final SearchCallback searchCallback) {
        LogUtils.info("LPMSAmazonMusic", "getThumbStatus url = " + url);
        if (TextUtils.isEmpty(url) || (!url.contains("http") && !url.contains("https"))) {
            if (null != searchCallback) {
                searchCallback.onError(new Exception("error url = " + url));
            }
            return;
        }
        AmazonRequestManager.getInstance().get(url, new BaseHttpClient.ResponseCallback() {
            public void onError(Exception e) {
                LogUtils.info("LPMSAmazonMusic", "getThumbStatus error = " + e.getMessage());
                // the first failure is retried once
                if (isRetry) {
                    if (null != searchCallback) {
                        searchCallback.onError(e);
                    }
                } else {
                    // Retries with isRetry true, so a second failure is passed to the callback.
                    getThumbStatus(url, true, searchCallback);
                }
            }

            public void onSuccess(Object body) {
                if (body == null) {
                    searchCallback.onError(new Exception("response is null"));
                    return;
                }
                HttpResult response = (HttpResult) body;
                String responseString = response.text;
                LogUtils.info("LPMSAmazonMusic", "getThumbStatus = " + responseString);
                // A 200 body is parsed with the URL from the response and an empty parse label.
                if (response.statusCode == 200) {
                    if (null != searchCallback) {
                        searchCallback.onSuccess(AMParseModel.getInstance().parseData(response.url, responseString, ""));
                    }
                    return;
                }
                if (response.statusCode == 401) {
                    // refresh the token, then ask again
                    AmazonAccountManager.refreshToken(new ObjectCallback() {
                        public void onSuccess(String token) {
                            // After a successful refresh the request is sent again with isRetry
                            // false, which also restores the one extra retry for a transport
                            // error.
                            getThumbStatus(url, false, searchCallback);
                        }

                        public void onError(Exception e) {
                            LogUtils.info("LPMSAmazonMusic", "getThumbStatus error = " + e.getMessage());
                            if (isRetry) {
                                if (null != searchCallback) {
                                    searchCallback.onError(e);
                                }
                            } else {
                                getThumbStatus(url, true, searchCallback);
                            }
                        }
                    });
                    return;
                }
                // Statuses other than 200 and 401 go through onError, so they are retried once
                // like transport errors.
                onError(new Exception("code = " + response.statusCode + " result = " + responseString));
            }
        });
    }

    /**
     * Prepares a WebView for the sign-in pages. JavaScript and DOM storage are turned on, and
     * AmazonWebViewClient is installed to pass the result to authCallback.
     */
    public void setupWebView(WebView webView, AuthCallback authCallback) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebViewClient(new AmazonWebViewClient(authCallback));
    }

    /**
     * Builds a colon-separated command string with the user id, the encoded access and refresh
     * tokens, and the expiry. trackTitle is passed to DebugLog.encode with each token.
     */
    public String buildPrimeToken(String trackTitle) {
        LPAccount account = this.buildAccount();
        StringBuilder url = new StringBuilder();
        url.append("setPrimeToken:");
        url.append("username=").append(account.getUserId()).append(":");
        String accessToken = account.getToken();
        url.append("token=").append(DebugLog.encode(trackTitle, accessToken, context)).append(":");
        url.append("refreshToken=").append(DebugLog.encode(trackTitle, account.getRefreshToken(), context)).append(":");
        url.append("expires_in=").append(account.getExpiredIn());
        // Every "+" in the finished string is replaced, so an encoded token "a+b" appears as
        // "a%2Bb".
        return url.toString().replace("+", "%2B");
    }

    /**
     * Always returns an account tagged "Prime". Without stored user info it holds only a
     * device-based user id and no token.
     */
    public LPAccount buildAccount() {
        LPAccount account = new LPAccount();
        account.setSource("Prime");
        // Fallback id used when nobody is signed in. It also makes the cache keys in userKey
        // differ per device.
        String uid = "amazon_music" + DebugLog.getDeviceId();
        account.setUserId(uid);
        AmazonMusicUserInfo amazonMusicUserInfo = AmazonAccountManager.getUserInfo();
        if (null != amazonMusicUserInfo) {
            account.setUserName(amazonMusicUserInfo.getShowName());
            // The signed-in user id replaces the device-based fallback.
            account.setUserId(amazonMusicUserInfo.getUserId());
            account.setToken(amazonMusicUserInfo.getAccessToken());
            account.setRefreshToken(amazonMusicUserInfo.getRefreshToken());
            account.setExpiredIn(amazonMusicUserInfo.getExpires());
        }
        return account;
    }

    /**
     * Returns null until init has supplied a context. Data is kept in the private
     * "Amazon_Music_Data" preferences file.
     */
    public SharedPreferences getPreferences() {
        return null != this.context ? this.context.getSharedPreferences("Amazon_Music_Data", Context.MODE_PRIVATE) : null;
    }

    /**
     * Prefixes the URL with the current user id, so each account keeps separate cached responses.
     * User "u1" and URL "X" give the key "u1X".
     */
    private String userKey(final String url) {
        return buildAccount().getUserId() + url;
    }

    /**
     * Routes library artist URLs through browseArtist. All other URLs, including empty ones, get a
     * single fetchBrowseNode with server-error retry allowed.
     */
    public void loadNode(final String url, final String suffix, final SearchCallback searchCallback) {
        if (TextUtils.isEmpty(url) || !url.contains("library/artists/")) {
            fetchBrowseNode(false, url, suffix, searchCallback);
        } else {
            browseArtist(url, suffix, searchCallback);
        }
    }

    /**
     * Fetches the library artist page first. If its header carries an artist ASIN, it loads
     * artistUrl() + asin + "/" and passes that list to the caller instead.
     */
    private void browseArtist(final String url, final String suffix, final SearchCallback searchCallback) {
        fetchBrowseNode(false, url, suffix, new SearchCallback() {
            public void onSuccess(LPPlayMusicList searchResult) {
                if (null != searchResult && searchResult.getHeader() instanceof AmazonPlayHeader) {
                    AmazonPlayHeader header = (AmazonPlayHeader) searchResult.getHeader();
                    // Without an ASIN, or when the header is not an AmazonPlayHeader, the first
                    // result is returned as it is.
                    if (!TextUtils.isEmpty(header.getArtistAsin())) {
                        String url1 = UrlProvider.artistUrl() + header.getArtistAsin() + "/";
                        fetchBrowseNode(false, url1, suffix, searchCallback);
                        return;
                    }
                }
                if (null != searchCallback) {
                    searchCallback.onSuccess(searchResult);
                }
            }

            public void onFailure(String msg) {
                if (null != searchCallback) {
                    searchCallback.onFailure(msg);
                }
            }

            public void onErrorCode(int errorCode) {
                if (null != searchCallback) {
                    searchCallback.onErrorCode(errorCode);
                }
            }

            public void onError(Exception e) {
                if (null != searchCallback) {
                    searchCallback.onError(e);
                }
            }
        });
    }

    /**
     * ignoreServerError is false on a first call and true on the one retry. It covers both 5xx and
     * 401, so after any single retry no further retry or token refresh happens.
     */
    public void fetchBrowseNode(final boolean ignoreServerError, final String url, final String suffix, final SearchCallback searchCallback) {
        LogUtils.debug("LPMSAmazonMusic", "getBrowseNodeData = " + url + " lab = " + suffix);
        // Looks up the cached body and ETag saved for this user and URL. When nothing is cached,
        // both stay empty.
        String localKey = userKey(url);
        LPMSResponseBodyBean responseBodyBean = DatabaseManager.getInstance().getResponse(localKey);
        String oldResult = "";
        String etag = "";
        if (null != responseBodyBean) {
            etag = responseBodyBean.getETag();
            oldResult = responseBodyBean.getResult();
        }
        final String result = oldResult;
        // the cached ETag is sent along; an empty reply falls back to the cached result
        AmazonRequestManager.getInstance().getWithEtag(url, etag, new BaseHttpClient.ResponseCallback() {
            public void onError(Exception e) {
                e.printStackTrace();
                LogUtils.info("LPMSAmazonMusic", "getBrowseNodeData error = " + e.getMessage());
                searchCallback.onError(e);
            }

            public void onSuccess(Object body) {
                if (body == null) {
                    searchCallback.onError(new Exception("response is null"));
                    return;
                }
                HttpResult response = (HttpResult) body;
                String responseString = response.text;
                // 200 and 304 are treated alike. The new ETag and body are saved, then parsed with
                // the response URL and the caller's suffix.
                if (response != null && (response.statusCode == 200 || response.statusCode == 304)) {
                    try {
                        String e = "";
                        if (null != response.headers) {
                            e = response.headers.get("ETag");
                        }
                        // An empty body, as a 304 reply brings, is replaced by the cached result
                        // before saving and parsing, so the cache keeps its last full body.
                        if (TextUtils.isEmpty(responseString)) {
                            responseString = result;
                        }
                        // The entry is saved under the "Prime" source, which lets clear remove all
                        // of these entries together.
                        DatabaseManager.getInstance().saveResponse("Prime", localKey, e, responseString);
                        if (null != searchCallback) {
                            searchCallback.onSuccess(AMParseModel.getInstance().parseData(response.url, responseString, suffix));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        onError(e);
                    }
                } else if ((null == response || response.statusCode != 403) && (null == response || response.statusCode != 401)) {
                    // A 409 whose body contains "upsell_banner" is passed to onFailure as raw
                    // text. Any other 409 body is parsed with the request URL and no suffix.
                    if (null != response && response.statusCode == 409) {
                        LogUtils.info("LPMSAmazonMusic", "code = 409 result = " + responseString);
                        if (responseString.contains("upsell_banner")) {
                            searchCallback.onFailure(responseString);
                        } else if (null != searchCallback) {
                            searchCallback.onSuccess(AMParseModel.getInstance().parseData(url, responseString, ""));
                        }
                    } else if (response != null && response.statusCode >= 500 && response.statusCode < 600 && !ignoreServerError) {
                        fetchBrowseNode(true, url, suffix, searchCallback);
                    } else {
                        onError(new Exception("code = " + response.statusCode + " result = " + responseString));
                    }
                } else {
                    LogUtils.info("LPMSAmazonMusic", "code = " + response.statusCode + " result = " + responseString);
                    // Only the first 401 refreshes the token and retries. A 403, or a 401 on the
                    // retry, goes straight to onErrorCode.
                    if (response.statusCode == 401 && !ignoreServerError) {
                        AmazonAccountManager.refreshToken(new ObjectCallback() {
                            public void onSuccess(String token) {
                                fetchBrowseNode(true, url, suffix, searchCallback);
                            }

                            public void onError(Exception e) {
                                // When the refresh fails, the caller gets the original 401 code
                                // and no exception.
                                searchCallback.onErrorCode(response.statusCode);
                            }
                        });
                    } else {
                        searchCallback.onErrorCode(response.statusCode);
                    }
                }
            }
        });
        
    }

    /**
     * Parses JSON the caller already has, the same way fetchBrowseNode parses a response, with no
     * request and no cache write.
     */
    public void deliverParsed(String url, String suffix, String json, SearchCallback callback) {
        if (null != callback) {
            callback.onSuccess(AMParseModel.getInstance().parseData(url, json, suffix));
        }
    }

    /**
     * Runs one load per requested favorite type. Both result holders are sized to the number of
     * types, so with no types nothing is loaded and no callback fires.
     */
    public void loadFavoritePaths(final FavoriteCallback favoriteCallback, final int... typeArray) {
        final AmazonMusicFavoriteResult favoriteResult = new AmazonMusicFavoriteResult(typeArray.length);
        final AmazonMusicFavoriteResult cachedResult = new AmazonMusicFavoriteResult(typeArray.length);
        for (final int type : typeArray) {
            // The favorite type selects the relative path, which is appended to the base URL and
            // is also the cache key.
            String searchUrl = favoriteResult.getPaths(type);
            String url = UrlProvider.baseUrl + searchUrl;
            String localKey = userKey(url);
            LPMSResponseBodyBean cache = DatabaseManager.getInstance().getResponse(localKey);
            // Cached data is parsed and passed to cachedResult before the network request. The
            // callback can therefore see cached data first and fresh data later.
            if (cache != null && !TextUtils.isEmpty(cache.getResult())) {
                LPPlayMusicList parsed = AMParseModel.getInstance().parseData(url, cache.getResult(), "");
                cachedResult.setResultByPath(type, parsed, favoriteCallback);
            }
            // Each failure records a null result for its type and also calls onError, so one
            // request's failure does not stop the other types.
            loadNode(url, "", new SearchCallback() {
                public void onSuccess(LPPlayMusicList c) {
                    favoriteResult.setResultByPath(type, c, favoriteCallback);
                }

                public void onFailure(String msg) {
                    favoriteResult.setResultByPath(type, null, favoriteCallback);
                    if (null != favoriteCallback) {
                        favoriteCallback.onError(new Exception(msg));
                    }
                }

                public void onErrorCode(int errorCode) {
                    favoriteResult.setResultByPath(type, null, favoriteCallback);
                    if (null != favoriteCallback) {
                        favoriteCallback.onError(new Exception("errorCode = "  + errorCode));
                    }
                }

                public void onError(Exception e) {
                    favoriteResult.setResultByPath(type, null, favoriteCallback);
                    if (null != favoriteCallback) {
                        favoriteCallback.onError(e);
                    }
                }
            });
        }
    }

    /**
     * Must be called before methods that need the context, database, search cache or device info.
     * Calling it again replaces all four.
     */
    public void init(Context context, CacheManager deviceInfo) {
        this.context = context;
        database = DatabaseHelper.openDatabase(context);
        this.cache = new AmazonMusicSearchManager();
        this.deviceInfo = deviceInfo;
    }

    public boolean isSettingEnabled() {
        return this.settingEnabled;
    }

    public boolean isPrimeActive() {
        return primeActive;
    }

    public boolean isHdEnabled() {
        return hdEnabled;
    }

    public boolean isSpatialEnabled() {
        return spatialEnabled;
    }

    /**
     * Needs all four of these: an HD format, HD enabled, a 3D format and spatial enabled. Formats
     * ["HD"] with both settings on give false because "3D" is missing.
     */
    public boolean supportsHdSpatial() {
        return isHdPlayable() && has3dFormat() && spatialEnabled;
    }

    public boolean isHdPlayable() {
        return hasHdFormat() && hdEnabled;
    }

    public void setSettingEnabled(boolean settingEnabled) {
        this.settingEnabled = settingEnabled;
    }

    public void setSpatialEnabled(boolean spatialEnabled) {
        this.spatialEnabled = spatialEnabled;
    }

    /**
     * Matches "3D" exactly, so "3d" does not count.
     */
    public boolean has3dFormat() {
        if (null != supportedFormats && !supportedFormats.isEmpty()) {
            for (String format : supportedFormats) {
                if ("3D".equals(format)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasHdFormat() {
        if (null != supportedFormats && !supportedFormats.isEmpty()) {
            for (String format : supportedFormats) {
                if ("HD".equals(format)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void setHdEnabled(boolean hdEnabled) {
        this.hdEnabled = hdEnabled;
    }

    /**
     * Private so that instances come only from getInstance.
     */
    private AmazonMusicManager() {
    }

    /**
     * Stores the caller's list reference, which the has*Format checks read on each call.
     */
    public void setSupportedFormats(List<String> supportedFormats) {
        this.supportedFormats = supportedFormats;
    }

    public void setPrimeActive(boolean primeActive) {
        this.primeActive = primeActive;
    }

    /**
     * Builds a one-entry play list for item. For items whose type is not 5, the header is derived
     * from the item. With auto set, a type-5 item uses the original header's father item as the
     * list entry and header source.
     */
    public LPPlayMusicList buildPlayList(AmazonPlayHeader header, AmazonPlayItem item, boolean auto) {
        LPPlayMusicList playList = new LPPlayMusicList();
        // Copies the header through a JSON round trip, so the edits below do not change the
        // caller's header. If the copy fails, the list gets no header or index.
        LPPlayHeader playHeader = JsonUtils.fromJson(JsonUtils.toJson(header), AmazonPlayHeader.class);
        if (null != playHeader && null != item) {
            AmazonPlayItem parent;
            playHeader.setSearchUrl(item.getCurrentSearchUrl());
            // For items not of type 5, the header title, URL, image and type come from the item
            // itself.
            if (item.getItemType() != 5) {
                playHeader.setHeadTitle(item.getTrackName());
                parent = item;
                String headUrl = parent.getTrackUrl();
                // Adds the trailing slash the browse URLs use, so "abc" becomes "abc/". Empty URLs
                // are left alone.
                if (!TextUtils.isEmpty(headUrl) && !headUrl.endsWith("/")) {
                    headUrl += "/";
                }
                playHeader.setSearchUrl(headUrl);
                playHeader.setImageUrl(parent.getTrackImage());
                playHeader.setHeadType(parent.getItemType());
                // A leaf item that is a play node gets header type 4 instead of its own type.
                if (!parent.isHavChild() && parent.isPlayNode()) {
                    playHeader.setHeadType(4);
                }
            } else {
                parent = item;
            }
            // With auto set, a type-5 item under a header whose type is not 5 moves the header to
            // the father item. Without a father the item itself is kept.
            if (auto && item.getItemType() == 5 && playHeader.getHeadType() != 5) {
                AmazonPlayItem father = header.getFatherPlayItem() instanceof AmazonPlayItem ? (AmazonPlayItem) header.getFatherPlayItem() : null;
                if (null != father) {
                    parent = father;
                    playHeader.setHeadTitle(parent.getTrackName());
                    playHeader.setHeadType(parent.getItemType());
                    playHeader.setImageUrl(parent.getTrackImage());
                }
            }
            playList.setHeader(playHeader);
            // The index comes from the original item before it is replaced by its parent.
            playList.setIndex(item.getCurrentPosition());
            item = parent;
        }
        // The list always holds exactly one entry. It is null when item was null.
        List<LPPlayItem> list = new ArrayList<>();
        list.add(item);
        playList.setList(list);
        playList.setAccount(getInstance().buildAccount());
        return playList;
    }

    /**
     * Only type-5 items under an AmazonPlayHeader are handled. Otherwise the list is returned
     * unchanged. genreProvider.onResult is called once on every path, sometimes after one or two
     * nested requests.
     */
    public void fillFastPlayItems(final LPPlayMusicList musicList, final AmazonPlayItem item, final AmazonPlayItem nextItem, final GenreProvider genreProvider) {
        if (null == musicList || null == item || item.getItemType() != 5) {
            genreProvider.onResult(musicList);
            return;
        }
        AmazonPlayHeader playHeader = null;
        if (musicList.getHeader() instanceof AmazonPlayHeader) {
            playHeader = (AmazonPlayHeader) musicList.getHeader();
        }
        if (null == playHeader) {
            genreProvider.onResult(musicList);
            return;
        }
        // Milliseconds left until the item's play URL expires. If parsing fails it stays 0, which
        // forces a refetch when a track URL exists.
        long expire = 0L;
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.US);
            // The trailing "Z" becomes " UTC" so that the zone fits the pattern's " Z" field. The
            // result minus the current time gives the remaining lifetime.
            expire = df.parse(item.getExpires().replace("Z", " UTC")).getTime();
            expire -= System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        final AmazonPlayHeader header = playHeader;
        // The list is attached to the header first and filled in later, so the header already
        // points at it when onResult fires.
        final List<AmazonPlayItem> playItems = new ArrayList<>();
        header.setFastPlayItems(playItems);
        // the play URL is fetched again only when it expires within five minutes
        if (expire > 300000L || TextUtils.isEmpty(item.getTrackUrl())) {
            playItems.add(item);
            if (null != nextItem && nextItem.getItemType() == 5) {
                playItems.add(nextItem);
            }
            genreProvider.onResult(musicList);
            return;
        }
        // Fetches details for the current item first, then for the next item if it is type 5. Each
        // failed fetch falls back to the unchanged item.
        fetchPlayUrl(item.getTrackUrl(), new JsonParser() {
            public void onSuccess(String json) {
                playItems.add(applyTrackDetails(json, item));
                if (nextItem != null && nextItem.getItemType() == 5) {
                    // The next item is fetched only after the current one succeeds. This keeps the
                    // current item first in playItems.
                    fetchPlayUrl(nextItem.getTrackUrl(), new JsonParser() {
                        public void onSuccess(String json) {
                            playItems.add(applyTrackDetails(json, nextItem));
                            genreProvider.onResult(musicList);
                        }

                        public void onError() {
                            playItems.add(nextItem);
                            genreProvider.onResult(musicList);
                        }
                    });
                    return;
                }
                genreProvider.onResult(musicList);
            }

            // When the current item's fetch fails, the next item is not fetched either. Both are
            // added as they are.
            public void onError() {
                playItems.add(item);
                if (nextItem != null && nextItem.getItemType() == 5) {
                    playItems.add(nextItem);
                }
                genreProvider.onResult(musicList);
            }
        });
    }

    /**
     * Delivers the body of a 200 response to onSuccess. Any other status, a null body, a transport
     * error or an exception thrown inside onSuccess calls onError.
     */
    final void fetchPlayUrl(String url, final JsonParser jsonParser) {
        AmazonRequestManager.getInstance().get(url, new BaseHttpClient.ResponseCallback() {
            public void onError(Exception e) {
                e.printStackTrace();
                jsonParser.onError();
            }

            public void onSuccess(Object body) {
                if (body == null) {
                    jsonParser.onError();
                    return;
                }
                HttpResult response = (HttpResult) body;
                String responseString = response.text;
                if (response != null && response.statusCode == 200) {
                    try {
                        // An exception from onSuccess leads to onError, so work done before the
                        // throw may be followed by the error path.
                        jsonParser.onSuccess(responseString);
                    } catch (Exception e) {
                        e.printStackTrace();
                        jsonParser.onError();
                    }
                } else {
                    onError(new Exception());
                }
            }
        });
    }

    /**
     * Looks up the track instance named by "result", then its track definition. It copies the
     * audio expiry, headers and URI onto item and returns the same object.
     */
    final AmazonPlayItem applyTrackDetails(String result, AmazonPlayItem item) {
        try {
            JSONObject data = new JSONObject(result);
            // "#" characters are removed from the reference, so "#t1" becomes the key "t1". A
            // missing result leaves item unchanged.
            String trackInstance = data.isNull("result") ? "" : data.getString("result").replace("#", "");
            if (!TextUtils.isEmpty(trackInstance)) {
                JSONObject trackDefinitions = data.isNull("trackDefinitions") ? null : data.getJSONObject("trackDefinitions");
                JSONObject trackInstances = data.isNull("trackInstances") ? null : data.getJSONObject("trackInstances");
                // An unknown instance key leaves item unchanged.
                if (trackInstances != null && !trackInstances.isNull(trackInstance)) {
                    TrackInstancesItem trackInstancesItem = JsonUtils.fromJson(trackInstances.getJSONObject(trackInstance).toString(), TrackInstancesItem.class);
                    if (null != trackInstancesItem) {
                        item.setPlaybackEventCollector(trackInstancesItem.getPlaybackEventCollector());
                        // The instance's trackDefinition reference is also stripped of "#" and
                        // used as the key into trackDefinitions.
                        TrackDefintionInfo trackDefinitionItem = JsonUtils.fromJson(trackDefinitions.getJSONObject(trackInstancesItem.getTrackDefinition().replace("#", "")).toString(), TrackDefintionInfo.class);
                        // The three fields are set only when an audio block exists. The headers
                        // are stored as JSON text.
                        if (null != trackDefinitionItem && null != trackDefinitionItem.getAudio()) {
                            item.setExpires(String.valueOf(trackDefinitionItem.getAudio().getExpires()));
                            item.setHeaders(JsonUtils.toJson(trackDefinitionItem.getAudio().getHeaders()));
                            item.setPlayUrl(trackDefinitionItem.getAudio().getUri());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse exception is caught, so item is returned with whatever fields were set before
        // the failure.
        return item;
    }

    /**
     * Returns null until init has been called.
     */
    public CacheManager getDeviceInfo() {
        return deviceInfo;
    }
}
