package searchhistory;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.JsonUtils;
import com.zentalia.lpmdpkit.utils.PrefsUtils;
import com.zentalia.lpmstidalui.page.FragTidalSearch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import player.host.MediaInfoHolder;

/**
 * The Tidal search history (lists of items found before), kept in the preferences; the search page
 * registers to be refreshed when it changes.
 */
public class TidalListCache {

    private static final String KEY = "tidal_search_history";
    private static WeakReference<FragTidalSearch> page;

    public static void register(FragTidalSearch searchPage) {
        page = new WeakReference<>(searchPage);
    }

    /** The stored history, null when there is none. */
    public static List<LPPlayMusicList> getHistory() {
        String json = PrefsUtils.getPrefString(prefs(), KEY);
        return JsonUtils.fromJson(json, new TypeToken<ArrayList<LPPlayMusicList>>() {
        });
    }

    public static void clear() {
        PrefsUtils.removePref(prefs(), KEY);
        FragTidalSearch searchPage = page == null ? null : page.get();
        if (searchPage != null) {
            searchPage.scheduleRefresh();
        }
    }

    private static SharedPreferences prefs() {
        return MediaInfoHolder.appContext.getSharedPreferences("tidal_search_history_data", Context.MODE_PRIVATE);
    }
}
