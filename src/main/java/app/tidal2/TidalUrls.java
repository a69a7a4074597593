/*
 * Builds request URLs for a music service's web API by filling static format strings with the
 * arguments, the shared countryCode and, for catalogue and search calls, Token. apiBase,
 * legacyApiBase, imageBase and countryCode are public and mutable, and TidalAccountApi's parsers
 * overwrite countryCode. Each URL therefore uses whatever values are set at the moment it is
 * built. Arguments are inserted as given, with no encoding done here.
 */
package app.tidal2;

public class TidalUrls {
    /**
     * Starts as "US" and is replaced whenever a login or user info reply carries a countryCode.
     */
    public static String countryCode = "US";

    /**
     * Sent as the token= parameter on catalogue and search URLs. The user-specific URLs carry
     * sessionId instead, and getPlaylistTrackUrl carries both.
     */
    private static String Token = "YOUR_TIDAL_TOKEN";

    /**
     * Where the service's web API, its older API and its images are read. The services' own hosts
     * by default; a test points them at a stand-in on this machine.
     */
    public static String apiBase = "https://api.tidalhifi.com/v1";
    /**
     * Used only by getLegacyUserPlaylistsUrl.
     */
    public static String legacyApiBase = "http://api.wimpmusic.com:80/v1";
    /**
     * Used only by getImageUrl.
     */
    public static String imageBase = "http://resources.wimpmusic.com/images";

    /*
     * 获取用户收藏列表的url
     */
    public static String getFavoritesUrl(String userId, String path, String sessionId) {
        String url = apiBase + "/users/%s/favorites/%s?sessionId=%s&countryCode=%s";

        // For example, userId "42", path "tracks" and sessionId "s1" with countryCode "US" give
        // apiBase + "/users/42/favorites/tracks?sessionId=s1&countryCode=US".
        url = String.format(url, userId, path, sessionId, countryCode);
        return url;
    }

    public static String getPlaylistTracksUrl(String playlistid) {
        // Carries no token, session or country code.
        String url = apiBase + "/playlists/%s/tracks";

        url = String.format(url, playlistid);
        return url;
    }

    public static String getAlbumsUrl(String type, String id, String filter, int offset, int count) {
        String url = apiBase + "/%s/%s/albums?filter=%s&token=%s&offset=%s&limit=%s&countryCode=%s";

        url = String.format(url, type, id, filter, Token, offset, count, countryCode);
        return url;
    }

    public static String getLegacyUserPlaylistsUrl(String userId){
        // Carries no query string at all.
        String temp = legacyApiBase + "/users/%s/playlists";
        String result = String.format(temp,userId);
        return result;
    }

    public static String getFavoriteItemUrl(String userId, String path, String id, String sessionId) {
        String url = apiBase + "/users/%s/favorites/%s/%s?sessionId=%s&countryCode=%s";

        url = String.format(url, userId, path, id, sessionId, countryCode);
        return url;
    }

    /**
     * 获取Image
     */
    public static final String getImageUrl(String uuid, String size) {
        String url = imageBase + "/%s/%s.jpg";
        // Dashes in the id become path separators. For example, "ab-cd-ef" with size "320x320"
        // gives imageBase + "/ab/cd/ef/320x320.jpg".
        if (uuid != null) {
            uuid = uuid.replaceAll("-", "/");
        }
        // A blank or null size returns "" rather than a URL.
        if (size == null || size.trim().length() == 0) {
            return "";
        }

        url = String.format(url, uuid, size);
        return url;
    }

    /**
     * 获取Artist
     */
    public static final String getArtistUrl(String id) {
        String url = apiBase + "/artists/%s?token=%s&countryCode=%s";
        url = String.format(url, id, Token, countryCode);

        return url;
    }

    /**
     * 获取搜索结果
     */
    public static final String getSearchAlbumsUrl(String query, int offset, int count) {
        // The query text goes in exactly as given. offset and count fill the offset and limit
        // parameters.
        String url = apiBase + "/search/albums?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s";
        url = String.format(url, query, Token, offset, count, countryCode);

        return url;
    }

    /**
     * 获取搜索结果
     */
    public static final String getSearchArtistsUrl(String query, int offset, int count) {
        String url = apiBase + "/search/artists?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s";
        url = String.format(url, query, Token, offset, count, countryCode);

        return url;
    }

    /**
     * 获取搜索结果
     */
    public static final String getSearchPlaylistsUrl(String query, int offset, int count) {
        String url = apiBase + "/search/playlists?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s";
        url = String.format(url, query, Token, offset, count, countryCode);

        return url;
    }

    /**
     * 获取搜索结果
     */
    public static final String getSearchTracksUrl(String query, int offset, int count) {
        String url = apiBase + "/search/tracks?query=%s&token=%s&offset=%s&limit=%s&countryCode=%s";
        url = String.format(url, query, Token, offset, count, countryCode);

        return url;
    }

    public static String getDiscoveryUrl() {
        String url = apiBase + "/discovery?token=%s&countryCode=%s";
        url = String.format(url, Token, countryCode);

        return url;
    }

    public static String getGenresUrl() {
        String url = apiBase + "/genres?token=%s&countryCode=%s";
        url = String.format(url, Token, countryCode);

        return url;
    }

    public static String getMoodsUrl() {
        String url = apiBase + "/moods?token=%s&countryCode=%s";
        url = String.format(url, Token, countryCode);

        return url;
    }

    public static String getRisingUrl() {
        String url = apiBase + "/rising?token=%s&countryCode=%s";
        url = String.format(url, Token, countryCode);

        return url;
    }

    public static String getFeaturedUrl() {
        String url = apiBase + "/featured?token=%s&countryCode=%s";
        url = String.format(url, Token, countryCode);

        return url;
    }

    public static String getUserPlaylistsUrl(String userId, String sessionId) {
        // offset 0 and limit 9999 ask for all of the user's playlists in one page.
        String url = apiBase + "/users/%s/playlists?sessionId=%s&countryCode=%s&offset=0&limit=9999";

        url = String.format(url, userId, sessionId, countryCode);

        return url;
    }

    /**
     * count is a String and is copied into limit unchanged.
     */
    public static String getTracksUrl(String type, String id, int offset, String count) {

        String url = apiBase + "/%s/%s/tracks?token=%s&offset=%s&limit=%s&countryCode=%s";

        url = String.format(url, type, id, Token, offset, count, countryCode);

        return url;
    }

    public static String getOrderedTracksUrl(String type, String id, int offset, String count) {

        // Same as getTracksUrl but adds order=INDEX and orderDirection=ASC, which asks for tracks
        // in playlist order.
        String url = apiBase + "/%s/%s/tracks?order=INDEX&orderDirection=ASC&token=%s&offset=%s&limit=%s&countryCode=%s";

        url = String.format(url, type, id, Token, offset, count, countryCode);

        return url;
    }

    public static String getPagedItemsUrl(String type, String id, String search_name, int offset, int count) {
        String url = apiBase + "/%s/%s/%s?token=%s&offset=%s&limit=%s&countryCode=%s";
        // search_name supplies the third path segment, for example "albums" in /artists/7/albums.
        url = String.format(url, type, id, search_name, Token, "" + offset, "" + count, countryCode);

        return url;
    }

    public static String getAlbumTracksUrl(String id, int offset, String count) {
        String url = apiBase + "/albums/%s/tracks?token=%s&offset=%s&limit=%s&countryCode=%s";

        url = String.format(url, id, Token, offset, count, countryCode);

        return url;
    }

    public static String getFavoriteTracksUrl(String userId) {
        // Carries only the country code: no token, session or paging.
        String url = apiBase + "/users/%s/favorites/tracks?&countryCode=%s";

        url = String.format(url, userId, countryCode);
        return url;
    }

    public static String getFavoritesPageUrl(String userId, String path, String sessionId, int offset, int count) {
        // Same as getFavoritesUrl with offset and limit added, for reading favorites one page at a
        // time.
        String url = apiBase + "/users/%s/favorites/%s?sessionId=%s&offset=%s&limit=%s&countryCode=%s";

        url = String.format(url, userId, path, sessionId, "" + offset, "" + count, countryCode);
        return url;
    }

    public static String getTopTracksUrl(String type, String id, int offset, int count) {
        String url = apiBase + "/%s/%s/toptracks?token=%s&offset=%s&limit=%s&countryCode=%s";

        url = String.format(url, type, id, Token, "" + offset, "" + count, countryCode);

        return url;
    }

    public static String getPlaylistTrackUrl(String id, int indx, String sessionId) {
        // indx is the track's position in the path. This URL carries both token and sessionId but
        // no country code.
        String url = apiBase + "/playlists/%s/tracks/%s?token=%s&sessionId=%s";

        url = String.format(url, id, "" + indx, Token, sessionId);

        return url;
    }
}
