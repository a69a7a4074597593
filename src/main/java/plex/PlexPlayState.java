/*
 * Keeps the chosen Plex server item in the static currentItem and, as JSON, in the private
 * preferences file "lpms_plex", beside the remembered account and the remember flag. Every write
 * goes through prefs(), which is null while MediaInfoHolder.appContext is unset. Those writes are
 * then dropped without notice, though selectItem still changes currentItem.
 */
package plex;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmsplex.bean.PlexPlayItem;

import player.host.MediaInfoHolder;

/**
 * The Plex pages' state: the media server chosen (its item: address, client identifier, library
 * identifier) and the account the sign-in page remembers when asked to.
 */
public class PlexPlayState {

    private static final String PREFS = "lpms_plex";

    /**
     * Public and mutable, so it can be set without the stored copy; selectItem sets both.
     */
    public static PlexPlayItem currentItem;

    private static SharedPreferences prefs() {
        Context context = MediaInfoHolder.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PlexPlayItem getCurrentItem() {
        return currentItem;
    }

    /** Chooses the server (its item) the pages read from. */
    public static void selectItem(LPPlayItem item) {
        // Null or any non-Plex item leaves the current choice and the stored server as they were.
        if (!(item instanceof PlexPlayItem)) {
            return;
        }
        currentItem = (PlexPlayItem) item;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("plex_current_server", JsonUtils.toJson(item)).apply();
        }
    }

    public static void saveAccount(LPAccount account) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("plex_account", JsonUtils.toJson(account)).apply();
        }
    }

    public static void clearAccount() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().remove("plex_account").apply();
        }
    }

    public static void setRememberAccount(boolean remember) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean("plex_remember_account", remember).apply();
        }
    }
}
