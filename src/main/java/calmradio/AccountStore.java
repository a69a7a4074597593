/*
 * Keeps three entries in one private SharedPreferences file: the login page's account and the
 * speaker's user, both as JSON through JsonUtils, and a remember flag. Every method fetches the
 * context from MediaInfoHolder.appContext each time. While that context is null, getters return
 * null or false and setters do nothing. Writes use apply(), so later reads in this process see
 * them at once while the disk write happens in the background.
 */
package calmradio;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo;

import player.host.MediaInfoHolder;

/**
 * The relaxation radio's stored sign-in: the account the login page remembers (its password as
 * the page encrypted it), whether to remember it, and the user the speaker last reported.
 */
public class AccountStore {

    private static final String PREFS = "calm_radio_account";

    private static SharedPreferences prefs() {
        Context context = MediaInfoHolder.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static LPAccount getAccount() {
        SharedPreferences p = prefs();
        String json = p == null ? null : p.getString("account", null);
        // A missing key returns null without calling the JSON parser.
        return json == null ? null : JsonUtils.fromJson(json, LPAccount.class);
    }

    public static void saveAccount(LPAccount account) {
        SharedPreferences p = prefs();
        // A null account is ignored rather than stored; clearAccount is the way to remove it.
        if (p != null && account != null) p.edit().putString("account", JsonUtils.toJson(account)).apply();
    }

    public static void clearAccount() {
        SharedPreferences p = prefs();
        if (p != null) p.edit().remove("account").apply();
    }

    public static boolean isRemember() {
        SharedPreferences p = prefs();
        return p != null && p.getBoolean("remember", false);
    }

    public static void setRemember(boolean remember) {
        SharedPreferences p = prefs();
        if (p != null) p.edit().putBoolean("remember", remember).apply();
    }

    /** The user the speaker reported, or null before it did (or after sign-out). */
    public static CalmRadioUserInfo getUserInfo() {
        SharedPreferences p = prefs();
        String json = p == null ? null : p.getString("user", null);
        return json == null ? null : JsonUtils.fromJson(json, CalmRadioUserInfo.class);
    }

    public static void saveUserInfo(CalmRadioUserInfo info) {
        SharedPreferences p = prefs();
        if (p == null) return;
        // Null removes the stored user. QualityPolicy does this on sign-out and when the speaker
        // reports no user.
        if (info == null) {
            p.edit().remove("user").apply();
        } else {
            p.edit().putString("user", JsonUtils.toJson(info)).apply();
        }
    }
}
