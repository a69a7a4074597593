/*
 * Callback contract that yields either one music list, which may be null, or an exception.
 */
package app.deezer2

import com.zentalia.lpmdpkit.bean.LPPlayMusicList

interface PlayMusicListCallback {
    fun onMusicList(playMusicList: LPPlayMusicList?)
    fun onError(e: Exception?)
}
