/*
 * Persists Tidal login credentials and user session data in SharedPreferences files, using a
 * lazily created shared instance as the entry point. Every public method delegates to the private
 * StoragePrefs helper, which appends a fixed suffix to the caller's key to name the file. As a
 * result, login info and user status for the same key live in two separate files. getUserInfo keys
 * the lookup by the current device's uuid, while the other methods take the key from the caller.
 * Loads return a filled object for any non-null key, with empty strings and a "US" country code
 * for absent entries.
 */
package app.tidal2;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalLoginItem;

public class TidalAccountStore {
    private static TidalAccountStore instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static TidalAccountStore getInstance() {
        if(instance == null) {
            instance = new TidalAccountStore();
        }
        return instance;
    }

    public TiDalLoginBaseItem getLoginInfo(String name) {
        return StoragePrefs.loadLoginInfo(name);
    }

    /**
     * Returns null when no device is current; otherwise it reads the status file keyed by that
     * device's uuid, e.g. uuid "abc" reads "abctidal_login_status".
     */
    public TiDalGetUserInfoItem getUserInfo() {
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if(item == null) {
            return null;
        } else {
            return getUserInfoFor(item.uuid);
        }
    }

    public TiDalGetUserInfoItem getUserInfoFor(String name) {
        if(name == null) {
            return null;
        } else {
            return StoragePrefs.loadUserInfo(name);
        }
    }

    public void saveLoginInfo(String name, TiDalLoginBaseItem loginItem) {
        StoragePrefs.storeLoginInfo(name, loginItem);
    }

    /**
     * Writes only when a device is current; with no current device the call returns without
     * storing, even though the file key comes from name.
     */
    public void saveUserInfo(String name, TiDalGetUserInfoItem info) {
        DeviceItem item = WAApplication.sInstance.currentDevice;
        if(item == null) {
            return;
        } else {
            StoragePrefs.storeUserInfo(name, info);
        }
    }

    private static class StoragePrefs {
        /**
         * Always returns a new TiDalLoginItem, so before any save callers get "US" and empty
         * credentials rather than null.
         */
        public static TiDalLoginBaseItem loadLoginInfo(String name) {
            SharedPreferences prefs = WAApplication.sInstance.getSharedPreferences(name + "tidal_login_info", Context.MODE_PRIVATE);
            TiDalLoginItem item = new TiDalLoginItem();
            item.countryCode = prefs.getString("COUNTRYCODE", "US");
            item.userName = prefs.getString("LOC_USERNAME", "");
            item.userpwd = prefs.getString("LOC_USERPWD", "");
            return item;
        }

        public static TiDalGetUserInfoItem loadUserInfo(String name) {
            SharedPreferences prefs = WAApplication.sInstance.getSharedPreferences(name + "tidal_login_status", Context.MODE_PRIVATE);
            TiDalGetUserInfoItem info = new TiDalGetUserInfoItem();
            String username = prefs.getString("USER_NAME", "");
            String userId = prefs.getString("USER_ID", "");
            String sessionId = prefs.getString("SESSION_ID", "");
            String countryCode = prefs.getString("USER_COUNTRYCODE", "US");
            info.sessionId = sessionId;
            info.userId = userId;
            info.username = username;
            info.countryCode = countryCode;
            return info;
        }

        public static void storeLoginInfo(String name, TiDalLoginBaseItem obj) {
            SharedPreferences prefs = WAApplication.sInstance.getSharedPreferences(name + "tidal_login_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            // The cast requires a TiDalLoginItem; any other TiDalLoginBaseItem subtype throws
            // ClassCastException here.
            TiDalLoginItem item = (TiDalLoginItem) obj;
            edit.putString("COUNTRYCODE", item.countryCode);
            edit.putString("LOC_USERNAME", item.userName);
            edit.putString("LOC_USERPWD", item.userpwd);
            // commit writes synchronously and blocks the calling thread until the file is written.
            edit.commit();
        }

        public static void storeUserInfo(String name, TiDalGetUserInfoItem item) {
            SharedPreferences prefs = WAApplication.sInstance.getSharedPreferences(name + "tidal_login_status", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("USER_NAME", item.username);
            edit.putString("USER_ID", item.userId);
            edit.putString("SESSION_ID", item.sessionId);
            edit.putString("USER_COUNTRYCODE", item.countryCode);
            edit.commit();
        }
    }
}
