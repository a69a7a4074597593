package deezer

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.deezer.UserInfoStore
import com.galsaza.model.AlbumInfo
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import playlist2.PlaylistXmlBuilder

/**
 * Plays a list of the first Deezer catalogue ("Deezer") that was kept outside its pages (recently
 * played, favourites): the speaker loads the entry from its search URL and starts at the list's
 * index. A single track put into the current queue goes with its own metadata.
 */
object DeezerPlaybackHelper {
    private const val SOURCE = "Deezer"

    fun playMusicList(activity: Activity?, musicList: LPPlayMusicList?) {
        val header = musicList?.header ?: return
        val item = SourceItemBase()
        item.Name = header.headTitle
        item.Source = SOURCE
        item.SearchUrl = header.searchUrl
        item.userID = UserInfoStore.getInstance().loginInfo?.user_name ?: musicList.account?.userId
        // The speaker counts from 1.
        QueuePlaybackHelper.playBaseItemAt(item, musicList.index + 1)
        FragMenuContentCT.setPanelExpanded(activity as? FragmentActivity, true)
    }

    /** The queue XML that holds the one track, under the given queue. */
    fun buildPlayUri(source: SourceItemBase, musicItem: LPPlayItem?): String {
        val info = AlbumInfo.convertFromItem(musicItem)
        info.sourceType = SOURCE
        return PlaylistXmlBuilder.buildDeezerTracksXml(source, listOf(info))
    }
}
