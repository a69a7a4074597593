package playlist.callback

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

/**
 * Outcome of loading a Spotify album's lists; a failure is ignored unless the caller overrides
 * onError.
 */
interface MusicListCallback {
    fun onSuccess(list: List<LPPlayMusicList>?)
    fun onError(e: Exception?) {}
}
