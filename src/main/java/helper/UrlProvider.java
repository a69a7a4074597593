package helper;

import android.net.Uri;

/**
 * The addresses of the Amazon Music service (settings; tests point them at a stand-in on this
 * machine): its catalogue (browse nodes, search, artists, tracks), its sign-in page and its
 * membership offer.
 */
public class UrlProvider {
    public static String baseUrl = "https://music-api.amazon.com/";
    public static String loginUrl = "https://www.amazon.com/ap/oa?scope=amazon_music%3Aaccess&response_type=code";
    public static String upsellUrl = "https://www.amazon.com/music/unlimited";

    /** The search of a track by its title. */
    public static String trackUrl(String title) {
        return baseUrl + "search/tracks/?keywords=" + Uri.encode(title == null ? "" : title);
    }

    /** The artists' address; an artist's page is this followed by its id and "/". */
    public static String artistUrl() {
        return baseUrl + "artists/";
    }

    public static String getLoginUrl() {
        return loginUrl;
    }

    public static String getUpsellUrl() {
        return upsellUrl;
    }
}
