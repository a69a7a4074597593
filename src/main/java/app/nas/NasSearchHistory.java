/*
 * Keeps a per-user search history of play items, newest first, in memory and writes the whole list
 * to shared preferences as JSON after each change. loadHistory must run first: it sets the user id
 * that forms part of the storage key and replaces the in-memory list with the stored one. addItem
 * and removeAndSave then edit that shared static list and save it again. clear drops the list and
 * deletes the stored entry.
 */
package app.nas;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import player.host.MediaInfoHolder;

public class NasSearchHistory {
    private static List<LPPlayItem> history;
    private static String userId;

    public static void addItem(LPPlayItem item) {
        if (item != null) {
            if (history == null)
                history = new ArrayList<>();
            // The first item is added directly; later items have any earlier entry with the same
            // track id removed first, so a repeated search moves to the front instead of being
            // stored twice.
            if (history.isEmpty()) {
                history.add(item);
            } else {
                removeDuplicate(item);
                history.add(0, item);
            }
            // The full list is written again on every add, so storage always matches memory after
            // this call.
            PrefsUtils.putPrefObject(getPrefs(), getHistoryKey(), history);
        }
    }

    public static void clear() {
        history = null;
        PrefsUtils.removePref(getPrefs(), getHistoryKey());
    }

    public static List<LPPlayItem> getHistory() {
        return history;
    }

    private static String getHistoryKey() {
        return "nas_local_search_history" + userId;
    }

    private static SharedPreferences getPrefs() {
        return MediaInfoHolder.appContext.getSharedPreferences("nas_search_history_data", Context.MODE_PRIVATE);
    }

    public static void loadHistory(String userId) {
        NasSearchHistory.userId = userId;
        String historyString = PrefsUtils.getPrefString(getPrefs(), getHistoryKey());
        history = JsonUtils.fromJson(historyString, new TypeToken<ArrayList<LPPlayItem>>() {
        });
    }

    public static void removeAndSave(LPPlayItem item) {
        if (item != null) {
            removeDuplicate(item);
            PrefsUtils.putPrefObject(getPrefs(), getHistoryKey(), history);
        }
    }

    private static void removeDuplicate(LPPlayItem item) {
        if (history == null || item == null)
            return;
        // Items without a track id are never matched, so such items can appear more than once.
        if (TextUtils.isEmpty(item.getTrackId()))
            return;
        var index = -1;
        for (var i = 0; i < history.size(); i++) {
            var item0 = history.get(i);
            if (item.getTrackId().equals(item0.getTrackId())) {
                index = i;
                break;
            }
        }
        // Only the first match is removed, even if the list loaded from storage holds several.
        if (index >= 0) {
            history.remove(index);
        }
    }
}
