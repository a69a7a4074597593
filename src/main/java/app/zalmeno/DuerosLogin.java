/*
 * Drives a voice-service sign-in across device and cloud. getDuerosProfile reads the client
 * profile from the device, and fetchAccessToken exchanges an authorization code at the OAuth token
 * endpoint using that profile. fetchUserInfo asks the device's DLNA service for the login state,
 * and setAmazonAccessToken pushes tokens back to the device. Results come back through callbacks,
 * where failures carry -300 for the profile, -301 for token or user info, or -302 for a missing
 * DLNA provider.
 */
package app.zalmeno;

import com.galsaza.model.DeviceItem;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosLoginInfo;
import com.galsaza.view.pagesmsccontent.baiduvoice.model.DuerosProfileInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import gh.ResultCallback;
import logging.Logger;
import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;

public class DuerosLogin {
    /** The voice service's sign-in host (authorize page and token exchange); tests point it at loopback. */
    public static String oauthBase = "https://openapi.baidu.com";

    public interface DuerosLoginCallback {
        void onSuccess(DuerosLoginInfo info);
        void onError(int errorCode, Exception e);
    }

    public interface DuerosProfileCallback {
        void onSuccess(DuerosProfileInfo info);
        void onError(int errorCode, Exception e);
    }

    /**
     * Reports success even when the device answers unknown command or Failed, or sends non-JSON.
     * In those cases only dsn is filled in.
     */
    public static void getDuerosProfile(final DeviceItem item, final DuerosProfileCallback callback) {
        RequestParams.forDevice(item).request(AlexaUrls.getAlexaProfileUrl(item), new NoOpCallback() {
            @Override
            public void onSuccess(Object o) {
                if (o == null) {
                    // A null result is turned into the -300 error path instead of a success.
                    onFailure(new Exception("err"));
                    return;
                }

                // The response body travels in the result's url field, which is parsed as JSON
                // below.
                HttpResult result = (HttpResult)o;
                String url = result.url;
                DuerosProfileInfo profileInfo = new DuerosProfileInfo();
                Logger.e("AUDIO-UI", "Dueros getProfile   onSuccess");
                // Set before any parsing, so dsn is present even when the body is rejected.
                profileInfo.dsn = item.devStatus.uuid;
                if (url == null || !url.equals("unknown command") && !url.equals("Failed")) {
                    JSONObject obj = null;
                    try {
                        obj = new JSONObject(url);
                        // All three keys must be present; otherwise name, both client fields and
                        // the sign-in's return address (url) stay unset.
                        if (obj.has("name") && obj.has("client_id") && obj.has("client_secret")) {
                            profileInfo.name = obj.getString("name");
                            profileInfo.client_id = obj.getString("client_id");
                            profileInfo.client_secert = obj.getString("client_secret");
                            profileInfo.url = obj.optString("url");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (callback != null)
                    callback.onSuccess(profileInfo);
            }

            @Override
            public void onFailure(Exception e) {
                Logger.e("AUDIO-UI", "Dueros getProfile   onFailure  : " + e.getMessage());
                if (callback != null) {
                    callback.onError(-300, e);
                }
            }
        });
    }

    /**
     * Holds a class-wide lock while building the request. A null profile returns without ever
     * calling the callback.
     */
    public static synchronized void fetchAccessToken(DuerosProfileInfo profileInfo, String code, final DuerosLoginCallback callback) {
        if (profileInfo == null) {
            return;
        }

        List headers = new ArrayList();
        headers.add(new RequestParams.HeaderPair("Content-Type", "application/json"));
        List params = new ArrayList();
        // These are the OAuth 2.0 authorization-code grant fields, sent as form parameters with
        // the profile's client credentials.
        params.add(new RequestParams.HeaderPair("grant_type", "authorization_code"));
        params.add(new RequestParams.HeaderPair("code", code));
        params.add(new RequestParams.HeaderPair("client_id", profileInfo.client_id));
        params.add(new RequestParams.HeaderPair("client_secret", profileInfo.client_secert));
        try {
            // The stored return address is URL-decoded before sending. UTF-8 is always available
            // in Java, so the catch should not run, and if it did the request would go out without
            // redirect_uri.
            params.add(new RequestParams.HeaderPair("redirect_uri", URLDecoder.decode(profileInfo.url, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The endpoint is built from oauthBase on each call, so changing that field redirects
        // later exchanges.
        DefaultHttpClient.getInstance().postForm(oauthBase + "/oauth/2.0/token", new NoOpCallback() {
            public void onSuccess(Object o) {
                if(o == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                HttpResult result = (HttpResult)o;
                String url = result.url;
                JSONObject obj = null;

                try {
                    obj = new JSONObject(url);
                    DuerosLoginInfo loginInfo = new DuerosLoginInfo();
                    loginInfo.requestType = "access_token";

                    // Each token field is copied only if present, so a JSON error body without
                    // them still reaches onSuccess with those fields unset.
                    if (obj.has("access_token")) {
                        loginInfo.access_token = obj.getString("access_token");
                    }

                    if (obj.has("refresh_token")) {
                        loginInfo.refresh_token = obj.getString("refresh_token");
                    }

                    if (obj.has("token_type")) {
                        loginInfo.token_type = obj.getString("token_type");
                    }

                    if (obj.has("expires_in")) {
                        loginInfo.expires_in = obj.getString("expires_in");
                    }
                    if (callback != null) {
                        callback.onSuccess(loginInfo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e);
                }
            }

            public void onFailure(Exception e) {
                if(callback != null) {
                    callback.onError(-301, e);
                }
            }
        }, headers, params);
    }

    public static void fetchUserInfo(final DeviceItem item, final String accessToken, final DuerosLoginCallback callback) {
        // A missing item or uuid reports -301, while a valid uuid without a DLNA provider reports
        // -302, even though both messages say the service is null.
        if (item != null && item.uuid != null) {
            DeviceService service = DlnaServiceProviderPool.getInstance().getProvider(item.uuid);
            if (service == null) {
                if (callback != null) {
                    callback.onError(-302, new Exception("dlna service is null"));
                }
            } else {
                service.getUserInfo(accessToken, new ResultCallback() {
                    @Override
                    public void onSuccess(Map map) {
                        if (callback != null) {
                            // The Result entry holds the JSON text that parseLoginInfo reads.
                            String str = map.get("Result").toString();
                            Logger.e("AUDIO-UI", "Dueros getUserInfo  onSuccess: " + str);
                            DuerosLoginInfo info = parseLoginInfo(str);
                            callback.onSuccess(info);
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        Logger.e("AUDIO-UI", "dueros getUserInfo  onFailure: " + throwable.getLocalizedMessage());
                        if (callback != null) {
                            callback.onError(-301, new Exception("Get User Info Failed."));
                        }
                    }
                });
            }
        } else if (callback != null) {
            callback.onError(-301, new Exception("dlna service is null"));
        }
    }

    /**
     * Any reply without msg, or one that is not JSON, is reported as not login. Callers therefore
     * always get a login state rather than an exception.
     */
    private static DuerosLoginInfo parseLoginInfo(String rsp) {
        DuerosLoginInfo info = new DuerosLoginInfo();
        try {
            JSONObject obj = new JSONObject(rsp);
            if(obj.has("msg")) {
                info.msg = obj.getString("msg");
            } else {
                info.msg = "not login";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            info.msg = "not login";
        }
        return info;
    }

    public static void setAmazonAccessToken(DeviceItem item, String accessToken, String refreshToken, NoOpCallback callback) {
        // The caller's callback goes straight to the device request, so no reply parsing happens
        // here.
        RequestParams.forDevice(item).request(AlexaUrls.getSetAccessTokenUrl(item, accessToken, refreshToken), callback);
    }
}
