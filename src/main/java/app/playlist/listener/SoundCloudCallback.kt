package app.playlist.listener

/**
 * Outcome of a SoundCloud request made for the current track (like, unlike, search): the raw
 * response text, or the failure.
 */
interface SoundCloudCallback {
    fun onSuccess(content: String)
    fun onError(e: Exception?)
}
