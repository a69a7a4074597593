/*
 * Process-wide in-memory map from a concatenated device key to the raw update JSON. The map is
 * created on the first put, and any lookup before that returns null.
 */
package app.upgrade;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UpdateInfoCache {
    private static Map<String, String> cache;

    public static void putUpdateInfo(Context context, String key, String json) {
        if (cache == null) {
            cache = new HashMap<>();
        }
        cache.put(key, json);
    }

    public static String getUpdateInfo(Context context, String key) {
        if (cache == null) {
            return null;
        }
        String json = cache.get(key);
        return json;
    }
}
