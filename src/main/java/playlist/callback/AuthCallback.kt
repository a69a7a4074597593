package playlist.callback

/**
 * Outcome of the Spotify sign-in: the authorization code, the failure, or the user leaving the
 * page.
 */
interface AuthCallback {
    fun onSuccess(code: String)
    fun onError(e: Exception)
    fun onCancel()
}
