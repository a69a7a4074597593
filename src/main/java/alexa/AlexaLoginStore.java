/*
 * Keeps a per-device Alexa login flag in the private "alexa_data" preferences, under
 * "alexa_login_state" plus the device status uuid. setLoggedIn writes the flag and clearLoginState
 * removes it, and each then tells the device observable that the "ALEXA" account changed for that
 * uuid. getAccount reads the flag back for the current device as the account's user name.
 */
package alexa;

import android.content.Context;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.PrefsUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;

public class AlexaLoginStore {
    /**
     * Returns without touching preferences or notifying when the device, its status or its uuid is
     * missing, so listeners are not told of a change that did not happen.
     */
    public static void clearLoginState(DeviceItem device) {
        if (device == null || device.devStatus == null || android.text.TextUtils.isEmpty(device.devStatus.uuid)) {
            return;
        }

        String source = "ALEXA";

        PrefsUtils.removePref(WAApplication.sInstance.getSharedPreferences("alexa_data", Context.MODE_PRIVATE), "alexa_login_state" + device.devStatus.uuid);
        WAApplication.sInstance.getDeviceObservable().notifyAccountChanged(device.devStatus.uuid, source);
    }

    /**
     * Always returns a new account tagged "ALEXA". The user name is filled only when the current
     * device has a non-empty status uuid, and then holds whatever flag value is stored, for
     * example "Enabled" after setLoggedIn.
     */
    public static LPAccount getAccount() {
        String source = "ALEXA";
        LPAccount result = new LPAccount();
        result.setSource(source);

        DeviceItem device = null;
        device = WAApplication.sInstance.currentDevice;

        if (device != null && device.devStatus != null) {
            if (!android.text.TextUtils.isEmpty(device.devStatus.uuid)) {
                result.setUserName(PrefsUtils.getPrefString(WAApplication.sInstance.getSharedPreferences("alexa_data", Context.MODE_PRIVATE), "alexa_login_state" + device.devStatus.uuid));
            }
        }

        return result;
    }

    /**
     * Uses the same guard as clearLoginState, so an unusable device is ignored silently.
     */
    public static void setLoggedIn(DeviceItem device) {
        if (device == null || device.devStatus == null || android.text.TextUtils.isEmpty(device.devStatus.uuid)) {
            return;
        }

        String source = "ALEXA";

        PrefsUtils.putPrefString(WAApplication.sInstance.getSharedPreferences("alexa_data", Context.MODE_PRIVATE), "alexa_login_state" + device.devStatus.uuid, "Enabled");
        WAApplication.sInstance.getDeviceObservable().notifyAccountChanged(device.devStatus.uuid, source);
    }
}
