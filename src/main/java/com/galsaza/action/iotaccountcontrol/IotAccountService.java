package com.galsaza.action.iotaccountcontrol;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.view.iotaccountcontrol.autoenable.StatusListener;
import com.galsaza.view.iotaccountcontrol.model.callback.GetPDADeviceInfoCallBack;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.RequestParams;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import logging.Logger;

/**
 * The vendor account cloud (IotEndpoints.getCloudUrl()): sign up, sign in, verification codes,
 * passwords and tokens of the vendor account, the devices bound to it, and the voice skills it
 * links. Each request carries the account's access token, when there is one, as a bearer
 * token; the answer goes to the callback as an HttpResult whose url field holds the JSON body,
 * which the pages parse ({"code":"0", "message":..., "result":...}).
 */
public class IotAccountService {

    private static final String TAG = "IOT_SERVICE";

    /** The one service (for Kotlin callers, IotAccountService.instance). */
    public static final IotAccountService instance = new IotAccountService();

    /** For Java callers that reach the instance through the companion. */
    public static final class Companion {
        private Companion() {
        }

        public static IotAccountService getInstance() {
            return instance;
        }
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public IotAccountService get() {
        return this;
    }

    public IotAccountService getInstance() {
        return this;
    }

    /** The service that receives the discover reports: this one. */
    public IotAccountService getService() {
        return this;
    }

    // ---- account

    public void signIn(String username, String password, RequestParams.ResponseCallback callback) {
        post("/api/v1/account/login", json("username", username, "password", password,
                "client_id", IotEndpoints.INSTANCE.getClientId()), callback);
    }

    public void signInAccount(String username, String password, RequestParams.ResponseCallback callback) {
        signIn(username, password, callback);
    }

    public void signUpAccount(String username, String password, String email, RequestParams.ResponseCallback callback) {
        post("/api/v1/account/register", json("username", username, "password", password, "email", email,
                "client_id", IotEndpoints.INSTANCE.getClientId()), callback);
    }

    public void lookUpMember(String username, RequestParams.ResponseCallback callback) {
        get("/api/v1/account/lookup?username=" + encode(username), callback);
    }

    public void lookUpMemberWithUsername(String username, RequestParams.ResponseCallback callback) {
        lookUpMember(username, callback);
    }

    public void lookEmail(String email, RequestParams.ResponseCallback callback) {
        get("/api/v1/account/lookup?email=" + encode(email), callback);
    }

    public void lookupEmailAccount(String email, RequestParams.ResponseCallback callback) {
        lookEmail(email, callback);
    }

    /** The uid of the account's member for the app id. */
    public void getLookupMemberUid(String appId, RequestParams.ResponseCallback callback) {
        get("/api/v1/account/member?appId=" + encode(appId), callback);
    }

    public void requestVerificationCode(String username, RequestParams.ResponseCallback callback) {
        post("/api/v1/account/code/send", json("username", username), callback);
    }

    public void resendCode(String username, RequestParams.ResponseCallback callback) {
        requestVerificationCode(username, callback);
    }

    public void confirmVerifyCode(String username, String code, RequestParams.ResponseCallback callback) {
        post("/api/v1/account/code/verify", json("username", username, "code", code), callback);
    }

    /** A code for enabling a skill, sent to the account's e-mail. */
    public void requestEnableVerifiedCode(RequestParams.ResponseCallback callback) {
        post("/api/v1/account/code/enable", json("username", IOTLocalPreference.Companion.getUsername()), callback);
    }

    /** Sends the password-reset code to the account. */
    public void forgetPassword(String account, RequestParams.ResponseCallback callback) {
        post("/api/v1/account/password/forgot", json("username", account), callback);
    }

    public void forgetPasswordAccount(String account, RequestParams.ResponseCallback callback) {
        forgetPassword(account, callback);
    }

    public void resetPassword(String account, RequestParams.ResponseCallback callback) {
        forgetPassword(account, callback);
    }

    /** Sets the new password with the code that forgetPassword sent. */
    public void forgetPasswordVerification(String account, String password, String code, RequestParams.ResponseCallback callback) {
        post("/api/v1/account/password/reset", json("username", account, "password", password, "code", code), callback);
    }

    public void refreshToken(String account, String refreshToken, RequestParams.ResponseCallback callback) {
        post("/api/v1/account/token/refresh", json("username", account, "refresh_token", refreshToken,
                "client_id", IotEndpoints.INSTANCE.getClientId()), callback);
    }

    /** Ends the session on the cloud and forgets the stored tokens. */
    public void logout(final RequestParams.ResponseCallback callback) {
        post("/api/v1/account/logout", json("username", IOTLocalPreference.Companion.getUsername()),
                new RequestParams.ResponseCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        IOTLocalPreference.Companion.saveAccessToken("");
                        IOTLocalPreference.Companion.saveRefreshToken("");
                        if (callback != null) callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (callback != null) callback.onFailure(e);
                    }
                });
    }

    // ---- tokens and skills

    /** An authorization code of the account for linking a voice skill. */
    public void getAuthCode(String token, RequestParams.ResponseCallback callback) {
        get("/api/v1/oauth/code?client_id=" + encode(IotEndpoints.INSTANCE.getClientId()), token, callback);
    }

    /** The app's project list, as getPidByAppid answers it (FragConnectToAlexa reads it so). */
    public void getCloudToken(String appId, RequestParams.ResponseCallback callback) {
        getPidByAppid(appId, callback);
    }

    /** The project id that the app id (or the token's app) belongs to. */
    public void getPidByAppid(String appId, RequestParams.ResponseCallback callback) {
        get("/api/v1/project?appId=" + encode(appId), callback);
    }

    public void getSkillByProject(String projectId, RequestParams.ResponseCallback callback) {
        get("/api/v1/skills?projectId=" + encode(projectId), callback);
    }

    public void getSkillsByProject(String projectId, RequestParams.ResponseCallback callback) {
        getSkillByProject(projectId, callback);
    }

    public void getSkillState(String memberUid, String skillId, RequestParams.ResponseCallback callback) {
        get("/api/v1/skills/state?memberUid=" + encode(memberUid) + "&skillId=" + encode(skillId), callback);
    }

    /**
     * Enables the skill for the voice account (its access token) with the vendor account's
     * authorization code. The listener gets 0 and the answer when the cloud accepts, else the
     * cloud's code (or -1 for a failed request) and the message.
     */
    public void enableSkills(String accessToken, String authCode, String skillId, String stage,
                             AlexaProfileInfo profileInfo, final StatusListener listener) {
        JSONObject body = json("access_token", accessToken, "auth_code", authCode, "skill_id", skillId,
                "stage", stage, "redirect_uri", profileInfo == null ? "" : profileInfo.url);
        post("/api/v1/skills/enable", body, new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                String text = result instanceof HttpResult ? ((HttpResult) result).url : "";
                int code = -1;
                try {
                    code = new JSONObject(text).optInt("code", -1);
                } catch (JSONException e) {
                    Logger.e(TAG, "enableSkills: bad answer");
                }
                if (listener != null) listener.onResult(code, text);
            }

            @Override
            public void onFailure(Exception e) {
                if (listener != null) listener.onResult(-1, String.valueOf(e.getMessage()));
            }
        });
    }

    /** Tells the voice service to discover the account's devices again. */
    public void reportDiscoverEvent(String token, RequestParams.ResponseCallback callback) {
        post("/api/v1/skills/discover", new JSONObject(), token, callback);
    }

    public void discoverReport(String token, RequestParams.ResponseCallback callback) {
        reportDiscoverEvent(token, callback);
    }

    // ---- devices

    public void getCloudDeviceList(RequestParams.ResponseCallback callback) {
        get("/api/v1/devices", callback);
    }

    /** The devices of the account that belong to this app's project. */
    public void getProjectDeviceList(RequestParams.ResponseCallback callback) {
        get("/api/v1/devices?appId=" + encode(IOTLocalPreference.Companion.getAppId()), callback);
    }

    public void deleteCloudDevice(String deviceUid, String activationCode, RequestParams.ResponseCallback callback) {
        post("/api/v1/devices/delete", json("deviceUid", deviceUid, "activationCode", activationCode), callback);
    }

    /** Registers the device (and the endpoints it reported) with the account. */
    public void addDeviceToServices(RegisterParams params, GetPDADeviceInfoCallBack deviceInfo, String projectId,
                                    RequestParams.ResponseCallback callback) {
        JSONObject body;
        try {
            body = new JSONObject(JsonUtils.toJson(params));
            if (deviceInfo != null) {
                body.put("deviceInfo", new JSONObject(JsonUtils.toJson(deviceInfo)));
            }
            if (!TextUtils.isEmpty(projectId)) {
                body.put("projectId", projectId);
            }
        } catch (JSONException e) {
            if (callback != null) callback.onFailure(e);
            return;
        }
        post("/api/v1/devices/register", body, callback);
    }

    /** Updates the name (and endpoints) of a device the account already holds. */
    public void refreshDeviceInServices(String uuid, String mac, String name, GetPDADeviceInfoCallBack deviceInfo,
                                        RequestParams.ResponseCallback callback) {
        JSONObject body = json("uuid", uuid, "mac", mac, "name", name);
        try {
            if (deviceInfo != null) {
                body.put("deviceInfo", new JSONObject(JsonUtils.toJson(deviceInfo)));
            }
        } catch (JSONException e) {
            Logger.e(TAG, "refreshDeviceInServices: device info not sent");
        }
        post("/api/v1/devices/refresh", body, callback);
    }

    /** Binds the speaker to the signed-in account; the callback gets whether the cloud took it. */
    public void bindDevice(DeviceItem device, final Function1<? super Boolean, Unit> callback) {
        if (device == null || TextUtils.isEmpty(IOTLocalPreference.Companion.getAccessToken())) {
            if (callback != null) callback.invoke(false);
            return;
        }
        JSONObject body = json("uuid", device.uuid, "name", device.Name,
                "mac", device.devStatus == null ? "" : device.devStatus.mac,
                "project", device.devStatus == null ? "" : device.devStatus.project);
        post("/api/v1/devices/bind", body, new RequestParams.ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                boolean ok = false;
                if (result instanceof HttpResult) {
                    try {
                        ok = "0".equals(new JSONObject(((HttpResult) result).url).optString("code"));
                    } catch (JSONException e) {
                        ok = false;
                    }
                }
                if (callback != null) callback.invoke(ok);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) callback.invoke(false);
            }
        });
    }

    // ---- transport

    private void get(String path, RequestParams.ResponseCallback callback) {
        get(path, IOTLocalPreference.Companion.getAccessToken(), callback);
    }

    private void get(String path, String token, RequestParams.ResponseCallback callback) {
        DefaultHttpClient.getInstance().getWithHeaders(headers(token), IotEndpoints.INSTANCE.getCloudUrl() + path,
                orNothing(callback));
    }

    private void post(String path, JSONObject body, RequestParams.ResponseCallback callback) {
        post(path, body, IOTLocalPreference.Companion.getAccessToken(), callback);
    }

    private void post(String path, JSONObject body, String token, RequestParams.ResponseCallback callback) {
        List<RequestParams.HeaderPair> headers = headers(token);
        headers.add(new RequestParams.HeaderPair("Content-Type", "application/json"));
        DefaultHttpClient.getInstance().post(IotEndpoints.INSTANCE.getCloudUrl() + path, orNothing(callback),
                headers, body.toString());
    }

    private static List<RequestParams.HeaderPair> headers(String token) {
        List<RequestParams.HeaderPair> headers = new ArrayList<>();
        headers.add(new RequestParams.HeaderPair("Accept", "application/json"));
        if (!TextUtils.isEmpty(token)) {
            headers.add(new RequestParams.HeaderPair("Authorization", "Bearer " + token));
        }
        return headers;
    }

    private static RequestParams.ResponseCallback orNothing(RequestParams.ResponseCallback callback) {
        return callback != null ? callback : new RequestParams.ResponseCallback<Object>() {
        };
    }

    /** A JSON object of the name/value pairs (null values as ""). */
    private static JSONObject json(String... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
            }
        } catch (JSONException e) {
            Logger.e(TAG, "json: " + e.getMessage());
        }
        return json;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
