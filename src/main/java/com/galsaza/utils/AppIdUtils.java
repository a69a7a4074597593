/*
 * Reads the app info JSON through IxbenixNDK.readSafeAppInfo and extracts from it either the app
 * id string or a parsed AppidInfo. getAppId reads afresh on every call, pulls info.appid out with
 * org.json and falls back to a fixed placeholder id when none is found. getAppIdInfo and
 * readAppInfoJson instead cache the raw JSON and the Gson-parsed info object in static fields.
 * These caches are filled lazily and without locking, and an empty or null result is read again on
 * the next call.
 */
package com.galsaza.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import app.json.GsonUtil;
import com.galsaza.ndk.IxbenixNDK;
import com.galsaza.utils.cloudRequest.model.AppidInfo;
import com.galsaza.utils.cloudRequest.model.AppidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIdUtils {
    private static String cachedAppInfoJson;
    private static AppidInfo appIdInfo;


    /**
     * Reads the app id from the native app info, falling back to a default id.
     *
     * @return
     */
    public static String getAppId(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null.");
        }
        // Unlike getAppIdInfo, this path skips cachedAppInfoJson, so each call goes back to the
        // native read.
        String appIdContent = new IxbenixNDK().readSafeAppInfo(context);
        String appId = parseAppId(appIdContent);
        if (TextUtils.isEmpty(appId)) {
            appId = "YOUR_APP_ID";
        }
        return appId;
    }


    /**
     * Expects content shaped like {"info":{"appid":"..."}}. It returns null for empty input, for a
     * missing key, or for text that fails to parse; a parse failure is only printed.
     */
    private static String parseAppId(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject jObj = new JSONObject(content);
            if (jObj.has("info")) {
                JSONObject infoJson = jObj.getJSONObject("info");
                if (infoJson.has("appid")) {
                    return infoJson.getString("appid");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static AppidInfo getAppIdInfo(){
        if (appIdInfo == null){
            String content = readAppInfoJson();
            // A null bean leaves appIdInfo null, so the next call reads and parses again.
            AppidInfoBean bean = GsonUtil.fromJson(content,AppidInfoBean.class);
            if (bean!= null){
                appIdInfo = bean.getInfo();
            }
        }
        return appIdInfo;
    }

    public static String readAppInfoJson() {
        if (TextUtils.isEmpty(cachedAppInfoJson)) {
            cachedAppInfoJson = new IxbenixNDK().readSafeAppInfo(Utils.getApp());
        }
        return cachedAppInfoJson;
    }


}
