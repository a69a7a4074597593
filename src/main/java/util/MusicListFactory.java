package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.zentalia.lpmstidal.bean.TidalPlayItem;

import java.util.Locale;

import player.host.MediaInfoHolder;

/** The Tidal detail page's texts (track count, length) and its shuffle choice, kept per list. */
public class MusicListFactory {

    /** "12 TRACKS, " for an album or playlist of 12 tracks, "" when the count is unknown. */
    public static String formatTrackCount(TidalPlayItem item) {
        if (item == null || item.getNumberOfTracks() <= 0) {
            return "";
        }
        return item.getNumberOfTracks() + (item.getNumberOfTracks() == 1 ? " track, " : " tracks, ");
    }

    /** A length in milliseconds as "1 hr 5 min" or "42 min" ("" for none). */
    public static String formatDuration(long millis) {
        long minutes = millis / 60000;
        if (minutes <= 0) {
            return "";
        }
        long hours = minutes / 60;
        return hours > 0 ? String.format(Locale.ROOT, "%d hr %d min", hours, minutes % 60) : minutes + " min";
    }

    public static boolean isShuffleEnabled(String listId) {
        return prefs().getBoolean("shuffle_" + listId, false);
    }

    public static void setShuffleEnabled(String listId, boolean enabled) {
        prefs().edit().putBoolean("shuffle_" + listId, enabled).apply();
    }

    private static SharedPreferences prefs() {
        return MediaInfoHolder.appContext.getSharedPreferences("tidal_shuffle", Context.MODE_PRIVATE);
    }
}
