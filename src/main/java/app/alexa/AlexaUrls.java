/*
 * Builds the command URLs sent to a device: each method appends a command name, and any arguments
 * after colons, to the base URL RequestParams derives from the device. Arguments are appended
 * verbatim with no encoding, in the order written. The two country commands build their base from
 * a DeviceInfoParam holding only the device IP and security setting; with a null item or devStatus
 * that param keeps its defaults.
 */
package app.alexa;

import com.galsaza.model.DeviceInfoParam;
import com.galsaza.model.DeviceItem;

import app.net.RequestParams;

public class AlexaUrls {

    public static String getAlexaProfileUrl(DeviceItem item) {
        return RequestParams.getCommandUrl(item) + "getAlexaProfile";
    }

    public static String getAvsDevInfoUrl(DeviceItem item) {
        return RequestParams.getCommandUrl(item) + "getAvsDevInfo";
    }

    public static String alexaLogOutUrl(DeviceItem item) {
        return RequestParams.getCommandUrl(item) + "alexaLogOut";
    }

    public static String getAlexaCountryUrl(DeviceItem item) {
        DeviceInfoParam device = new DeviceInfoParam();
        if (item != null && item.devStatus != null) {
            device.IP = item.IP;
            device.security = item.devStatus.security;
        }
        return RequestParams.getCommandUrlForParam(device) + "getAlexaCountry";
    }

    public static String alexaLanguageListGetUrl(DeviceItem item) {
        return RequestParams.getCommandUrl(item) + "alexaLanguageListGet";
    }

    public static String getAsrStatusUrl(DeviceItem item) {
        return RequestParams.getCommandUrl(item) + "getAsrStatus";
    }

    public static String getLpAuthCodeUrl(DeviceItem item, String productId, String dsn) {
        return RequestParams.getCommandUrl(item) + "getLPAuthCode:hostId=" + productId + ":clientId=" + dsn;
    }

    public static String getAlexaLanguageUrl(DeviceItem item) {
        return RequestParams.getCommandUrl(item) + "alexaGetLanguage";
    }

    public static String setAlexaCountryUrl(DeviceItem item, String country) {
        DeviceInfoParam device = new DeviceInfoParam();
        if (item != null && item.devStatus != null) {
            device.IP = item.IP;
            device.security = item.devStatus.security;
        }
        return RequestParams.getCommandUrlForParam(device) + "setAlexaCountry:" + country;
    }

    /**
     * Example: token "abc" and deviceId "dev1" give the base followed by
     * "setTokenParams:code=abc:redirect_uri=dev1"; the deviceId argument fills the redirect_uri
     * field.
     */
    public static String setTokenParamsUrl(DeviceItem item, String token, String deviceId) {
        return RequestParams.getCommandUrl(item) + "setTokenParams:code=" + token + ":redirect_uri=" + deviceId;
    }

    public static String setAlexaLanguageUrl(DeviceItem item, String language) {
        return RequestParams.getCommandUrl(item) + "alexaSetLanguage:" + language;
    }

    public static String setTalkPromptUrl(DeviceItem item, int level) {
        return RequestParams.getCommandUrl(item) + "talksetPrompt:" + level;
    }

    /**
     * Example: expiresIn "3600" and refreshToken "r1" append "setAmazonAccessToken:3600:r1"; the
     * fields are positional, so their order matters.
     */
    public static String setAmazonAccessTokenUrl(DeviceItem item, String expiresIn, String refreshToken) {
        return RequestParams.getCommandUrl(item) + "setAmazonAccessToken:" + expiresIn + ":" + refreshToken;
    }
}
