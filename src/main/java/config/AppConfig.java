package config;

import com.galsaza.app.WAApplication;

/**
 * The app's name and version as the speaker discovery service announces them: getInstance reads
 * them from the running app; the discovery service copies them into APP_NAME and APP_VERSION.
 */
public class AppConfig {
    public static String APP_NAME = "";
    public static String APP_VERSION = "";

    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getAppName() {
        return WAApplication.sInstance == null ? "" : WAApplication.sInstance.getAppName();
    }

    public String getAppVersion() {
        return WAApplication.sInstance == null ? "" : WAApplication.sInstance.getAppVersion();
    }
}
