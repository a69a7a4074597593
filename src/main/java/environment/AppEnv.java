package environment;

import android.content.Context;

/**
 * The environment of the app's own radio service: the application context and the app's
 * identity there (account, app key, app secret, app id), set once at start by WAApplication.
 */
public class AppEnv {
    private static final AppEnv instance = new AppEnv();

    private Context context;
    private String account = "";
    private String appKey = "";
    private String appSecret = "";
    private String appId = "";

    private AppEnv() {
    }

    public static AppEnv getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void setAppInfo(String account, String appKey, String appSecret, String appId) {
        this.account = account == null ? "" : account;
        this.appKey = appKey == null ? "" : appKey;
        this.appSecret = appSecret == null ? "" : appSecret;
        this.appId = appId == null ? "" : appId;
    }

    public Context getContext() {
        return context;
    }

    public String getAccount() {
        return account;
    }
}
