/*
 * Handles Spotify OAuth tokens: it trades an authorization code for tokens, keeps the token JSON
 * and an expiry time in shared preferences, and hands out access tokens, refreshing them when
 * stale. exchangeCode and refreshAccessToken both post to the token endpoint and store the result
 * through saveUserInfo, which records the expiry. getAccessToken reads that expiry to choose
 * between the cached token, a background refresh, or a refresh whose result goes to the caller.
 * fetchUserInfo builds on getAccessToken to load the profile and merge it into the saved record.
 * setCredentials has to run before any token call, since the request bodies read the static client
 * id, secret and redirect URI.
 */
package app.spotify;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.PrefsUtils;
import com.zentalia.lpmdpkit.utils.ThreadPools;
import com.zentalia.lpmsspotify.bean.SpotifyUserInfo;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import http.client.HttpClient;

import playlist.callback.AuthCallback;
import playlist.callback.ResponseCallback;
import playlist.callback.SpotifyTokenCallback;

import prefs.AppPrefsHolder;

public class SpotifyAuthManager {
    /** Spotify's sign-in service (settings; tests point them at a stand-in on this machine). */
    public static String accountsBase = "https://accounts.spotify.com/";
    /**
     * Base for Web API calls; fetchUserInfo appends the profile path to it.
     */
    public static String apiBase = "https://api.spotify.com/v1/";
    /**
     * Set by setCredentials and read by every token request.
     */
    private static String clientId;
    private static String clientSecret;
    private static String redirectUri;

    public static void setCredentials(String clientId, String clientSecret, String redirectUri) {
        SpotifyAuthManager.clientId = clientId;
        SpotifyAuthManager.clientSecret = clientSecret;
        SpotifyAuthManager.redirectUri = redirectUri;
    }

    /**
     * Sends the code asynchronously with OkHttp enqueue, so the callback runs on OkHttp's thread,
     * not the caller's. On a 2xx response with a body that parses, the token record is saved with
     * its expiry and onSuccess gets the access token. Any other outcome reaches onError, with the
     * status and body text in the message.
     */
    public static void exchangeCode(String code, final AuthCallback callback) {
        FormBody.Builder builder = new FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("code", code)
                .add("redirect_uri", redirectUri)
                .add("client_id", clientId)
                .add("client_secret", clientSecret);
        Request request = new Request.Builder()
                .url(accountsBase + "api/token")
                .post(builder.build())
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .build();
        HttpClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                if (callback != null) {
                    callback.onError(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into a string and closed, and an absent body leaves result
                // empty, which counts as failure.
                String result = "";
                ResponseBody body = response.body();
                if (body != null) {
                    result = body.string();
                    body.close();
                }
                String message = "authLogin : code = " + response.code() + "\nresult = " + result;
                Log.i("LPMSSpotify", "authLogin : code = " + response.code());
                if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                    SpotifyUserInfo userInfo = JsonUtils.fromJson(result, SpotifyUserInfo.class);
                    if (userInfo != null) {
                        saveUserInfo(userInfo, true);
                        if (callback != null) {
                            callback.onSuccess(userInfo.getAccess_token());
                        }
                        return;
                    }
                }
                if (callback != null) {
                    callback.onError(new Exception(message));
                }
            }
        });
    }

    /**
     * 注销登录, 移除sp中存储的token过期时间和用户信息
     */
    public static void logout() {
        PrefsUtils.removePref(AppPrefsHolder.instance.getSharedPrefs(), "spotify_token_expires");
        PrefsUtils.removePref(AppPrefsHolder.instance.getSharedPrefs(), "spotify_user_info");
    }

    public static String getClientId() {
        return clientId;
    }

    public static String getRedirectUri() {
        return redirectUri;
    }

    /**
     * Synchronized only around reading prefs and choosing a path, since any refresh runs later on
     * a pool thread. A missing saved record or an empty access token ends in onError without a
     * network call.
     */
    public static synchronized void getAccessToken(final SpotifyTokenCallback spotifyTokenCallback) {
        SpotifyUserInfo spotifyUserInfo = getSavedUserInfo();
        if (spotifyUserInfo == null || TextUtils.isEmpty(spotifyUserInfo.getAccess_token())) {
            LogUtils.e("LPMSSpotify", "getSpotifyAccessToken error null account");
            if (spotifyTokenCallback != null) {
                spotifyTokenCallback.onError(new Exception("error null account"));
            }
        } else {
            // Worked example with now = 1,000,000 ms: an expiry of 900,000 is inside the 300,000
            // ms grace, so the stored token is returned and a refresh starts in the background
            // with no callback. An expiry of 600,000 is older than the grace, so the caller waits
            // for refreshAccessToken's result. An expiry of 1,200,000 is still ahead, so the
            // stored token is returned with no refresh.
            final long tokenExpiry = getTokenExpiry();
            final long now = System.currentTimeMillis();
            //token过期时间在当前时间往前推5分钟之后，直接使用本地token
            if (tokenExpiry > now - 300000L) {
                //已过保存的过期时间，后台刷新一次
                if (tokenExpiry <= now) {
                    refreshAccessToken(spotifyUserInfo.getRefresh_token(), null);
                }
                //直接返回本地保存的token
                if (spotifyTokenCallback != null) {
                    spotifyTokenCallback.onSuccess(spotifyUserInfo.getAccess_token());
                }
            } else {
                refreshAccessToken(spotifyUserInfo.getRefresh_token(), spotifyTokenCallback);
            }
        }
    }

    private static long getTokenExpiry() {
        return PrefsUtils.getPrefLong(AppPrefsHolder.instance.getSharedPrefs(), "spotify_token_expires");
    }

    /**
     * Returns whatever JsonUtils yields for the stored string; getAccessToken treats a null result
     * as no account.
     */
    public static SpotifyUserInfo getSavedUserInfo() {
        String savedUserInfo = PrefsUtils.getPrefString(AppPrefsHolder.instance.getSharedPrefs(), "spotify_user_info");
        return JsonUtils.fromJson(savedUserInfo, SpotifyUserInfo.class);
    }

    /**
     * 获取用户信息并保存到本地
     *
     * @param callback 完成回调
     */
    public static void fetchUserInfo(final ResponseCallback callback) {
        // Every path ends in callback.onSuccess with an empty string, even when the token or the
        // profile request fails, so failures show only in the log.
        getAccessToken(new SpotifyTokenCallback() {
            @Override
            public void onSuccess(final String accessToken) {
                ThreadPools.getCachedExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        String message = "";
                        try {
                            Request request = new Request.Builder()
                                    .url(apiBase + "me")
                                    .get()
                                    .addHeader("Authorization", "Bearer " + accessToken)
                                    .build();
                            // newBuilder().build() gives a client sharing the base client's
                            // settings and connection pool, and the profile call runs
                            // synchronously on the pool thread.
                            Call call = HttpClient.getInstance().getClient().newBuilder().build().newCall(request);
                            Response response = call.execute();
                            String result = "";
                            ResponseBody body = response.body();
                            if (body != null) {
                                result = body.string();
                                body.close();
                            }
                            message = "getUserInfo : code = " + response.code() + "\nresult = " + result;

                            if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                                // Only the profile part is replaced; the saved tokens stay, and
                                // isToken false leaves the stored expiry untouched.
                                SpotifyUserInfo.UserBean userBean = JsonUtils.fromJson(result, SpotifyUserInfo.UserBean.class);
                                if (userBean != null) {
                                    SpotifyUserInfo localUser = getSavedUserInfo();
                                    localUser.setUser(userBean);
                                    saveUserInfo(localUser, false);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            message = e.getMessage();
                        }
                        LogUtils.e("LPMSSpotify", message);
                        if (callback != null) {
                            callback.onSuccess("");
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }
        });
    }

    /**
     * Starts a refresh with the failure count at zero.
     */
    private static void refreshAccessToken(final String refreshToken, final SpotifyTokenCallback spotifyTokenCallback) {
        refreshAccessToken(refreshToken, spotifyTokenCallback, 0);
    }

    /**
     * Runs on a pool thread. The first try uses failCount 0, so with the limit of 3 the request is
     * sent at most three times, back to back with no delay, before onError. An empty refresh token
     * fails at once without a request.
     */
    private static void refreshAccessToken(final String refreshToken, final SpotifyTokenCallback spotifyTokenCallback, final int failCount) {
        if (TextUtils.isEmpty(refreshToken)) {
            if (spotifyTokenCallback != null) {
                spotifyTokenCallback.onError(new Exception("refresh token is null"));
            }
            return;
        }
        ThreadPools.getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String message = "";
                String bodyStr = "grant_type=refresh_token&refresh_token=" + refreshToken
                        + "&client_id=" + clientId
                        + "&client_secret=" + clientSecret;

                RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), bodyStr);
                Request request = new Request.Builder()
                        .url(accountsBase + "api/token")
                        .post(body)
                        .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                        .build();
                try {
                    Response response = HttpClient.getInstance().getClient().newCall(request).execute();
                    String result = "";
                    ResponseBody body1 = response.body();
                    if (body1 != null) {
                        result = body1.string();
                        body1.close();
                    }
                    message = "refreshToken : code = " + response.code();
                    LogUtils.i("LPMSSpotify", message);
                    if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                        SpotifyUserInfo newAccountBean = JsonUtils.fromJson(result, SpotifyUserInfo.class);
                        if (newAccountBean != null) {
                            // Only the access token and its lifetime are taken from the response;
                            // the stored refresh token and profile are kept, and isToken true
                            // writes a new expiry.
                            SpotifyUserInfo localUser = getSavedUserInfo();
                            localUser.setAccess_token(newAccountBean.getAccess_token());
                            localUser.setExpires_in(newAccountBean.getExpires_in());
                            saveUserInfo(localUser, true);
                            if (spotifyTokenCallback != null) {
                                spotifyTokenCallback.onSuccess(newAccountBean.getAccess_token());
                            }
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.i("LPMSSpotify", "exception ::: " + e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace(",", "\n"));
                }
                //刷新失败后重试，最多3次
                if (failCount + 1 >= 3) {
                    //连续3次失败，不再重试
                    Log.e("LPMSSpotify", "token刷新3次失败...");
                    if (spotifyTokenCallback != null) {
                        spotifyTokenCallback.onError(new Exception("refresh error 3 times"));
                    }
                } else {
                    refreshAccessToken(refreshToken, spotifyTokenCallback, failCount + 1);
                }
            }
        });
    }

    /**
     * Worked example: expires_in 3600 s gives an expiry of now + (3600 − 600) × 1000 = now +
     * 3,000,000 ms, 50 minutes ahead. A null record writes nothing; otherwise the record is always
     * saved, whether or not isToken is set.
     */
    public static void saveUserInfo(SpotifyUserInfo account, boolean isToken) {
        LogUtils.i("LPMSSpotify", "saveSpotifyUserInfo, isToken = " + isToken);
        if (account == null) {
            return;
        }
        if (isToken) {
            long tokenExpirationTime = System.currentTimeMillis() + (account.getExpires_in() - 600L) * 1000L;
            //比实际过期时间提前10分钟
            PrefsUtils.putPrefLong(AppPrefsHolder.instance.getSharedPrefs(), "spotify_token_expires", tokenExpirationTime);
        }
        PrefsUtils.putPrefObject(AppPrefsHolder.instance.getSharedPrefs(), "spotify_user_info", account);
    }
}
