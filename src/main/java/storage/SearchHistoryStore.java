package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.zentalia.linkplayamazonmusicsdk.model.PrimeMusicSearchHistoryItem;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The words searched on the Amazon Music search page, kept in the app's preferences (at most 20 a
 * kind of search, newest first). An entry is the same search when kind and words match.
 */
public class SearchHistoryStore {

    private static final String PREFS = "lpms_amazon_music";
    private static final String KEY = "prime_search_history";
    private static final int MAX = 20;

    private final SharedPreferences prefs;

    public SearchHistoryStore(Context context) {
        prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private List<PrimeMusicSearchHistoryItem> load() {
        String json = prefs == null ? null : prefs.getString(KEY, null);
        List<PrimeMusicSearchHistoryItem> list = json == null ? null
                : JsonUtils.fromJson(json, new TypeToken<List<PrimeMusicSearchHistoryItem>>() {});
        return list == null ? new ArrayList<>() : list;
    }

    private void store(List<PrimeMusicSearchHistoryItem> list) {
        if (prefs != null) {
            prefs.edit().putString(KEY, JsonUtils.toJson(list)).apply();
        }
    }

    private static boolean same(PrimeMusicSearchHistoryItem a, PrimeMusicSearchHistoryItem b) {
        return a != null && b != null && a.searchType == b.searchType
                && a.searchKey != null && a.searchKey.equals(b.searchKey);
    }

    /** The searches of one kind, newest first. */
    public synchronized List<PrimeMusicSearchHistoryItem> getHistory(int searchType) {
        List<PrimeMusicSearchHistoryItem> result = new ArrayList<>();
        for (PrimeMusicSearchHistoryItem item : load()) {
            if (item != null && item.searchType == searchType) {
                result.add(item);
            }
        }
        return result;
    }

    public synchronized boolean contains(PrimeMusicSearchHistoryItem item) {
        for (PrimeMusicSearchHistoryItem old : load()) {
            if (same(old, item)) {
                return true;
            }
        }
        return false;
    }

    /** Puts the search first; the oldest of its kind go past 20. */
    public synchronized void add(PrimeMusicSearchHistoryItem item) {
        if (item == null) {
            return;
        }
        List<PrimeMusicSearchHistoryItem> list = load();
        list.add(0, item);
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && list.get(i).searchType == item.searchType && ++count > MAX) {
                list.remove(i--);
            }
        }
        store(list);
    }

    /** A search made again: its earlier entry goes, and it is first with its new date. */
    public synchronized void update(PrimeMusicSearchHistoryItem item) {
        remove(item);
        add(item);
    }

    public synchronized void remove(PrimeMusicSearchHistoryItem item) {
        List<PrimeMusicSearchHistoryItem> list = load();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == null || same(list.get(i), item)) {
                list.remove(i);
            }
        }
        store(list);
    }

    /** Forgets the searches of one kind. */
    public synchronized void clear(int searchType) {
        List<PrimeMusicSearchHistoryItem> list = load();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i) == null || list.get(i).searchType == searchType) {
                list.remove(i);
            }
        }
        store(list);
    }
}
