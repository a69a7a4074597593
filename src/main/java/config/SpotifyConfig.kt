package config

import app.spotify.SpotifyAuthManager
import java.net.URLEncoder

/**
 * The addresses of the Spotify Web API the Spotify pages read (on SpotifyAuthManager's service
 * bases, so a test points them at this machine) and the permissions the sign-in asks for.
 */
object SpotifyConfig {
    private val SCOPES = arrayOf(
        "user-read-private", "user-read-email", "user-library-read", "user-library-modify",
        "playlist-read-private", "playlist-read-collaborative", "playlist-modify-private",
        "playlist-modify-public", "user-follow-read", "user-follow-modify", "user-read-recently-played",
        "user-top-read", "streaming"
    )

    private fun encode(text: String?): String = URLEncoder.encode(text ?: "", "utf-8")

    @JvmStatic
    fun getScopes(): Array<String> = SCOPES.copyOf()

    /** The API address of path ("me/playlists?", "search?q=..."). */
    @JvmStatic
    fun buildApiUrl(path: String): String = SpotifyAuthManager.apiBase + path

    /** One page of search results of type ("track", "artist", "playlist", ...). */
    @JvmStatic
    fun getSearchUrl(keyword: String?, type: String?, offset: Int, limit: Int): String =
        buildApiUrl("search?q=${encode(keyword)}&type=${encode(type ?: "track")}&offset=$offset&limit=$limit")

    /** One page of the user's liked songs. */
    @JvmStatic
    fun getLikedSongsPath(offset: Int, limit: Int): String = buildApiUrl("me/tracks?offset=$offset&limit=$limit")

    /** The sign-in page the login page opens (authorization code flow). */
    @JvmStatic
    fun getLoginUrl(): String =
        SpotifyAuthManager.accountsBase + "authorize?client_id=" + encode(SpotifyAuthManager.getClientId()) +
            "&response_type=code&redirect_uri=" + encode(SpotifyAuthManager.getRedirectUri()) +
            "&scope=" + encode(SCOPES.joinToString(" ")) + "&show_dialog=true"
}
