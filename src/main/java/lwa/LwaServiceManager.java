/*
 * Holds one shared instance, created on the first getInstance call, that stores an Android Context
 * for the login, logout and token methods. Later getInstance calls return that same instance and
 * ignore the Context they are given; only setContext replaces it.
 */
package lwa;

import android.content.Context;

import com.galsaza.model.DeviceItem;
import com.galsaza.view.pagesmsccontent.lwa.AuthCodeBean;

import callback.LwaLoginCallback;
import callback.LwaRequestCallback;

public class LwaServiceManager {
    private static LwaServiceManager instance;
    private Context context;
    private String tag = "LWAServiceManager";

    private LwaServiceManager(Context context2) {
        setContext(context2);
    }

    /**
     * The synchronized method and the inner block both lock on the class object, so two threads
     * cannot each create an instance.
     */
    public static synchronized LwaServiceManager getInstance(Context context2) {
        synchronized (LwaServiceManager.class) {
            LwaServiceManager lwaServiceManager = instance;
            if (lwaServiceManager != null) {
                return lwaServiceManager;
            }
            instance = new LwaServiceManager(context2);
            return instance;
        }
    }

    public void setContext(Context context2) {
        this.context = context2;
    }

    public void login(DeviceItem deviceItem, String deviceId, LwaLoginCallback lwaRequestResult) {
    }

    public void logout(LwaRequestCallback lwaRequestResult) {
    }

    public void getToken(String code, AuthCodeBean authCode, LwaRequestCallback lwaRequestResult) {
    }
}
