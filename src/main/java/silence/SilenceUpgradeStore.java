package silence;

import android.content.Context;
import android.content.SharedPreferences;

import appcore.CoreUtils;

/** The quiet-hours window ("HH:mm-HH:mm") each speaker updates in, kept by uuid. */
public class SilenceUpgradeStore {
    private static final SilenceUpgradeStore INSTANCE = new SilenceUpgradeStore();
    private static final String PREFS = "silence_upgrade";

    public static SilenceUpgradeStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return CoreUtils.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void saveWindow(String window, String uuid) {
        prefs().edit().putString(uuid == null ? "" : uuid, window).apply();
    }

    /** The saved window, or "" without one. */
    public String getWindow(String uuid) {
        return prefs().getString(uuid == null ? "" : uuid, "");
    }
}
