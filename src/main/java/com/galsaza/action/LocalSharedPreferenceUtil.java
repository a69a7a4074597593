/*
 * Keeps small device-related values in SharedPreferences: model names of media servers keyed by
 * their USN, the last selected device address, whether the privacy notice should show, per-speaker
 * timestamps and a debug switch. Roaming and Wi-Fi health times share one file. Roaming keys use
 * the speaker's uuid when UpnpDeviceManager knows a device at the given IP. The debug switch goes
 * through the SPUtils library instead of the Android API.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.SPUtils;
import com.galsaza.app.WAApplication;

public class LocalSharedPreferenceUtil {

    public static final class MediaServerInfo {

        /**
         * Name of the preference file; each key inside is a server USN, and its value is the model
         * name, read as empty when none was saved.
         */
        static final String MediaServerInfo = "MediaServerInfo";
        static final SharedPreferences Pref =
                WAApplication.sInstance.getSharedPreferences(MediaServerInfo, Context.MODE_PRIVATE);

        public static String getModelName(String usn) {
            return Pref.getString(usn, "");
        }

        public static void saveModelName(String usn, String modelName) {
            SharedPreferences.Editor editor = Pref.edit();
            editor.putString(usn, modelName);
            editor.commit();
        }

    }

    private static final class LastSelectDevicePrefs {

        static final SharedPreferences prefs =
                WAApplication.sInstance.getSharedPreferences("last select device", Context.MODE_PRIVATE);

        public static final String getLastSelectDevice() {
            // Empty string until a device address has been saved.
            return prefs.getString("device select key", "");
        }

        public static final void saveLastSelectDevice(String ipAddress) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("device select key", ipAddress);
            editor.commit();
        }

    }

    private static final class PrivacyVisiblePrefs {

        static final SharedPreferences prefs =
                WAApplication.sInstance.getSharedPreferences("Privacy_Status_Visible", Context.MODE_PRIVATE);

        public static final boolean isPrivacyVisible() {
            return prefs.getBoolean("Privacy_Visible_key", true);
        }

        public static final void setPrivacyVisible(boolean visible) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("Privacy_Visible_key", visible);
            editor.commit();
        }

    }

    private static final class RoamingPrefs {

        static final SharedPreferences prefs =
                WAApplication.sInstance.getSharedPreferences("WiFi_Roaming", Context.MODE_PRIVATE);

        /**
         * Milliseconds from System.currentTimeMillis at the last save, or 0 when the key was never
         * written.
         */
        public static final long getRoamingTime(String uuid) {
            return prefs.getLong(uuid, 0);
        }

        /**
         * Always stamps the current time; callers cannot store any other value.
         */
        public static final void saveRoamingTime(String uuid) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong(uuid, System.currentTimeMillis());
            editor.commit();
        }

    }

    public static final class DebugModePrefs {

        static final SPUtils prefs = SPUtils.getInstance("DebugModeInfo");

        public static boolean isDebugMode() {
            return prefs.getBoolean("debug_key", false);
        }

        public static void setDebugMode(boolean enabled) {
            prefs.put("debug_key", enabled);
        }

    }

    public static final String getLastSelectDevice() {
        return LastSelectDevicePrefs.getLastSelectDevice();
    }

    public static final void saveLastSelectDevice(String ipAddress) {
        LastSelectDevicePrefs.saveLastSelectDevice(ipAddress);
    }

    public static final boolean isPrivacyVisible() {
        return PrivacyVisiblePrefs.isPrivacyVisible();
    }

    public static final void setPrivacyVisible(boolean visible) {
        PrivacyVisiblePrefs.setPrivacyVisible(visible);
    }

    /**
     * Roaming entries get a "roaming_" prefix while Wi-Fi health entries use the bare uuid, which
     * keeps the two kinds apart in the shared WiFi_Roaming file. The key falls back to the IP when
     * no device is found. A time saved before the speaker is known therefore sits under "roaming_"
     * plus the IP, and is not read once the uuid is found.
     */
    public static void saveRoamingTime(String IPAddr) {
        RoamingPrefs.saveRoamingTime("roaming_" + uuidOfIp(IPAddr));
    }

    public static long getRoamingTime(String IPAddr) {
        return RoamingPrefs.getRoamingTime("roaming_" + uuidOfIp(IPAddr));
    }

    /** When the speaker (uuid) last got the Wi-Fi health reminder; 0 when never. */
    public static long getWifiHealthTime(String uuid) {
        return RoamingPrefs.getRoamingTime(uuid);
    }

    public static void saveWifiHealthTime(String uuid) {
        RoamingPrefs.saveRoamingTime(uuid);
    }

    /** The uuid of the speaker found at IPAddr; the address itself while none is found there. */
    private static String uuidOfIp(String IPAddr) {
        com.galsaza.model.DeviceItem device = com.galsaza.service.UpnpDeviceManager.getInstance().findByIp(IPAddr);
        return device == null ? IPAddr : device.uuid;
    }

}
