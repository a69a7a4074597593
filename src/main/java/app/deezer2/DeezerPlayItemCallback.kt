/*
 * Callback contract for a Deezer play request, which yields a single play item, a list of music
 * lists, or an error.
 */
package app.deezer2

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem

interface DeezerPlayItemCallback {
    fun onPlayItem(playItem: DeezerPlayItem?)
    fun onError(e: Exception?)
    fun onSuccess(playMusicLists: List<LPPlayMusicList?>?)
}
