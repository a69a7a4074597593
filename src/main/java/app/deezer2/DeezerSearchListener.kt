/*
 * Callback contract for a Deezer search, which yields a raw DeezerResult, one music list, or an
 * error.
 */
package app.deezer2

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdeezer.bean.DeezerResult

interface DeezerSearchListener {
    fun onDeezerResult(result: DeezerResult?)
    fun onPlayMusicList(musicList: LPPlayMusicList?)
    fun onError(e: Exception?)
}
