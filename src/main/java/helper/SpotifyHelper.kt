package helper

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem
import api.AppPrefsHolder

/** The sort order chosen per list (kept in the Spotify module's store) and the playlists tracks can be added to. */
object SpotifyHelper {
    @JvmStatic
    fun getSelectedOption(key: String?): Int {
        if (key.isNullOrEmpty()) {
            return 0
        }
        return prefs.AppPrefsHolder.getSharedPrefs()?.getInt(key, 0) ?: 0
    }

    @JvmStatic
    fun setSelectedOption(key: String?, index: Int) {
        if (key.isNullOrEmpty()) {
            return
        }
        prefs.AppPrefsHolder.getSharedPrefs()?.edit()?.putInt(key, index)?.apply()
    }

    /** The user's own playlists of the list (those another user owns take no tracks). */
    @JvmStatic
    fun preparePlaylists(playlists: LPPlayMusicList?): LPPlayMusicList? {
        val items = playlists?.list ?: return playlists
        val me = AppPrefsHolder.getAccount().userName
        playlists.setList(ArrayList(items.filter { me.isNullOrEmpty() || (it as? SpotifyPlayItem)?.subTitle == me }))
        return playlists
    }
}
