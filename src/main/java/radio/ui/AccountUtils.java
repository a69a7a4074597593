/*
 * Keeps the settings in two files private to the app: one for the radio directory account (user
 * name, password and login state) and one for the app settings (streams as a JSON array, device
 * switches and free string flags). Every read and write goes through prefs, and writes use apply.
 * login is the only network step. It posts the credentials, and only when the server answers with
 * success does it store them, mark the state signed in and post message 1 to MessageHub. logout
 * only stores the logged-out state and posts message 3.
 */
package radio.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.galsaza.app.WAApplication;
import com.galsaza.model.OpenNetWorkStream;
import com.galsaza.view.pagesmsccontent.radionet.RadioNetApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.net.DefaultHttpClient;
import app.net.RequestParams;
import app.net.NoOpCallback;
import constants.AccountConstants;
import logging.Logger;

/**
 * The app's small stored settings: the radio directory account (credentials and login state,
 * which is also its account type), the user's network streams, the device switches remembered
 * per phone (status light, touch control, volume LED) and plain key/value flags.
 */
public class AccountUtils {

    /**
     * The account file; streams, switches and flags live in SETTINGS, so clearing one file leaves
     * the other as it was.
     */
    private static final String PREFS = "radionet_account";
    private static final String SETTINGS = "app_settings";
    private static final String KEY_USER = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_STATE = "state";
    private static final String KEY_STREAMS = "network_streams";

    private AccountUtils() {
    }

    /**
     * A null context falls back to the application instance, which is how getValue and setValue
     * work without one.
     */
    private static SharedPreferences prefs(Context context, String name) {
        Context c = context != null ? context : WAApplication.sInstance;
        return c.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // ---- the radio directory account ----

    public static void saveCredentials(Context context, String username, String password) {
        // Both values go in one edit, so the user name and password are replaced together; apply
        // puts them in memory at once and writes the file later.
        prefs(context, PREFS).edit().putString(KEY_USER, username).putString(KEY_PASSWORD, password).apply();
    }

    /** "username" and "password" as stored ("" when none). */
    public static HashMap<String, String> getSavedCredentials(Context context) {
        // Missing keys read as "", so the map always holds both keys, even before any login.
        SharedPreferences p = prefs(context, PREFS);
        HashMap<String, String> map = new HashMap<>();
        map.put(KEY_USER, p.getString(KEY_USER, ""));
        map.put(KEY_PASSWORD, p.getString(KEY_PASSWORD, ""));
        return map;
    }

    public static HashMap<String, String> getAccountInfo(Context context) {
        return getSavedCredentials(context);
    }

    /** The login state (constants.AccountConstants.state*), "" before any. */
    public static String getState(Context context) {
        return prefs(context, PREFS).getString(KEY_STATE, "");
    }

    public static void saveState(Context context, String state) {
        prefs(context, PREFS).edit().putString(KEY_STATE, state).apply();
    }

    public static String getLoginState(Context context) {
        return getState(context);
    }

    public static void setLoginState(Context context, String state) {
        saveState(context, state);
    }

    /** The kind of account the pages tell apart: the login state. */
    public static String getAccountType(Context context) {
        return getState(context);
    }

    /**
     * Signs in with the given credentials; on success they are stored, the state becomes signed
     * in and MessageHub gets message 1, as after the login page.
     */
    public static void login(final Context context, final String username, final String password) {
        // An empty or missing field returns without a request, callback or message, so the caller
        // gets no sign of it.
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) return;
        List<RequestParams.HeaderPair> fields = new ArrayList<>();
        fields.add(new RequestParams.HeaderPair("login", username));
        fields.add(new RequestParams.HeaderPair("password", password));
        fields.add(new RequestParams.HeaderPair("apikey", RadioNetApi.apiKey));
        // The user name, password and the directory's API key go as form fields of a POST.
        DefaultHttpClient.getInstance().postForm(RadioNetApi.base() + "/info/partner_v3/user/login", new NoOpCallback() {
            @Override
            public void onSuccess2(Object data) {
                // Credentials are stored first, then the state, then the message is posted, so a
                // listener of message 1 already finds both saved.
                saveCredentials(context, username, password);
                saveState(context, AccountConstants.stateSignedIn);
                Message msg = new Message();
                msg.what = 1;
                HashMap<String, String> obj = new HashMap<>();
                obj.put("login", username);
                // The listener gets the user name under "login" and the password under "pass", not
                // under the stored key names.
                obj.put("pass", password);
                obj.put("state", AccountConstants.stateSignedIn);
                msg.obj = obj;
                MessageHub.getInstance().postMessage(msg);
            }

            @Override
            public void onError2(Exception e) {
                // A failed login only logs; the stored credentials and state stay as they were.
                Logger.e("RADIONET", "login failed: " + e);
            }
        }, null, fields);
    }

    /** Signs out: the credentials stay for the login page, the state is logged out (message 3). */
    public static void logout(Context context) {
        // Only the state changes; the message carries no object, just what = 3.
        saveState(context, account.AccountConstants.STATE_LOGGED_OUT);
        Message msg = new Message();
        msg.what = 3;
        MessageHub.getInstance().postMessage(msg);
    }

    // ---- network streams ----

    public static List<OpenNetWorkStream> getStreams(Context context) {
        List<OpenNetWorkStream> streams = new ArrayList<>();
        try {
            // The text is one JSON array of {"title", "url"} objects, or "[]" when nothing was
            // saved; optString reads a missing field as "".
            JSONArray array = new JSONArray(prefs(context, SETTINGS).getString(KEY_STREAMS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                streams.add(new OpenNetWorkStream(o.optString("title"), o.optString("url")));
            }
        } catch (JSONException e) {
            // Bad JSON ends the read. Streams parsed before the fault are still returned, and a
            // text that is not an array at all gives an empty list.
            Logger.e("RADIONET", "bad stored streams: " + e);
        }
        return streams;
    }

    public static void saveStreams(Context context, List<OpenNetWorkStream> streams) {
        JSONArray array = new JSONArray();
        try {
            // The list replaces the stored one entirely; for example, one stream titled Jazz is
            // stored as [{"title":"Jazz","url":...}].
            for (OpenNetWorkStream s : streams) {
                array.put(new JSONObject().put("title", s.title).put("url", s.url));
            }
        } catch (JSONException e) {
            Logger.e("RADIONET", "streams not saved: " + e);
            // On a JSON fault nothing is written, so the previous list stays.
            return;
        }
        prefs(context, SETTINGS).edit().putString(KEY_STREAMS, array.toString()).apply();
    }

    // ---- the device switches as last set from this phone ----

    public static boolean isStatusLightEnabled(Context context) {
        // Each switch reads as on until a value has been saved from this phone.
        return prefs(context, SETTINGS).getBoolean("status_light", true);
    }

    public static void saveStatusLightState(Context context, boolean enabled) {
        prefs(context, SETTINGS).edit().putBoolean("status_light", enabled).apply();
    }

    public static boolean isTouchControlEnabled(Context context) {
        return prefs(context, SETTINGS).getBoolean("touch_control", true);
    }

    public static void saveTouchControlState(Context context, boolean enabled) {
        prefs(context, SETTINGS).edit().putBoolean("touch_control", enabled).apply();
    }

    public static boolean isVolumeLedEnabled(Context context) {
        return prefs(context, SETTINGS).getBoolean("volume_led", true);
    }

    public static void saveVolLedState(Context context, boolean enabled) {
        prefs(context, SETTINGS).edit().putBoolean("volume_led", enabled).apply();
    }

    // ---- plain flags ----

    public static String getValue(String key) {
        // Flags share the settings file with the streams and switches, and an unset key reads as
        // "".
        return prefs(null, SETTINGS).getString(key, "");
    }

    public static void setValue(String key, String value) {
        prefs(null, SETTINGS).edit().putString(key, value).apply();
    }
}
