package spotify

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.spotify.SpotifyAuthManager
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.galsaza.service.QueuePlaybackHelper
import com.zentalia.baseui.FragmentUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsspotify.bean.SpotifyHeader
import com.zentalia.lpmsspotifyui.page.FragSpotifyLogin
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

/** The in-app Spotify catalogue's playing on the speaker and signing out. */
object ZentaliaSpotifyHelper {

    /** Sends a Spotify list to the speaker's queue and opens the player panel; other lists are ignored. */
    fun playMusicList(activity: Activity?, musicList: LPPlayMusicList?) {
        val header = musicList?.header as? SpotifyHeader ?: return
        val item = SourceItemBase()
        item.Name = header.headTitle
        item.Source = "ZentaliaSpotify"
        item.SearchUrl = header.searchUrl
        item.userID = musicList?.account?.userId
        QueuePlaybackHelper.playSpotifyList(item, musicList)
        (activity as? FragmentActivity)?.let { FragMenuContentCT.setPanelExpanded(it, true) }
    }

    /** Forgets the signed-in account and shows the sign-in page. */
    fun logout(fragment: Fragment?) {
        SpotifyAuthManager.logout()
        fragment?.let { FragmentUtils.clearAndReplaceFragment(it, FragSpotifyLogin(), true) }
    }
}
