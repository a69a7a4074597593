package app.playlist.listener

/**
 * Outcome of a sign-in in a web page: the token the page returned, the user closing it, or the
 * failure.
 */
interface WebAuthListener {
    fun onSuccess(tokenResult: String?)
    fun onCancel()
    fun onError(ex: Exception?)
}
