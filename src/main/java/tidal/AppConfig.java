package tidal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.galsaza.triangle.R;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmstidal.bean.TidalAlbumDetailResult;
import com.zentalia.lpmstidal.bean.TidalArtistDetailResult;
import com.zentalia.lpmstidal.bean.TidalFavoriteResult;
import com.zentalia.lpmstidal.bean.TidalPlayHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalPlayList;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.network.ApiClient;
import app.network.SortOrderPrefs;
import app.network.TidalUrls;
import app.tidal.PlayListCallback;
import app.tidal.ResultErrorListener;
import app.tidal.TidalFavoriteCallback;
import app.tidal.TidalListListener;
import app.tidal.TokenCallback;
import app.tidal.login.TidalAccountManager;
import app.tidal.login2.TidalLoginHelper;
import c9.ServiceType;
import callback.ErrorCallback;
import callback.LoginCallback;
import com.galsaza.app.WAApplication;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import player.host.MediaInfoHolder;

/**
 * The Tidal pages' core: the signed-in account (kept per speaker, TidalAccountManager), the
 * speaker's Tidal features, the subscription state (free unless the subscription call says
 * premium), the chosen quality, and the calls of the Tidal web API (browse, detail pages, search,
 * favourites, the user's playlists). Every call carries the account's token; a listener gets the
 * body of a 2xx answer and its ETag (an edit of a playlist sends it back), else the error.
 */
public class AppConfig {

    private static final String CHROME_PACKAGE = "com.android.chrome";
    private static final String PREFS = "lpms_tidal";
    private static final String CURRENT_USER = "tidal_current_user";
    private static AppConfig instance;

    /** The app's client settings of the music services (none unless the app provides them). */
    private final Map<ServiceType, String> serviceValues = new EnumMap<>(ServiceType.class);
    private final CacheManager cacheManager = new CacheManager();
    private volatile boolean premium;
    private String tidalQuality;
    private String audioSurround;
    private boolean supportsLatestTidal;
    private boolean legacyRelease;
    private boolean versionSupported;
    private boolean tidal23;
    private boolean loginPending;

    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();
        }
        return instance;
    }

    /** The service that keeps the Tidal favourites (their session key and loading). */
    public static AppConfig getTidalService() {
        return getInstance();
    }

    // ---- account, settings ----

    public SharedPreferences getPrefs() {
        Context context = MediaInfoHolder.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The speaker (UUID) whose Tidal account is in use. */
    public String getCurrentUserId() {
        SharedPreferences prefs = getPrefs();
        return prefs == null ? "" : prefs.getString(CURRENT_USER, "");
    }

    public CacheManager getCacheManager() {
        return cacheManager;
    }

    public String getServiceValue(ServiceType type) {
        String value = serviceValues.get(type);
        return value == null ? "" : value;
    }

    public void setServiceValue(ServiceType type, String value) {
        serviceValues.put(type, value);
    }

    public LPAccount getAccount() {
        return TidalPlayList.tidalAccount();
    }

    public LPAccount getUserInfo() {
        return getAccount();
    }

    /** Identifies the account the favourites were loaded for. */
    public String getTidalSessionKey() {
        String userId = getAccount().getUserId();
        return userId == null ? "" : userId;
    }

    /** Set from the subscription call (TidalAccountManager.getPremiumState). */
    public void setPremium(boolean premium) {
        this.premium = premium;
    }

    public boolean isFreeSubscription() {
        return !premium;
    }

    /** The quality chosen on the quality page: 0 low, 1 low 320, 2 high, 3 max. */
    public int getAudioQuality() {
        int quality = TidalAccountManager.getLocalQuality();
        return quality < 0 || quality > 3 ? 0 : quality;
    }

    public int getQualityIndex() {
        return getAudioQuality();
    }

    public void setAudioQuality(int quality) {
        TidalAccountManager.setLocalQuality(quality);
    }

    /** The chosen quality as the speaker names it. */
    public String getQuality() {
        switch (getAudioQuality()) {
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

    // ---- the speaker's Tidal features (TidalLoginHelper.updateTidalUserInfo) ----

    public void setTidalQuality(String quality) {
        this.tidalQuality = quality;
    }

    public void setAudioSurround(String audioSurround) {
        this.audioSurround = audioSurround;
    }

    public void setSupportsLatestTidal(boolean supportsLatestTidal) {
        this.supportsLatestTidal = supportsLatestTidal;
    }

    public void setLegacyRelease(boolean legacyRelease) {
        this.legacyRelease = legacyRelease;
    }

    public void setVersionSupported(boolean versionSupported) {
        this.versionSupported = versionSupported;
    }

    public void setTidal23(boolean tidal23) {
        this.tidal23 = tidal23;
    }

    public void setLoginPending(boolean loginPending) {
        this.loginPending = loginPending;
    }

    /** The speaker's Tidal qualities include the highest one. */
    public boolean isMaxQualityEnabled() {
        return tidalQuality != null && tidalQuality.toUpperCase(Locale.ROOT).contains("HI_RES");
    }

    public boolean isAtmosSupported() {
        return audioSurround != null && audioSurround.toUpperCase(Locale.ROOT).contains("ATMOS");
    }

    /** Top-hits search needs the speaker's Tidal service 2.2.1 or later. */
    public boolean isTopSearchEnabled() {
        return supportsLatestTidal;
    }

    /** Autoplay is a setting of the speaker's Tidal service 2.3 and later. */
    public boolean isAutoplaySupported() {
        return tidal23;
    }

    /** The app's playlists take Tidal tracks from version 1.2 of the music SDK on. */
    public boolean isPlaylistEnabled() {
        return versionSupported;
    }

    /** Firmware released before the collection change (2020-12-22). */
    public boolean isLegacyRelease() {
        return legacyRelease;
    }

    /**
     * The sign-in code the speaker exchanges for the account: the code of the redirect address the
     * sign-in page answered with (or the text itself), with the redirect, client and speaker.
     */
    public String buildAuthCode(String result, String uuid) {
        String code = result == null ? "" : result;
        Uri uri = Uri.parse(code);
        if (uri != null && uri.isHierarchical() && !TextUtils.isEmpty(uri.getQueryParameter("code"))) {
            code = uri.getQueryParameter("code");
        }
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("redirectUri", TidalAccountManager.getRedirectUrl());
            json.put("clientId", TidalAccountManager.getClientId());
            json.put("uuid", uuid == null ? "" : uuid);
            return json.toString();
        } catch (Exception e) {
            return code;
        }
    }

    // ---- sign-in ----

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

    // ---- play lists ----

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

    /**
     * A browsed page (url) read as the play list of item: a page of items, or (a section list
     * such as the genres) the sections to open.
     */
    public LPPlayMusicList parseMusicList(TidalPlayItem item, String url, String content) {
        String layout = item == null ? TidalPlayHeader.TidalLayoutType.INTACT : item.getLayoutType();
        if (content != null && content.trim().startsWith("[")) {
            return sectionList(item, url, content);
        }
        TidalPlayList page = JsonUtils.fromJson(content, TidalPlayList.class);
        if (page == null) {
            return null;
        }
        return page.getLPPlayMusicList(item, layout, url);
    }

    private LPPlayMusicList sectionList(TidalPlayItem father, String url, String content) {
        List<TidalPlayItem> items = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(content);
            String parent = father == null || father.getPath() == null ? "" : father.getPath();
            for (int i = 0; i < array.length(); i++) {
                JSONObject s = array.getJSONObject(i);
                TidalPlayItem item = new TidalPlayItem();
                item.setTrackName(s.optString("name"));
                item.setPath(parent + "/" + s.optString("path"));
                item.setLayoutType(TidalPlayHeader.TidalLayoutType.GALLERY);
                item.setHasPlaylists(s.optBoolean("hasPlaylists"));
                item.setHasAlbums(s.optBoolean("hasAlbums"));
                item.setHasArtists(s.optBoolean("hasArtists"));
                item.setHasTracks(s.optBoolean("hasTracks"));
                String image = s.optString("image");
                item.setTrackImage(TextUtils.isEmpty(image) ? "" : app.tidal2.TidalUrls.getImageUrl(image, "460x306"));
                item.setPosition(i);
                items.add(item);
            }
        } catch (Exception e) {
            return null;
        }
        TidalPlayHeader header = new TidalPlayHeader();
        header.setMediaSource("Tidal");
        header.setSearchUrl(url);
        header.setLayoutType(TidalPlayHeader.TidalLayoutType.GALLERY);
        header.setTotalTracks(String.valueOf(items.size()));
        header.setNextPageOffset(items.size());
        if (father != null) {
            header.setHeadTitle(father.getTrackName());
            header.setFatherPlayItem(father);
        }
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        list.setList(items);
        list.setAccount(getAccount());
        return list;
    }

    /**
     * The sections of an album (its tracks, the artist's other albums, similar albums) or an
     * artist (top tracks, albums, EPs and singles, biography, related artists) page.
     */
    public void loadItemList(TidalPlayItem item, Context context, TidalListListener listener) {
        if (item == null) {
            listener.onError(new Exception("null item"));
            return;
        }
        String id = item.getTrackId();
        if (item.getItemType() == 2) {
            TidalAlbumDetailResult result = new TidalAlbumDetailResult();
            section(TidalUrls.albumTracksUrl(id, 0, 100), item, "", TidalPlayHeader.TidalLayoutType.INTACT,
                    (list) -> result.setResultByType(1, list, listener));
            section(TidalUrls.artistAlbumsUrl(item.getArtistId(), 0, 20), item, text(context, R.string.tidal_OTHER_ALBUMS),
                    TidalPlayHeader.TidalLayoutType.GALLERY, (list) -> result.setResultByType(2, list, listener));
            section(TidalUrls.albumSimilarUrl(id, 0, 20), item, text(context, R.string.tidal_Similar_Albums),
                    TidalPlayHeader.TidalLayoutType.GALLERY, (list) -> result.setResultByType(3, list, listener));
        } else if (item.getItemType() == 3) {
            TidalArtistDetailResult result = new TidalArtistDetailResult();
            section(topTracksUrl(id, 0, 20), item, text(context, R.string.tidal_Tracks), TidalPlayHeader.TidalLayoutType.INTACT,
                    (list) -> result.setResultByType(5, list, listener));
            section(TidalUrls.artistAlbumsUrl(id, 0, 20), item, text(context, R.string.tidal_Albums),
                    TidalPlayHeader.TidalLayoutType.GALLERY, (list) -> result.setResultByType(2, list, listener));
            section(TidalUrls.artistEpsAndSinglesUrl(id, 0, 20), item, text(context, R.string.tidal_EPS___SINGLES),
                    TidalPlayHeader.TidalLayoutType.GALLERY, (list) -> result.setResultByType(8, list, listener));
            section(TidalUrls.artistRelatedUrl(id, 0, 20), item, text(context, R.string.tidal_Artists),
                    TidalPlayHeader.TidalLayoutType.ARTISTS_GALLERY, (list) -> result.setResultByType(3, list, listener));
            fetch(TidalUrls.artistBioUrl(id), new ResultErrorListener() {
                @Override
                public void onResult(String content, String etag) {
                    result.setResultByType(0, bioList(item, content), listener);
                }

                @Override
                public void onError(Exception error) {
                    result.setResultByType(0, null, listener);
                }
            });
        } else {
            fetch(TidalUrls.appendPaging(item.getBaseUrl(), 0, 50), new ResultErrorListener() {
                @Override
                public void onResult(String content, String etag) {
                    LPPlayMusicList list = parseMusicList(item, item.getBaseUrl(), content);
                    if (list == null) {
                        listener.onError(new Exception(content));
                    } else {
                        listener.onSuccess(Collections.singletonList(list));
                    }
                }

                @Override
                public void onError(Exception error) {
                    listener.onError(error);
                }
            });
        }
    }

    /** An artist's top tracks (the artist page's tracks), in pages. */
    public void fetchItemTracks(TidalPlayItem item, Context context, TidalListListener listener) {
        pageOf(topTracksUrl(item.getTrackId(), 0, 100), item, listener);
    }

    /** An album's tracks. */
    public void fetchAlbumTracks(TidalPlayItem item, Context context, TidalListListener listener) {
        pageOf(TidalUrls.albumTracksUrl(item.getTrackId(), 0, 100), item, listener);
    }

    private static String topTracksUrl(String artistId, int offset, int limit) {
        return TidalUrls.appendPaging(TidalUrls.apiBase + "artists/" + artistId + "/toptracks", offset, limit);
    }

    private void pageOf(String url, TidalPlayItem item, TidalListListener listener) {
        fetch(url, new ResultErrorListener() {
            @Override
            public void onResult(String content, String etag) {
                TidalPlayList page = JsonUtils.fromJson(content, TidalPlayList.class);
                if (page == null) {
                    listener.onError(new Exception(content));
                    return;
                }
                listener.onSuccess(Collections.singletonList(page.getLPPlayMusicList(item, TidalPlayHeader.TidalLayoutType.INTACT, url)));
            }

            @Override
            public void onError(Exception error) {
                listener.onError(error);
            }
        });
    }

    private interface SectionResult {
        void onList(LPPlayMusicList list);
    }

    /** One section of a detail page: the page at url as a list titled title (null on failure). */
    private void section(String url, TidalPlayItem father, String title, String layout, SectionResult result) {
        fetch(url, new ResultErrorListener() {
            @Override
            public void onResult(String content, String etag) {
                TidalPlayList page = JsonUtils.fromJson(content, TidalPlayList.class);
                LPPlayMusicList list = page == null ? null : page.getLPPlayMusicList(father, layout, url);
                if (list != null && list.getHeader() instanceof TidalPlayHeader) {
                    ((TidalPlayHeader) list.getHeader()).setHeadLessTitle(title);
                }
                result.onList(list);
            }

            @Override
            public void onError(Exception error) {
                result.onList(null);
            }
        });
    }

    private LPPlayMusicList bioList(TidalPlayItem artist, String content) {
        TidalPlayHeader header = new TidalPlayHeader();
        header.setMediaSource("Tidal");
        header.setLayoutType(TidalPlayHeader.TidalLayoutType.INTACT);
        header.setHeadTitle(artist.getTrackName());
        header.setFatherPlayItem(artist);
        try {
            header.setArtistBio(new JSONObject(content).optString("text"));
        } catch (Exception e) {
            header.setArtistBio("");
        }
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        list.setList(new ArrayList<LPPlayItem>());
        list.setAccount(getAccount());
        return list;
    }

    private static String text(Context context, int id) {
        return context == null ? "" : context.getString(id);
    }

    // ---- search ----

    /**
     * Searches keyword; type "Top" gives one list a kind (artists, albums, tracks, playlists),
     * another type ("Artists", "Tracks", "albums", "Playlists") that kind's list alone.
     */
    public void search(String keyword, String type, int offset, int limit, TidalListListener listener) {
        final String kind = type == null ? "top" : type.toLowerCase(Locale.ROOT);
        final String url = TidalUrls.searchTopHitsUrl(Uri.encode(keyword == null ? "" : keyword), kind.toUpperCase(Locale.ROOT), offset, limit);
        fetch(url, new ResultErrorListener() {
            @Override
            public void onResult(String content, String etag) {
                List<LPPlayMusicList> lists = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(content);
                    for (String k : new String[]{"artists", "albums", "tracks", "playlists"}) {
                        if (("top".equals(kind) || k.equals(kind)) && json.has(k)) {
                            LPPlayMusicList list = searchList(k, url, json.getJSONObject(k).toString());
                            if (list != null) {
                                lists.add(list);
                            }
                        }
                    }
                } catch (Exception e) {
                    listener.onError(e);
                    return;
                }
                listener.onSuccess(lists);
            }

            @Override
            public void onError(Exception error) {
                listener.onError(error);
            }
        });
    }

    /** Searches keyword for one kind of result: 3 artists, 2 albums, 1 playlists, 5 tracks. */
    public void search(String keyword, int resultType, int offset, int limit, PlayListCallback callback) {
        final String kind = resultType == 3 ? "artists" : resultType == 2 ? "albums" : resultType == 1 ? "playlists" : "tracks";
        search(keyword, kind, offset, limit, new TidalListListener() {
            @Override
            public void onSuccess(List<LPPlayMusicList> lists) {
                if (lists.isEmpty()) {
                    callback.onFailure(new Exception("no " + kind));
                } else {
                    callback.onSuccess(lists.get(0));
                }
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    private LPPlayMusicList searchList(String kind, String url, String page) {
        TidalPlayList list = JsonUtils.fromJson(page, TidalPlayList.class);
        if (list == null) {
            return null;
        }
        TidalPlayItem father = new TidalPlayItem();
        father.setTrackName(kind.substring(0, 1).toUpperCase(Locale.ROOT) + kind.substring(1));
        father.setItemType("artists".equals(kind) ? 3 : "albums".equals(kind) ? 2 : "playlists".equals(kind) ? 1 : 5);
        String layout = "tracks".equals(kind) ? TidalPlayHeader.TidalLayoutType.INTACT
                : "artists".equals(kind) ? TidalPlayHeader.TidalLayoutType.ARTISTS_GALLERY : TidalPlayHeader.TidalLayoutType.GALLERY;
        LPPlayMusicList result = list.getLPPlayMusicList(father, layout, url);
        result.getHeader().setSearchType(true);
        return result;
    }

    // ---- the user's library ----

    /** A kind of favourite ("tracks", "albums", "artists", "playlists") added by id. */
    public void addFavorite(String kind, String id, ResultErrorListener listener) {
        String url = TidalUrls.favoriteTypeUrl(kind);
        if (TextUtils.isEmpty(url)) {
            listener.onError(new Exception("null account"));
            return;
        }
        String lower = kind.toLowerCase(Locale.ROOT);
        String field = "playlists".equals(lower) ? "uuids" : lower.substring(0, lower.length() - 1) + "Ids";
        send(new Request.Builder().url(url).post(new FormBody.Builder().add(field, id == null ? "" : id).build()), listener);
    }

    public void removeFavorite(String kind, String id, ResultErrorListener listener) {
        String url = TidalUrls.userFavoritesUrl(kind, id);
        if (TextUtils.isEmpty(url)) {
            listener.onError(new Exception("null account"));
            return;
        }
        send(new Request.Builder().url(url).delete(), listener);
    }

    /** Creates a playlist of the signed-in user; the listener gets the new playlist's JSON. */
    public void createPlaylist(String title, ResultErrorListener listener) {
        String url = TidalUrls.playlistsUrl();
        if (TextUtils.isEmpty(url)) {
            listener.onError(new Exception("null account"));
            return;
        }
        FormBody body = new FormBody.Builder().add("title", title == null ? "" : title).add("description", "").build();
        send(new Request.Builder().url(url).post(body), listener);
    }

    public void deletePlaylist(String uuid, ResultErrorListener listener) {
        send(new Request.Builder().url(TidalUrls.playlistUrl(uuid)).delete(), listener);
    }

    /** Removes the track at index of the user's playlist; etag is the playlist's current one. */
    public void deletePlaylistItem(String uuid, int index, String etag, ResultErrorListener listener) {
        Request.Builder request = new Request.Builder().url(TidalUrls.playlistItemUrl(uuid, index)).delete();
        if (!TextUtils.isEmpty(etag)) {
            request.header("If-None-Match", etag);
        }
        send(request, listener);
    }

    /**
     * The My Music list of item's kind (1 playlists, 2 albums, 3 artists, 5 tracks) in the order
     * chosen for it; with an owner id, the user's own playlists (to add to).
     */
    public void getMyMusicList(TidalPlayItem item, String ownerId, TidalListListener listener) {
        if (item == null) {
            listener.onError(new Exception("null item"));
            return;
        }
        final String url = myMusicUrl(item.getMyMusicType(), ownerId, 0, 9999);
        if (TextUtils.isEmpty(url)) {
            listener.onError(new Exception("null account"));
            return;
        }
        fetch(url, new ResultErrorListener() {
            @Override
            public void onResult(String content, String etag) {
                TidalPlayList page = JsonUtils.fromJson(content, TidalPlayList.class);
                if (page == null) {
                    listener.onError(new Exception(content));
                    return;
                }
                listener.onSuccess(Collections.singletonList(page.getLPPlayMusicList(item, item.getLayoutType(), url)));
            }

            @Override
            public void onError(Exception error) {
                listener.onError(error);
            }
        });
    }

    /**
     * The favourites of the given kinds (5 tracks, 3 artists, 2 albums, 1 playlists), one page of
     * each; the callback gets them together once all have answered.
     */
    public void loadFavorites(int offset, int limit, Context context, TidalFavoriteCallback callback, int... types) {
        final TidalFavoriteResult result = new TidalFavoriteResult(types.length);
        for (final int type : types) {
            final String url = myMusicUrl(type, null, offset, limit);
            if (TextUtils.isEmpty(url)) {
                callback.onFailure(new Exception("null account"));
                return;
            }
            final TidalPlayItem father = new TidalPlayItem();
            father.setMyMusicType(type);
            father.setItemType(type);
            fetch(url, new ResultErrorListener() {
                @Override
                public void onResult(String content, String etag) {
                    TidalPlayList page = JsonUtils.fromJson(content, TidalPlayList.class);
                    result.setResultByType(type, page == null ? null : page.getLPPlayMusicList(father, TidalPlayHeader.TidalLayoutType.INTACT, url),
                            callback);
                }

                @Override
                public void onError(Exception error) {
                    result.setResultByType(type, null, callback);
                }
            });
        }
    }

    private static String myMusicUrl(int type, String ownerId, int offset, int limit) {
        switch (type) {
            case 2:
                return sorted(TidalUrls.favoriteTypeUrl("albums"), "tidal_my_music_albums_order", offset, limit);
            case 3:
                return sorted(TidalUrls.favoriteTypeUrl("artists"), "tidal_my_music_artists_order", offset, limit);
            case 5:
                return sorted(TidalUrls.favoriteTypeUrl("tracks"), "tidal_my_music_tracks_order", offset, limit);
            default:
                return TextUtils.isEmpty(ownerId) ? TidalUrls.userPlaylistsAndFavoritesUrl(offset, limit) : TidalUrls.myPlaylistsUrl(offset, limit);
        }
    }

    /** The favourites url (which ends with the country code) in the chosen order. */
    private static String sorted(String url, String orderKey, int offset, int limit) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int query = url.indexOf('?');
        String base = query < 0 ? url : url.substring(0, query);
        return TidalUrls.sortedPageUrl(base, SortOrderPrefs.getSortOrderName(orderKey), offset, limit);
    }

    // ---- requests ----

    /** The subscription state of the account (premium or free); the listener is told when known. */
    public void requestHome(ResultErrorListener listener) {
        TidalAccountManager.getPremiumState(listener);
    }

    /** GETs url with the account's token; the listener gets the body and the answer's ETag. */
    public void fetch(String url, ResultErrorListener listener) {
        if (TextUtils.isEmpty(url)) {
            listener.onError(new Exception("null account"));
            return;
        }
        send(new Request.Builder().url(url).get(), listener);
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
                        String etag = response.header("ETag", "");
                        response.close();
                        if (response.isSuccessful()) {
                            listener.onResult(content, etag);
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

    /**
     * The accounts the app keeps per speaker: which speaker's account is in use, and a new token
     * from the speaker (it holds the account and renews its tokens).
     */
    public class CacheManager {

        public void bindAccount(String uuid, String source) {
            SharedPreferences prefs = getPrefs();
            if (prefs != null && "Tidal".equalsIgnoreCase(source) && !TextUtils.isEmpty(uuid)) {
                prefs.edit().putString(CURRENT_USER, uuid).apply();
            }
        }

        /** Asks the speaker in use for the account again; the callback gets its access token. */
        public void fetchAccessToken(String source, v5.ErrorCallback callback) {
            WAApplication app = WAApplication.sInstance;
            TidalLoginHelper.updateTidalUserInfo(app == null ? null : MediaInfoHolder.ready ? app.selectedDevice : app.currentDevice,
                    new ErrorCallback() {
                        @Override
                        public void onSuccess(String token) {
                            if (callback != null) {
                                callback.onSuccess(token);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
        }
    }
}
