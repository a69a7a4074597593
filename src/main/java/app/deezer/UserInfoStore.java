/*
 * Keeps the Deezer login in private shared preferences: a full user record in "deezer_user_info"
 * and saved credentials in "DEEZER_USER_LOGIN_INFO". getLoginInfo and saveUserInfo need a current
 * device with a non-empty UUID and do nothing useful otherwise. The nested SharedPrefsStore does
 * the reading and writing, passing passwords through DebugLog.encrypt and decrypt.
 */
package app.deezer;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.ixbenix.common.utils.StringUtils2;
import com.galsaza.app.WAApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;

import player.host.MediaInfoHolder;

public class UserInfoStore {
    private static final UserInfoStore INSTANCE = new UserInfoStore();

    private UserInfoStore() {
    }

    public static UserInfoStore getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null only when there is no current device or its UUID is empty. Otherwise the read
     * always yields an object, with empty-string defaults for fields never saved.
     */
    public DeezerUserInfoItem getLoginInfo() {
        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev == null) {
            return null;
        } else {
            String uuid = dev.devInfoExt.getDeviceUUID();
            if (uuid != null && uuid.length() != 0) {
                return this.getUserInfo(uuid);
            } else {
                return null;
            }
        }
    }

    public DeezerUserInfoItem getUserInfo(String uuid) {
        return SharedPrefsStore.readUserInfo(uuid);
    }

    public DeezerUserInfoItem getSavedLoginInfo() {
        return SharedPrefsStore.readLoginInfo();
    }

    /**
     * Skips the write silently without a device or UUID; a null user clears the stored record.
     */
    public void saveUserInfo(DeezerUserInfoItem user) {
        DeviceItem dev = WAApplication.sInstance.currentDevice;
        if (dev == null) {
            return;
        }

        String uuid = dev.devInfoExt.getDeviceUUID();
        if (uuid == null || uuid.length() == 0) {
            return;
        }

        this.saveUserInfoForDevice(user, uuid);
    }

    public void saveUserInfoForDevice(DeezerUserInfoItem user, String uuid) {
        SharedPrefsStore.writeUserInfo(user, uuid);
    }

    public void saveLoginCredentials(String userName, String userPassword) {
        SharedPrefsStore.writeLoginInfo(userName, userPassword);
    }

    /**
     * prefs is reassigned on every call, so it only holds the last file opened.
     */
    private static class SharedPrefsStore {
        private static SharedPreferences prefs;

        /**
         * The uuid is not part of any key, so one record is read whichever device is current.
         */
        public static DeezerUserInfoItem readUserInfo(String uuid) {
            prefs = WAApplication.sInstance.getSharedPreferences("deezer_user_info", Context.MODE_PRIVATE);
            DeezerUserInfoItem item = new DeezerUserInfoItem();
            item.user_name = prefs.getString("user_name", "");
            item.user_password = DebugLog.decrypt(MediaInfoHolder.appContext, prefs.getString("user_password", ""));
            item.access_token = prefs.getString("access_token", "");
            item.time = prefs.getString("time", "");
            item.fw_cur_time = prefs.getString("fw_cur_time", "");
            item.offset_time = prefs.getString("offset_time", "");
            item.list_url = prefs.getString("list_url", "");
            item.deezer_secret = prefs.getString("deezer_secret", "");
            return item;
        }

        /**
         * Returns null unless both the stored name and the stored password are non-blank; the
         * blank test runs on the encrypted text before decrypting.
         */
        public static DeezerUserInfoItem readLoginInfo() {
            prefs = WAApplication.sInstance.getSharedPreferences("DEEZER_USER_LOGIN_INFO", Context.MODE_PRIVATE);
            String userName = prefs.getString("user_name", "");
            String userPassword = prefs.getString("user_password", "");
            if (!StringUtils2.isBlank(userName) && !StringUtils2.isBlank(userPassword)) {
                DeezerUserInfoItem item = new DeezerUserInfoItem();
                item.user_name = userName;
                item.user_password = DebugLog.decrypt(MediaInfoHolder.appContext, userPassword);
                return item;
            } else {
                return null;
            }
        }

        /**
         * clear() runs before the puts, so fields not written are removed and a null user empties
         * the file; commit writes synchronously.
         */
        public static void writeUserInfo(DeezerUserInfoItem user, String uuid) {
            prefs = WAApplication.sInstance.getSharedPreferences("deezer_user_info", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            if (user != null) {
                editor.putString("user_name", user.user_name);
                editor.putString("user_password", DebugLog.encrypt(MediaInfoHolder.appContext, user.user_password));
                editor.putString("access_token", user.access_token);
                editor.putString("time", user.time);
                editor.putString("fw_cur_time", user.fw_cur_time);
                editor.putString("offset_time", user.offset_time);
                editor.putString("list_url", user.list_url);
                editor.putString("deezer_secret", user.deezer_secret);
            }

            editor.commit();
        }

        /**
         * There is no clear here: only these two keys are replaced.
         */
        public static void writeLoginInfo(String userName, String userPassword) {
            prefs = WAApplication.sInstance.getSharedPreferences("DEEZER_USER_LOGIN_INFO", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("user_name", userName);
            editor.putString("user_password", DebugLog.encrypt(MediaInfoHolder.appContext, userPassword));
            editor.commit();
        }
    }
}
