/*
 * Handles login, user-info sync, logout, playback and alarm selection for one music source on a
 * connected device. login and fetchUserInfo ask the device's service provider, parse the reply's
 * "Result" entry into a PandoraUserInfo, tag it with the device uuid and save its decrypted form
 * in PandoraUserStore. A missing or unparsable result takes the same failure path as a transport
 * error. logout confirms with the user, logs out through VersionChecker and on success calls
 * loginAgain, which shows the login page while a flag blocks repeat calls for one second.
 * playMusicList and selectAlarmSource build the same SourceItemBase from a music list header.
 */
package app.pandora4

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.playback2.VersionChecker
import app.ui.UiUtils
import dialog.ConfirmCallback
import login.LoginResultCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmspandora.bean.PandoraUserInfo
import com.zentalia.lpmspandoraui.page.FragmentPandoraLogin
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.model.alarm.AlarmContextItem
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.service.QueuePlaybackHelper
import com.galsaza.triangle.R
import com.galsaza.view.alarm.AlarmMusicSelectActivity
import com.galsaza.view.pagesmsccontent.FragMenuContentCT
import app.lang.ThemeUtils
import logging.Logger
import logout.TidalLogoutCallback
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import player.host.MediaInfoHolder
import gh.ResultCallback
import callback.ErrorCallback
import userstore.PandoraUserStore

object PandoraManager {
    private const val TAG = "LPMSPandoraUI"
    /**
     * Source name sent with every device call and stamped on every item built here.
     */
    private const val PANDORA_SOURCE = "Pandora2"

    /**
     * Set by loginAgain and cleared one second later by a posted reset, so repeat calls inside
     * that window return early.
     */
    private var loginInProgress = false
    private fun resetLoginFlag() {
        loginInProgress = false
    }

    private fun showLoginPage(f: Fragment?) {
        FragmentUtils.clearAndReplaceFragment(f, FragmentPandoraLogin(), true)
    }

    fun login(account: LPAccount, lr: LoginResultCallback?) {
        // Uses the selected device once MediaInfoHolder is ready, otherwise the current device;
        // logout picks its device the same way.
        val device =
            if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice
        DlnaServiceProviderPool.getInstance().getProvider(device?.uuid)?.login(
            PANDORA_SOURCE,
            account.userName,
            DebugLog.encryptWithKey(device?.devStatus?.uuid, account.userPassword, MediaInfoHolder.appContext),
            "",
            object : ResultCallback {
                override fun onSuccess(r: Map<*, *>?) {
                    r?.get("Result")?.let {
                        Logger.log(TAG, "deviceLogin: result = $it")
                        val userInfo =
                            JsonUtils.fromJson(it.toString(), PandoraUserInfo::class.java)
                        if (userInfo != null) {
                            // Tags the user info with the device uuid so the store keeps it for
                            // that device.
                            userInfo.setUUID(device?.devStatus?.uuid)
                            PandoraUserStore.instance.saveUserInfo(userInfo.decrypt())
                            lr?.onSuccess()
                            // Return keeps a successful parse from falling through to the failure
                            // call below.
                            return
                        }
                    }
                    // Reached when "Result" is absent or the JSON does not parse, so lr gets
                    // onError just as on a network failure.
                    onFailure(Exception("deviceLogin error null result..."))
                }

                override fun onFailure(t: Throwable?) {
                    Logger.log(TAG, "deviceLogin  onFailure: ${t?.localizedMessage}")
                    // A toast appears only when checkNetworkError accepts t; lr gets onError in
                    // either case.
                    if (VersionChecker.instance.checkNetworkError(t)) {
                        DebugLog.showMessage(
                            MediaInfoHolder.appContext, ThemeUtils.getLocalizedText("pandora_Login_failed")
                        )
                    }
                    lr?.onError(Exception(t))
                }
            })
    }

    fun fetchUserInfo(item: DeviceItem?, callback: ErrorCallback?) {

        // When getServiceProvider returns null the request is skipped and the elvis branch sends
        // callback an onError instead.
        WAApplication.sInstance.getServiceProvider(item)?.getUserInfo(PANDORA_SOURCE,
            object : ResultCallback {
                override fun onSuccess(r: Map<*, *>?) {
                    r?.get("Result")?.let {
                        Logger.log(TAG, "getUserInfo: result = $it")
                        val userInfo =
                            JsonUtils.fromJson(it.toString(), PandoraUserInfo::class.java)
                        if (userInfo != null) {
                            // Counts as logged in only with a non-empty userId and a msg that
                            // does not contain "not login"; otherwise this device's stored info is
                            // cleared.
                            if (userInfo.msg?.contains("not login") != true && !userInfo.userId.isNullOrEmpty()) {
                                userInfo.setUUID(item?.devStatus?.uuid)
                                PandoraUserStore.instance.saveUserInfo(userInfo.decrypt())
                                callback?.onSuccess("")
                            } else {
                                PandoraUserStore.instance.clearUserInfo(item?.devStatus?.uuid)
                                callback?.onNotLoggedIn("")
                            }
                            // Skips the failure call once a parsed result has been handled either
                            // way.
                            return
                        }
                    }
                    onFailure(Exception("null result"))
                }

                override fun onFailure(t: Throwable?) {
                    Logger.log(TAG, "getUserInfo  onFailure: ${t?.localizedMessage}")
                    callback?.onError(Exception(t?.localizedMessage))
                }
            })
            ?: callback?.onError(Exception("null service provider"))
    }

    fun logout(fragment: Fragment?) {
        UiUtils.showAlertDialog(
            fragment?.activity,
            null,
            MediaInfoHolder.getResourceString(R.string.deezer_Would_you_like_to_log_out_),
            MediaInfoHolder.getResourceString(R.string.deezer_Cancel),
            MediaInfoHolder.getResourceString(R.string.deezer_Log_Out),
            object : ConfirmCallback {
                override fun onConfirm() {
                    val device =
                        if (MediaInfoHolder.ready) WAApplication.sInstance.selectedDevice else WAApplication.sInstance.currentDevice
                    // Only LoadingBaseFragment hosts get a loading view; other fragments see no
                    // progress indicator.
                    if (fragment is LoadingBaseFragment) {
                        fragment.showLoadingView()
                    }
                    VersionChecker.instance.logout(
                        device, PANDORA_SOURCE,
                        object : TidalLogoutCallback {
                            override fun onSuccess() {
                                if (fragment is LoadingBaseFragment) {
                                    fragment.dismissLoadingView()
                                }
                                // After a successful logout the user is sent straight back to the
                                // login page.
                                loginAgain(fragment)
                            }

                            // On failure the message is shown and the user stays on the current
                            // page.
                            override fun onError(e: Exception?) {
                                DebugLog.showMessage(
                                    MediaInfoHolder.appContext,
                                    MediaInfoHolder.getResourceString(R.string.deezer_Log_out_failed)
                                )
                                if (fragment is LoadingBaseFragment) {
                                    fragment.dismissLoadingView()
                                }
                            }
                        })

                }

                // Cancel leaves the session and the page untouched.
                override fun onCancel() {

                }

            })
    }

    fun loginAgain(fragment: Fragment?) {
        synchronized(loginInProgress) {
            if (loginInProgress) {
                return
            }
            loginInProgress = true

            // The reset runs after 1000 ms whether or not the login page was shown.
            UiUtils.postToMainThreadDelayed({
                resetLoginFlag()
            }, 1000L)

            // show login page
            UiUtils.postToMainThread {
                showLoginPage(fragment)
            }
        }
    }

    /**
     * Without a header nothing is queued and the panel stays as it is.
     */
    fun playMusicList(activity: Activity?, musicList: LPPlayMusicList?) {
        musicList?.header?.let {
            val sourceItem = SourceItemBase()
            sourceItem.Name = it.headTitle
            sourceItem.Source = PANDORA_SOURCE
            sourceItem.SearchUrl = it.searchUrl
            sourceItem.requestQuality = it.quality
            sourceItem.userID = musicList.account?.userId
            QueuePlaybackHelper.playPandoraItem(sourceItem)
            // The now-playing panel expands only for a FragmentActivity host.
            if (activity is FragmentActivity) {
                FragMenuContentCT.setPanelExpanded(activity, true)
            }
        }

    }

    /**
     * Builds the same source item as playMusicList but wraps it as an alarm choice instead of
     * playing it.
     */
    fun selectAlarmSource(fragment: Fragment?, musicList: LPPlayMusicList?) {
        musicList?.header?.let {
            val sourceItem = SourceItemBase()
            sourceItem.Name = it.headTitle
            sourceItem.Source = PANDORA_SOURCE
            sourceItem.SearchUrl = it.searchUrl
            sourceItem.requestQuality = it.quality
            sourceItem.userID = musicList.account?.userId
            val item = AlarmContextItem(PANDORA_SOURCE, sourceItem)
            item.setName(sourceItem.Name)
            (fragment?.activity as? AlarmMusicSelectActivity)?.returnAlarmItem(item)
        }
    }
}
