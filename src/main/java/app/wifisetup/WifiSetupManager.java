/*
 * Runs the app side of a direct-link Wi-Fi setup through one shared instance. sendHandshakeCode
 * creates a new random connect token, stores the device uuid and sends the token to the device.
 * checkDirectConnect then posts that uuid, the hex-encoded current SSID and the same token, adding
 * signed headers when all four credential strings are non-empty. If the response SSID matches the
 * phone's SSID, the listener gets the known device, or a local-online broadcast is sent when the
 * device is not known. A mismatch reaches the listener as an error. The handshake must run first
 * for the check to carry its token and uuid.
 */
package app.wifisetup;

import android.content.Intent;
import android.text.TextUtils;

import app.net.DefaultHttpClient;
import app.net.HttpResult;
import app.net.NoOpCallback;
import app.net.RequestParams;
import player.host.MediaInfoHolder;

import com.google.gson.Gson;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.action.setup.DiscoverCheckResultParam;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.UpnpDeviceManager;
import com.galsaza.utils.SsidUtils;
import com.galsaza.utils.WifiUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSetupManager {
    /**
     * Created lazily by getInstance and then reused for every later call.
     */
    private static WifiSetupManager instance;
    /**
     * deviceUuid and connectToken start empty, so a check made before any handshake posts empty
     * strings for them.
     */
    private String deviceUuid = "";
    private String sessionKey = "";
    private String sessionId = "";

    private String connectToken = "";
    /**
     * Stays null until the first handshake; the response handler looks the device up by this uuid.
     */
    private String targetUuid;

    /**
     * The four credentials are read from string resources once, when the instance is built; an
     * empty one changes which headers are sent.
     */
    private final String clientId = MediaInfoHolder.getResourceString(com.galsaza.triangle.R.string.wifi_setup_clientID);
    private final String appKey = MediaInfoHolder.getResourceString(com.galsaza.triangle.R.string.wifi_setup_appKey);
    private final String appSecret = MediaInfoHolder.getResourceString(com.galsaza.triangle.R.string.wifi_setup_appSecret);
    private final String appId = MediaInfoHolder.getResourceString(com.galsaza.triangle.R.string.wifi_setup_appId);

    private WifiSetupManager() {
    }

    public static WifiSetupManager getInstance() {
        // The outer test skips the lock once the instance exists. The second test inside the lock
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (WifiSetupManager.class) {
                if (instance == null) {
                    instance = new WifiSetupManager();
                }
            }
        }
        return instance;
    }

    private void refreshConnectToken() {
        // Each handshake replaces the token with a new random UUID string, and the next check
        // sends that same value.
        connectToken = UUID.randomUUID().toString();
    }

    public void sendHandshakeCode(DeviceItem de) {
        // 生成随机字符串uuid，发送给设备
        refreshConnectToken();
        // Both fields get the same uuid: deviceUuid goes into the check body, and targetUuid is
        // used to find the device after the response.
        deviceUuid = de.uuid;
        targetUuid = de.uuid;

        Logger.error("DIRECT-LINK", "WiFiSetupManager  send setHandshakeCode");
        // Success and failure of sending the token are only logged; neither reaches a
        // SetupResultListener.
        com.galsaza.action.DeviceSettingAction.setDeviceText(de, connectToken, new NoOpCallback() {
            @Override
            public void onError2(Exception ex) {
                super.onError2(ex);
                Logger.error("DIRECT-LINK", "WiFiSetupManager  setHandshakeCode failed: " + ex.getLocalizedMessage());

            }

            @Override
            public void onSuccess2(Object object) {
                super.onSuccess2(object);
                if (object instanceof HttpResult) {
                    Logger.error("DIRECT-LINK", "WiFiSetupManager  setHandshakeCode success: " + ((HttpResult) object).url);
                }
            }
        });
    }


    public void checkDirectConnect(SetupResultListener listener) {
        // The SSID is sent in hex form, and a blank hex result is sent as an empty string.
        String hexSSID = StringUtils2.stringToHex(getCurrentSsid());
        String hexSsid = StringUtils2.isBlank(hexSSID) ? "" : hexSSID;
        JSONObject jsonObject = new JSONObject();
        // If a put fails, the stack trace is printed and the request still goes out with the
        // fields added so far.
        try {
            jsonObject.put("uuid", deviceUuid);
            jsonObject.put("ssid", hexSsid);
            jsonObject.put("connectToken", connectToken);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.error("DIRECT-LINK", "connect wifi body: " + jsonObject.toString());
        String url = "https://directlink.example/test/blehelp/discover/check";
        sendDirectConnectRequest(url, jsonObject.toString(), listener);
    }

    private void sendDirectConnectRequest(String url, String jsonObject, SetupResultListener setupResultListener) {
        // An empty URL ends the call here without notifying the listener.
        if (TextUtils.isEmpty(url)) return;
        List<RequestParams.HeaderPair> headers = new ArrayList<>();
        // The clientId header is sent whenever clientId is non-empty, even when the signed headers
        // are skipped.
        if (clientId.length() > 0) {
            headers.add(new RequestParams.HeaderPair("clientId", clientId));
        }

        // The five signing headers are added only when all four credentials are non-empty;
        // otherwise the request goes out unsigned.
        if (appSecret.length() > 0 && appKey.length() > 0 && appId.length() > 0 && clientId.length() > 0) {

            String timestamp = System.currentTimeMillis() + "";
            String nonce = generateNonce();
            // Both the appId header and the signature use the hex SHA-256 of appKey followed by
            // appId, not the raw appId.
            String appIds = sha256(appKey + appId);

            // The same timestamp (milliseconds since the epoch, as decimal text) and nonce go into
            // the signature and into their own headers.
            String sign = buildSignature(appIds, appKey, appSecret, clientId, nonce, timestamp);

            Logger.error("DIRECT-LINK", "WiFiSetupManager  directConnectWiFiResult sign: " + sign);

            headers.add(new RequestParams.HeaderPair("accessKey", appKey));
            headers.add(new RequestParams.HeaderPair("timestamp", timestamp));
            headers.add(new RequestParams.HeaderPair("nonce", nonce));
            headers.add(new RequestParams.HeaderPair("sign", sign));
            headers.add(new RequestParams.HeaderPair("appId", appIds));

        }
        DefaultHttpClient.getInstance().post(url, new NoOpCallback() {
            @Override
            public void onError2(Exception ex) {
                super.onError2(ex);
                Logger.error("DIRECT-LINK", "WiFiSetupManager  directConnectWiFiResult failed: " + ex.getLocalizedMessage());

            }

            @Override
            public void onSuccess2(Object object) {
                super.onSuccess2(object);
                if (object instanceof HttpResult) {
                    HttpResult httpResult = (HttpResult) object;
                    try {// success
                        // 监听接口返回的SSID是否与当前连接的相同，相同就是直连成功, 不相同就是新设备不和当前手机一个局域网内
                        Logger.error("DIRECT-LINK", "WiFiSetupManager  directConnectWiFiResult success: " + httpResult.url);
                        Gson gson = new Gson();
                        // The response JSON is read from the url field of the HttpResult and
                        // parsed into a DiscoverCheckResultParam.
                        DiscoverCheckResultParam result = gson.fromJson(httpResult.url, DiscoverCheckResultParam.class);
                        if (result.getCode().equals("1")) {
                            Logger.error("DIRECT-LINK", "WiFiSetupManager  directConnectWiFiResult code != 0");

                        }
                        // Both hex strings are lower-cased before the comparison, so a current
                        // "6A6B" and a returned "6a6b" count as equal.
                        if (StringUtils2.stringToHex(getCurrentSsid()).toLowerCase().equals(result.getSsid().toLowerCase())) {

                            // The device is looked up by the uuid from the last handshake, not by
                            // anything in the response.
                            DeviceItem deviceItem = UpnpDeviceManager.getInstance().findByUuid(targetUuid);
                            if (deviceItem != null) {
                                Logger.error("DIRECT-LINK", "WiFiSetupManager  辅助配网返回后找到设备了");
                                if (setupResultListener != null) {
                                    setupResultListener.onDeviceFound(deviceItem);
                                }
                            } else {
                                Logger.error("DIRECT-LINK", "WiFiSetupManager  辅助配网返回后未找到设备，开始本地上线");
                                // When the device is not known, the listener is not called;
                                // instead the broadcast carries the target uuid and the device IP
                                // from the response.
                                Intent intent = new Intent("LOCAL_ONLINE_NOTIFY_DEVICE");
                                intent.putExtra("uuid", targetUuid);
                                intent.putExtra("ip", result.getDeviceIp());
                                WAApplication.sInstance.sendBroadcast(intent);
                            }

                        } else {    // fail to trigger event of direct connect
                            Logger.error("DIRECT-LINK", "WiFiSetupManager  辅助配网返回不在一个局域网内");

                            // The listener may be null, so each callback is guarded.
                            if (setupResultListener != null) {
                                setupResultListener.onError(new Exception("target wifi connect another network"));
                            }
                        }

                    } catch (Exception e) {

                    }
                }
            }
        }, headers, jsonObject);
    }

    public String getCurrentSsid() {
        // WifiInfo.getSSID returns a UTF-8 name wrapped in double quotes, and the result passes
        // through stripQuotes before it is used.
        String g_sSSID = WAApplication.stripQuotes(WifiUtils.getWifiInfo().getSSID());
        return g_sSSID;
    }

    public String generateNonce() {//生成nonce
        String letterAndNumber = "abcdefghijklmnopqrstuvwxyz1234567890";
        StringBuffer buffer = new StringBuffer();
        SecureRandom random = new SecureRandom();
        // Sixteen characters are each drawn from the 36 lowercase letters and digits. j runs from
        // 1 to 36, and substring(j - 1, j) takes the single character at index j - 1, so j = 1
        // gives "a".
        for (int i = 1; i <= 16; i++) {
            int j = random.nextInt(letterAndNumber.length()) + 1;
            buffer.append(letterAndNumber.substring(j - 1, j));
        }

        return buffer.toString();
    }

    // Signature: upper-case SHA-256 of the secret key followed by the parameter string
    private String buildSignature(final String appId,
                                  final String accessKey, final String secretKey,
                                  final String clientId, final String nonce, final String timestamp) {
        String sign = "";
        // If appId, nonce or timestamp is empty, the signature is the empty string.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(nonce) && !TextUtils.isEmpty(timestamp)) {
            if (!TextUtils.isEmpty(accessKey)) {
                // The field order is fixed: accessKey, appId, clientId, nonce, timestamp,
                // secretKey. With every field set this gives
                // "accessKey=K&appId=H&clientId=C&nonce=n&timestamp=t&secretKey=S". If accessKey
                // is empty, the string starts with "&appId=".
                sign += "accessKey=" + accessKey;
            }
            if (!TextUtils.isEmpty(appId)) {
                sign += "&appId=" + appId;
            }
            if (!TextUtils.isEmpty(clientId)) {
                sign += "&clientId=" + clientId;
            }

            sign = sign + "&nonce=" + nonce + "&timestamp=" + timestamp;

            // The log line is written before the secretKey pair is appended, so the logged text
            // does not contain the secret.
            Logger.error("DIRECT-LINK", "WiFiSetupManager  getSignKey sign: " + sign);
            if (!TextUtils.isEmpty(secretKey)) {
                sign += "&secretKey=" + secretKey;
            }
            // The digest input is secretKey, then the parameter string that itself ends in
            // "&secretKey=" plus secretKey. With S = "s" and parameters P, the hashed text is "s"
            // + P + "&secretKey=s", and the hex result is upper-cased.
            sign = sha256(secretKey + sign).toUpperCase();
        } else {
            sign = "";
        }

        return sign;
    }

    private String sha256(String str) {
        MessageDigest messageDigest;

        try {
            // SHA-256 is an algorithm that every Java platform is required to provide.
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            messageDigest = null;
        }

        // getBytes uses the platform default charset, and the 32-byte digest is turned into text
        // by SsidUtils.bytesToHex.
        return SsidUtils.bytesToHex(messageDigest.digest(str.getBytes()));
    }
}
