package deezergrid

import androidx.fragment.app.Fragment
import com.galsaza.triangle.R
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerPlayItem
import com.zentalia.lpmsdeezerui.page.FragDeezerDetail
import player.host.MediaInfoHolder
import service.deezer.AppContextHolder

/**
 * Opens a Deezer entry picked outside the Deezer pages (search, recently played, favourites): a
 * track opens its play list (the given one, or one built from the header and the track), any other
 * entry (album, playlist, artist...) opens its detail page.
 */
object GridConfig {
    @JvmStatic
    fun openItem(item: LPPlayItem?, list: LPPlayMusicList?, header: LPPlayHeader?, fragment: Fragment?) {
        val deezerItem = item as? DeezerPlayItem ?: return
        if (deezerItem.itemType == 5) {
            if (!deezerItem.isCanPly) {
                DebugLog.log(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.unplayableRes))
                return
            }
            val playList = list
                ?: AppContextHolder.deezerService.createPlayList(header as? DeezerPlayHeader, deezerItem, null)
            if (!MediaInfoHolder.ready) {
                MediaInfoHolder.host.openPlaylist(fragment?.activity, playList, deezerItem.trackId)
            } else {
                MediaInfoHolder.host.navigatePlaylist(fragment, playList)
            }
            return
        }
        val detail = FragDeezerDetail()
        detail.setPlayItemOnly(deezerItem.cloneItem())
        FragmentUtils.replaceFragment(fragment, detail, true)
    }
}
