package playback

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsspotify.bean.SpotifyPlayItem

/**
 * The play URIs of a Spotify list, which the speaker plays as one queue (e.g. saved episodes).
 */
object PlayUriUtils {
    /**
     * The URIs of the list's Spotify items from the 1-based position fromPosition on, in list
     * order; items without a URI are left out. Null or an empty list gives an empty list.
     */
    @JvmStatic
    fun buildPlayUris(musicList: LPPlayMusicList?, fromPosition: Int): MutableList<String> {
        val uris = ArrayList<String>()
        val items = musicList?.list ?: return uris
        for (i in maxOf(fromPosition - 1, 0) until items.size) {
            val uri = (items[i] as? SpotifyPlayItem)?.getUri()
            if (!uri.isNullOrEmpty()) {
                uris.add(uri)
            }
        }
        return uris
    }
}
