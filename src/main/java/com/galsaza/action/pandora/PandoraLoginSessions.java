package com.galsaza.action.pandora;

import android.content.SharedPreferences;

import app.pandora3.PandoraAccountStore;

/**
 * The first personal radio pages' sign-in (the speaker signs in by a queue): the session signed in
 * now (name, password, control proxy "host:port") and the sign-in last saved, which the login page
 * offers again.
 */
public class PandoraLoginSessions {

    private static final String KEY = "pandora_login_info";
    private static final String SEPARATOR = "\n";

    public static String Name = "";
    public static String Pwd = "";
    private static String proxy = "";
    private static boolean loginOK;

    /** Whether a sign-in succeeded since the app started. */
    public static boolean isLoginOK() {
        return loginOK;
    }

    /** Keeps a sign-in that succeeded: it becomes the session and the saved sign-in. */
    public static void saveLoginInfo(String name, String password, String httpProxy) {
        Name = name == null ? "" : name;
        Pwd = password == null ? "" : password;
        proxy = httpProxy == null ? "" : httpProxy;
        loginOK = true;
        SharedPreferences prefs = PandoraAccountStore.INSTANCE.getPrefs();
        if (prefs != null) {
            prefs.edit().putString(KEY, Name + SEPARATOR + Pwd + SEPARATOR + proxy).apply();
        }
    }

    /** The saved sign-in: name, password and, when one was set, the proxy; empty when none is. */
    public static String[] getLoginInfo() {
        SharedPreferences prefs = PandoraAccountStore.INSTANCE.getPrefs();
        String saved = prefs == null ? null : prefs.getString(KEY, null);
        if (saved == null || saved.isEmpty()) {
            return new String[0];
        }
        String[] parts = saved.split(SEPARATOR, -1);
        if (parts.length > 2 && parts[2].isEmpty()) {
            return new String[]{parts[0], parts[1]};
        }
        return parts;
    }

    /** The session's proxy as host and port (both empty without one). */
    public static String[] getLoginProxyInfo() {
        return getLoginProxyInfo(proxy);
    }

    /** A "host:port" proxy as host and port; a proxy without a port gives an empty port. */
    public static String[] getLoginProxyInfo(String httpProxy) {
        if (httpProxy == null || httpProxy.isEmpty()) {
            return new String[]{"", ""};
        }
        int colon = httpProxy.lastIndexOf(':');
        if (colon < 0) {
            return new String[]{httpProxy, ""};
        }
        return new String[]{httpProxy.substring(0, colon), httpProxy.substring(colon + 1)};
    }
}
