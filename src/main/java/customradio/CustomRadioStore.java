package customradio;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.WAApplication;
import com.galsaza.model.tunein.TuneCustomRadioItem;
import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/** The stream addresses the user keeps on the custom radio page, in the app's preferences. */
public class CustomRadioStore {

    private static final String PREFS = "tunein_custom_radio";
    private static final String KEY = "items";
    private static CustomRadioStore instance;

    private CustomRadioStore() {
    }

    public static synchronized CustomRadioStore getInstance() {
        if (instance == null) {
            instance = new CustomRadioStore();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        Context context = WAApplication.sInstance;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The kept items, in the order saved; an empty list when none are. */
    public List<TuneCustomRadioItem> loadItemToPreference() {
        SharedPreferences p = prefs();
        String json = p == null ? null : p.getString(KEY, null);
        List<TuneCustomRadioItem> items = json == null ? null
                : JsonUtils.fromJson(json, new TypeToken<List<TuneCustomRadioItem>>() {
                });
        return items == null ? new ArrayList<TuneCustomRadioItem>() : items;
    }

    /** Keeps list in place of the items kept before. */
    public void updateItemToPreference(List<TuneCustomRadioItem> list) {
        SharedPreferences p = prefs();
        if (p == null) return;
        p.edit().putString(KEY, JsonUtils.toJson(list == null ? new ArrayList<TuneCustomRadioItem>() : list)).apply();
    }
}
