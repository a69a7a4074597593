/*
 * Builds request URL strings only and performs no network calls. Each builder checks
 * VeltabexHelper on every call, so the branch taken can change between calls. The static appId,
 * apiBase and webBase are shared by all builders and read at call time. The five search builders
 * URL-encode the query text before branching. Most other values are inserted into the URL exactly
 * as the caller passes them. The featured-list builders also read genre ids from VeltabexStore,
 * and oauthSignInUrl builds its address from webBase and the session's user info instead.
 */
package veltabex;

import android.annotation.SuppressLint;

import app.veltabex.VeltabexHelper;

import com.galsaza.model.veltabex.VeltabexUserInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * Builds request URLs for the Veltabex JSON API. Each builder has two forms. When version 14 is
 * supported, the URL carries neither app_id nor user_auth_token. Otherwise both are appended, and
 * the token is read again on every call.
 */
public class VeltabexUrls {

    /**
     * Inserted only by the formatted branch of each builder; the version 14 branch never reads it.
     */
    public static String appId = "YOUR_VELTABEX_APP_ID";

    /**
     * Where the service's JSON API and its sign-in pages are read. The service's own host by
     * default; a test points them at a stand-in on this machine.
     */
    public static String apiBase = "https://www.veltabex.com/api.json/0.2";
    /**
     * Read only by oauthSignInUrl; every other builder starts from apiBase.
     */
    public static String webBase = "https://www.veltabex.com";

    /**
     * Looks the account up on each call, so a token change takes effect on the next URL built.
     * String.format's %s writes a null token as the text "null".
     */
    private static String authToken() {
        return VeltabexApi.getVeltabexAccount().getToken();
    }

    /**
     * String.format here uses the default locale, which lint flags for %d; the annotation silences
     * that check on each formatted builder.
     */
    @SuppressLint("DefaultLocale")
    public static String userFavoritesUrl(final String type, final int offset, final int limit) {
        // Example with type "albums", offset 0 and limit 50: apiBase +
        // "/favorite/getUserFavorites?offset=0&limit=50&type=albums".
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/favorite/getUserFavorites?offset=" + offset +
                    "&limit=" + limit + "&type=" + type;
        }

        return String.format(apiBase + "/favorite/getUserFavorites?" +
                "app_id=%s&offset=%d&limit=%d&type=%s&user_auth_token=%s", appId, offset, limit, type, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String createFavoriteUrl(final String type, final String id) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // The type argument becomes the parameter name itself. For example, type "album_id"
            // with id "42" gives "/favorite/create?album_id=42".
            return apiBase + "/favorite/create?" + type + "=" + id;
        }

        return String.format(apiBase + "/favorite/create?" +
                "app_id=%s&%s=%s&user_auth_token=%s", appId, type, id, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String deleteFavoriteUrl(final String type, final String id) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/favorite/delete?" + type + "=" + id;
        }

        return String.format(apiBase + "/favorite/delete?" +
                "app_id=%s&%s=%s&user_auth_token=%s", appId, type, id, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String favoriteStatusUrl(final String type, final String id) {
        // Unlike create and delete, the status query names the id item_id and passes type as its
        // own parameter.
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/favorite/status?type=" + type  +
                    "&item_id=" + id;
        }

        return String.format(apiBase + "/favorite/status?" +
                "app_id=%s&item_id=%s&type=%s&user_auth_token=%s", appId, id, type, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String createPlaylistUrl(final String name, final String description, final int isPublic,
                                           final int isCollaborative, final String trackIds) {
        // Sends a comma-free single string of track ids exactly as given in track_ids; both
        // branches insert trackIds unchanged.
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/playlist/create?name=" + name +
                    "&description=" + description + "&is_public=" + isPublic +
                    "&is_collaborative=" + isCollaborative + "&track_ids=" + trackIds;
        }

        // URLEncoder.encode with a named charset declares a checked UnsupportedEncodingException.
        // If it were thrown, control falls through to return an empty string.
        try {
            return String.format(apiBase + "/playlist/create?" +
                            "app_id=%s&name=%s&description=%s&is_public=%d&is_collaborative=%d&&track_ids=%s&user_auth_token=%s",
                    appId, URLEncoder.encode(name, "UTF-8"), description, isPublic, isCollaborative, trackIds, authToken());
        } catch (UnsupportedEncodingException e) {
        }

        return "";
    }

    /**
     * Same request as createPlaylistUrl, but the new playlist is filled from one album through
     * album_id instead of from track_ids.
     */
    @SuppressLint("DefaultLocale")
    public static String createPlaylistFromAlbumUrl(final String name, final String description, final int isPublic,
                                           final int isCollaborative, final String albumId) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/playlist/create?name=" + name +
                    "&description=" + description + "&is_public=" + isPublic +
                    "&is_collaborative=" + isCollaborative + "&album_id=" + albumId;
        }

        try {
            return String.format(apiBase + "/playlist/create?" +
                            "app_id=%s&name=%s&description=%s&is_public=%d&is_collaborative=%d&album_id=%s&user_auth_token=%s",
                    appId, URLEncoder.encode(name, "UTF-8"), description, isPublic, isCollaborative, albumId, authToken());
        } catch (UnsupportedEncodingException e) {
        }

        return "";
    }

    /**
     * Same request as createPlaylistUrl with no track_ids or album_id, so the playlist is created
     * empty.
     */
    @SuppressLint("DefaultLocale")
    public static String createEmptyPlaylistUrl(final String name, final String description, final int isPublic,
                                                final int isCollaborative) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/playlist/create?name=" + name +
                    "&description=" + description + "&is_public=" + isPublic +
                    "&is_collaborative=" + isCollaborative;
        }

        try {
            return String.format(apiBase + "/playlist/create?" +
                            "app_id=%s&name=%s&description=%s&is_public=%d&is_collaborative=%d&user_auth_token=%s",
                    appId, URLEncoder.encode(name, "UTF-8"), description, isPublic, isCollaborative, authToken());
        } catch (UnsupportedEncodingException e) {
        }

        return "";
    }

    @SuppressLint("DefaultLocale")
    public static String deletePlaylistUrl(final String playlistId) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // Example with playlistId "77": apiBase + "/playlist/delete?playlist_id=77".
            return apiBase + "/playlist/delete?playlist_id=" + playlistId;
        }

        return String.format(apiBase + "/playlist/delete?" +
                "app_id=%s&playlist_id=%s&user_auth_token=%s", appId, playlistId, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String deletePlaylistTracksUrl(final String playlistId, final String playlistTrackIds) {
        // playlistTrackIds is inserted as one unchanged string, so any joining of several ids
        // happens before this call.
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/playlist/deleteTracks?playlist_id=" + playlistId +
                    "&playlist_track_ids=" + playlistTrackIds;
        }

        return String.format(apiBase + "/playlist/deleteTracks?" +
                "app_id=%s&playlist_id=%s&playlist_track_ids=%s&user_auth_token=%s", appId, playlistId, playlistTrackIds, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String searchCatalogUrl(final int limit, final int offset, String searchText) {
        // Encoding happens once before the branch, so both URL forms carry the encoded query;
        // "miles davis" becomes "miles+davis". If encoding throws, the raw text is kept.
        try {
            searchText = URLEncoder.encode(searchText, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Parameter order differs between the branches, with offset first here and limit first
        // below, but the same three values are sent.
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/catalog/search?offset=" + offset + "&limit=" +
                    limit + "&query=" + searchText;
        }

        return String.format(apiBase + "/catalog/search?" +
                        "limit=%d&offset=%d&query=%s&app_id=%s&user_auth_token=%s",
                limit, offset, searchText, appId, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String searchAlbumsUrl(final int limit, final int offset, String searchText) {
        try {
            searchText = URLEncoder.encode(searchText, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/album/search?offset=" + offset + "&limit=" +
                    limit + "&query=" + searchText;
        }

        return String.format(apiBase + "/album/search?" +
                        "app_id=%s&query=%s&limit=%d&offset=%d&user_auth_token=%s",
                appId, searchText, limit, offset, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String searchArtistsUrl(final int limit, final int offset, String searchText) {
        try {
            searchText = URLEncoder.encode(searchText, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/artist/search?offset=" + offset + "&limit=" +
                    limit + "&query=" + searchText;
        }

        return String.format(apiBase + "/artist/search?" +
                        "app_id=%s&query=%s&limit=%d&offset=%d&user_auth_token=%s",
                appId, searchText, limit, offset, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String searchPlaylistsUrl(final int limit, final int offset, String searchText) {
        try {
            searchText = URLEncoder.encode(searchText, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Playlists are searched through the catalog endpoint with type=playlists rather than a
        // playlist-specific search path.
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/catalog/search?offset=" + offset +"&type=playlists" +
                    "&limit=" + limit + "&query=" + searchText;
        }

        return String.format(apiBase + "/catalog/search?" +
                        "app_id=%s&type=playlists&query=%s&limit=%d&offset=%d&user_auth_token=%s",
                appId, searchText, limit, offset, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String searchTracksUrl(final int limit, final int offset, String searchText) {
        try {
            searchText = URLEncoder.encode(searchText, "UTF-8");
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // Same shape as the album and artist searches, pointed at the track search path.
            return apiBase + "/track/search?offset=" + offset + "&limit=" +
                    limit + "&query=" + searchText;
        }

        return String.format(apiBase + "/track/search?" +
                        "app_id=%s&query=%s&limit=%d&offset=%d&user_auth_token=%s",
                appId, searchText, limit, offset, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String addTracksToPlaylistUrl(final String playlistId, final String trackIds) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // Both ids are inserted unchanged; trackIds is passed through as one string.
            return apiBase + "/playlist/addTracks?playlist_id=" + playlistId +
                    "&track_ids=" + trackIds;
        }

        return String.format(apiBase + "/playlist/addTracks?" +
                "app_id=%s&playlist_id=%s&track_ids=%s&user_auth_token=%s",
         appId, playlistId, trackIds, authToken());

    }

    @SuppressLint("DefaultLocale")
    public static String updatePlaylistUrl(final String playlistId, final String name,
                                           final int isPublic, final int isCollaborative) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // Updates name and visibility flags only; description is not part of this request.
            return apiBase + "/playlist/update?playlist_id=" + playlistId +
                    "&name=" + name + "&is_public=" + isPublic +
                    "&is_collaborative=" + isCollaborative;
        }

        return String.format(apiBase + "/playlist/update?" +
                "app_id=%s&playlist_id=%s&name=%s&is_public=%d&is_collaborative=%d&user_auth_token=%s",
                appId, playlistId, name, isPublic, isCollaborative, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String subscribePlaylistUrl(final String playlistId) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // Subscribe and unsubscribe build identical queries and differ only in the path
            // segment.
            return apiBase + "/playlist/subscribe?playlist_id=" + playlistId;
        }

        return String.format(apiBase + "/playlist/subscribe?" +
                "app_id=%s&playlist_id=%s&user_auth_token=%s", appId, playlistId, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String unsubscribePlaylistUrl(final String playlistId) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/playlist/unsubscribe?playlist_id=" + playlistId;
        }

        return String.format(apiBase + "/playlist/unsubscribe?" +
                "app_id=%s&playlist_id=%s&user_auth_token=%s", appId, playlistId, authToken());
    }

    /**
     * Returns an empty string when the session has no user info. Otherwise the result is a sign-in
     * page address under webBase whose form depends on the version 18 check.
     */
    public static String oauthSignInUrl() {

        StringBuilder sb = new StringBuilder();

        try {

            VeltabexUserInfo userInfo = VeltabexSession.getUserInfo();

            if (userInfo != null) {
                // With version 18 support, the oauth2 path is used with client_id, redirect_uri
                // and response_type=code. Otherwise the older oauth path uses ext_app_id and
                // redirect_url, with no response_type.
                if (VeltabexHelper.INSTANCE.isVersion18Supported(null)) {
                    sb.append(webBase + "/");
                    sb.append("signin/oauth2?client_id=");
                    sb.append(VeltabexSession.getClientId(userInfo));
                    sb.append("&redirect_uri=");
                    // The stored redirect is decoded before being appended, so "%2F" becomes "/"
                    // and "+" becomes a space in the resulting address.
                    sb.append(URLDecoder.decode(VeltabexSession.getRedirectUrl(userInfo), "UTF-8"));
                    sb.append("&response_type=code");
                } else {
                    sb.append(webBase + "/");
                    sb.append("signin/oauth?ext_app_id=");
                    sb.append(VeltabexSession.getClientId(userInfo));
                    sb.append("&redirect_url=");
                    sb.append(URLDecoder.decode(VeltabexSession.getRedirectUrl(userInfo), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }

    @SuppressLint("DefaultLocale")
    public static String genreFeaturedAlbumsUrl(final int limit, final int offset, final int genreId) {
        // The genre comes from the argument here, while the other featured-album builders read
        // their genre ids from VeltabexStore.
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/album/getFeatured?genre_ids=" + genreId + "&offset=" + offset +
                    "&limit=" + limit + "&type=best-sellers";
        }

        return String.format(apiBase + "/album/getFeatured?" +
         "genre_ids=%d&offset=%d&limit=%d&type=best-sellers&app_id=%s&user_auth_token=%s",
                genreId, offset, limit, appId, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String mostStreamedAlbumsUrl(final int limit, final int offset) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // Genre ids are read from VeltabexStore on every call, so a change there applies to the
            // next URL built.
            return apiBase + "/album/getFeatured?type=most-streamed&offset=" + offset +
                    "&limit=" + limit + "&genre_ids=" + VeltabexStore.getInstance().getGenreIds();
        }

        // The formatted branch reads the store's genre ids in the same way and adds app_id and the
        // token.
        return String.format(apiBase + "/album/getFeatured?" +
                "type=most-streamed&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s",
                appId, offset, limit, VeltabexStore.getInstance().getGenreIds(), authToken());
    }

    /**
     * Same shape as mostStreamedAlbumsUrl, differing only in type=best-sellers.
     */
    @SuppressLint("DefaultLocale")
    public static String bestSellersAlbumsUrl(final int limit, final int offset) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/album/getFeatured?type=best-sellers&offset=" + offset +
                    "&limit=" + limit + "&genre_ids=" + VeltabexStore.getInstance().getGenreIds();
        }

        return String.format(apiBase + "/album/getFeatured?" +
                "type=best-sellers&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s",
                appId, offset, limit, VeltabexStore.getInstance().getGenreIds(), authToken());
    }

    /**
     * Same shape as mostStreamedAlbumsUrl, differing only in type=press-awards.
     */
    @SuppressLint("DefaultLocale")
    public static String pressAwardsAlbumsUrl(final int limit, final int offset) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/album/getFeatured?type=press-awards&offset=" + offset +
                    "&limit=" + limit + "&genre_ids=" + VeltabexStore.getInstance().getGenreIds();
        }

        return String.format(apiBase + "/album/getFeatured?" +
                "type=press-awards&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s",
                appId, offset, limit, VeltabexStore.getInstance().getGenreIds(), authToken());
    }

    /**
     * Same shape as mostStreamedAlbumsUrl, differing only in type=new-releases.
     */
    @SuppressLint("DefaultLocale")
    public static String newReleasesAlbumsUrl(final int limit, final int offset) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/album/getFeatured?type=new-releases&offset=" + offset +
                    "&limit=" + limit + "&genre_ids=" + VeltabexStore.getInstance().getGenreIds();
        }

        return String.format(apiBase + "/album/getFeatured?" +
        "type=new-releases&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s",
                appId, offset, limit, VeltabexStore.getInstance().getGenreIds(), authToken());
    }

    /**
     * Same shape as mostStreamedAlbumsUrl, differing only in type=editor-picks.
     */
    @SuppressLint("DefaultLocale")
    public static String editorPicksAlbumsUrl(final int limit, final int offset) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/album/getFeatured?type=editor-picks&offset=" + offset +
                    "&limit=" + limit + "&genre_ids=" + VeltabexStore.getInstance().getGenreIds();
        }

        return String.format(apiBase + "/album/getFeatured?" +
                        "type=editor-picks&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s",
                appId, offset, limit, VeltabexStore.getInstance().getGenreIds(), authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String editorPicksPlaylistsUrl(final int limit, final int offset) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // Uses the playlist featured endpoint with the same type, paging and store genre ids
            // as the album version.
            return apiBase + "/playlist/getFeatured?type=editor-picks&offset=" + offset +
                    "&limit=" + limit + "&genre_ids=" + VeltabexStore.getInstance().getGenreIds();
        }

        return String.format(apiBase + "/playlist/getFeatured?" +
                        "type=editor-picks&app_id=%s&offset=%d&limit=%d&genre_ids=%s&user_auth_token=%s",
                appId, offset, limit, VeltabexStore.getInstance().getGenreIds(), authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String userPlaylistsUrl() {

        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // Takes no arguments: paging is fixed at offset 0 and limit 500 in both branches.
            return apiBase + "/playlist/getUserPlaylists?offset=0&limit=500";
        }

        return String.format(apiBase + "/playlist/getUserPlaylists?" +
                "app_id=%s&offset=0&limit=500&user_auth_token=%s", appId, authToken());
    }

    public static String genreListUrl() {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // The version 14 form carries no query string at all.
            return apiBase + "/genre/list";
        }

        return String.format(apiBase + "/genre/list?app_id=%s&user_auth_token=%s", appId, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String artistUrl(final int offset, final int limit, final String artistId, final String extra) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // extra is inserted unchanged, and its value chooses what the artist reply includes.
            return apiBase + "/artist/get?artist_id=" + artistId +
                    "&extra=" + extra + "&offset=" + offset + "&limit=" + limit;
        }

        return String.format(apiBase + "/artist/get?app_id=%s&" +
                "artist_id=%s&extra=%s&offset=%d&limit=%d&user_auth_token=%s",
                appId, artistId, extra, offset, limit, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String similarArtistsUrl(final int limit, final int offset, final String artistId) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            return apiBase + "/artist/getSimilarArtists?offset=" + offset +
                    "&limit=" + limit + "&artist_id=" + artistId;
        }
        // The formatted branch adds app_id and the token to the same offset, limit and artist_id
        // values.
        return String.format(apiBase + "/artist/getSimilarArtists?" +
                "app_id=%s&offset=%d&limit=%d&artist_id=%s&user_auth_token=%s", appId, offset, limit, artistId, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String artistPageUrl(final String artistId) {

        // No version check is made, so this URL never carries app_id or user_auth_token in either
        // case.
        return apiBase + "/artist/page?artist_id=" + artistId;
    }

    @SuppressLint("DefaultLocale")
    public static String albumUrl(final String albumId, final int offset, final int limit) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // Example with albumId "abc", offset 0 and limit 50: apiBase +
            // "/album/get?album_id=abc&offset=0&limit=50".
            return apiBase + "/album/get?album_id=" + albumId +
                    "&offset=" + offset + "&limit=" + limit;
        }

        return String.format(apiBase + "/album/get?" +
                "album_id=%s&offset=%d&limit=%d&app_id=%s&user_auth_token=%s",
                albumId, offset, limit, appId, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String playlistUrl(final int offset, final int limit, final String playlistId, final String extra) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // The same extra, offset and limit parameters as artistUrl, addressed by playlist_id.
            return apiBase + "/playlist/get?playlist_id=" + playlistId +
                    "&extra=" + extra + "&offset=" + offset + "&limit=" + limit;
        }

        return String.format(apiBase + "/playlist/get?" +
                "app_id=%s&playlist_id=%s&extra=%s&offset=%d&limit=%d&user_auth_token=%s",
                appId, playlistId, extra, offset, limit, authToken());
    }

    @SuppressLint("DefaultLocale")
    public static String userPurchasesUrl(final int offset, final int limit) {
        if (VeltabexHelper.INSTANCE.isVersion14Supported()) {
            // Only paging is sent; any filtering of the purchase list is left to the reply.
            return apiBase + "/purchase/getUserPurchases?offset=" + offset +
                    "&limit=" + limit;
        }

        return String.format(apiBase + "/purchase/getUserPurchases?" +
                "offset=%d&limit=%d&app_id=%s&user_auth_token=%s",
                offset, limit, appId, authToken());
    }
}
