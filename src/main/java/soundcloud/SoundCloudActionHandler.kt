package soundcloud

import androidx.fragment.app.Fragment
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmssoundcloud.bean.SoundCloudHeader
import com.zentalia.lpmssoundcloud.bean.SoundCloudPlayItem
import com.zentalia.lpmssoundcloudui.page.FragSoundCloudDetail
import history.SearchHistory
import player.host.MediaInfoHolder

/**
 * Opens a SoundCloud item from a list (search, favourites): a track plays on the speaker from the
 * list it is in, starting at the track, a playlist, album or user opens its page. Items opened from search are kept in
 * the search history.
 */
object SoundCloudActionHandler {

    @JvmStatic
    fun openItem(item: LPPlayItem?, header: LPPlayHeader?, fragment: Fragment?) {
        val scItem = item as? SoundCloudPlayItem ?: return
        fragment ?: return
        if (header?.isSearchType == true) {
            SearchHistory.add(scItem)
        }
        if (scItem.itemType == 5) {
            val list = LPPlayMusicList()
            list.setHeader(header ?: SoundCloudHeader())
            list.setList(listOf(scItem))
            // The speaker plays the header's list from this track (1-based).
            list.setIndex(scItem.position + 1)
            list.setAccount(AccountHolder.getAccount())
            MediaInfoHolder.host?.openPlaylist(fragment.activity, list, scItem.trackId)
            return
        }
        val detail = FragSoundCloudDetail()
        detail.setItem(scItem)
        FragmentUtils.replaceFragment(fragment, detail, true)
    }

    /** Plays (a track) or opens (anything else) a favourite. */
    @JvmStatic
    fun play(item: SoundCloudPlayItem?, header: SoundCloudHeader?, fragment: Fragment?) {
        openItem(item, header, fragment)
    }

    @JvmStatic
    fun handle(item: LPPlayItem?, header: LPPlayHeader?, fragment: Fragment?) {
        openItem(item, header, fragment)
    }
}
