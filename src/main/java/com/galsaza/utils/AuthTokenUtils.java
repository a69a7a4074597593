package com.galsaza.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.galsaza.model.DeviceItem;

import java.util.UUID;

/**
 * Access tokens of speakers that ask for a PIN: a token the speaker hands out after the PIN is
 * entered is kept per device uuid and sent as the Authorization of the HTTPS requests to that
 * speaker. A setup also has a session token of its own (getToken), kept until logout().
 */
public class AuthTokenUtils {

    public static final AuthTokenUtils INSTANCE = new AuthTokenUtils();
    public static final AuthTokenUtils instance = INSTANCE;
    public static final Companion Companion = new Companion();

    static final String PREFS = "device_auth_tokens";

    private static String sessionToken;
    private static String source = "";
    private static DeviceItem pendingDevice;

    private AuthTokenUtils() {
    }

    private static SharedPreferences prefs() {
        Context c = Utils.getApp();
        return c == null ? null : c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps the token a speaker gave for its uuid. */
    public static void saveToken(String uuid, String token) {
        SharedPreferences p = prefs();
        if (p == null || TextUtils.isEmpty(uuid)) {
            return;
        }
        p.edit().putString(uuid, token == null ? "" : token).apply();
    }

    /** The Authorization header value for the speaker's uuid, "" when it has no token. */
    public static String getAuthorization(String uuid) {
        SharedPreferences p = prefs();
        if (p == null || TextUtils.isEmpty(uuid)) {
            return "";
        }
        String token = p.getString(uuid, "");
        return TextUtils.isEmpty(token) ? "" : "Bearer " + token;
    }

    /** The speaker waiting for its PIN, or null. */
    public static DeviceItem currentDevice() {
        return pendingDevice;
    }

    /** The speaker asks for a PIN: it is the one the PIN page answers. */
    public void requestToken(DeviceItem device) {
        pendingDevice = device;
    }

    /** Where the setup came from ("1" = device setup). */
    public void setSource(String source) {
        AuthTokenUtils.source = source == null ? "" : source;
    }

    public String getSource() {
        return source;
    }

    /** Keeps the setup's session token as the token of the set-up speaker. */
    public void saveAuth(DeviceItem item) {
        if (item == null || item.devStatus == null) {
            return;
        }
        saveToken(item.devStatus.uuid, Companion.getToken());
    }

    /** Ends the setup session: its token and pending speaker are dropped. */
    public void logout() {
        sessionToken = null;
        pendingDevice = null;
        source = "";
    }

    public static final class Companion {
        private Companion() {
        }

        /** The setup session's token, made on first use. */
        public String getToken() {
            synchronized (AuthTokenUtils.class) {
                if (sessionToken == null) {
                    sessionToken = UUID.randomUUID().toString().replace("-", "");
                }
                return sessionToken;
            }
        }
    }
}
