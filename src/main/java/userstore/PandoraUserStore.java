package userstore;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmspandora.bean.PandoraUserInfo;

import java.util.HashMap;
import java.util.Map;

import player.host.MediaInfoHolder;

/**
 * The personal radio's (Pandora2) signed-in user of each speaker, by the speaker's status uuid,
 * as the speaker last reported it; kept in the app's preferences.
 */
public class PandoraUserStore {

    public static final PandoraUserStore instance = new PandoraUserStore();

    private static final String PREFS = "pandora2_users";
    private final Map<String, PandoraUserInfo> users = new HashMap<>();

    private PandoraUserStore() {
    }

    private SharedPreferences prefs() {
        Context context = MediaInfoHolder.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps the (already decrypted) user of the speaker its uuid names. */
    public synchronized void saveUserInfo(PandoraUserInfo info) {
        if (info == null) return;
        String uuid = info.getUUID() == null ? "" : info.getUUID();
        users.put(uuid, info);
        SharedPreferences p = prefs();
        if (p != null) p.edit().putString(uuid, JsonUtils.toJson(info)).apply();
    }

    /** The speaker's user, or null when it has none signed in. */
    public synchronized PandoraUserInfo getUserInfo(String uuid) {
        String key = uuid == null ? "" : uuid;
        PandoraUserInfo info = users.get(key);
        if (info == null) {
            SharedPreferences p = prefs();
            String json = p == null ? null : p.getString(key, null);
            if (json != null) {
                info = JsonUtils.fromJson(json, PandoraUserInfo.class);
                if (info != null) users.put(key, info);
            }
        }
        return info;
    }

    public synchronized void clearUserInfo(String uuid) {
        String key = uuid == null ? "" : uuid;
        users.remove(key);
        SharedPreferences p = prefs();
        if (p != null) p.edit().remove(key).apply();
    }
}
