package tunein;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zentalia.linkplaytuneinsdk.bean.TuneInFavoriteResult;
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader;
import com.zentalia.linkplaytuneinsdk.bean.TuneInItemBean;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.linkplaytuneinsdk.bean.TuneInUserInfo;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import callback.AccountCallback;
import callback.WebLoginCallback;
import playback.PlaybackSession;
import tunein.callback.FavoriteCallback;
import tunein.callback.MusicListCallback;
import tunein.callback.TuneInFavoriteCallback;

/**
 * The radio directory's (TuneIn, newer pages) web API and state in the app: browsing, search,
 * station profiles, following (the favourites), the account signed in through the directory's
 * web page, and the sleep radio lists last loaded. Every answer is JSON:
 * {"Header": {"Title"}, "Item": the profile, "Items": containers (with "Children") or entries,
 * "Paging": {"Next"}, "Pivots": {"Contents": {"Url"}}}; each container becomes one
 * LPPlayMusicList with a TuneInHeader, plain entries one list together. Callbacks run on the
 * main thread.
 */
public class TuneInRepository implements Observer {

    public static final String SOURCE = "newTuneIn";
    private static final String PREFS = "tunein_account";

    /**
     * Where the API is reached (the directory's API host). Tests point it at the stand-in on this
     * machine.
     */
    public static String baseUrl = "https://api.tunein.com";
    /** The partner id sent with every request; the partner's id is not part of these sources. */
    public static String partnerId = "";
    /** Where the web sign-in page sends the browser back to, with the token in its query. */
    public static final String LOGIN_REDIRECT = "tuneinlogin://callback";

    private static TuneInRepository instance;

    private Context context;
    private List<LPPlayMusicList> sleepRadioLists = new ArrayList<>();

    private TuneInRepository() {
    }

    public static synchronized TuneInRepository getInstance() {
        if (instance == null) {
            instance = new TuneInRepository();
        }
        return instance;
    }

    /** Keeps the application's context and forgets the account when the session's changes. */
    public void init(Context context, Observable session) {
        this.context = context;
        if (session != null) {
            session.addObserver(this);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof PlaybackSession.AccountChange && SOURCE.equals(((PlaybackSession.AccountChange) arg).source)) {
            clearAccount();
        }
    }

    public Context getContext() {
        return context;
    }

    /** The directory pages' own store (the search history); null before init. */
    public android.content.SharedPreferences getPrefs() {
        return context == null ? null : context.getSharedPreferences("tunein_data", Context.MODE_PRIVATE);
    }

    /** The context in the app's chosen language, once that changes. */
    public void setContext(Context context) {
        this.context = context;
    }

    // ---- urls ----

    /** The API's path with the partner id as its query. */
    public String url(String path) {
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        return base + path + (path.contains("?") ? "&" : "?") + "partnerId=" + encode(partnerId);
    }

    // ---- the account ----

    /** Keeps the account the speaker signed in with (user name, id and token). */
    public void saveAccount(LPAccount account) {
        if (context == null || account == null) return;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("userName", account.getUserName())
                .putString("userId", account.getUserId())
                .putString("token", account.getToken())
                .apply();
    }

    public void clearAccount() {
        if (context == null) return;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /** The account the queues carry: the source, and the user once signed in. */
    public LPAccount getAccount() {
        LPAccount account = new LPAccount();
        account.setSource(SOURCE);
        if (context != null) {
            android.content.SharedPreferences p = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            account.setUserName(p.getString("userName", ""));
            account.setUserId(p.getString("userId", ""));
            account.setToken(p.getString("token", ""));
        }
        return account;
    }

    public LPAccount getAccountInfo() {
        return getAccount();
    }

    /** The signed-in user (token and name), or null when none is. */
    public TuneInUserInfo getUserInfo() {
        LPAccount account = getAccount();
        if (TextUtils.isEmpty(account.getToken())) {
            return null;
        }
        TuneInUserInfo info = new TuneInUserInfo();
        info.setAccessToken(account.getToken());
        info.setUserName(account.getUserName());
        info.setUserId(account.getUserId());
        return info;
    }

    /** Reads the signed-in user's profile and keeps its name and id. */
    public void refreshUserInfo(final TuneInUserInfo userInfo, final AccountCallback callback) {
        get(url("/profiles/me"), new Answer() {
            @Override
            void onJson(JSONObject json) {
                JSONObject item = json.optJSONObject("Item");
                if (item == null) item = json;
                LPAccount account = getAccount();
                account.setUserName(item.optString("Title", account.getUserName()));
                account.setUserId(item.optString("GuideId", account.getUserId()));
                saveAccount(account);
                if (userInfo != null) {
                    userInfo.setUserName(account.getUserName());
                    userInfo.setUserId(account.getUserId());
                }
                if (callback != null) callback.onSuccess();
            }

            @Override
            void onFailed(Exception e) {
                if (callback != null) callback.onError();
            }
        });
    }

    /** The directory offers no sign-in of its own in the app: its web page signs in. */
    public boolean supportsNativeLogin() {
        return false;
    }

    public void loginNative(Activity activity, AccountCallback callback) {
        if (callback != null) callback.onError();
    }

    /** Shows the web sign-in page in container; the token it hands back becomes the account. */
    public void loginInWebView(ViewGroup container, WebLoginCallback callback) {
        openLoginPage(container, "/account/login", callback);
    }

    /** As loginInWebView, for binding the account to the speaker (the settings' sign-in). */
    public void bindInWebView(ViewGroup container, WebLoginCallback callback) {
        openLoginPage(container, "/account/bind", callback);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void openLoginPage(ViewGroup container, String path, final WebLoginCallback callback) {
        if (container == null) {
            if (callback != null) callback.onError();
            return;
        }
        if (callback != null) callback.onLoading();
        container.removeAllViews();
        WebView webView = new WebView(container.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleLoginRedirect(url, callback);
            }
        });
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url(path) + "&redirect_uri=" + encode(LOGIN_REDIRECT));
    }

    /**
     * The sign-in page's redirect: keeps its access token (and user name) and reports success, an
     * "error" reports failure, no token a cancel. Other addresses load in the page.
     */
    public boolean handleLoginRedirect(String url, WebLoginCallback callback) {
        if (url == null || !url.startsWith(LOGIN_REDIRECT)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String token = uri.getQueryParameter("access_token");
        if (!TextUtils.isEmpty(uri.getQueryParameter("error"))) {
            if (callback != null) callback.onError();
        } else if (TextUtils.isEmpty(token)) {
            if (callback != null) callback.onCancel();
        } else {
            LPAccount account = getAccount();
            account.setToken(token);
            String name = uri.getQueryParameter("username");
            account.setUserName(name == null ? "" : name);
            saveAccount(account);
            if (callback != null) callback.onSuccess();
        }
        return true;
    }

    // ---- browse and search ----

    /** Loads one page of the directory (home, browse, a category, a profile, the next page). */
    public void loadList(String url, MusicListCallback callback) {
        getMusicList(url, callback);
    }

    public void browse(String url, MusicListCallback callback) {
        getMusicList(url, callback);
    }

    public void getMusicList(String url, final MusicListCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) callback.onError(new IllegalArgumentException("no url"));
            return;
        }
        get(url, new Answer() {
            @Override
            void onJson(JSONObject json) {
                if (callback != null) callback.onSuccess(parseMusicLists(json));
            }

            @Override
            void onFailed(Exception e) {
                if (callback != null) callback.onError(e);
            }
        });
    }

    public void search(String keyword, MusicListCallback callback) {
        getMusicList(url("/profiles?fullTextSearch=true&query=" + encode(keyword)), callback);
    }

    // ---- following (the favourites) ----

    public void follow(String guideId, FavoriteCallback callback) {
        changeFollow("/profiles/me/follows", guideId, callback);
    }

    public void unfollow(String guideId, FavoriteCallback callback) {
        changeFollow("/profiles/me/follows/delete", guideId, callback);
    }

    /** The same as follow, for the player's favourite button. */
    public void addFavorite(String guideId, FavoriteCallback callback) {
        follow(guideId, callback);
    }

    public void removeFavorite(String guideId, FavoriteCallback callback) {
        unfollow(guideId, callback);
    }

    private void changeFollow(String path, String guideId, final FavoriteCallback callback) {
        List<RequestParams.HeaderPair> fields = new ArrayList<>();
        fields.add(new RequestParams.HeaderPair("guideId", guideId == null ? "" : guideId));
        DefaultHttpClient.getInstance().postForm(url(path), new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError2(Exception e) {
                if (callback != null) callback.onError();
            }
        }, headers(), fields);
    }

    /**
     * What the app and the speaker are told after a follow ("1") or an unfollow ("0"): the source,
     * the entry and its new state, as JSON.
     */
    public String buildFollowCommand(String guideId, String following) {
        try {
            return new JSONObject().put("source", SOURCE).put("guideId", guideId == null ? "" : guideId)
                    .put("isFollowing", "1".equals(following)).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    public String getFollowMessage(String guideId, String following) {
        return buildFollowCommand(guideId, following);
    }

    public String buildFavoriteStatus(String guideId, String following) {
        return buildFollowCommand(guideId, following);
    }

    /**
     * The user's follows, sorted by the containers' types (artists, stations, shows, episodes);
     * the result's real result is null when none came back.
     */
    public void loadFavorites(final TuneInFavoriteCallback callback) {
        get(url("/profiles/me/follows"), new Answer() {
            @Override
            void onJson(JSONObject json) {
                TuneInFavoriteResult result = new TuneInFavoriteResult();
                JSONArray items = json.optJSONArray("Items");
                if (items != null) {
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject container = items.optJSONObject(i);
                        if (container == null || container.optJSONArray("Children") == null) continue;
                        result.setList(container.optString("ContainerType", ""), toMusicList(container, null));
                    }
                }
                if (callback != null) callback.onResult(result);
            }

            @Override
            void onFailed(Exception e) {
                if (callback != null) callback.onError(e);
            }
        });
    }

    // ---- sleep radio ----

    public void setSleepRadioLists(List<LPPlayMusicList> lists) {
        sleepRadioLists = lists == null ? new ArrayList<LPPlayMusicList>() : lists;
    }

    public List<LPPlayMusicList> getSleepRadioLists() {
        return sleepRadioLists;
    }

    // ---- parsing ----

    /** The lists of an answer: the profile ("Item") first, then each container, then the loose entries. */
    public List<LPPlayMusicList> parseMusicLists(JSONObject json) {
        List<LPPlayMusicList> lists = new ArrayList<>();
        String next = json.optJSONObject("Paging") == null ? "" : json.optJSONObject("Paging").optString("Next", "");
        JSONObject item = json.optJSONObject("Item");
        if (item != null) {
            LPPlayMusicList profile = new LPPlayMusicList();
            TuneInHeader header = new TuneInHeader();
            header.setHeadTitle(item.optString("Title", ""));
            header.setPivotsContentsUrl(link(json.optJSONObject("Pivots"), "Contents"));
            header.setMediaSource(SOURCE);
            profile.setHeader(header);
            List<LPPlayItem> one = new ArrayList<>();
            one.add(toPlayItem(item));
            profile.setList(one);
            profile.setAccount(getAccount());
            lists.add(profile);
        }
        JSONArray items = json.optJSONArray("Items");
        List<LPPlayItem> loose = new ArrayList<>();
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject o = items.optJSONObject(i);
                if (o == null) continue;
                if (o.optJSONArray("Children") != null) {
                    lists.add(toMusicList(o, null));
                } else {
                    loose.add(toPlayItem(o));
                }
            }
        }
        if (!loose.isEmpty()) {
            JSONObject head = json.optJSONObject("Header");
            JSONObject container = new JSONObject();
            try {
                container.put("Title", head == null ? "" : head.optString("Title", ""));
                container.put("Children", new JSONArray());
            } catch (JSONException ignored) {
            }
            lists.add(toMusicList(container, loose));
        }
        if (!lists.isEmpty() && lists.get(0).getHeader() instanceof TuneInHeader) {
            ((TuneInHeader) lists.get(0).getHeader()).setNext(next);
        }
        return lists;
    }

    private LPPlayMusicList toMusicList(JSONObject container, List<LPPlayItem> items) {
        TuneInHeader header = new TuneInHeader();
        header.setHeadTitle(container.optString("Title", ""));
        header.setHeadId(container.optString("GuideId", ""));
        header.setMediaSource(SOURCE);
        JSONObject presentation = container.optJSONObject("Presentation");
        String layout = presentation == null ? "" : presentation.optString("Layout", "");
        header.setLayout(layout);
        header.setBrickLayout("Brick".equalsIgnoreCase(layout));
        header.setMixedView(presentation != null && presentation.optBoolean("IsMixed", false));
        String type = container.optString("ContainerType", "");
        header.setBrowseLayout("Browse".equalsIgnoreCase(type));
        header.setShows("Shows".equalsIgnoreCase(type));
        header.setEpisodes("Episodes".equalsIgnoreCase(type));
        JSONObject pivots = container.optJSONObject("Pivots");
        header.setContainerNavigationUrl(link(pivots, "More"));
        header.setContainerNavigationTitle(container.optString("Title", ""));
        header.setHideFooterMore(TextUtils.isEmpty(header.getContainerNavigationUrl()));
        LPPlayMusicList list = new LPPlayMusicList();
        list.setHeader(header);
        if (items == null) {
            items = new ArrayList<>();
            JSONArray children = container.optJSONArray("Children");
            for (int i = 0; children != null && i < children.length(); i++) {
                JSONObject child = children.optJSONObject(i);
                if (child != null) items.add(toPlayItem(child));
            }
        }
        list.setList(items);
        list.setAccount(getAccount());
        return list;
    }

    /** An entry: its guide id, title, subtitle, description, image, location and actions. */
    public TuneInPlayItem toPlayItem(JSONObject o) {
        TuneInPlayItem item = new TuneInPlayItem();
        item.setTrackId(o.optString("GuideId", ""));
        item.setTrackName(o.optString("Title", ""));
        item.setSubTitle(o.optString("Subtitle", ""));
        item.setDescription(o.optString("Description", ""));
        item.setTrackImage(o.optString("Image", ""));
        JSONObject properties = o.optJSONObject("Properties");
        JSONObject location = properties == null ? null : properties.optJSONObject("Location");
        item.setLocationName(location == null ? "" : location.optString("DisplayName", ""));
        JSONObject actions = o.optJSONObject("Actions");
        if (actions != null) {
            TuneInItemBean.ActionsBean bean = JsonUtils.fromJson(actions.toString(), TuneInItemBean.ActionsBean.class);
            item.setActions(bean);
            String browse = link(actions, "Browse");
            item.setTrackUrl(TextUtils.isEmpty(browse) ? link(actions, "Profile") : browse);
        }
        // The main action is the entry's default behaviour, else the first it offers of play,
        // browse and profile.
        JSONObject behaviors = o.optJSONObject("Behaviors");
        JSONObject main = behaviors == null ? null : behaviors.optJSONObject("Default");
        String actionName = main == null ? "" : main.optString("ActionName", "");
        for (String name : new String[]{"Play", "Browse", "Profile"}) {
            if (TextUtils.isEmpty(actionName) && actions != null && actions.has(name)) actionName = name;
        }
        item.setActionName(actionName);
        return item;
    }

    private static String link(JSONObject parent, String name) {
        JSONObject o = parent == null ? null : parent.optJSONObject(name);
        return o == null ? "" : o.optString("Url", "");
    }

    // ---- requests ----

    private List<RequestParams.HeaderPair> headers() {
        List<RequestParams.HeaderPair> headers = new ArrayList<>();
        String token = getAccount().getToken();
        if (!TextUtils.isEmpty(token)) {
            headers.add(new RequestParams.HeaderPair("Authorization", "Bearer " + token));
        }
        return headers;
    }

    private void get(String url, Answer answer) {
        DefaultHttpClient.getInstance().getWithHeaders(headers(), url, answer);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** A JSON answer, or the failure (a failed request or bad JSON). */
    private abstract static class Answer extends NoOpCallback {
        abstract void onJson(JSONObject json) throws JSONException;

        abstract void onFailed(Exception e);

        @Override
        public void onSuccess2(Object data) {
            String text = data instanceof HttpResult ? ((HttpResult) data).url : "";
            try {
                onJson(text == null || text.trim().isEmpty() ? new JSONObject() : new JSONObject(text));
            } catch (JSONException e) {
                onFailed(e);
            }
        }

        @Override
        public void onError2(Exception e) {
            onFailed(e);
        }
    }
}
