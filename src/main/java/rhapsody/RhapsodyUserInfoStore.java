/*
 * Persists one user-info record per device uuid as JSON in a private preferences file, keyed by a
 * fixed prefix plus the uuid. Saving and removing both notify the application's device observable
 * that the account for that uuid changed. The current device's uuid is resolved from the
 * application's selected or current device.
 */
package rhapsody;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.PrefsUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.rhapsody.RhapsodyUserInfo;

import player.host.MediaInfoHolder;

/**
 * Stores RhapsodyUserInfo per device uuid
 */
public class RhapsodyUserInfoStore {

    // clear Rhapsody user info
    public static void removeUserInfo(String uuid) {
        if (TextUtils.isEmpty(uuid)) {
            return;
        }
        PrefsUtils.removePref(getRhapsodyPrefs(), "rhapsody_user_info" + uuid);
        WAApplication.sInstance.getDeviceObservable().notifyAccountChanged(uuid, "Rhapsody");
    }

    /**
     * Uses selectedDevice once MediaInfoHolder.ready is set, and currentDevice before that.
     * Returns an empty string when there is no device or no status.
     */
    public static String getCurrentDeviceUuid() {
        DeviceItem deviceItem;
        if (MediaInfoHolder.ready) {
            deviceItem = WAApplication.sInstance.selectedDevice;
        } else {
            deviceItem = WAApplication.sInstance.currentDevice;
        }
        if (deviceItem != null) {
            DeviceProperty deviceProperty = deviceItem.devStatus;
            if (deviceProperty != null) {
                return deviceProperty.uuid;
            }
        }
        return "";
    }
    private static SharedPreferences getRhapsodyPrefs(){
        return WAApplication.sInstance.getSharedPreferences("rhapsody_data", Context.MODE_PRIVATE);
    }
    // get current Rhapsody user info
    public static RhapsodyUserInfo getCurrentUserInfo() {
        return getUserInfo(getCurrentDeviceUuid());
    }

    // get Rhapsody user info by uuid
    public static RhapsodyUserInfo getUserInfo(String uuid) {
        // With an empty uuid this reads the bare prefix key, which saveUserInfo refuses to write.
        return JsonUtils.fromJson(PrefsUtils.getPrefString(getRhapsodyPrefs(), "rhapsody_user_info" + uuid), RhapsodyUserInfo.class);
    }

    // save Rhapsody user info
    public synchronized static void saveUserInfo(RhapsodyUserInfo info) {
        LogUtils.log("LPMSRhapsody", "saveUserInfo uuid = " + (info == null ? null : info.getUUID()));
        // Records without a uuid are dropped, since the uuid forms the storage key.
        if (info == null || TextUtils.isEmpty(info.getUUID())) {
            return;
        }

        PrefsUtils.putPrefObject(getRhapsodyPrefs(), "rhapsody_user_info" + info.getUUID(), info);
        WAApplication.sInstance.getDeviceObservable().notifyAccountChanged(info.getUUID(), "Rhapsody");
    }
}
