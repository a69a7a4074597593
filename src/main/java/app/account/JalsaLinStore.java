/*
 * Persists jalsaLin data for the app: the login account as JSON in preferences, an
 * explicit-content setting as an int, and per-device user info in LPMSDatabase. Saving or clearing
 * user info notifies the device observable with the "jalsaLin" source. Reads of the current user
 * info pick the device the same way JalsaLinLoginManager.login does.
 */
package app.account;

import android.content.Context;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.database.LPMSDatabase;
import com.zentalia.lpmdpkit.database.bean.LPMSResponseBodyBean;
import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmdpkit.utils.PrefsUtils;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.JalsaLinUserInfo;
import player.host.MediaInfoHolder;

/**
 * Static access to the "jalsalin_data" preferences and to the LPMSDatabase entries keyed by
 * "jalsalin_user_info" plus the device uuid.
 */
public class JalsaLinStore {
    /**
     * Reverses saveAccount by parsing the stored JSON and decrypting the password with
     * DebugLog.decrypt before returning the account.
     */
    public static LPAccount getAccount() {
        String account = PrefsUtils.getPrefString(WAApplication.sInstance.getSharedPreferences("jalsalin_data", Context.MODE_PRIVATE), "jalsalin_account");

        LPAccount result = JsonUtils.fromJson(account, LPAccount.class);
        if (result != null) {
            // The password is kept encrypted in the preferences
            result.setUserPassword(DebugLog.decrypt(WAApplication.sInstance, result.getUserPassword()));
        }
        return result;
    }

    /**
     * Encrypts the password in place on the passed object, so after the call the caller's
     * LPAccount holds the encrypted form. A null account skips encryption and is passed to
     * JsonUtils.toJson unchanged.
     */
    public static synchronized void saveAccount(LPAccount lpAccount) {
        if (lpAccount != null) {
            lpAccount.setUserPassword(DebugLog.encrypt(WAApplication.sInstance, lpAccount.getUserPassword()));
        }

        String account = JsonUtils.toJson(lpAccount);

        LogUtils.debug("LPMSIHeartRadio", "IHEART_NEW saveJalsaLinAccount");

        PrefsUtils.putPrefString(WAApplication.sInstance.getSharedPreferences("jalsalin_data", Context.MODE_PRIVATE), "jalsalin_account", account);
    }

    public static int getExplicitSetting() {
        return PrefsUtils.getPrefInt(WAApplication.sInstance.getSharedPreferences("jalsalin_data", Context.MODE_PRIVATE), "jalsalin_explicit");

    }

    /**
     * Negative values are ignored and the stored setting keeps its previous value; zero is
     * accepted.
     */
    public static void saveExplicitSetting(int value) {
        if (value < 0) {
            return;
        }

        PrefsUtils.putPrefInt(WAApplication.sInstance.getSharedPreferences("jalsalin_data", Context.MODE_PRIVATE), "jalsalin_explicit",  value);
    }

    /**
     * An empty uuid is ignored without notifying. Otherwise the entry is deleted and listeners are
     * told the account changed.
     */
    public static void clearUserInfo(String deviceuuid) {
        if (android.text.TextUtils.isEmpty(deviceuuid)) {
            return;
        }

        String source = "jalsaLin";
        LPMSDatabase.getInstance().delete(source, "jalsalin_user_info" + deviceuuid);
        WAApplication.sInstance.getDeviceObservable().notifyAccountChanged(deviceuuid, source);
    }

    /**
     * The key comes from the user info's own UUID, so info without one is not saved and triggers
     * no notification.
     */
    public static void saveUserInfo(JalsaLinUserInfo userInfo) {
        LogUtils.debug("LPMSIHeartRadio", "saveTokenInfo");

        if (userInfo == null || android.text.TextUtils.isEmpty(userInfo.getUUID())) {
            return;
        }

        String source = "jalsaLin";

        LPMSDatabase.getInstance().save(source, "jalsalin_user_info" + userInfo.getUUID(), JsonUtils.toJson(userInfo));

        WAApplication.sInstance.getDeviceObservable().notifyAccountChanged(userInfo.getUUID(), source);
    }

    public static JalsaLinUserInfo getCurrentUserInfo() {
        String sourceDeviceUUid = getCurrentDeviceUuid();

        return getUserInfoByUuid(sourceDeviceUUid);
    }

    /**
     * Returns "" when no device or status is available, which makes getUserInfoByUuid return null.
     */
    public static String getCurrentDeviceUuid() {
        DeviceItem deviceItem = null;

        if (MediaInfoHolder.ready) {
            deviceItem = WAApplication.sInstance.selectedDevice;
        } else {
            deviceItem = WAApplication.sInstance.currentDevice;
        }
        if (deviceItem != null && deviceItem.devStatus != null) {
            return deviceItem.devStatus.uuid;
        }
        return "";
    }

    /**
     * Returns null for an empty uuid, a missing entry or an empty stored result. Otherwise the
     * stored JSON is parsed into JalsaLinUserInfo.
     */
    public static JalsaLinUserInfo getUserInfoByUuid(String uuid) {
        if (android.text.TextUtils.isEmpty(uuid)) {
            return null;
        }


        LPMSResponseBodyBean bean = LPMSDatabase.getInstance().query("jalsalin_user_info" + uuid);
        if (bean != null && !android.text.TextUtils.isEmpty(bean.getResult())) {
            return JsonUtils.fromJson(bean.getResult(), JalsaLinUserInfo.class);
        }

        return null;
    }
}
