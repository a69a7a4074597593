package app.radio;

import com.zentalia.lpmdpkit.utils.d_2;

import i5.AppEnv;
import com.galsaza.triangle.R;

import http.client.BaseHttpClient;

import java.util.Locale;
import java.util.Map;

/**
 * Process-wide singleton. Credentials are read from app resources on first access and can be
 * replaced later.
 */
public class RadioListManager extends BaseHttpClient {
    private static RadioListManager instance = null;

    private String appId;
    private String appKey;
    private String secret;
    private String salt;

    private RadioListManager() {
        appId = AppEnv.getInstance().getContext().getString(R.string.appId);
        appKey = AppEnv.getInstance().getContext().getString(R.string.appKey);
        secret = AppEnv.getInstance().getContext().getString(R.string.secret);
        salt = AppEnv.getInstance().getContext().getString(R.string.salt);
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public synchronized static RadioListManager getInstance() {
        if (instance == null) {
            instance = new RadioListManager();
        }
        return instance;
    }

    public void loadRadioList(ResponseCallback callback) {
        String url = "https://cloud-api.example/prod/radio/list";

        // Arguments go in the order appId, appKey, salt, secret, unlike setCredentials, which
        // takes secret before salt.
        Map<String, String> parameters = d_2.a(appId,
                                                            appKey,
                                                            salt,
                                                            secret);

        // Sent as a JSON object string, e.g. {"Accept-Language":"en"} for an English default
        // locale.
        String acceptLanguage = "{\"Accept-Language\":\""+ Locale.getDefault().getLanguage() +"\"}";

        post2(url, callback, parameters, acceptLanguage);
    }

    public void setCredentials(String appId, String appKey, String secret, String salt) {
        this.appId = appId;
        this.appKey = appKey;
        this.secret = secret;
        this.salt = salt;
    }
}
