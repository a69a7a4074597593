/*
 * Reads and writes Veltabex user info as JSON in shared preferences, keyed by a device UUID. It
 * supplies a client id and redirect URL, with fallbacks when the stored info has none. Lookups for
 * the current device use the selected device once MediaInfoHolder.ready is set, and otherwise the
 * current device. Each save or removal tells the device observable that the Veltabex account for
 * that UUID changed.
 */
package veltabex;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.PrefsUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.veltabex.VeltabexUserInfo;

import player.host.MediaInfoHolder;

/**
 * Veltabex user info is stored per device in "veltabex_data", under the key "veltabex_user_info" followed
 * by the device UUID.
 */
public class VeltabexSession {
    /**
     * getClientId returns this when there is no user info or the info has an empty client id.
     */
    private static String defaultClientId = "YOUR_VELTABEX_CLIENT_ID";

    /**
     * getRedirectUrl falls back to this under the same rule as the client id.
     */
    private static String defaultRedirectUrl = "https://redirect.example/alexa.php";

    public static void removeUserInfo(String uuid) {
        // A null or empty UUID removes nothing and sends no notification.
        if (!(TextUtils.isEmpty(uuid)))
        {
            PrefsUtils.removePref(getPrefs(), "veltabex_user_info" + uuid);
            WAApplication.sInstance.getDeviceObservable().notifyAccountChanged(uuid, "Veltabex");
        }
    }

    public static String getClientId(VeltabexUserInfo userInfo) {
        if ((userInfo != null) && (!(TextUtils.isEmpty(userInfo.getClientId())))) {
            return userInfo.getClientId();
        }
        return defaultClientId;
    }

    public static String getCurrentDeviceUuid() {
        // Returns "" when no device is chosen or the device has no status, and getUserInfo then
        // returns null.
        DeviceItem device = (MediaInfoHolder.ready) ? WAApplication.sInstance.selectedDevice : WAApplication.sInstance.currentDevice;
        if (device != null) {
            DeviceProperty devStatus = device.devStatus;
            if (devStatus != null) {
                return devStatus.uuid;
            }
        }
        return "";
    }

    public static String getRedirectUrl(VeltabexUserInfo userInfo) {
        if ((userInfo != null) && (!(TextUtils.isEmpty(userInfo.getRedirectUrl())))) {
            return userInfo.getRedirectUrl();
        }
        return defaultRedirectUrl;
    }

    private static SharedPreferences getPrefs() { return WAApplication.sInstance.getSharedPreferences("veltabex_data", Context.MODE_PRIVATE); }

    public static VeltabexUserInfo getUserInfo() { return getUserInfoForUuid(getCurrentDeviceUuid()); }

    public static VeltabexUserInfo getUserInfoForUuid(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return null;
        }

        // The key is the prefix with the UUID appended directly, e.g. UUID abc gives
        // veltabex_user_infoabc.
        String value = PrefsUtils.getPrefString(getPrefs(), new StringBuilder().append("veltabex_user_info").append(uuid).toString());
        return JsonUtils.fromJson(value, VeltabexUserInfo.class);
    }

    public static String getUserName() {
        VeltabexUserInfo userInfo = getUserInfo();
        // Returns "" when no info is stored for the current device.
        return ((userInfo != null) ? userInfo.getUserName() : "");
    }

    /**
     * Synchronized on the class, so concurrent saves run one at a time. Info without a UUID is
     * logged but neither stored nor announced.
     */
    public static synchronized void saveUserInfo(VeltabexUserInfo userInfo) {
        LogUtils.debug("LPMSVeltabex", new StringBuilder().append("saveUserInfo = ").append(userInfo != null ? userInfo.getUUID() : null).toString());
        if ((userInfo != null) && (!(TextUtils.isEmpty(userInfo.getUUID()))))
        {
            PrefsUtils.putPrefObject(getPrefs(), new StringBuilder().append("veltabex_user_info").append(userInfo.getUUID()).toString(), userInfo);
            WAApplication.sInstance.getDeviceObservable().notifyAccountChanged(userInfo.getUUID(), "Veltabex");
        }
    }
}
