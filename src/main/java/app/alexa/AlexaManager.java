/*
 * Drives a device's voice-assistant sign-in: it fetches the device's client profile over the
 * device command interface, picks a sign-in server URL for it, and trades an authorization code
 * for tokens with an OAuth 2.0 form post. getAlexaProfile and getAlexaProfileWithSafeWay both end
 * in parseAlexaProfile, which fills name and client credentials and then calls applyServerUrl; the
 * safe way decrypts the reply first. requestAmazonToken reads the profile's client_id, client
 * secret and url, so it needs a profile parsed this way. The other methods each forward one device
 * command built by AlexaUrls, while getUserInfo goes through the device's DLNA service.
 */
package app.alexa;

import android.text.TextUtils;

import app.net.AppHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import app.settings.FeatureFlags;

import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.service.DeviceService;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.UpnpDeviceManager;

import gh.ResultCallback;
import logging.Logger;
import crypto.CryptoUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlexaManager {

    /** The voice service's sign-in hosts: its authorize page and its token exchange (settings; tests point them at a stand-in). */
    public static String signInBase = "https://www.amazon.com";
    /**
     * Prefixed to "/auth/o2/token" in requestAmazonToken; as a mutable static, a new value applies
     * to the next token request.
     */
    public static String tokenBase = "https://api.amazon.com";

    /**
     * Result sink for getUserInfo and requestAmazonToken: onSuccess3 receives parsed login data,
     * onError a negative code from this class (-300, -301 or -1001) with the cause.
     */
    public interface LoginCallback {
        void onSuccess3(AmazonLoginInfo data);

        void onError(int resultCode, Exception exception);
    }

    /**
     * Requests getAvsDevInfo, decrypts the reply and parses it into a profile whose dsn is the
     * device's status uuid. A null HTTP result becomes an error, and a reply that parses to
     * nothing still reaches onSuccess2, as null. Network failures are logged and passed on
     * unchanged.
     */
    public static void getAlexaProfileWithSafeWay(final DeviceItem deviceItem, final NoOpCallback callbacksafe) {
        RequestParams requestParams = RequestParams.forDevice(deviceItem);
        String url = AlexaUrls.getAvsDevInfoUrl(deviceItem);
        Logger.e(TAG, "getAlexaProfilewithSafeWay url: " + url);
        requestParams.request(url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }

                HttpResult response = (HttpResult) result;

                AlexaProfileInfo alexaprofile = new AlexaProfileInfo();
                // The reply text comes from the result's url field; here it is ciphertext, in
                // getAlexaProfile plain JSON.
                final String str = response.url;

                String strKey = "";

                // The key is the first 16 characters of the status uuid, so the uuid needs at
                // least 16 characters; with no device or a blank uuid the key stays empty.
                // Example: uuid "0123456789abcdefXYZ" gives key "0123456789abcdef".
                if (deviceItem != null && !StringUtils2.isBlank(deviceItem.devStatus.uuid)) {
                    strKey = deviceItem.devStatus.uuid.substring(0, 16);
                }

                String strAlexaData = CryptoUtils.getInstance().decrypt(str, strKey);
                Logger.e(TAG, "getAlexaProfile   onSuccess");
                alexaprofile.dsn = deviceItem.devStatus.uuid;
                // The device's own uuid, not its status uuid, is passed on so applyServerUrl can
                // look the device up for its beta setting.
                alexaprofile = parseAlexaProfile(alexaprofile, deviceItem.uuid, strAlexaData);
                if (callbacksafe != null) {
                    callbacksafe.onSuccess2(alexaprofile);
                }
            }

            @Override
            public void onError2(Exception e) {
                Logger.e(TAG, "getAlexaProfile   onFailure  : " + e.getMessage());
                if (callbacksafe != null) {
                    callbacksafe.onError2(e);
                }
            }
        });
    }

    /**
     * Picks the sign-in server URL from the profile name and, when playback is flagged on, may add
     * a beta suffix to the name. The URL is chosen first because matching is on the exact,
     * case-sensitive name, which the suffix would change. Names not listed, such as "pika", get
     * the a000 server, the same as "Edge". A null profile is left alone.
     */
    public static void applyServerUrl(AlexaProfileInfo alexaprofile, String deviceId) {
        if (alexaprofile == null) {
            return;
        }

        if (alexaprofile.name.equals("jam_hx_p590")) {
            alexaprofile.url = "https://a011.alexa-auth.example/alexa.php";
        } else if (alexaprofile.name.equals("AudClick")) {
            alexaprofile.url = "https://a002.alexa-auth.example/alexa.php";
        } else if (alexaprofile.name.equals("Edge")) {
            alexaprofile.url = "https://a000.alexa-auth.example/alexa.php";
        } else if (alexaprofile.name.equals("PIKA")) {
            alexaprofile.url = "https://a004.alexa-auth.example/alexa.php";
        } else if (alexaprofile.name.equals("WB_22")) {
            alexaprofile.url = "https://a003.alexa-auth.example/alexa.php";
        } else {
            alexaprofile.url = "https://a000.alexa-auth.example/alexa.php";
        }

        // Append a beta suffix to the profile name unless the device already reports alexa_beta_enable
        if (FeatureFlags.playbackEnabled) {

            boolean isMixedCase = FeatureFlags.betaMixedCase;
            String versionString = isMixedCase ? "_Beta" : "_BETA";

            // A name already containing "beta" in any case is kept. Otherwise the suffix is
            // skipped only when the device found by deviceId has a non-empty alexa_beta_enable; an
            // unknown device still gets it. Example: "PIKA" becomes "PIKA_Beta" with betaMixedCase
            // set, "PIKA_BETA" without.
            if (!alexaprofile.name.toLowerCase().contains("beta")) {
                DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(deviceId);
                if (deviceItem != null && !TextUtils.isEmpty(deviceItem.devStatus.alexa_beta_enable)) {
                    return;
                }

                alexaprofile.name = alexaprofile.name + versionString;
            }
        }
    }

    /**
     * Same flow as getAlexaProfileWithSafeWay for the getAlexaProfile command, but the reply is
     * parsed as plain JSON with no decryption, so the status uuid is not cut to a key.
     */
    public static void getAlexaProfile(final DeviceItem deviceItem, final NoOpCallback callback) {
        RequestParams requestParams = RequestParams.forDevice(deviceItem);
        String url = AlexaUrls.getAlexaProfileUrl(deviceItem);
        Logger.e(TAG, "getAlexaProfile url: " + url);
        requestParams.request(url, new NoOpCallback() {
            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }

                HttpResult response = (HttpResult) result;

                AlexaProfileInfo alexaprofile = new AlexaProfileInfo();
                final String str = response.url;

                Logger.e(TAG, "getAlexaProfile   onSuccess");
                alexaprofile.dsn = deviceItem.devStatus.uuid;
                alexaprofile = parseAlexaProfile(alexaprofile, deviceItem.uuid, str);
                if (callback != null) {
                    callback.onSuccess2(alexaprofile);
                }
            }

            @Override
            public void onError2(Exception e) {
                Logger.e(TAG, "getAlexaProfile   onFailure  : " + e.getMessage());
                if (callback != null) {
                    callback.onError2(e);
                }
            }
        });
    }

    /**
     * This and each wrapper below build one command URL through AlexaUrls and send it with the
     * device's request parameters; the caller's callback gets the raw result, unparsed.
     */
    public static void logOutAlexa(DeviceItem deviceItem, NoOpCallback callback) {
        RequestParams.forDevice(deviceItem).request(AlexaUrls.alexaLogOutUrl(deviceItem), callback);
    }

    public static void getAsrStatus(DeviceItem deviceItem, NoOpCallback callback) {
        RequestParams.forDevice(deviceItem).request(AlexaUrls.getAsrStatusUrl(deviceItem), callback);
    }

    public static void getAlexaLanguage(DeviceItem deviceItem, NoOpCallback callback) {
        RequestParams.forDevice(deviceItem).request(AlexaUrls.getAlexaLanguageUrl(deviceItem), callback);
    }

    public static void getLpAuthCode(DeviceItem deviceItem, String productId, String dsn, NoOpCallback callback) {
        RequestParams.forDevice(deviceItem).request(AlexaUrls.getLpAuthCodeUrl(deviceItem, productId, dsn), callback);
    }

    public static void getAlexaCountry(DeviceItem deviceItem, NoOpCallback callback) {
        RequestParams.forDevice(deviceItem).request(AlexaUrls.getAlexaCountryUrl(deviceItem), callback);
    }

    public static void getAlexaLanguageList(DeviceItem deviceItem, NoOpCallback callback) {
        RequestParams.forDevice(deviceItem).request(AlexaUrls.alexaLanguageListGetUrl(deviceItem), callback);
    }

    public static void setAlexaCountry(DeviceItem deviceItem, String country, NoOpCallback callback) {
        RequestParams.forDevice(deviceItem).request(AlexaUrls.setAlexaCountryUrl(deviceItem, country), callback);
    }

    public static void setAmazonAccessToken(DeviceItem deviceItem, String expiresIn, String refreshToken, NoOpCallback callback) {
        RequestParams.forDevice(deviceItem).request(AlexaUrls.setAmazonAccessTokenUrl(deviceItem, expiresIn, refreshToken), callback);
    }

    public static void setTokenParams(DeviceItem deviceItem, String token, String deviceId, NoOpCallback callback) {
        RequestParams.forDevice(deviceItem).request(AlexaUrls.setTokenParamsUrl(deviceItem, token, deviceId), callback);
    }

    public static void setAlexaLanguage(DeviceItem deviceItem, String language, NoOpCallback callback) {
        RequestParams.forDevice(deviceItem).request(AlexaUrls.setAlexaLanguageUrl(deviceItem, language), callback);
    }

    public static void setTalkPrompt(DeviceItem deviceItem, int level, NoOpCallback callback) {
        RequestParams.forDevice(deviceItem).request(AlexaUrls.setTalkPromptUrl(deviceItem, level), callback);
    }

    /**
     * Asks the device's DLNA service for the signed-in user's info with the given token. A null
     * device returns with no callback at all; a device without a registered provider gets -300,
     * and a failed call gets -301 with a fixed message while the real error is only logged. On
     * success the map's "Result" entry goes through parseLoginInfo.
     */
    public static void getUserInfo(DeviceItem deviceItem, String token, final LoginCallback callback) {
        if (deviceItem == null) {
            return;
        }

        DeviceService deviceService = DlnaServiceProviderPool.getInstance().getProvider(deviceItem.uuid);
        if (deviceService == null) {
            if (callback != null) {
                callback.onError(-300, new Exception("dlna service is null"));
            }
            return;
        }

        deviceService.getUserInfo(token, new ResultCallback() {
            @Override
            public void onSuccess(Map result) {
                if (callback != null) {
                    String retStr = result.get("Result").toString();
                    Logger.e(TAG, "getUserInfo  onSuccess: " + retStr);
                    AmazonLoginInfo loginInfo = parseLoginInfo(retStr);
                    callback.onSuccess3(loginInfo);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                Logger.e(TAG, "getUserInfo  onFailure: " + error.getLocalizedMessage());

                if (callback != null) {
                    callback.onError(-301, new Exception("Get User Info Failed."));
                }
            }
        });
    }

    private static final String TAG = "AMAZON-ALEXA";

    /**
     * Fills alexaprofile from a JSON reply and returns it, or returns null when content is empty
     * or not valid JSON. The replies "unknown command" and "Failed" skip parsing, so the profile
     * returns holding only what the caller set, such as dsn. Name, client_id and client secret are
     * copied only when all three keys exist, and only then is a server URL chosen.
     */
    public static AlexaProfileInfo parseAlexaProfile(AlexaProfileInfo alexaprofile, String deviceId, String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }

        if (content == null || (!content.equals("unknown command") && !content.equals("Failed"))) {
            try {
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.has("name") && jsonObject.has("client_id") && jsonObject.has("client_secret")) {
                    alexaprofile.name = jsonObject.getString("name");
                    alexaprofile.client_id = jsonObject.getString("client_id");
                    alexaprofile.client_secert = jsonObject.getString("client_secret");
                    applyServerUrl(alexaprofile, deviceId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        return alexaprofile;
    }

    /**
     * Reads the reply's "msg" field; a reply without it, or text that is not JSON, yields msg "not
     * login", so the result is never null.
     */
    private static AmazonLoginInfo parseLoginInfo(String retStr) {
        AmazonLoginInfo info = new AmazonLoginInfo();
        try {
            JSONObject jsonObject = new JSONObject(retStr);
            if (jsonObject.has("msg")) {
                info.msg = jsonObject.getString("msg");
            } else {
                info.msg = "not login";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            info.msg = "not login";
        }
        return info;
    }

    /**
     * Trades an authorization code for tokens with the OAuth 2.0 authorization_code grant, posting
     * a URL-encoded form to the token endpoint. The profile must already hold client_id, client
     * secret and url, so this follows a successful parseAlexaProfile; a null profile returns with
     * no callback. Transport failures arrive as -1001.
     */
    public synchronized static void requestAmazonToken(
            final AlexaProfileInfo alexaProfileInfo,
            final String autho_code,
            final LoginCallback callback) {

        if (alexaProfileInfo == null) {
            return;
        }

        String url = tokenBase + "/auth/o2/token";

        List<RequestParams.HeaderPair> headerList = new ArrayList<>();
        headerList.add(new RequestParams.HeaderPair("Host", "api.amazon.com"));
        headerList.add(new RequestParams.HeaderPair("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8"));

        // Form fields travel in HeaderPair objects; the profile's server URL serves as
        // redirect_uri, which OAuth 2.0 requires to match the one used when the code was obtained.
        List<RequestParams.HeaderPair> valueList = new ArrayList<>();
        valueList.add(new RequestParams.HeaderPair("grant_type", "authorization_code"));
        valueList.add(new RequestParams.HeaderPair("code", autho_code));
        valueList.add(new RequestParams.HeaderPair("client_id", alexaProfileInfo.client_id));
        valueList.add(new RequestParams.HeaderPair("client_secret", alexaProfileInfo.client_secert));

        try {
            // Percent-escapes in the stored URL are decoded here, so the form carries the plain
            // URL.
            String redirect_uri = URLDecoder.decode(alexaProfileInfo.url, "UTF-8");
            valueList.add(new RequestParams.HeaderPair("redirect_uri", redirect_uri));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        AppHttpClient.getInstance().postForm(url, new NoOpCallback() {
            @Override
            public void onError2(Exception e) {
                if (callback != null) {
                    callback.onError(-1001, e);
                }
            }

            @Override
            public void onSuccess2(Object result) {
                if (result == null) {
                    onError2(new Exception("err"));
                    return;
                }

                HttpResult response = (HttpResult) result;
                final String str = response.url;
                AmazonLoginInfo info = new AmazonLoginInfo();
                // requestType is set for every reply that parses, and each token field is copied
                // only if present, so a reply lacking refresh_token leaves it unset. The finally
                // block still delivers info when the text is not JSON, then with no token fields
                // and requestType unset.
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    info.requestType = "access_token";
                    if (jsonObject.has("access_token")) {
                        info.access_token = jsonObject.getString("access_token");
                    }
                    if (jsonObject.has("refresh_token")) {
                        info.refresh_token = jsonObject.getString("refresh_token");
                    }
                    if (jsonObject.has("token_type")) {
                        info.token_type = jsonObject.getString("token_type");
                    }
                    if (jsonObject.has("expires_in")) {
                        info.expires_in = jsonObject.getString("expires_in");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    callback.onSuccess3(info);
                }
            }
        }, headerList, valueList);
    }
}
