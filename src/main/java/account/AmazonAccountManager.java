package account;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicUserInfo;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import amazon.music.AmazonMusicManager;
import callback.ObjectCallback;
import login.LoginResultCallback;
import player.host.MediaInfoHolder;

/**
 * The Amazon Music account the speaker holds, as the app keeps it (Amazon Music's preferences),
 * and a new token: the speaker is asked for the account again (it renews the tokens).
 */
public class AmazonAccountManager {

    private static final String KEY = "amazon_music_user_info";

    public static AmazonMusicUserInfo getUserInfo() {
        SharedPreferences prefs = AmazonMusicManager.getInstance().getPreferences();
        return prefs == null ? null : JsonUtils.fromJson(prefs.getString(KEY, null), AmazonMusicUserInfo.class);
    }

    /** Keeps the speaker's answer (the account as JSON) as the app's account. */
    public static void keep(String result) {
        SharedPreferences prefs = AmazonMusicManager.getInstance().getPreferences();
        if (prefs != null) {
            prefs.edit().putString(KEY, result).apply();
        }
    }

    /** Asks the speaker for the account; the callback gets the new access token. */
    public static void refreshToken(final ObjectCallback callback) {
        if (MediaInfoHolder.host == null) {
            callback.onError(new Exception("no host"));
            return;
        }
        MediaInfoHolder.host.requestAccountInfo("Prime", new LoginResultCallback() {
            @Override
            public void onSuccess(String result) {
                AmazonMusicUserInfo info = JsonUtils.fromJson(result, AmazonMusicUserInfo.class);
                if (info == null || TextUtils.isEmpty(info.getAccessToken())) {
                    callback.onError(new Exception("no account"));
                    return;
                }
                keep(result);
                callback.onSuccess(info.getAccessToken());
            }

            @Override
            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }
}
