package com.galsaza.utils.cloudRequest.model;

/**
 * The app's ids and keys at the vendor cloud, as the app-info JSON holds them under "info".
 */
public class AppidInfo {
    private String appid;
    private String zentalia_appKey;
    private String zentalia_appSecret;

    public String getAppid() {
        return appid;
    }

    public String getZentalia_appKey() {
        return zentalia_appKey;
    }

    public String getZentalia_appSecret() {
        return zentalia_appSecret;
    }
}
