package tunein

import android.app.Activity
import android.text.TextUtils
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
import com.galsaza.triangle.R
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmstuneinui.page.FragTuneInWeb
import dialog.ConfirmCallback
import gh.ResultCallback
import login.LoginResultCallback
import logout.TidalLogoutCallback
import org.json.JSONObject
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import player.host.MediaInfoHolder

/**
 * The radio directory's (newTuneIn) side of playback on the speaker: whether the speaker keeps an
 * account (TuneInLogin), signing the speaker in with the app's account and out again, playing a
 * list or handing it to an alarm, and the follow messages the pages send through the host.
 */
object DeviceStatusChecker {

    private fun device(): DeviceItem? {
        val app = WAApplication.sInstance ?: return null
        return if (MediaInfoHolder.ready) app.selectedDevice else app.currentDevice
    }

    /** The speaker offers the radio directory (it reports the service among its stream services). */
    fun isSupported(device: DeviceItem?): Boolean =
        device?.servicesCapability?.getStreamServiceVersion(TuneInRepository.SOURCE) != null

    /** Asks device which account it keeps: onSuccess, onLoginRequired (none) or onError. */
    fun check(device: DeviceItem?, callback: ErrorCallback?) {
        TuneInLogin.fetchUserInfo(device, callback)
    }

    fun checkStatus(device: DeviceItem?, callback: ErrorCallback?) {
        TuneInLogin.fetchUserInfo(device, callback)
    }

    /** The current speaker's account, for the pages: success only when it keeps one. */
    fun checkLogin(callback: LoginResultCallback?) {
        TuneInLogin.fetchUserInfo(device(), object : ErrorCallback {
            override fun onSuccess(result: String?) {
                callback?.onSuccess()
            }

            override fun onLoginRequired(message: String?) {
                callback?.onError(Exception("not logged in"))
            }

            override fun onError(e: Exception?) {
                callback?.onError(e ?: Exception("request failed"))
            }
        })
    }

    /** Signs the current speaker in with the account the app signed in with (its token). */
    fun login(callback: LoginResultCallback?) {
        val device = device()
        val provider = DlnaServiceProviderPool.getInstance().getProvider(device?.uuid)
        val account = TuneInRepository.getInstance().account
        if (provider == null || TextUtils.isEmpty(account.token)) {
            callback?.onError(Exception(if (provider == null) "null service provider" else "not logged in"))
            return
        }
        provider.login(TuneInRepository.SOURCE, account.userName ?: "", "", account.token, object : ResultCallback {
            override fun onFailure(error: Throwable?) {
                DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.login_failed))
                callback?.onError(Exception(error))
            }

            override fun onSuccess(result: MutableMap<*, *>?) {
                callback?.onSuccess()
            }
        })
    }

    /** After the speaker dropped the account: the web sign-in page over fragment. */
    fun loginAgain(fragment: Fragment?) {
        if (fragment == null) return
        FragmentUtils.replaceFragment(fragment, FragTuneInWeb(), true)
    }

    /** The speaker reported its TuneIn session expired (error 207): sign in again. */
    fun handleTuneInError(activity: FragmentActivity?) {
        TuneInRepository.getInstance().clearAccount()
        DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.loginFailed))
    }

    /** Asks, then signs the speaker out; the app forgets the account and offers sign-in again. */
    fun logout(fragment: Fragment?) {
        UiUtils.showAlertDialog(
            fragment?.activity,
            null,
            MediaInfoHolder.getResourceString(R.string.log_out),
            MediaInfoHolder.getResourceString(R.string.cancel),
            MediaInfoHolder.getResourceString(R.string.log_out),
            object : ConfirmCallback {
                override fun onConfirm() {
                    if (fragment is LoadingBaseFragment) fragment.showLoadingView()
                    VersionChecker.logout(device(), TuneInRepository.SOURCE, object : TidalLogoutCallback {
                        override fun onError(e1: Exception?) {
                            if (fragment is LoadingBaseFragment) fragment.dismissLoadingView()
                        }

                        override fun onSuccess() {
                            if (fragment is LoadingBaseFragment) fragment.dismissLoadingView()
                            TuneInRepository.getInstance().clearAccount()
                            loginAgain(fragment)
                        }
                    })
                }

                override fun onCancel() {
                }
            })
    }

    private fun sourceItem(musicList: LPPlayMusicList?): SourceItemBase? {
        val first = musicList?.list?.firstOrNull() ?: return null
        val item = SourceItemBase()
        item.Name = first.trackName ?: musicList.header?.headTitle ?: ""
        item.Source = TuneInRepository.SOURCE
        item.SearchUrl = first.trackUrl ?: ""
        item.PicUrl = first.trackImage ?: ""
        item.userID = musicList.account?.userId ?: ""
        item.isRadio = true
        return item
    }

    /** Plays the list's first entry on the speaker as a radio directory queue. */
    fun playMusicList(activity: Activity?, musicList: LPPlayMusicList?) {
        val item = sourceItem(musicList) ?: return
        QueuePlaybackHelper.playSourceItemMode(item, true)
        if (activity is FragmentActivity) {
            FragMenuContentCT.setPanelExpanded(activity, true)
        }
    }

    /** Hands the list's first entry to the alarm page that asked for it. */
    fun addToAlarm(fragment: Fragment?, musicList: LPPlayMusicList?) {
        val item = sourceItem(musicList) ?: return
        item.LastPlayIndex = musicList?.index?.toString() ?: "0"
        val alarmItem = AlarmContextItem(TuneInRepository.SOURCE, AlarmSourceContext(item, listOf(AlbumInfo())))
        alarmItem.name = item.Name
        val activity = fragment?.activity
        if (activity is AlarmMusicSelectActivity) {
            activity.returnAlarmItem(alarmItem)
        }
    }

    /**
     * A message the pages send through the host. A follow change (the repository's JSON) is not
     * shown: the page that made it has told the user and the open pages already. Any other text
     * is shown.
     */
    fun notifyStatus(message: String?) {
        if (message.isNullOrEmpty()) return
        val json = try {
            JSONObject(message)
        } catch (e: Exception) {
            null
        }
        if (json == null || TuneInRepository.SOURCE != json.optString("source")) {
            DebugLog.showToast(MediaInfoHolder.appContext, message)
        }
    }
}
