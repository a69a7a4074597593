/*
 * Builds device command URLs by appending a command name to the device's base URL, with tokens
 * joined by colons. It also picks an Alexa port number from feature flags.
 */
package app.zalmeno;

import com.galsaza.model.DeviceItem;

import app.settings.FeatureFlags;
import app.net.RequestParams;

public class AlexaUrls {
    public static String getAlexaProfileUrl(DeviceItem item) {
        return RequestParams.baseUrl(item) + "getAlexaProfile";
    }

    public static String getSetAccessTokenUrl(DeviceItem item, String accessToken, String refreshToken) {
        return RequestParams.baseUrl(item) + "setAmazonAccessToken:" + accessToken + ":" + refreshToken;
    }

    /**
     * Both flags off also gives 2, so 4 results only when port 2 is off and port 4 is on.
     */
    public static int getAlexaPort(DeviceItem item) {
        if (FeatureFlags.alexaPort2Enabled) {
            return 2;
        } else if (FeatureFlags.alexaPort4Enabled){
            return 4;
        }
        return 2;
    }
}
