/*
 * Builds endpoint URL strings for the radio service's web API by joining a host with fixed paths.
 * The host comes from getBaseUrl: first the user info passed in, then the current user from
 * JalsaLinStore, then the static baseUrl. Most paths keep %s placeholders, so callers fill them
 * with String.format in the order the path lists them. The device id is read once, when the class
 * loads, and baked into the client registration path.
 */
package app.iheart.parser;

import android.provider.Settings;

import app.account.JalsaLinStore;
import com.galsaza.app.WAApplication;
import com.galsaza.model.newiheartradio.JalsaLinUserInfo;

public class IHeartUrls {
    /** The service's API host when no user has one of its own (tests: a stand-in on this machine). */
    public static String baseUrl = "https://api2.iheart.com";

    /**
     * Read through the application instance when the class loads, so that instance must exist
     * before any member of this class is first touched.
     */
    public final static String androidId = android.provider.Settings.Secure
            .getString(WAApplication.sInstance.getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
    /**
     * Built at class load, so the register URL always carries the id read at that moment, while
     * its host is still looked up on each call.
     */
    private static final String registerClientPath = "/api/v1/bootstrap/registerClient?deviceId=" + androidId + "&deviceName=Android&apikey=YOUR_IHEART_API_KEY";



    public static String getSearchAllUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v1/catalog/searchAll";
    }

    public static String getCreateStationTrackUrl() {
        return getBaseUrl(null) + "/api/v1/radio/createStation/trackId/%s";
    }

    /**
     * A non-null argument always wins, even over the current user. With null, the store's current
     * user is asked, and baseUrl applies only when there is none. If getApiUrl returns null,
     * string concatenation puts "null" in front of the path.
     */
    private static String getBaseUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        String rs = "";
        JalsaLinUserInfo userInfo = jalsaLinUserInfo;
        if (userInfo==null) {
            userInfo = JalsaLinStore.getCurrentUserInfo();
            if (userInfo == null)
                rs = baseUrl;
            else
                rs = userInfo.getApiUrl();

        }
        else{
            rs = userInfo.getApiUrl();
        }
        return rs;

    }

    public static String getRegisterClientUrl() {
        return getBaseUrl(null) + registerClientPath;
    }

    public static String getSearchAllUrlFromCatalog(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v1/catalog/searchAll";
    }

    public static String getFavoriteStationUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        // Three placeholders, filled in path order; the delete variant below reuses the same path
        // with /delete appended.
        return getBaseUrl(jalsaLinUserInfo) + "/api/v2/profile/%s/favorites/station/%s/%s";
    }

    public static String getLivePlaylistUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v2/playlists/%s/LIVE/%s";
    }

    public static String getCreateStationByArtistUrl() {
        return getBaseUrl(null) + "/api/v1/radio/createStation/artistId/%s";
    }

    public static String getSimilarArtistsUrl() {
        return getBaseUrl(null) + "/api/v1/catalog/artist/%s/getSimilar";
    }

    /**
     * Takes the host directly instead of going through getBaseUrl, so neither the stored user nor
     * baseUrl is consulted.
     */
    public static String getCreateUserUrl(String mApiUrl) {
        return mApiUrl + "/api/v1/account/createUser";

    }

    /**
     * Filled in order with the genre id and the limit; for example, String.format(url, 7, 20) ends
     * in genreId=7&limit=20&template=CR.
     */
    public static String getGenreRecsUrl() {
        return getBaseUrl(null) + "/api/v2/recs/genre?genreId=%s&limit=%s&template=CR";
    }

    public static String getGenreContentUrl() {
        return getBaseUrl(null) + "/api/v2/content/genre";
    }

    public static String getDeleteFavoriteStationUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v2/profile/%s/favorites/station/%s/%s/delete";
    }

    public static String getFavoritesUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v2/profile/%s/favorites";
    }

    public static String getFeaturedStationsUrl() {
        return getBaseUrl(null) + "/api/v2/playlists/%s/FEATUREDSTATION/%s";
    }

    public static String getFeaturedStationsUserUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v2/playlists/%s/FEATUREDSTATION/%s";
    }

    public static String getRecsUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v2/recs/%s/";
    }

    public static String getLiveStationsSearchUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        // Four query placeholders, in this order: search text, offset, limit, country code.
        // String.format inserts the text unchanged, with no URL encoding.
        return getBaseUrl(jalsaLinUserInfo) +  "/api/v2/content/liveStations?q=%s&offset=%s&limit=%s&countryCode=%s";
    }

    public static String getLiveStationUrl() {
        return getBaseUrl(null) + "/api/v2/content/liveStations/%s";
    }

    public static String getLiveStationInfoUrl() {
        return getBaseUrl(null) + "/api/v2/content/liveStations/%s";
    }

    public static String getLiveStationGenresUrl() {
        return getBaseUrl(null) + "/api/v2/content/liveStationGenres";
    }

    public static String getPodcastFollowsUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v3/podcast/follows/%s";
    }

    public static String getSherpaQueryUrl() {
        // Unlike the other paths, this one has no /api prefix.
        return getBaseUrl(null) + "/v2/cms/query/web.sherpa";
    }

    public static String getPodcastEpisodeUrl() {
        return getBaseUrl(null) + "/api/v3/podcast/episodes/%s";

    }

    public static String getPodcastEpisodesUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v3/podcast/podcasts/%s/episodes?limit=%s";
    }

    public static String getPodcastCategoriesUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v3/podcast/categories";

    }

    public static String getPodcastCategoryUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v3/podcast/categories/%s";
    }

    public static String getAddToRadioUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v1/radio/%s/add";
    }

    public static String getHistoryUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v1/history/%s/getAll";
    }

    public static String getSavePreferencesUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v1/profile/savePreferences";
    }

    public static String getCatalogSearchUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v1/catalog/searchAll";
    }

    public static String getSearchAllByUserUrl(JalsaLinUserInfo jalsaLinUserInfo) {
        return getBaseUrl(jalsaLinUserInfo) + "/api/v1/catalog/searchAll";
    }

    public static boolean enabled = false;
}
