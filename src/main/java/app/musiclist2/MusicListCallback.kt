/*
 * Reports a loaded LPPlayMusicList, or a possibly null exception on failure.
 */
package app.musiclist2

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

interface MusicListCallback {
    fun onSuccess(musicList: LPPlayMusicList)
    fun onFailure(e: Exception?)
}
