package app.bralavio2;

import android.net.Uri;

/**
 * Addresses of the station service. Every list comes from the main host or, when that can't be
 * reached, from the backup host. A test points both at a stand-in on this machine.
 */
public class BralaVioUrls {
    public static String baseUrl = "https://www.bralavio.com/setupapp";
    public static String backupUrl = "https://backup.bralavio.com/setupapp";

    private static String base(boolean backup) {
        return backup ? backupUrl : baseUrl;
    }

    /** Sign-in for this install: the answer carries the session token and the top folders. */
    public static String loginUrl(String deviceId, boolean backup) {
        return base(backup) + "/login?dev=" + Uri.encode(deviceId) + "&fver=3";
    }

    /** Stations and folders whose name holds keyword; from and to are one-based positions. */
    public static String searchUrl(String keyword, int from, int to, String token, boolean backup) {
        return base(backup) + "/search?search=" + Uri.encode(keyword) + "&mac=" + token
                + "&startitems=" + from + "&enditems=" + to + "&fver=3";
    }

    public static String favoritesUrl(String token, boolean backup) {
        return base(backup) + "/favorites?list=1&sFavName=My%5F%5FFavorites&mac=" + token;
    }

    public static String addFavoriteUrl(long stationId, String token, boolean backup) {
        return base(backup) + "/favorites/add?id=" + stationId + "&sFavName=My%5F%5FFavorites&mac=" + token;
    }

    public static String removeFavoriteUrl(long stationId, String token, boolean backup) {
        return base(backup) + "/favorites/remove?id=" + stationId + "&sFavName=My%5F%5FFavorites&mac=" + token;
    }

    /** The user's favourites folder, read whole (no window) and by its list name. */
    public static boolean isFavoritesUrl(String url) {
        return url != null && url.contains("/favorites?");
    }

    /** The recently played folder, read whole (no window). */
    public static boolean isRecentUrl(String url) {
        return url != null && url.contains("/recent?");
    }
}
