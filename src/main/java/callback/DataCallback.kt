package callback

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

/**
 * Outcome of loading music lists (Plex root and discover pages): the lists, or the failure.
 */
interface DataCallback {
    fun onSuccess(list: List<LPPlayMusicList>?)
    fun onError(e: Exception?)
}
