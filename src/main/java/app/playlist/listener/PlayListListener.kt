/*
 * Listener with the same contract: a non-null LPPlayMusicList or an exception.
 */
package app.playlist.listener

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

interface PlayListListener {
    fun onPlayListLoaded(playList: LPPlayMusicList)
    fun onError(exception: Exception)
}
