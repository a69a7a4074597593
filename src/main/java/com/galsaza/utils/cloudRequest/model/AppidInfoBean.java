package com.galsaza.utils.cloudRequest.model;

/**
 * The app-info JSON: {"info":{"appid":"...","zentalia_appKey":"...","zentalia_appSecret":"..."}}.
 */
public class AppidInfoBean {
    private AppidInfo info;

    public AppidInfo getInfo() {
        return info;
    }
}
