package settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;

/**
 * The TuneIn page's own settings, kept in the app's preferences: whether TuneIn may use the
 * phone's location (off until the user turns it on).
 */
public class SettingsStore {
    private static final String PREFS = "tunein_settings";
    private static final String KEY_LOCATION = "location_enabled";
    private static final SettingsStore INSTANCE = new SettingsStore();

    public static SettingsStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return WAApplication.sInstance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLocationEnabled() {
        return prefs().getBoolean(KEY_LOCATION, false);
    }

    public void setLocationEnabled(boolean enabled) {
        prefs().edit().putBoolean(KEY_LOCATION, enabled).apply();
    }
}
