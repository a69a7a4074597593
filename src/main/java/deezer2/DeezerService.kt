/*
 * Links the app's Deezer screens to the playback device. It handles login, fetching and storing
 * the account's user info, logout, and passing playlists to the device queue or to an alarm
 * picker. Device calls go through a service provider with a ResultCallback. The nested callbacks
 * parse the returned "Result" JSON into DeezerUserInfo, add the device's identity and store it
 * through AppContextHolder before notifying the caller. Logout starts from a confirm dialog, and a
 * successful logout reopens the login page through openLogin, whose busy flag suppresses repeat
 * calls for one second.
 */
package deezer2

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import logout.TidalLogoutCallback
import com.zentalia.baseui.FragmentUtils
import com.zentalia.baseui.LoadingBaseFragment
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.DebugLog
import com.zentalia.lpmdpkit.utils.JsonUtils
import com.zentalia.lpmsdeezer.bean.DeezerPlayHeader
import com.zentalia.lpmsdeezer.bean.DeezerUserInfo
import com.zentalia.lpmsdeezerui.page.FragDeezerLogin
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
import dialog.ConfirmCallback
import login.LoginResultCallback
import gh.ResultCallback
import version.VersionComparator
import app.playback2.VersionChecker
import app.ui.UiUtils
import service.deezer.AppContextHolder
import deezer.DeezerConfig
import player.host.MediaInfoHolder
import logging.Logger
import callback.ErrorCallback
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase

object DeezerService {
    /**
     * Set by openLogin and cleared by a main-thread task posted for 1000 ms later; while it is
     * true, openLogin does nothing.
     */
    private var busy = false

    /**
     * True only when the device is non-null, reports a Deezer2 stream service version of at least
     * 1.1, and VersionChecker's own 1.2 check also passes; a missing capability or version gives
     * false.
     */
    private fun isVersionSupported(item: DeviceItem?): Boolean {
        if (item != null) {
            return item.servicesCapability?.getStreamServiceVersion("Deezer2")?.let {
                VersionComparator(it).isAtLeast("1.1") && VersionChecker.isVersionAtLeast("1.2")
            } ?: false
        }
        return false
    }

    private fun resetBusy() {
        busy = false
    }

    private fun showLoginFragment(fragment: Fragment?) {
        FragmentUtils.clearAndReplaceFragment(fragment, FragDeezerLogin(), true)
    }

    fun login(account: LPAccount, callback: LoginResultCallback?) {
        // Uses the selected device once MediaInfoHolder is ready, otherwise the current one;
        // LogoutDialogListener chooses its device the same way.
        val deviceItem: DeviceItem? = if (MediaInfoHolder.ready) {
            WAApplication.sInstance.selectedDevice
        } else {
            WAApplication.sInstance.currentDevice
        }
        // The password is encrypted with the device status uuid before it is sent. If no provider
        // exists for the uuid, the call is skipped and the callback is never invoked.
        DlnaServiceProviderPool.getInstance()
            .getProvider(deviceItem?.uuid)?.login("Deezer2", account.userName, DebugLog.encrypt(deviceItem?.devStatus?.uuid, account.userPassword, MediaInfoHolder.appContext), "", LoginCallback(deviceItem, callback))
    }

    fun getUserInfo(item: DeviceItem?, callback: ErrorCallback?) {
        // The support flag is stored before the query, so it reflects this device even when the
        // query fails.
        DeezerConfig.setVersionSupported(isVersionSupported(item))
        // A missing provider reports an error at once instead of through the callback.
        WAApplication.sInstance.getServiceProvider(item)?.getUserInfo("Deezer2", UserInfoCallback(item, callback)) ?: callback?.onError(Exception("null service provider"))
    }

    fun confirmLogout(fragment: Fragment?) {
        val message = MediaInfoHolder.getResourceString(R.string.deezer_Would_you_like_to_log_out_)
        val negativeText = MediaInfoHolder.getResourceString(R.string.deezer_Cancel)
        val positiveText = MediaInfoHolder.getResourceString(R.string.deezer_Log_Out)
        UiUtils.showAlertDialog(fragment?.getActivity(), null, message, negativeText, positiveText, LogoutDialogListener(fragment))
    }

    // Ignores repeated calls within one second.
    fun openLogin(fragment: Fragment?) {
        synchronized(busy) {
            if (!busy) {
                // The reset is posted before the login page, so the one-second window starts at
                // the first accepted call; both tasks run later on the main thread, not inside
                // this block.
                busy = true
                UiUtils.postToMainThreadDelayed({ resetBusy() }, 1000)
                UiUtils.postToMainThread { showLoginFragment(fragment) }
            }
        }
    }

    fun playMusicList(activity: Activity?, musicList: LPPlayMusicList?) {
        // A null list, or a header of any type other than DeezerPlayHeader, is ignored without
        // notice.
        musicList ?: return
        val header = musicList.header
        if (header is DeezerPlayHeader) {
            QueuePlaybackHelper.playDeezerHeader(header, musicList.account?.userId, musicList.index)
            FragMenuContentCT.setPanelExpanded(activity as FragmentActivity?, true)
        }
    }

    fun addToAlarm(fragment: Fragment?, musicList: LPPlayMusicList?) {
        musicList ?: return
        val header = musicList.header
        if (header is DeezerPlayHeader) {
            // Builds the alarm source from the header; for example, index 3 is stored as
            // LastPlayIndex "3".
            val sourceItemBase = SourceItemBase()
            sourceItemBase.Name = header.getHeadTitle()
            sourceItemBase.Source = "Deezer2"
            sourceItemBase.SearchUrl = header.getSearchUrl()
            sourceItemBase.userID = musicList.account?.userId
            sourceItemBase.requestQuality = header.getQuality()
            sourceItemBase.LastPlayIndex = musicList.index.toString()
            // The context carries a single empty AlbumInfo alongside the source item, and the item
            // reaches the picker only when the fragment's activity is AlarmMusicSelectActivity.
            val alarmSourceContext = AlarmSourceContext(sourceItemBase, listOf(AlbumInfo()))
            val alarmContextItem = AlarmContextItem("Deezer2", alarmSourceContext)
            alarmContextItem.setName(sourceItemBase.Name)
            (fragment?.activity as? AlarmMusicSelectActivity)?.returnAlarmItem(alarmContextItem)
        }
    }

    /**
     * Handles the device's login reply: a parsed user info with device details added is saved and
     * reported as success, and any failure, including an empty or unparseable reply, reaches the
     * caller as onError.
     */
    class LoginCallback(private val item: DeviceItem?, private val callback: LoginResultCallback?) : ResultCallback {
        override fun onFailure(th: Throwable?) {
            Logger.log("LPMSDeezerUI", "deviceLogin  onFailure: ${th?.localizedMessage}")
            // The toast appears only when VersionChecker decides this error warrants it; the
            // caller is notified either way.
            if (VersionChecker.shouldShowLoginError(th)) {
                DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.deezer_Login_failed))
            }
            callback?.onError(Exception(th))
        }

        override fun onSuccess(hashMap: Map<*, *>?) {
            val result = hashMap?.get("Result")
            if (result != null) {
                Logger.log("LPMSDeezerUI", "deviceLogin: result = $result")
                // The "Result" entry is read as JSON text; a null parse falls through to onFailure
                // below.
                val deezerUserInfo = JsonUtils.fromJson(result.toString(), DeezerUserInfo::class.java)
                if (deezerUserInfo != null) {
                    // Brand and hardware come from the Deezer2 capability first and fall back to
                    // the device status values.
                    deezerUserInfo.setProject(item?.servicesCapability?.getBrand("Deezer2") ?: item?.devStatus?.project)
                    deezerUserInfo.setHardware(item?.servicesCapability?.getHw("Deezer2") ?: item?.devStatus?.hardware)
                    deezerUserInfo.setFirmware(item?.devStatus?.firmware)
                    deezerUserInfo.setDeviceName(item?.devStatus?.DeviceName)
                    deezerUserInfo.setUUID(item?.devStatus?.uuid)
                    AppContextHolder.saveUserInfo(deezerUserInfo.decrypt())
                    callback?.onSuccess()
                    return
                }
            }
            // A missing or unparseable result is treated as a login failure, so it may also show
            // the failure toast.
            onFailure(Exception("deviceLogin error null result..."))
        }
    }

    /**
     * Handles the device's user-info reply and decides between logged in, not logged in and error.
     */
    class UserInfoCallback(private val item: DeviceItem?, private val callback: ErrorCallback?) : ResultCallback {
        override fun onFailure(th: Throwable?) {
            Logger.log("LPMSDeezerUI", "getUserInfo  onFailure: ${th?.localizedMessage}")
            // Only the failure's message is passed on, not the original throwable.
            callback?.onError(Exception(th?.localizedMessage))
        }

        override fun onSuccess(hashMap: Map<*, *>?) {
            val result = hashMap?.get("Result")
            if (result != null) {
                Logger.log("LPMSDeezerUI", "getUserInfo: result = $result")
                val deezerUserInfo = JsonUtils.fromJson(result.toString(), DeezerUserInfo::class.java)
                if (deezerUserInfo != null) {
                    deezerUserInfo.setProject(item?.servicesCapability?.getBrand("Deezer2") ?: item?.devStatus?.project)
                    deezerUserInfo.setHardware(item?.servicesCapability?.getHw("Deezer2") ?: item?.devStatus?.hardware)
                    deezerUserInfo.setFirmware(item?.devStatus?.firmware)
                    deezerUserInfo.setDeviceName(item?.devStatus?.DeviceName)
                    deezerUserInfo.setUUID(item?.devStatus?.uuid)
                    // The info is saved before the login check, so a not-logged-in reply stores it
                    // first and then clears it by device uuid.
                    AppContextHolder.saveUserInfo(deezerUserInfo.decrypt())
                    val msg = deezerUserInfo.msg
                    // The match is case-sensitive: "not login" takes the not-logged-in branch,
                    // while "Not Login" falls through to the userId check.
                    if (!"not login".equals(msg, false)) {
                        val userId = deezerUserInfo.userId
                        // Any other message still counts as logged out when userId is null or
                        // empty.
                        if (!userId.isNullOrEmpty()) {
                            callback?.onSuccess("")
                        } else {
                            AppContextHolder.clearUserInfo(item?.devStatus?.uuid)
                            callback?.onNotLoggedIn("")
                        }
                    } else {
                        AppContextHolder.clearUserInfo(item?.devStatus?.uuid)
                        callback?.onNotLoggedIn("")
                    }
                    return
                }
            }
            onFailure(Exception("null result"))
        }
    }

    class LogoutDialogListener(private val fragment: Fragment?) : ConfirmCallback {
        override fun onConfirm() {
            val currentDevice = if (MediaInfoHolder.ready) {
                WAApplication.sInstance.selectedDevice
            } else {
                WAApplication.sInstance.currentDevice
            }
            (fragment as? LoadingBaseFragment)?.showLoadingView()
            VersionChecker.logout(currentDevice, "Deezer2", LogoutResultCallback(fragment))
        }

        /**
         * Cancelling leaves the login state unchanged.
         */
        override fun onCancel() {
        }

        class LogoutResultCallback(private val fragment: Fragment?) : TidalLogoutCallback {
            override fun onError(e: Exception?) {
                // On failure the user stays on the current page after a toast.
                DebugLog.showToast(MediaInfoHolder.appContext, MediaInfoHolder.getResourceString(R.string.deezer_Log_out_failed))
                (fragment as? LoadingBaseFragment)?.dismissLoadingView()
            }

            override fun onSuccess() {
                (fragment as? LoadingBaseFragment)?.dismissLoadingView()
                // Returns to the login page, subject to openLogin's one-second guard.
                openLogin(fragment)
            }
        }
    }
}
