/*
 * Drives the Alexa login state of a device and reports results through an AlexaCallback.
 * getUserInfo asks the device's DLNA service whether it is logged in and records the answer in
 * AlexaLoginStore, while logout calls the device's logout URL and clears that record. When the
 * relogin flag is set, a not-logged-in outcome from either path goes to startLoginFlow. If
 * fetchProfile is set, that loads the profile from either the AVS device info endpoint or the
 * plain profile endpoint, depending on a flag and the device's Alexa version. Every callback use
 * is guarded, so a null callback is allowed.
 */
package alexa;

import android.text.TextUtils;

import app.alexa.AlexaUrls;
import com.zentalia.ixbenix.common.utils.StringUtils;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import crypto.CryptoUtils;
import gh.ResultCallback;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import logging.Logger;
import app.settings.FeatureFlags;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlexaManager {

    /**
     * Only a successful logout request clears the stored login flag. On failure the flag stays as
     * it was and the error is forwarded unchanged.
     */
    public static void logout(DeviceItem master, AlexaCallback callback) {
        String url = AlexaUrls.alexaLogOutUrl(master);

        RequestParams.forDevice(master).request(url,
                new RequestParams.ResponseCallback() {

                    @Override
                    public void onSuccess(Object response) {
                        Logger.info("AMAZON-ALEXA", "alexaLogOut  onSuccess");
                        // Clearing first means listeners and AlexaLoginStore.getAccount see the
                        // logged-out state before any relogin attempt starts.
                        AlexaLoginStore.clearLoginState(master);
                        // With relogin on, onNotLoggedIn is not called here. The callback instead
                        // receives the outcome of the profile fetch, or nothing if fetchProfile is
                        // off.
                        if (FeatureFlags.relogin) {
                            startLoginFlow(master, callback);
                        } else {
                            if (callback != null) {
                                callback.onNotLoggedIn();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        Logger.info("AMAZON-ALEXA", "alexaLogOut  onFailure: " + e.getLocalizedMessage());
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                    }
                });

    }

    /**
     * The response is cast to HttpResult, and its url field carries the profile text.
     * app.alexa.AlexaManager.parseAlexaProfile turns that text into an AlexaProfileInfo stamped
     * with the device status uuid as dsn.
     */
    public static void getAlexaProfile(DeviceItem master, AlexaCallback callback) {
        String url = AlexaUrls.getAlexaProfileUrl(master);
        RequestParams.forDevice(master).request(url, new NoOpCallback() {

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    // A null response is routed through this callback's own onFailure, so it is
                    // logged and forwarded like a transport error.
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) response;
                AlexaProfileInfo info = new AlexaProfileInfo();
                String string = null;
                string = result.url;
                Logger.info("AMAZON-ALEXA", " getAlexaProfile   onSuccess  : " + string);

                info.dsn = master.devStatus.uuid;

                // The package-qualified name is needed because this class is also called
                // AlexaManager. Parsing happens even when callback is null.
                AlexaProfileInfo alexaProfileInfo = app.alexa.AlexaManager.parseAlexaProfile(info, master.uuid, string);
                if (callback == null) return;
                // A null parse result becomes a failure, so onProfileLoaded never receives null.
                if (alexaProfileInfo != null) callback.onProfileLoaded(alexaProfileInfo);
                else callback.onFailure(new Exception("getAlexaProfile parseAlexaProfile error"));
            }

            @Override
            public void onFailure(Exception error) {
                Logger.info("AMAZON-ALEXA", "getAlexaProfile   onFailure  : " + error.getMessage());
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Follows the same flow as getAlexaProfile, except the response text is decrypted with a
     * uuid-derived key before it is parsed.
     */
    public static void getAvsDevInfo(DeviceItem master, AlexaCallback callback) {
        String url = AlexaUrls.getAvsDevInfoUrl(master);
        RequestParams.forDevice(master).request(url, new NoOpCallback() {

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                HttpResult result = (HttpResult) response;
                AlexaProfileInfo info = new AlexaProfileInfo();
                String string = null;
                string = result.url;
                // The response is decrypted with the first 16 characters of the device uuid
                String key = "";
                if (master != null) {
                    if (!StringUtils.isBlank(master.devStatus.uuid)) {
                        key = master.devStatus.uuid.substring(0, 16);
                    }
                }
                CryptoUtils.getInstance();
                string = CryptoUtils.decrypt(string, key);
                Logger.info("AMAZON-ALEXA", "getAvsDevInfo   onSuccess  : " + string);


                info.dsn = master.devStatus.uuid;
                AlexaProfileInfo alexaProfileInfo = app.alexa.AlexaManager.parseAlexaProfile(info, master.uuid, string);
                if (callback == null) return;
                if (alexaProfileInfo != null) callback.onProfileLoaded(alexaProfileInfo);
                else callback.onFailure(new Exception("getAvsDevInfo parseAlexaProfile error"));
            }

            @Override
            public void onFailure(Exception error) {
                Logger.info("AMAZON-ALEXA", "getAvsDevInfo   onFailure  : " + error.getMessage());
                if (callback != null) {
                    callback.onFailure(error);
                }
            }
        });
    }

    /**
     * Entry point for re-login after a logout or a "not login" answer. When fetchProfile is off it
     * does nothing, and the caller's callback is not invoked.
     */
    private static void startLoginFlow(DeviceItem master, AlexaCallback callback) {
        if (FeatureFlags.fetchProfile) {
            fetchProfile(master, callback);
        }
    }

    public static void getUserInfo(DeviceItem master, AlexaCallback callback) {
        // A null master returns before any request, without calling the callback.
        if (master == null) return;

        DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(master.uuid);
        if (deviceService == null) {
            if (callback != null) {
                callback.onFailure(new Exception("dlna service is null"));
            }
            return;
        }

        // The device answers with a map whose "Result" entry is a JSON string, and that string's
        // "msg" field selects the branch below.
        deviceService.getUserInfo("ALEXA", new ResultCallback() {
            @Override
            public void onSuccess(Map map) {
                if (map == null) {
                    if (callback != null) {
                        callback.onFailure(new Exception("dlna service is null"));
                    }
                    return;
                }

                // A missing "Result" key is reported with the same message as a missing DLNA
                // service.
                if (map.containsKey("Result")) {
                    String string = map.get("Result").toString();
                    Logger.info("AMAZON-ALEXA", " getUserInfo  onSuccess: " + string);
                    // parseLoginInfo never returns null and maps unreadable answers to "not
                    // login". For example, a Result of "{}" or non-JSON text is handled as logged
                    // out, while {"msg":"busy"} falls through to the failure branch.
                    AmazonLoginInfo loginInfo = parseLoginInfo(string);
                    String msg = loginInfo.msg;
                    if ("login".equals(msg)) {
                        AlexaLoginStore.setLoggedIn(master);
                        if (callback != null) {
                            callback.onLoggedIn();
                        }
                    } else if ("not login".equals(msg)) {
                        AlexaLoginStore.clearLoginState(master);
                        if (FeatureFlags.relogin) {
                            startLoginFlow(master, callback);
                        } else {
                            if (callback != null) {
                                callback.onNotLoggedIn();
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(new Exception("getUserInfo msg wrong"));
                        }
                    }

                } else {
                    if (callback != null) {
                        callback.onFailure(new Exception("dlna service is null"));
                    }
                }

            }

            @Override
            public void onFailure(Throwable error) {
                // The original error is only logged, and the callback gets a generic exception.
                Logger.info("AMAZON-ALEXA", new StringBuilder()
                        .append("getUserInfo  onFailure: ")
                        .append(error != null ? error.getLocalizedMessage() : "")
                        .toString());
                if (callback != null) {
                    callback.onFailure(new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * Chooses the profile source. getAvsDevInfo is used only when the avsDevInfo flag is on and
     * alexa_ver parses to 20180604 or more. Otherwise, including when the status is missing or
     * alexa_ver is empty, getAlexaProfile is used.
     */
    private static void fetchProfile(DeviceItem master, AlexaCallback callback) {
        boolean isSupport20180604 = false;
        if (master != null && master.devStatus != null && !TextUtils.isEmpty(master.devStatus.alexa_ver)) {
            int version = Integer.parseInt(master.devStatus.alexa_ver);
            if (version >= 20180604) {
                isSupport20180604 = true;
            }
        }

        if (FeatureFlags.avsDevInfo && isSupport20180604) {
            getAvsDevInfo(master, callback);
        } else {
            getAlexaProfile(master, callback);
        }
    }


    /**
     * Returns a fresh AmazonLoginInfo whose msg is the JSON "msg" string, or "not login" when the
     * key is absent or the text is not valid JSON.
     */
    private static AmazonLoginInfo parseLoginInfo(String returnvalue) {
        AmazonLoginInfo alexaLoginInfo = new AmazonLoginInfo();
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(returnvalue);
            if (jsonObject.has("msg")) {
                alexaLoginInfo.msg = jsonObject.getString("msg");
            } else {
                alexaLoginInfo.msg = "not login";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            alexaLoginInfo.msg = "not login";
        }

        return alexaLoginInfo;
    }

}
