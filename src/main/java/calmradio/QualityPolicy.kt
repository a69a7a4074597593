/*
 * Works through the speaker's DLNA service provider, looked up by device uuid, for the source
 * "CalmRadio". fetchUserInfo and loginDevice read the "Result" entry of the provider's answer as a
 * CalmRadioUserInfo, tag it with the speaker's uuid and store it in AccountStore. login() uses
 * fetchUserInfo to choose between the channel index and the sign-in page. logout() forgets the
 * stored user and runs login() again. playMusicList and addToAlarm turn a list's first channel
 * into a SourceItemBase for the queue or for an alarm.
 */
package calmradio

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.playback2.VersionChecker
import app.ui.UiUtils
import callback.ErrorCallback
import com.galsaza.app.WAApplication
import com.galsaza.model.AlarmSourceContext
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo
import com.zentalia.lpmscalmradioui.page.FragCalmRadioIndex
import com.zentalia.lpmscalmradioui.page.FragCalmRadioLogin
import device.label.LocalizeUtils
import dialog.ConfirmCallback
import gh.ResultCallback
import logging.Logger
import login.LoginResultCallback
import logout.TidalLogoutCallback
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import player.host.MediaInfoHolder

/**
 * Calm Radio on a speaker: the sign-in lives on the speaker (UserLogin / GetUserInfo for
 * "CalmRadio"), the user it reports is kept in AccountStore, and a channel list plays or becomes an
 * alarm through the speaker's queue. Whether the speaker takes a stream quality with a list follows
 * its reported service capabilities.
 */
object QualityPolicy {
    private const val SOURCE = "CalmRadio"
    private const val TAG = "LPMSCalmRadioUI"

    /**
     * Lets Java callers reach the object as QualityPolicy.instance.
     */
    @JvmField
    val instance: QualityPolicy = this

    /**
     * Set by login() and cleared by a main-thread timer one second later, so taps within that
     * second are dropped.
     */
    private var busy = false

    /**
     * Uses selectedDevice once MediaInfoHolder is ready and currentDevice before that. Either may
     * be null, which then passes a null uuid to the provider lookup.
     */
    private fun device(): DeviceItem? =
        if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice

    /** The speaker offers Calm Radio (it reports the service among its stream services). */
    fun isSupported(device: DeviceItem?): Boolean =
        device?.servicesCapability?.getStreamServiceVersion(SOURCE) != null

    /** The speaker reports its stream services, so a list carries its quality as requestQuality. */
    fun supportsRequestQuality(device: DeviceItem?): Boolean = device?.servicesCapability != null

    /**
     * Reads the speaker's Calm Radio user and keeps it: onSuccess when signed in, else
     * onLoginRequired (the user is then forgotten).
     */
    fun fetchUserInfo(device: DeviceItem?, fromStart: Boolean, callback: ErrorCallback?) {
        val provider = DlnaServiceProviderPool.getInstance().getProvider(device?.uuid)
        // With no provider for the uuid, the call ends at onError before any request is made.
        if (provider == null) {
            callback?.onError(Exception("null service provider"))
            return
        }
        provider.getUserInfo(SOURCE, object : ResultCallback {
            override fun onFailure(throwable: Throwable?) {
                Logger.log(TAG, "getUserInfo onFailure: ${throwable?.localizedMessage}")
                callback?.onError(Exception(throwable?.localizedMessage))
            }

            override fun onSuccess(map: MutableMap<Any?, Any?>?) {
                // The user arrives as JSON under the "Result" key. A missing entry leaves info
                // null.
                val result = map?.get("Result")
                val info = result?.let { JsonUtils.fromJson(it.toString(), CalmRadioUserInfo::class.java) }
                if (info == null) {
                    // A null user goes through this listener's own onFailure, so the caller
                    // receives onError.
                    onFailure(Exception("null result"))
                    return
                }
                // The speaker counts as signed out only when both userId and accessToken are
                // empty; either one alone is enough to count as signed in.
                if (info.userId.isNullOrEmpty() && info.accessToken.isNullOrEmpty()) {
                    AccountStore.saveUserInfo(null)
                    // The message is empty. Through ErrorCallback's defaults (onLoginRequired,
                    // then onMessage, then onError), a caller that overrides only onError still
                    // hears about it.
                    callback?.onLoginRequired("")
                    return
                }
                // Tags the stored user with the uuid of the speaker that reported it.
                info.uuid = device?.devStatus?.uuid
                AccountStore.saveUserInfo(info)
                // The success text is empty; the stored user is the real result.
                callback?.onSuccess("")
            }
        })
    }

    /** Signs the speaker in with the account's name and password (encrypted for the speaker). */
    fun loginDevice(account: LPAccount, callback: LoginResultCallback?) {
        val device = device()
        val provider = DlnaServiceProviderPool.getInstance().getProvider(device?.uuid)
        if (provider == null) {
            callback?.onError(Exception("null service provider"))
            return
        }
        // The password is encrypted with the speaker's uuid before it is sent, and the fourth
        // argument is passed empty.
        provider.login(
            SOURCE, account.userName,
            DebugLog.encrypt(device?.devStatus?.uuid, account.userPassword, MediaInfoHolder.appContext), "",
            object : ResultCallback {
                override fun onFailure(throwable: Throwable?) {
                    Logger.log(TAG, "deviceLogin onFailure: ${throwable?.localizedMessage}")
                    // The toast appears only for the failures VersionChecker selects; the callback
                    // gets the error in every case.
                    if (VersionChecker.shouldShowLoginError(throwable)) {
                        DebugLog.showToast(MediaInfoHolder.appContext, LocalizeUtils.getString("CalmRadio_Login_failed", "Login failed"))
                    }
                    callback?.onError(Exception(throwable))
                }

                override fun onSuccess(map: MutableMap<Any?, Any?>?) {
                    val result = map?.get("Result")
                    val info = result?.let { JsonUtils.fromJson(it.toString(), CalmRadioUserInfo::class.java) }
                    // Unlike fetchUserInfo, any user that parses counts as signed in here, with no
                    // check of userId or token.
                    if (info == null) {
                        onFailure(Exception("deviceLogin error null result..."))
                        return
                    }
                    info.uuid = device?.devStatus?.uuid
                    AccountStore.saveUserInfo(info)
                    callback?.onSuccess()
                }
            })
    }

    /** Opens the channels when the speaker is signed in, else the sign-in page (once a second at most). */
    fun login(fragment: Fragment?) {
        // The check-and-set runs under the object's lock, so two quick calls cannot both pass. The
        // reset below runs after 1000 ms whatever the fetch does.
        synchronized(this) {
            if (busy) return
            busy = true
        }
        UiUtils.postToMainThreadDelayed({ busy = false }, 1000)
        (fragment as? LoadingBaseFragment)?.showLoadingView()
        fetchUserInfo(device(), false, object : ErrorCallback {
            // An error only hides the loading view; the current page stays.
            override fun onError(e: Exception?) {
                (fragment as? LoadingBaseFragment)?.dismissLoadingView()
            }

            override fun onLoginRequired(message: String?) {
                (fragment as? LoadingBaseFragment)?.dismissLoadingView()
                // The fragment swap is posted to the main thread before it runs.
                UiUtils.postToMainThread { FragmentUtils.clearAndReplaceFragment(fragment, FragCalmRadioLogin(), true) }
            }

            override fun onSuccess(result: String?) {
                (fragment as? LoadingBaseFragment)?.dismissLoadingView()
                UiUtils.postToMainThread { FragmentUtils.clearAndReplaceFragment(fragment, FragCalmRadioIndex(), true) }
            }
        })
    }

    /** Asks, then signs the speaker out and opens the sign-in again. */
    fun logout(fragment: Fragment?) {
        val message = LocalizeUtils.getString("CalmRadio_Would_you_like_to_log_out_", "Would you like to log out?")
        UiUtils.showAlertDialog(
            fragment?.activity, null, message,
            LocalizeUtils.getString("CalmRadio_Cancel", "Cancel"), LocalizeUtils.getString("CalmRadio_Logout", "Log Out"),
            object : ConfirmCallback {
                override fun onConfirm() {
                    (fragment as? LoadingBaseFragment)?.showLoadingView()
                    // On failure a toast is shown and the stored user is kept.
                    VersionChecker.logout(device(), SOURCE, object : TidalLogoutCallback {
                        override fun onError(e: Exception?) {
                            DebugLog.showToast(MediaInfoHolder.appContext, LocalizeUtils.getString("CalmRadio_Log_out_failed", "Log out failed"))
                            (fragment as? LoadingBaseFragment)?.dismissLoadingView()
                        }

                        override fun onSuccess() {
                            // The stored user is forgotten first. login() then asks the speaker
                            // again and opens whichever page its answer calls for.
                            AccountStore.saveUserInfo(null)
                            (fragment as? LoadingBaseFragment)?.dismissLoadingView()
                            login(fragment)
                        }
                    })
                }

                override fun onCancel() {
                }
            })
    }

    private fun sourceItem(musicList: LPPlayMusicList): SourceItemBase? {
        // Only the first entry is used, and it must be a CalmRadioPlayItem. An empty list or
        // another kind of entry gives null, and the callers then do nothing.
        val first = musicList.list?.firstOrNull() as? CalmRadioPlayItem ?: return null
        val item = SourceItemBase()
        item.Name = first.trackName
        item.Source = SOURCE
        item.SearchUrl = first.trackUrl
        item.PicUrl = first.trackImage
        item.userID = musicList.account?.userId
        // LastPlayIndex is the list's index as text; for example, index 3 becomes "3".
        item.LastPlayIndex = musicList.index.toString()
        return item
    }

    /** Plays the list's channel on the speaker and opens the player. */
    fun playMusicList(activity: Activity?, musicList: LPPlayMusicList?) {
        val item = musicList?.let { sourceItem(it) } ?: return
        // The channel is queued, then the player panel is expanded. An activity that is not a
        // FragmentActivity is passed on as null.
        QueuePlaybackHelper.playSourceItem(item)
        FragMenuContentCT.setPanelExpanded(activity as? FragmentActivity, true)
    }

    /** Hands the list's channel to the alarm page that asked for music. */
    fun addToAlarm(fragment: Fragment?, musicList: LPPlayMusicList?) {
        val item = musicList?.let { sourceItem(it) } ?: return
        // The alarm context pairs the source item with one empty AlbumInfo.
        val alarm = AlarmContextItem(SOURCE, AlarmSourceContext(item, listOf(AlbumInfo())))
        // Only an AlarmMusicSelectActivity receives the alarm item; from any other activity it is
        // dropped.
        alarm.name = item.Name
        (fragment?.activity as? AlarmMusicSelectActivity)?.returnAlarmItem(alarm)
    }
}
