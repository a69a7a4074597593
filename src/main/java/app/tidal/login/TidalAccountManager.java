/*
 * Keeps the Tidal account for the current app user and exposes its token, session, premium state
 * and redirect settings. User info is stored as JSON in preferences under "tidal_user_info" plus
 * the user's uuid, and each save also binds that uuid to the "Tidal" account in the cache manager.
 * getAccessToken serves the stored token while it is unexpired, and hands expired tokens to the
 * cache manager to fetch. getPremiumState builds on that token, queries the subscription endpoint
 * on a pooled thread and records the premium flag in AppConfig, retrying through a shared counter.
 * updateUserInfo saves first and then fetches a session id in the background, which saves again.
 */
package app.tidal.login;

import android.text.TextUtils;
import android.util.Log;

import tidal.AppConfig;
import c9.ServiceType;

import com.zentalia.lpmdpkit.bean.LPMSBaseUserInfo;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.PrefsUtils;
import com.zentalia.lpmdpkit.utils.ThreadPools;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.zentalia.lpmstidal.bean.TidalPremiumBean;
import com.zentalia.lpmstidal.bean.TidalSession;
import com.zentalia.lpmstidal.bean.TidalUserInfo;

import app.tidal.ResultErrorListener;
import app.tidal.TokenCallback;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.network.ApiClient;
import app.network.TidalUrls;

import v5.ErrorCallback;

public class TidalAccountManager {
    /**
     * Shared by every getPremiumState call. Only a call with a listener resets it to 0, and
     * retries pass null so they keep counting: with three failures it goes 0 to 1, 2 and 3, so one
     * request makes at most three attempts.
     */
    private static int retryCount = 0;
    /**
     * Fallback returned by getRedirectUrl when the stored user info carries no redirect URL.
     */
    private static String redirectUrl = "https://redirect.example/alexa.php";

    public static String getClientId() {
        // getCurrentUserInfo returns a TidalUserInfo, which is used here through its
        // LPMSBaseUserInfo type. An absent user or an empty client id falls back to the value
        // configured for the TIDAL service type.
        LPMSBaseUserInfo tidal = getCurrentUserInfo();
        if (tidal != null && !TextUtils.isEmpty(tidal.getClientId())) {
            return tidal.getClientId();
        } else {
            return AppConfig.getInstance().getServiceValue(ServiceType.TIDAL);
        }
    }


    public static void getPremiumState(ResultErrorListener listener) {
        LogUtils.i("LPMSTidal", "getPremiumState count = " + retryCount);
        // Resets the attempt counter only for a fresh request from a caller, not for internal
        // retries.
        if (listener != null){
            retryCount = 0;
        }
        getAccessToken(new TokenCallback() {
            @Override
            public void onSuccess(String accessToken) {
                // The HTTP call blocks, and getAccessToken may call onSuccess on the caller's own
                // thread, so the request runs on the cached pool.
                ThreadPools.getCachedExecutor().execute(() -> {
                    LogUtils.i("LPMSTidal", "getPremiumState access token empty = " + TextUtils.isEmpty(accessToken));
                    boolean isGetStateSuc = false;
                    if (!TextUtils.isEmpty(accessToken)) {
                        try {
                            //音乐在线播放 确认是否是vip
                            String subscriptionUrl = TidalUrls.subscriptionUrl();
                            Request request = new Request.Builder()
                                    .url(subscriptionUrl)
                                    .get()
                                    .addHeader("Authorization", "Bearer " + accessToken)
                                    .build();
                            // newBuilder().build() makes a client that shares the base client's
                            // configuration for this one call.
                            Response response = ApiClient.getInstance().getClient().newBuilder().build().newCall(request).execute();
                            ResponseBody body = response.body();
                            String content = "";
                            // The body can be read only once, so it is read into a string and
                            // closed here; a missing body leaves the content empty, which counts
                            // as a failure below.
                            if (body != null) {
                                content = body.string();
                                body.close();
                            }
                            LogUtils.d("LPMSTidal", "getPremiumState = " + content);
                            // Only a successful status with a non-empty body counts as a result. A
                            // body that parses to null still counts, and stores premium as false.
                            if (response.isSuccessful() && !TextUtils.isEmpty(content)) {
                                TidalPremiumBean subscription = JsonUtils.fromJson(content, TidalPremiumBean.class);
                                if (subscription != null) {
                                    AppConfig.getInstance().setPremium(subscription.isPremiumAccess());
                                } else {
                                    AppConfig.getInstance().setPremium(false);
                                }
                                isGetStateSuc = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtils.e("LPMSTidal", "getPremiumState error = " + e.getMessage());
                        }
                    }
                    // The listener hears back after the first attempt whatever its outcome, always
                    // with empty strings. Retries carry no listener, so it is told only once.
                    if (listener != null){
                        listener.onResult("", "");
                    }
                    // Any failure (no token, bad status, empty body or an exception) schedules
                    // another attempt until the counter reaches 3.
                    if (!isGetStateSuc) {
                        retryCount++;
                        if (retryCount < 3) {
                            getPremiumState(null);
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                if (listener != null){
                    listener.onResult("", "");
                }
                LogUtils.e("LPMSTidal", "getTidalAccessToken error = " + e.getMessage());
                retryCount++;
                if (retryCount < 3) {
                    getPremiumState(null);
                }
            }
        });
    }


    //region 用户信息和账号管理

    /**
     * 从账号中获取当前tidal的redirect信息
     */
    public static String getRedirectUrl() {
        // Prefers the redirect URL stored with the current user, so the login WebView matches
        // whatever that account uses.
        TidalUserInfo tidal = getCurrentUserInfo();
        if (tidal != null && !TextUtils.isEmpty(tidal.getRedirectUrl())) {
            return tidal.getRedirectUrl();
        } else {
            return redirectUrl;
        }
    }

    public static void rememberAccount(String userUUID) {
        // An empty uuid is ignored, so no account is bound.
        if (TextUtils.isEmpty(userUUID)) {
            return;
        }
        // Keeps the stored user info for this uuid and keeps the account bound.
        AppConfig.getInstance().getCacheManager().bindAccount(userUUID, "Tidal");
    }
    //endregion

    //region tidal 账号token的获取

    /**
     * 从账号系统中获取当前的tidal accesstoken
     * 内部会做fetch accesstoken的操作
     */
    public static synchronized void getAccessToken(TokenCallback accessTokenCallback) {
        // Expiry is compared in seconds. For example, with now at 1000, an expiry of 1400 returns
        // the token as it is. An expiry of 1200 falls within 300 seconds, so the code also starts
        // a refresh and returns the current token. An expiry of 1000 is not greater than now and
        // goes to the fetch path.
        TidalUserInfo tidal = getCurrentUserInfo();
        if (tidal != null && !TextUtils.isEmpty(tidal.getAccessToken())) {
            long expires = tidal.getExpires();//accesstoken的过期时间
            long currentTime = System.currentTimeMillis() / 1000;
            if (expires > currentTime) {//没有过期
                // 需要更新
                if (expires <= (currentTime + 300L)) {//如果5分钟后,会过期
                    // The refresh is started with no callback, because the still-valid token is
                    // returned to the caller right away.
                    if (null != AppConfig.getInstance().getCacheManager()) {
                        AppConfig.getInstance().getCacheManager().fetchAccessToken("Tidal", null);
                    }
                    if (accessTokenCallback != null) {
                        accessTokenCallback.onSuccess(tidal.getAccessToken());
                    }
                } else {
                    if (accessTokenCallback != null) {
                        accessTokenCallback.onSuccess(tidal.getAccessToken());
                    }
                }
                return;
            }
            //账号的token不能用 账号异常了
            if (AppConfig.getInstance().getCacheManager() != null) {
                // 需要更新
                AppConfig.getInstance().getCacheManager().fetchAccessToken("Tidal", new ErrorCallback() {
                    // Progress reports are ignored; only the final token or the error reaches the
                    // caller.
                    @Override
                    public void onProgress(String state) {
                    }

                    // The fetched token is passed straight to the caller. This method does not
                    // save it itself.
                    @Override
                    public void onSuccess(String token) {
                        if (accessTokenCallback != null) {
                            accessTokenCallback.onSuccess(token);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (accessTokenCallback != null) {
                            accessTokenCallback.onError(e);
                        }
                    }
                });
            }
            return;
        }
        // Reached when there is no current user or the stored token is empty.
        LogUtils.e("LPMSTidal", "getTidalAccessToken error null account");
        if (accessTokenCallback != null) {
            accessTokenCallback.onError(new Exception("error null account"));
        }
    }

    /**
     * Returns a cached session id without a request. Otherwise it makes a blocking GET to the
     * "sessions" endpoint with the bearer token, so it must run off the main thread, as
     * updateUserInfo does. If the request fails, it returns the id unchanged, which is still
     * empty.
     */
    public static String fetchSessionId(TidalUserInfo info){
        if (info == null){
            return "";
        }
        if (!TextUtils.isEmpty(info.getSessionId())){
            return info.getSessionId();
        }
        try {
            Request request = new Request.Builder()
                    .url(TidalPlayItem.apiBase + "sessions")
                    .get()
                    .addHeader("Authorization", "Bearer " + info.getAccessToken())
                    .build();
            Response response = ApiClient.getInstance().getClient().newBuilder().build().newCall(request).execute();
            ResponseBody body = response.body();
            String content = "";
            if (body != null) {
                content = body.string();
                body.close();
            }
            // The log text is built before parsing but written after it, so it shows the status
            // code and raw body whatever the parse gives.
            String log = "getSession : code = " + response.code() + "\nresult = " + content;
            if (response.isSuccessful() && !TextUtils.isEmpty(content)) {
                TidalSession tidalSession = JsonUtils.fromJson(content, TidalSession.class);
                LogUtils.d("LPMSTidal", "session = " + JsonUtils.toJson(tidalSession));
                if (tidalSession != null){
                    Log.e("LPMSTidal", "seesion id = " + tidalSession.getSessionId());
                    // Stores the new id on the given object; it is persisted by the save below.
                    info.setSessionId(tidalSession.getSessionId());
                }
            }
            LogUtils.d("LPMSTidal", log);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d("LPMSTidal", e.getMessage());
        }
        // Runs after success, failure and exception alike, so the info is always re-saved and its
        // account re-bound.
        saveUserInfo(info);
        LogUtils.d("LPMSTidal", "tidal user info uuid = " + info.getUUID());
        return info.getSessionId();
    }

    public static synchronized void setLocalQuality(int localQuality) {
        // The class lock serializes writers of this preference; getLocalQuality reads the same
        // key.
        PrefsUtils.putPrefInt(AppConfig.getInstance().getPrefs(), "tidal_local_quality", localQuality);
    }

    /**
     * 保存用户信息，并在后台重新获取session
     */
    public static void updateUserInfo(TidalUserInfo tidal) {
        // Saves synchronously first, so getCurrentUserInfo returns the new info before the session
        // request finishes.
        saveUserInfo(tidal);
        ThreadPools.getCachedExecutor().execute(() -> {
            //重新获取session
            fetchSessionInBackground(tidal);
        });
    }

    public static TidalUserInfo getCurrentUserInfo() {
        // The current user id from AppConfig selects which stored Tidal record is read.
        return getUserInfo(AppConfig.getInstance().getCurrentUserId());
    }

    public static TidalUserInfo getUserInfo(String uuid) {
        // An empty uuid returns null without reading preferences.
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }
        return JsonUtils.fromJson(PrefsUtils.getPrefString(AppConfig.getInstance().getPrefs(), "tidal_user_info" + uuid), TidalUserInfo.class);
    }

    private static synchronized void saveUserInfo(TidalUserInfo tidalUserInfo) {
        LogUtils.d("LPMSTidal", "saveTidalUserInfo uuid = " + (tidalUserInfo != null ? tidalUserInfo.getUUID() : null));
        // Info without a uuid cannot form its preference key, so nothing is stored or bound.
        if (tidalUserInfo == null || TextUtils.isEmpty(tidalUserInfo.getUUID())) {
            return;
        }
        PrefsUtils.putPrefObject(AppConfig.getInstance().getPrefs(), "tidal_user_info" + tidalUserInfo.getUUID(), tidalUserInfo);
        AppConfig.getInstance().getCacheManager().bindAccount(tidalUserInfo.getUUID(), "Tidal");
    }

    private static void fetchSessionInBackground(TidalUserInfo info) {
        // Runs on the thread it is called from; updateUserInfo calls it from the cached pool.
        fetchSessionId(info);
    }

    public static int getLocalQuality() {
        return PrefsUtils.getPrefInt(AppConfig.getInstance().getPrefs(), "tidal_local_quality");
    }
}
