package appconfig;

import android.content.Context;

import com.zentalia.lpmdpkit.bean.LPAccount;

import device.CacheManager;
import player.host.MediaInfoHolder;

/**
 * The app start's entry to the music-service settings: init gives them the app context when the
 * player host has not set it yet (the device identity keeper is the one AmazonMusicManager.init
 * gets; these settings do not use it); the signed-in Tidal account is tidal.AppConfig's.
 */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public void init(Context context, CacheManager deviceInfo) {
        if (MediaInfoHolder.appContext == null && context != null) {
            MediaInfoHolder.appContext = context.getApplicationContext();
        }
    }

    public LPAccount getUserInfo() {
        return tidal.AppConfig.getInstance().getUserInfo();
    }
}
