package app.deezer.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmsdeezer.bean.DeezerSearchHistoryData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import player.host.MediaInfoHolder;

/**
 * The items the user opened from the newer Deezer pages' search (newest first, at most 20, kept
 * in the app's preferences), shown as the search page's history.
 */
public class SearchHistoryManager {

    private static final String PREFS = "lpms_deezer";
    private static final String KEY = "deezer_search_history";
    private static final int MAX = 20;
    private static WeakReference<Fragment> searchFragment;

    private static SharedPreferences prefs() {
        Context context = MediaInfoHolder.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static List<DeezerSearchHistoryData> load() {
        SharedPreferences prefs = prefs();
        String json = prefs == null ? null : prefs.getString(KEY, null);
        List<DeezerSearchHistoryData> list = json == null ? null
                : JsonUtils.fromJson(json, new TypeToken<List<DeezerSearchHistoryData>>() {});
        return list == null ? new ArrayList<>() : list;
    }

    private static void store(List<DeezerSearchHistoryData> list) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY, JsonUtils.toJson(list)).apply();
        }
    }

    /** Keeps the opened item first (an earlier entry of the same item goes). */
    public static synchronized void saveHistory(DeezerSearchHistoryData data) {
        if (data == null || data.getItem() == null) {
            return;
        }
        List<DeezerSearchHistoryData> list = load();
        String id = data.getItem().getTrackId();
        for (int i = list.size() - 1; i >= 0; i--) {
            DeezerSearchHistoryData old = list.get(i);
            if (old == null || old.getItem() == null || (id != null && id.equals(old.getItem().getTrackId()))) {
                list.remove(i);
            }
        }
        list.add(0, data);
        while (list.size() > MAX) {
            list.remove(list.size() - 1);
        }
        store(list);
    }

    /** As saveHistory, for an item the user opened from the results. */
    public static void addToHistory(DeezerSearchHistoryData data) {
        saveHistory(data);
    }

    /** One list a history entry (its header and item); null when there is no history. */
    public static synchronized List<LPPlayMusicList> getHistory() {
        List<DeezerSearchHistoryData> data = load();
        if (data.isEmpty()) {
            return null;
        }
        List<LPPlayMusicList> lists = new ArrayList<>();
        for (DeezerSearchHistoryData entry : data) {
            LPPlayMusicList list = new LPPlayMusicList();
            list.setHeader(entry.getHeader());
            list.setList(Collections.<LPPlayItem>singletonList(entry.getItem()));
            lists.add(list);
        }
        return lists;
    }

    public static synchronized void clearHistory() {
        store(new ArrayList<>());
    }

    /** The search page that shows the history (the latest one opened). */
    public static void setSearchFragment(Fragment fragment) {
        searchFragment = new WeakReference<>(fragment);
    }
}
