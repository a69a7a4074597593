/*
 * Builds request URLs for the SoundCloud web API and its sign-in page from three public static
 * base strings. Each builder joins a base with a path and query, so changing a base changes every
 * URL built afterwards. Several builders read the client id from SoundCloudTokenManager.INSTANCE
 * at call time. getLikeUrl and searchUrl choose an endpoint from an item-type code and return an
 * empty string for codes they do not handle.
 */
package soundcloud.urls;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.utils.DebugLog;
import com.zentalia.lpmdpkit.utils.LogUtils;
import com.zentalia.lpmssoundcloud.auth.SoundCloudTokenManager;
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import soundcloud.AccountHolder;

public class SoundCloudUrls {
    /** SoundCloud's web APIs and sign-in (settings; tests point them at a stand-in on this machine). */
    public static String partnersBase = "https://api-partners.soundcloud.com/";
    public static String apiBase = "https://api.soundcloud.com/";
    public static String secureBase = "https://secure.soundcloud.com/";

    /**
     * Both ids are inserted as given, with no encoding or prefix.
     */
    public static String playlistTrackUrl(String trackId, String playlistId) {
        return partnersBase + "playlists/" + playlistId + "/tracks/" + trackId;
    }

    /**
     * Type 5 maps to likes/tracks and types 1 and 2 to likes/playlists, both by urn. Type 3 maps
     * to me/followings on apiBase using the track id rather than the urn. A null item or any other
     * type gives an empty string.
     */
    public static String getLikeUrl(SoundCloudPlayItem soundCloudPlayItem) {
        if (soundCloudPlayItem != null) {
            if (soundCloudPlayItem.getItemType() == 5) {
                return partnersBase + "likes/tracks/" + soundCloudPlayItem.getUrn();
            }
            if (soundCloudPlayItem.getItemType() == 1 || soundCloudPlayItem.getItemType() == 2) {
                return partnersBase + "likes/playlists/" + soundCloudPlayItem.getUrn();
            }
            if (soundCloudPlayItem.getItemType() == 3) {
                return apiBase + "me/followings/" + soundCloudPlayItem.getTrackId();
            }
            return "";
        }
        return "";
    }

    /**
     * Builds the authorization request. When the token manager has no redirect URI, the built-in
     * fallback is used. The redirect URI is run through URLDecoder before appending, so
     * percent-escapes are undone rather than added. A fresh state value is generated on every
     * call, and the URL is logged before it is returned.
     */
    public static String authorizeUrl() {
        StringBuilder sb = new StringBuilder();
        SoundCloudTokenManager soundCloudTokenManager = SoundCloudTokenManager.INSTANCE;
        String redirectUri = soundCloudTokenManager.getRedirectUri();
        if (TextUtils.isEmpty(redirectUri)) {
            redirectUri = "https://redirect.example/alexa.php";
        }
        try {
            // Secure authorization uses PKCE, the legacy connect endpoint does not
            if (AccountHolder.INSTANCE.useSecureAuth()) {
                sb.append(secureBase);
                sb.append("authorize?&client_id=");
                sb.append(soundCloudTokenManager.getClientId());
                sb.append("&response_type=code&redirect_uri=");
                sb.append(URLDecoder.decode(redirectUri, "UTF-8"));
                sb.append("&state=");
                sb.append(DebugLog.generateState());
                sb.append("&code_challenge=");
                // The S256 challenge is derived from the token manager's code verifier; under PKCE
                // that same verifier must accompany the later code exchange.
                sb.append(DebugLog.codeChallenge(soundCloudTokenManager.getCodeVerifier()));
                sb.append("&code_challenge_method=S256");
            } else {
                sb.append(apiBase);
                sb.append("connect?&client_id=");
                sb.append(soundCloudTokenManager.getClientId());
                sb.append("&response_type=code&redirect_uri=");
                sb.append(URLDecoder.decode(redirectUri, "UTF-8"));
                sb.append("&state=");
                sb.append(DebugLog.generateState());
            }
        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8, so this catch is not reached in practice; if it were, the
            // partly built URL would still be returned.
            e.printStackTrace();
        }
        LogUtils.log("LPMSSoundCloud", "url = " + ((Object) sb));
        return sb.toString();
    }

    /**
     * Takes limit before offset, while likedPlaylistsUrl, playlistTracksUrl and userPlaylistsUrl
     * take offset first, so callers must match each signature.
     */
    public static String followingsUrl(int limit, int offset) {
        return apiBase + "me/followings?limit=" + limit + "&offset=" + offset;
    }

    public static String likedPlaylistsUrl(int offset, int limit) {
        return partnersBase + "users/me/likes/playlists?limit=" + limit + "&offset=" + offset + "&client_id=" + SoundCloudTokenManager.INSTANCE.getClientId();
    }

    /**
     * Takes only a limit; no offset is added to the URL.
     */
    public static String likedTracksUrl(int limit) {
        return apiBase + "me/likes/tracks?access=playable&limit=" + limit + "&linked_partitioning=true";
    }

    /**
     * Expects a bare playlist id, which gets the soundcloud:playlists: prefix, unlike playlistUrl,
     * which inserts its id as given.
     */
    public static String playlistTracksUrl(String playlistId, int offset, int limit) {
        return partnersBase + "playlists/soundcloud:playlists:" + playlistId + "/tracks?access=playable&limit=" + limit + "&offset=" + offset;
    }

    public static String playlistUrl(String playlistId) {
        return partnersBase + "playlists/" + playlistId;
    }

    public static String trackUrl(String trackId) {
        return partnersBase + "tracks/" + trackId;
    }

    /**
     * The query is form-encoded as UTF-8, so "lo fi" becomes "lo+fi". Types 5 and 2 use
     * partnersBase and types 1 and 3 use apiBase. Only type 2 appends the client id, and any other
     * type returns an empty string.
     */
    public static String searchUrl(int type, String query, int offset, int limit) {
        try {
            query = URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (type == 5) {
            return partnersBase + "search/tracks?q=" + query + "&access=playable&limit=" + limit + "&offset=" + offset + "&linked_partitioning=true";
        }
        if (type == 1) {
            return apiBase + "playlists?q=" + query + "&access=playable&show_tracks=false&limit=" + limit + "&offset=" + offset + "&linked_partitioning=true";
        }
        if (type == 2) {
            return partnersBase + "search/albums?q=" + query + "&limit=" + limit + "&offset=" + offset + "&client_id=" + SoundCloudTokenManager.INSTANCE.getClientId();
        } else if (type == 3) {
            return apiBase + "users?q=" + query + "&limit=" + limit + "&offset=" + offset + "&linked_partitioning=true";
        } else {
            return "";
        }
    }

    /**
     * A null or empty user id targets the signed-in user's own playlists; otherwise the id gets
     * the soundcloud:users: prefix.
     */
    public static String userPlaylistsUrl(String userId, int offset, int limit) {
        if (TextUtils.isEmpty(userId)) {
            return partnersBase + "users/me/playlists?limit=" + limit + "&offset=" + offset + "&client_id=" + SoundCloudTokenManager.INSTANCE.getClientId();
        }
        return partnersBase + "users/soundcloud:users:" + userId + "/playlists?limit=" + limit + "&offset=" + offset + "&client_id=" + SoundCloudTokenManager.INSTANCE.getClientId();
    }

    /**
     * The user id is inserted raw, with no prefix, unlike userPlaylistsUrl.
     */
    public static String userTracksUrl(String userId, int limit) {
        return apiBase + "users/" + userId + "/tracks?access=playable&limit=" + limit + "&linked_partitioning=true";
    }

    public static String userUrl(String userId) {
        return apiBase + "users/" + userId;
    }

    public static String exploreCategoriesUrl() {
        return partnersBase + "explore/tracks/categories";
    }

    public static String trendingUrl() {
        return partnersBase + "trending";
    }
}
