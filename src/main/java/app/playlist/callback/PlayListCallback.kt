/*
 * Reports a loaded, non-null LPPlayMusicList or the exception that stopped loading.
 */
package app.playlist.callback

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

interface PlayListCallback {
    fun onPlayListLoaded(playList: LPPlayMusicList)
    fun onError(exception: Exception)
}
