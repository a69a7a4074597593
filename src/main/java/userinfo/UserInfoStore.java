package userinfo;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.database.LPMSDatabase;
import com.zentalia.lpmdpkit.database.bean.LPMSResponseBodyBean;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmssoundmachine.bean.IxsaVexUserInfo;
import com.galsaza.app.WAApplication;

/**
 * The sound machine account of each speaker, kept in LPMSDatabase under "ixsavex_user_info" plus
 * the device uuid. Saving and clearing tell the device observers that the account changed.
 */
public class UserInfoStore {

    private static final String SOURCE = "IxsaVex";
    private static final String KEY = "ixsavex_user_info";

    /** A null info or one without a uuid stores nothing. */
    public static void saveUserInfo(IxsaVexUserInfo userInfo) {
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUUID())) {
            return;
        }
        LPMSDatabase.getInstance().save(SOURCE, KEY + userInfo.getUUID(), JsonUtils.toJson(userInfo));
        WAApplication.sInstance.getDeviceObservable().notifyAccountChanged(userInfo.getUUID(), SOURCE);
    }

    /** An empty uuid does nothing. */
    public static void clearUserInfo(String deviceUuid) {
        if (TextUtils.isEmpty(deviceUuid)) {
            return;
        }
        LPMSDatabase.getInstance().delete(SOURCE, KEY + deviceUuid);
        WAApplication.sInstance.getDeviceObservable().notifyAccountChanged(deviceUuid, SOURCE);
    }

    /** Null for an empty uuid or when nothing is stored for the device. */
    public static IxsaVexUserInfo getUserInfo(String deviceUuid) {
        if (TextUtils.isEmpty(deviceUuid)) {
            return null;
        }
        LPMSResponseBodyBean bean = LPMSDatabase.getInstance().query(KEY + deviceUuid);
        if (bean != null && !TextUtils.isEmpty(bean.getResult())) {
            return JsonUtils.fromJson(bean.getResult(), IxsaVexUserInfo.class);
        }
        return null;
    }
}
