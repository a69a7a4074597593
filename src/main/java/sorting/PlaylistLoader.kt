/*
 * Returns either the given list untouched or a new list with the same header and account and its
 * items sorted by the option stored under key.
 */
package sorting

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import helper.SpotifyHelper

/**
 * Sorts a loaded list by the order chosen under key (SortOptions' indexes); 0 keeps the service's
 * order. A missing list gives an empty one.
 */
object PlaylistLoader {
    @JvmStatic
    fun loadSorted(key: String?, musicList: LPPlayMusicList?): LPPlayMusicList {
        if (musicList == null) {
            return LPPlayMusicList()
        }
        val items = musicList.list ?: return musicList
        if (key.isNullOrEmpty()) {
            return musicList
        }
        // sortedBy is stable and maps null items or fields to "" or 0, so they come first: names
        // "b", null, "A" give null, "A", "b".
        val sorted = when (SpotifyHelper.getSelectedOption(key)) {
            1, 2, 7 -> items.sortedBy { it?.trackName?.lowercase() ?: "" }
            3, 6 -> items.sortedBy { it?.trackArtist?.lowercase() ?: "" }
            4 -> items.sortedBy { (it as? com.zentalia.lpmsspotify.bean.SpotifyPlayItem)?.subTitle?.lowercase() ?: "" }
            5 -> items.sortedBy { it?.albumName?.lowercase() ?: "" }
            8 -> items.sortedBy { it?.trackDuration ?: 0L }
            else -> return musicList
        }
        // The input list is left in the service's order.
        val result = LPPlayMusicList()
        result.setHeader(musicList.header)
        result.setAccount(musicList.account)
        result.setList(ArrayList(sorted))
        return result
    }
}
