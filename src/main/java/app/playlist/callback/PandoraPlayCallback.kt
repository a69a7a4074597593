package app.playlist.callback

/**
 * Outcome of asking for a Pandora item's play URL: the URL, or the failure.
 */
interface PandoraPlayCallback {
    fun onSuccess(str: String)
    fun onError(exc: Exception)
}
