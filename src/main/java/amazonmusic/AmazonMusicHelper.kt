package amazonmusic

import account.AmazonAccountManager
import amazon.music.AmazonMusicManager
import app.ui.UiUtils
import callback.ErrorCallback
import com.galsaza.app.WAApplication
import com.galsaza.model.AlarmSourceContext
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicUserInfo
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsamazonmusicui.page.FragAMIndex
import com.zentalia.lpmsamazonmusicui.page.FragAMLogin
import androidx.fragment.app.Fragment
import gh.ResultCallback
import logging.Logger
import login.LoginResultCallback
import login.PrimeRequestCallback
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import player.host.MediaInfoHolder
import playlist2.PlaylistXmlBuilder
import prime.PrimeLogin

/**
 * Amazon Music ("Prime") on a speaker: whether it is signed in, the account the app keeps, and the
 * player host's Prime steps (play a list, the queue XML of its tracks, alarm choice, sign-in and
 * sign-out pages, the settings page's switches).
 */
object AmazonMusicHelper {
    private const val SOURCE = "Prime"
    private const val TAG = "LPMSAmazonMusicUI"

    /** Asks the speaker: onSuccess(user) when signed in, else onLoginRequired. */
    fun getUserInfo(device: DeviceItem?, callback: ErrorCallback?) {
        PrimeLogin.fetchUserInfo(device, callback)
    }

    /** The account the app keeps (the speaker's last answer); null before there was one. */
    @JvmStatic
    fun getUserInfo(uuid: String?): AmazonMusicUserInfo? = AmazonAccountManager.getUserInfo()

    /** The selected device once the host is ready, else the current one (as the other services). */
    private fun device(): DeviceItem? =
        if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice

    /** The list's tracks as Prime items; other play items are read into one through their fields. */
    private fun primeItems(musicList: LPPlayMusicList?): List<AmazonPlayItem> =
        musicList?.list.orEmpty().mapNotNull { item: LPPlayItem? ->
            item as? AmazonPlayItem ?: item?.let { JsonUtils.fromJson(JsonUtils.toJson(it), AmazonPlayItem::class.java) }
        }

    /** The same list (account, header, index) with its tracks as Prime items. */
    fun toPlayItem(musicList: LPPlayMusicList?): LPPlayMusicList? {
        musicList ?: return null
        val copy = LPPlayMusicList()
        copy.account = musicList.account
        copy.header = musicList.header
        copy.index = musicList.index
        copy.list = ArrayList<LPPlayItem>(primeItems(musicList))
        return copy
    }

    private fun fillSource(source: SourceItemBase, musicList: LPPlayMusicList?) {
        val header = musicList?.header ?: return
        if (source.Source.isNullOrEmpty()) source.Source = SOURCE
        if (source.SearchUrl.isNullOrEmpty()) source.SearchUrl = header.searchUrl
        source.PressType = header.headType.toString()
    }

    /** The tracks put into a queue that plays on (the current queue, or a one-track insertion). */
    fun buildPrimePlaylist(source: SourceItemBase, musicList: LPPlayMusicList?): String {
        fillSource(source, musicList)
        return PlaylistXmlBuilder.buildAmazonPlaylistXml(source, primeItems(musicList), -1, -1)
    }

    /** A new queue of the list, started at its index (the speaker counts from 1). */
    fun buildPrimeMusicList(source: SourceItemBase, musicList: LPPlayMusicList?): String {
        fillSource(source, musicList)
        val start = (musicList?.index ?: 0).coerceAtLeast(0) + 1
        return PlaylistXmlBuilder.buildAmazonPlaylistXml(source, primeItems(musicList), -1, start)
    }

    /** One part of a list added to the current queue. */
    fun buildPrimeTrackList(source: SourceItemBase, musicList: LPPlayMusicList?): String {
        fillSource(source, musicList)
        return PlaylistXmlBuilder.buildAmazonPlaylistXml(source, primeItems(musicList), -1, -1)
    }

    /**
     * Plays the list: its fast-play tracks (the chosen track with fresh play addresses) from the
     * list's index, or, without them, the list from the top through its search URL.
     */
    fun playPrimeItem(musicList: LPPlayMusicList?) {
        val header = musicList?.header ?: return
        val source = SourceItemBase()
        source.Name = header.headTitle
        source.Source = SOURCE
        source.SearchUrl = header.searchUrl
        source.PressType = header.headType.toString()
        // The getter: Kotlin's property syntax would read the base header's field, which this header doesn't fill.
        val fastItems = (header as? AmazonPlayHeader)?.getFastPlayItems()
        val items = if (!fastItems.isNullOrEmpty()) ArrayList(fastItems) else ArrayList(primeItems(musicList))
        val topPlay = fastItems.isNullOrEmpty()
        QueuePlaybackHelper.playAmazonItems(source, musicList.index + 1, items, topPlay)
    }

    /** Hands the list to the alarm page as a Prime alarm source (started at its index). */
    fun addToAlarm(fragment: Fragment?, musicList: LPPlayMusicList?) {
        val header = musicList?.header ?: return
        val source = SourceItemBase()
        source.Name = header.headTitle
        source.Source = SOURCE
        source.SearchUrl = header.searchUrl
        source.PressType = header.headType.toString()
        source.LastPlayIndex = (musicList.index + 1).toString()
        val alarmItem = AlarmContextItem(SOURCE, AlarmSourceContext(source, listOf(AlbumInfo())))
        alarmItem.setName(source.Name)
        (fragment?.activity as? AlarmMusicSelectActivity)?.returnAlarmItem(alarmItem)
    }

    /** onSuccess when the speaker holds a Prime sign-in, else onError; on the main thread (the sign-in page swaps pages). */
    fun checkLogin(callback: LoginResultCallback?) {
        PrimeLogin.fetchUserInfo(device(), object : ErrorCallback {
            override fun onSuccess(result: String?) {
                UiUtils.postToMainThread { callback?.onSuccess(result) }
            }

            override fun onError(e: Exception?) {
                UiUtils.postToMainThread { callback?.onError(e ?: Exception("Prime login check failed")) }
            }
        })
    }

    /** Opens the Prime pages when the speaker is signed in, else the sign-in page. */
    fun startLogin(fragment: Fragment?) {
        (fragment as? LoadingBaseFragment)?.showLoadingView()
        PrimeLogin.fetchUserInfo(device(), object : ErrorCallback {
            override fun onSuccess(result: String?) {
                (fragment as? LoadingBaseFragment)?.dismissLoadingView()
                UiUtils.postToMainThread { FragmentUtils.clearAndReplaceFragment(fragment, FragAMIndex(), true) }
            }

            override fun onLoginRequired(message: String?) {
                (fragment as? LoadingBaseFragment)?.dismissLoadingView()
                UiUtils.postToMainThread { FragmentUtils.clearAndReplaceFragment(fragment, FragAMLogin(), true) }
            }

            override fun onError(e: Exception?) {
                Logger.e(TAG, "Prime login check failed: ${e?.message}")
                (fragment as? LoadingBaseFragment)?.dismissLoadingView()
            }
        })
    }

    /** Signs the speaker out of Prime, then shows the sign-in page. */
    fun logout(fragment: Fragment?) {
        val service = WAApplication.sInstance.getServiceProvider(device())
        if (service == null) {
            Logger.e(TAG, "Prime logout: no device service")
            return
        }
        service.logout(SOURCE, object : ResultCallback {
            override fun onSuccess(map: MutableMap<*, *>?) {
                UiUtils.postToMainThread { FragmentUtils.clearAndReplaceFragment(fragment, FragAMLogin(), true) }
            }

            override fun onFailure(error: Throwable?) {
                Logger.e(TAG, "Prime logout failed: ${error?.message}")
            }
        })
    }

    /**
     * The settings page's account-link switch (type 1 on, 0 off): switching on needs a signed-in
     * speaker; the state is kept by the caller on success.
     */
    fun requestPlaylist(type: Int, callback: PrimeRequestCallback?) {
        if (type == 0) {
            AmazonMusicManager.getInstance().setSettingEnabled(false)
            callback?.onSuccess()
            return
        }
        checkLogin(object : LoginResultCallback {
            override fun onSuccess() {
                AmazonMusicManager.getInstance().setSettingEnabled(true)
                callback?.onSuccess()
            }

            override fun onError(e: Exception?) {
                callback?.onError(e)
            }
        })
    }

    /** The HD switch: the app asks for HD streams from now on (the catalogue is read again). */
    fun setOnlineStatus(isOnline: Boolean) {
        AmazonMusicManager.getInstance().setHdEnabled(isOnline)
    }

    /** The spatial-audio switch, kept like the HD one. */
    fun setLoading(loading: Boolean) {
        AmazonMusicManager.getInstance().setSpatialEnabled(loading)
    }
}
