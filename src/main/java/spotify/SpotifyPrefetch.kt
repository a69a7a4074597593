package spotify

import app.spotify.SpotifyAuthManager

/** Renews the Spotify token (and the user) before the catalogue opens, so its first pages need not wait. */
object SpotifyPrefetch {
    fun prefetch() {
        if (SpotifyAuthManager.getSavedUserInfo() != null) {
            SpotifyAuthManager.fetchUserInfo(null)
        }
    }
}
